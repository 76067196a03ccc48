package com.elterel.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing.
 */
public class DateUtils {

    /**
     * Parses date with the pattern; null when it does not match.
     */
    public static Date strToDate(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
