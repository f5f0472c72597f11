/*
 * Null-safe string helpers plus formatting of epoch milliseconds as dates in the default locale
 * and time zone.
 */
package com.ixrolix.MU.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串与时间格式工具
 */
public class StringUtils {

    /**
     * null、空串或只含空白字符时返回 true
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 转成字符串，null 转为空串（Properties 不接受 null）
     */
    public static String valueOf(Object object) {
        return object == null ? "" : object.toString();
    }

    public static int toInt(String str, int defValue) {
        try {
            // A null str throws inside the try and also yields defValue, as does e.g. "12a";
            // surrounding spaces are trimmed first, so " 42 " gives 42.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 截取 [start, end)，字符串不够长时截到末尾
     */
    public static String getSubString(int start, int end, String str) {
        if (str == null || start >= str.length()) return "";
        // e.g. (2, 10, "abcdef") gives "cdef", since end is clipped to the length 6.
        return str.substring(start, Math.min(end, str.length()));
    }

    public static String millisToDataYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String millisToData(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 今年的时间只显示月日时分，其余显示年月日时分
     */
    public static String millisToDataYMDHMIfThisYear(String millis) {
        long time;
        try {
            time = Long.parseLong(millis);
        } catch (Exception e) {
            // Non-numeric input is returned as given, and null becomes an empty string.
            return valueOf(millis);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Both calendars use the default time zone, so the comparison is of local years.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
    }

    private static String format(String pattern, long millis) {
        // A new formatter on each call means no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
