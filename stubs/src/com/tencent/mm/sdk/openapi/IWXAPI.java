// Stand-in for the outside library WeChat SDK (com.tencent.mm.sdk), which no package registry
// serves under this package; it holds only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Sends requests to WeChat.
 */
public interface IWXAPI {
    boolean sendReq(SendMessageToWX.Req req);
}
