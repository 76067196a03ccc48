// Stand-in for the outside library WeChat SDK (com.tencent.mm.sdk), which no package registry
// serves under this package; it holds only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

/**
 * Makes the IWXAPI. There is no WeChat app here: sendReq logs the share (scene, title,
 * description, web page URL) under the tag "WXStandIn" and accepts it.
 */
public class WXAPIFactory {
    private static final String TAG = "WXStandIn";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            Log.i(TAG, "scene=" + req.scene + " title=" + req.message.title
                    + " description=" + req.message.description
                    + " url=" + req.message.mediaObject.webpageUrl);
            return true;
        };
    }
}
