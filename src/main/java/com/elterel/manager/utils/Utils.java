package com.elterel.manager.utils;

import com.elterel.manager.application.ManagerApplication;

/**
 * Checks that need no caller context.
 */
public class Utils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isHaveNetWork() {
        return NetWorkUtil.netWorkIsAvailable(ManagerApplication.getInstance());
    }
}
