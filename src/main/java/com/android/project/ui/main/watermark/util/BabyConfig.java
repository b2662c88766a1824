/*
 * Stores the baby watermark's name, birthday and show-age flag in preferences, and derives the age
 * from the birthday. Birthdays are kept as yyyy-MM-dd strings with a 1-based month. format
 * converts from Calendar's 0-based month, and both getAge and showBirthdayDialog split the string
 * back on '-'. The age flag is stored as the strings "true" or "false", not as a boolean.
 */
package com.android.project.ui.main.watermark.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.project.util.PreferenceUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝水印的设置：名字、生日、是否显示年龄，存在偏好里
 */
public class BabyConfig {

    private static final String KEY_NAME = "key_baby_name";
    private static final String KEY_BIRTHDAY = "key_baby_birthday";
    private static final String KEY_SELECT = "key_baby_select";

    public static String getName() {
        return PreferenceUtil.getInstance().getString(KEY_NAME);
    }

    public static void setName(String name) {
        PreferenceUtil.getInstance().putString(KEY_NAME, name);
    }

    /**
     * yyyy-MM-dd；没设过时为今天
     */
    public static String getBirthday() {
        String birthday = PreferenceUtil.getInstance().getString(KEY_BIRTHDAY);
        if (TextUtils.isEmpty(birthday)) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is 0-based, and format adds one before writing it.
            birthday = format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        return birthday;
    }

    private static void setBirthday(String birthday) {
        PreferenceUtil.getInstance().putString(KEY_BIRTHDAY, birthday);
    }

    public static boolean isSelected() {
        // Any stored value other than exactly "true", including null, counts as not selected.
        return "true".equals(PreferenceUtil.getInstance().getString(KEY_SELECT));
    }

    public static void toggleSelected() {
        PreferenceUtil.getInstance().putString(KEY_SELECT, isSelected() ? "false" : "true");
    }

    /**
     * 从生日到今天的年龄：{年, 月, 天}
     */
    public static int[] getAge() {
        // The parts are year, 1-based month and day, so the month is compared with today's MONTH
        // plus one.
        String[] parts = getBirthday().split("-");
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - Integer.parseInt(parts[0]);
        int months = today.get(Calendar.MONTH) + 1 - Integer.parseInt(parts[1]);
        int days = today.get(Calendar.DAY_OF_MONTH) - Integer.parseInt(parts[2]);
        // This borrows a month when today's day is earlier than the birth day. Example: birth day
        // 25 of month 3, today day 10 of month 5. That gives days -15, so the 30 days of month 4
        // are added for 15, and months drops from 2 to 1.
        if (days < 0) {
            // 借上个月的天数
            today.add(Calendar.MONTH, -1);
            days += today.getActualMaximum(Calendar.DAY_OF_MONTH);
            months--;
        }
        // This borrows a year when the birth month is later in the year than today's month. For
        // example, months -2 becomes 10 and years drops by one.
        if (months < 0) {
            months += 12;
            years--;
        }
        return new int[]{years, months, days};
    }

    /**
     * 选生日的日期框，选定后保存并写到 textView；themeResId 0 用默认主题
     */
    public static void showBirthdayDialog(Context context, final TextView textView, int themeResId) {
        String[] parts = getBirthday().split("-");
        // The picker uses 0-based months, so the initial month passes parts[1] - 1. The callback
        // goes through format, which adds one back before saving and writing the label.
        DatePickerDialog dialog = new DatePickerDialog(context, themeResId, (view, year, month, dayOfMonth) -> {
            String birthday = format(year, month, dayOfMonth);
            setBirthday(birthday);
            textView.setText(birthday);
        }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        dialog.show();
    }

    private static String format(int year, int month, int dayOfMonth) {
        // Locale.US keeps ASCII digits so Integer.parseInt can read the parts back. Zero padding
        // gives the fixed yyyy-MM-dd width.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }
}
