/*
 * Persists a time-format position per caller key under a prefixed preference, storing a long and
 * reading it back as an int, default 0.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.util.PreferenceUtil;

public class TimeFormatConfig {

    public static int getTimeFormatPosition(String key){
        return (int) PreferenceUtil.getInstance().getLong("key_timeFormatePosition" + key,0L);
    }
    public static void setTimeFormatPosition(String key,int position){
        PreferenceUtil.getInstance().putLong("key_timeFormatePosition" + key, position);
    }

}
