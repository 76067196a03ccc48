package com.elterel.manager.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.R;

/**
 * "New version" dialog: shows the update description from the argument "default" (a plain line
 * when it is null) and reports the confirm and cancel buttons to the listener.
 */
public class UpdateDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onConfirmClickListener(UpdateDialogFragment dialog);

        void onCancelClickListener(UpdateDialogFragment dialog);
    }

    private OnButtonClickListener listener;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_update, container, false);
        String text = getArguments().getString("default");
        ((TextView) v.findViewById(R.id.tv_content)).setText(text == null ? getString(R.string.update_default) : text);
        v.findViewById(R.id.btn_confirm).setOnClickListener(view -> listener.onConfirmClickListener(this));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> listener.onCancelClickListener(this));
        return v;
    }
}
