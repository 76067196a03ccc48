package com.elterel.manager.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elterel.manager.R;

/**
 * Loading dialogs.
 */
public class DialogView {

    /**
     * A dialog with a spinner and the message, in the given theme; the caller shows it.
     */
    public static Dialog createLoadingDialog(Context context, String msg, int themeResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(view);
        return dialog;
    }
}
