// Stand-in for the outside library WeChat SDK (com.tencent.mm.sdk), which no package registry
// serves under this package; it holds only the members this app calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * The web page a shared message links to.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
