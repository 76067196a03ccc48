package com.elterel.manager.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elterel.manager.R;

/**
 * Asks where to share: WeChat friend or WeChat moments. The caller dismisses and shares.
 */
public class ShareDialog extends DialogFragment {

    public interface onShareClickListener {
        void onFriendClickListener(DialogFragment dialog);

        void onCircleClickListener(DialogFragment dialog);
    }

    private onShareClickListener listener;

    public void setOnShareClickListener(onShareClickListener onShareClickListener) {
        this.listener = onShareClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share, container, false);
        v.findViewById(R.id.tv_share_friend).setOnClickListener(view -> listener.onFriendClickListener(this));
        v.findViewById(R.id.tv_share_circle).setOnClickListener(view -> listener.onCircleClickListener(this));
        return v;
    }
}
