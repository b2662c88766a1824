/*
 * Persists a time-display position per caller key under a prefixed preference, read back as an int
 * with 0 when nothing is stored.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.util.PreferenceUtil;

public class TimeShowConfig {

    public static int getTimeShowPosition(String key){
        return (int) PreferenceUtil.getInstance().getLong("key_timeshowposition" + key,0L);
    }

    public static void setTimeShowPosition(String key,int position){
        PreferenceUtil.getInstance().putLong("key_timeshowposition" + key, position);
    }

}
