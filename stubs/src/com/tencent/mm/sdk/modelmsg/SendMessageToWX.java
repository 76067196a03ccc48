// Stand-in for the outside library WeChat SDK (com.tencent.mm.sdk), which no package registry
// serves under this package; it holds only the members this app calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * Holds the share request type.
 */
public class SendMessageToWX {

    /**
     * A message to send to a chat (WXSceneSession) or to the moments timeline (WXSceneTimeline).
     */
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
