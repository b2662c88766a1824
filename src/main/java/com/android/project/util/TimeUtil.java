/*
 * Formats epoch-millisecond timestamps with fixed patterns in the default time zone and the
 * Chinese locale, so "EEEE" gives the weekday name in Chinese.
 */
package com.android.project.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatWithPattern(long time, String pattern) {
        // A new SimpleDateFormat is made on every call, so no instance of that non-thread-safe
        // class is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time) {
        return formatWithPattern(time, "yyyy.MM.dd");
    }

    public static String formatDateDash(long time) {
        return formatWithPattern(time, "yyyy-MM-dd");
    }

    public static String formatHourMinute(long time) {
        return formatWithPattern(time, "HH:mm");
    }

    public static String formatTime(long time) {
        return formatWithPattern(time, "HH:mm:ss");
    }

    public static String formatWeekday(long time) {
        return formatWithPattern(time, "EEEE");
    }
}
