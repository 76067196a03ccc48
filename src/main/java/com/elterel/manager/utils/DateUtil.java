package com.elterel.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for display: relative times and re-formatted date strings.
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Relative time in Chinese: 刚刚 (under a minute), x分钟前, x小时前, x天前 (under 30 days), else the
     * date as yyyy-MM-dd.
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
    }

    /**
     * Re-formats date from fromPattern to toPattern; the text is returned unchanged when it does not
     * match fromPattern.
     */
    public static String dateStrToDateStr(String fromPattern, String toPattern, String date) {
        Date d = DateUtils.strToDate(fromPattern, date);
        return d == null ? date : new SimpleDateFormat(toPattern).format(d);
    }

    /**
     * The day part (yyyy-MM-dd) of a "yyyy-MM-dd HH:mm:ss" text, for the notice list.
     */
    public static String getYear(String date) {
        return dateStrToDateStr("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", date);
    }
}
