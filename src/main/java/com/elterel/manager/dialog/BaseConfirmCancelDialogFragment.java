package com.elterel.manager.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elterel.manager.R;

/**
 * Dialog with a caller-chosen layout above a cancel and a confirm button. The inflated custom
 * layout is handed to the view listener (to fill it) and to both button callbacks (to read it);
 * the callers dismiss the dialog themselves.
 */
public class BaseConfirmCancelDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog);

        void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog);
    }

    public interface OnViewInItListener {
        void onSuperInItView(View view);
    }

    private OnButtonClickListener listener;
    private OnViewInItListener viewListener;

    public static BaseConfirmCancelDialogFragment getInstance(int layoutResId) {
        BaseConfirmCancelDialogFragment fragment = new BaseConfirmCancelDialogFragment();
        Bundle b = new Bundle();
        b.putInt("layoutResId", layoutResId);
        fragment.setArguments(b);
        return fragment;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setViewListener(OnViewInItListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm_cancel, container, false);
        FrameLayout frame = (FrameLayout) v.findViewById(R.id.fl_custom);
        View cusView = inflater.inflate(getArguments().getInt("layoutResId"), frame, false);
        frame.addView(cusView);
        // MeFragment sets no view listener.
        if (viewListener != null) {
            viewListener.onSuperInItView(cusView);
        }
        v.findViewById(R.id.btn_confirm).setOnClickListener(view -> listener.onConfirmClickListener(cusView, this));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> listener.onCancelClickListener(cusView, this));
        return v;
    }
}
