/*
 * Builds date and time strings for watermark format pickers from the current clock or a given
 * timestamp, mostly through TimeUtil helpers. buildDateTimeOptions and buildDateTimeStrings return
 * seven strings in the same order: date and time, date and weekday, weekday and time, date, date
 * weekday time, weekday, time. The three getters after getDateFormatOptions are shortcuts into
 * buildDateTimeOptions, and the last three methods split the current date with SimpleDateFormat in
 * the device's default time zone.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DateFormatUtils {

    /**
     * Rebuilt on every call, so the option strings show the current date.
     */
    private static List<String> dateFormatOptions = null;

    /**
     * The date patterns, in the order of the format positions.
     */
    private static final String[] DATE_PATTERNS = {"yyyy.MM.dd", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日"};

    /**
     * Each entry is the current date in DATE_PATTERNS order, so list index i is the formatIndex
     * that buildDateTimeOptions accepts.
     */
    public static List<String> getDateFormatOptions() {
        dateFormatOptions = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String pattern : DATE_PATTERNS) {
            dateFormatOptions.add(TimeUtil.formatWithPattern(now, pattern));
        }
        return dateFormatOptions;
    }

    public static List<String> getCurrentDateTimeOptions() {
        return buildDateTimeOptions(0L, 0);
    }

    public static List<String> getDateTimeOptionsByFormat(int formatIndex) {
        return buildDateTimeOptions(0L, formatIndex);
    }

    public static List<String> getDateTimeOptionsAt(long timestamp) {
        return buildDateTimeOptions(timestamp, 0);
    }

    /**
     * A timestamp of 0 means now and is the only case where formatIndex is read, so it must then
     * be 0 to 3; a nonzero timestamp goes through TimeUtil.formatDate and ignores formatIndex.
     */
    public static List<String> buildDateTimeOptions(long timestamp, int formatIndex) {
        List<String> result = new ArrayList<>();
        String datePart;
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
            String pattern = DATE_PATTERNS[formatIndex];
            datePart = TimeUtil.formatWithPattern(timestamp, pattern);
        } else {
            datePart = TimeUtil.formatDate(timestamp);
        }
        String timePart = TimeUtil.formatHourMinute(timestamp);
        String weekPart = TimeUtil.formatWeekday(timestamp);
        String datetime = datePart.concat(" ").concat(timePart);
        String weekDatetime = datePart.concat(" ").concat(weekPart);
        String weekTime = weekPart.concat(" ").concat(timePart);
        // Built from weekDatetime, so the order is date, weekday, then time.
        String dateWeekTime = weekDatetime.concat(" ").concat(timePart);
        result.add(datetime);
        result.add(weekDatetime);
        result.add(weekTime);
        result.add(datePart);
        result.add(dateWeekTime);
        result.add(weekPart);
        result.add(timePart);
        return result;
    }

    /**
     * Same seven-entry order as buildDateTimeOptions, but always using formatDateDash and
     * formatTime, with no pattern choice.
     */
    public static List<String> buildDateTimeStrings(long timestamp) {
        List<String> result = new ArrayList<>();
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
        }
        String datePart = TimeUtil.formatDateDash(timestamp);
        String timePart = TimeUtil.formatTime(timestamp);
        String weekPart = TimeUtil.formatWeekday(timestamp);
        String datetime = datePart.concat(" ").concat(timePart);
        String weekDatetime = datePart.concat(" ").concat(weekPart);
        String weekTime = weekPart.concat(" ").concat(timePart);
        String weekDatetimeFull = weekDatetime.concat(" ").concat(timePart);
        result.add(datetime);
        result.add(weekDatetime);
        result.add(weekTime);
        result.add(datePart);
        result.add(weekDatetimeFull);
        result.add(weekPart);
        result.add(timePart);
        return result;
    }

    public static String[] getDateParts() {
        // Splitting on the single space yields two elements: the date with middle-dot separators
        // and the 24-hour time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy·MM·dd HH:mm:ss");
        String datetime = sdf.format(System.currentTimeMillis());
        return datetime.split(" ");
    }

    public static String getChineseDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(System.currentTimeMillis());
        String[] parts = date.split("-");
        // Formats dash-separated, splits into year, month and day, then rejoins them with the 年, 月
        // and 日 suffixes, the same shape as DATE_PATTERNS index 3.
        return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
    }

    public static String[] getDateSplitParts() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(System.currentTimeMillis());
        return date.split("-");
    }
}
