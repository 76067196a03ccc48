// Stand-in for the outside library WeChat SDK (com.tencent.mm.sdk), which no package registry
// serves under this package; it holds only the members this app calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * A shared message: title, description, thumbnail bytes and the web page it links to.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
