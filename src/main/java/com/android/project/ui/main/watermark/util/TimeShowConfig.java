package com.android.project.ui.main.watermark.util;

import com.android.project.util.PreferenceUtil;

public class TimeShowConfig {

    public static int getTimeShowPosition(String key){
        // One position per suffix key, stored as long and read back as int. Unset reads 0.
        String keyReplace = "key_timeshowposition"+key;
        return (int) PreferenceUtil.getInstance().getLong(keyReplace,0L);
    }

    public static void setTimeShowPosition(String key,int position){
        String keyReplace = "key_timeshowposition"+key;
        PreferenceUtil.getInstance().putLong(keyReplace, position);
    }

}
