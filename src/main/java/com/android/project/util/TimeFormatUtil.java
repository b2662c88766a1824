/*
 * Formats a count of elapsed seconds as a clock string for the recording timer.
 */
package com.android.project.util;

import java.util.Locale;

/**
 * 录像计时的显示
 */
public class TimeFormatUtil {

    /**
     * 秒数显示为 mm:ss，满一小时为 hh:mm:ss，例如 65 → 01:05
     */
    public static String formatSeconds(int seconds) {
        // Example: 3725 seconds gives hours 1, minutes 2, secs 5, shown as "01:02:05". Values
        // under 3600 show only minutes and seconds.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
