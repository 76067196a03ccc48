package com.elterel.manager.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {

    public static void ShowSafeToast(Context context,String msg){
        // This is for a thread without a Looper, because prepare() throws if the thread already
        // has one. loop() then blocks this thread, and nothing here quits it.
        Looper.prepare();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }

}
