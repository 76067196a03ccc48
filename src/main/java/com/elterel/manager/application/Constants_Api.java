package com.elterel.manager.application;

/**
 * The server address, from the system property "manager.baseurl" (default http://127.0.0.1:8090/).
 * BaseURL ends with "/"; BaseNoURL is the same address without it.
 */
public class Constants_Api {
    public static String BaseURL = withSlash(System.getProperty("manager.baseurl", "http://127.0.0.1:8090/"));
    public static String BaseNoURL = BaseURL.substring(0, BaseURL.length() - 1);

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
