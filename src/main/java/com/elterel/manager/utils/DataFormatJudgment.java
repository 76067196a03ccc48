/*
 * Tests whether a string parses as a JSON array or a JSON object by trying the parse with org.json
 * and reporting whether it threw JSONException.
 */
package com.elterel.manager.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFormatJudgment {

    /**
     * 判断str是否符合jsonArray格式
     */
    public static boolean isJsonArray(String arrayStr) {
        boolean flag = true;
        try {
            // The parsed value is discarded; only whether construction threw matters.
            JSONArray temp = new JSONArray(arrayStr);
        } catch (JSONException e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断str是否符合json格式
     */
    public static boolean isJson(String arrayStr) {
        boolean flag = true;
        try {
            JSONObject temp = new JSONObject(arrayStr);
        } catch (JSONException e) {
            flag = false;
        }
        return flag;
    }
}
