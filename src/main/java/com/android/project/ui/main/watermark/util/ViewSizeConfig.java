/*
 * Persists a float size factor per caller key, returning 1.0f when none is stored; each write is
 * also logged at error level.
 */
package com.android.project.ui.main.watermark.util;

import android.util.Log;

import com.android.project.util.PreferenceUtil;

public class ViewSizeConfig {

    public static float getViewSize(String key){
        return PreferenceUtil.getInstance().getFloat("key_ViewSizeValue" + key,1.0f);
    }
    public static void setViewSize(String key,float value){
        Log.e("ceshi", "setViewSize: value == "+value );
        PreferenceUtil.getInstance().putFloat("key_ViewSizeValue" + key, value);
    }

}
