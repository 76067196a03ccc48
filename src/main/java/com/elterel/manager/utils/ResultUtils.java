package com.elterel.manager.utils;

import android.text.TextUtils;

/**
 * 功能描述: 后台返回null值的判断
 */
public class ResultUtils {

    public static String getResult(String results) {
        //判断后台返回是否为null
        boolean isNullResult = "[]".equals(results) | "false".equals(results) | "null".equals(results) | TextUtils.isEmpty(results) | "False".equals(results);

        // & binds tighter than |, so this is (not array & not object & not true) | isNullResult:
        // "true" passes, but "[]" returns null.
        if (!DataFormatJudgment.isJsonArray(results) & !DataFormatJudgment.isJson(results) & !"true".equals(results) & !"True".equals(results) | isNullResult) {
            return null;
        }
        return results;
    }
}
