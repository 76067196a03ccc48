package com.elterel.manager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {

    public static void ShowSafeToast(Context context,String msg){
        // Callable from any thread: the toast is shown on the main thread, and the caller goes on.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

}
