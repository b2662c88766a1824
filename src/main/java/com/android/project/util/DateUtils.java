/*
 * Formats epoch milliseconds with fixed patterns in the device's default time zone, and converts
 * seconds to hours.
 */
package com.android.project.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String format(String pattern, long time) {
        // A new formatter is made on each call, because SimpleDateFormat instances are not safe to
        // share between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 年-月-日，也是发给服务器的日期格式
     */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatTime(long time) {
        return format("HH:mm", time);
    }

    /**
     * 秒数换算成小时，保留一位小数
     */
    public static String formatHours(double seconds) {
        // 5400 seconds gives "1.5"; Locale.CHINA fixes the decimal point.
        return String.format(Locale.CHINA, "%.1f", seconds / 3600);
    }
}
