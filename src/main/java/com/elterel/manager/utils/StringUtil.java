/*
 * Checks phone numbers and verification codes typed by the user, showing a short toast and
 * returning false at the first failed check, and pulls a description out of a backend JSON reply.
 * validatePhone runs the emptiness check before matchPhone, so matchPhone never receives a null or
 * empty string from it.
 */
package com.elterel.manager.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    /**
     * 判断是否是常用手机的规则
     *
     * @param strPhone
     * @return
     */
    public static boolean matchPhone(String strPhone) {
        // Whole-string match of exactly 11 digits, or "+" followed by three or more digits:
        // "12345678901" and "+861" pass, while "1234567890" (10 digits) fails.
        String strPattern = "(\\d{11})|(\\+\\d{3,})";

        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strPhone);
        return m.matches();
    }

    public static boolean validatePhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(context, "手机号不能为空！");
            return false;
        } else if (!StringUtil.matchPhone(phone)) {
            ToastUtil.showShort(context, "手机号码格式不正确！");
            return false;
        } else {
            return true;
        }
    }

    public static boolean validateCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(context, "验证码不能为空");
            return false;
        } else {
            return true;
        }
    }

    /**
     * A generic non-empty check: the phone parameter is simply the string being checked, and value
     * is the toast text shown when it is empty.
     */
    public static boolean validateNoNull(Context context, String phone, String value) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(context, value);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据后台返回的数据解析出描述
     *
     * @param result
     * @return
     */
    public static String getDiscripe(String result) {
        // Stays null, and is returned as null, when the text does not parse, has no "post" array,
        // or no element has a "content" key.
        String discripte = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray ja = jsonObject.getJSONArray("post");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                // The first object that has the "content" key gives the description.
                if (jo.has("content")) {
                    discripte = jo.getString("content");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discripte;
    }

    /**
     * Null or empty becomes "0": "" gives "0", while "12" stays "12".
     */
    public static String NullToZero(String s){
        return TextUtils.isEmpty(s)?"0":s;
    }
}
