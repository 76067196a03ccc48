/*
 * URL-decodes text as UTF-8, so plus becomes space and percent escapes become characters; returns
 * empty on an encoding exception.
 */
package com.elterel.manager.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DecodeUtil {

    public static String getUtf8Str(String input) {
        String result = "";
        try {
            result = URLDecoder.decode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
}
