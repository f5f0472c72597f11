/*
 * Date string helpers that parse with a caller-given SimpleDateFormat pattern in the US locale and
 * return an empty string when parsing fails.
 */
package com.ixrolix.MU.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * 时间格式转换
     */
    public static String parseDateTime(String dateString, String originalFormat, String outputFromat) {
        String timeString = "";

        // SimpleDateFormat.parse reads from the start of the string and may ignore trailing text
        // after a match.
        SimpleDateFormat sdf = new SimpleDateFormat(originalFormat, Locale.US);
        try {
            Date date = sdf.parse(dateString);

            // The parsed Date is written out again with the output pattern, also in a US locale.
            SimpleDateFormat sdf2 = new SimpleDateFormat(outputFromat, new Locale("US"));
            timeString = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * 格式化时间
     */
    public static String getRelativeTimeSpan(String dateString, String originalFormat) {
        String timeSpan = "";

        SimpleDateFormat sdf = new SimpleDateFormat(originalFormat, Locale.US);
        try {
            Date date = sdf.parse(dateString);
            // DateUtils phrases the parsed time relative to the current time.
            timeSpan = DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeSpan;
    }
}
