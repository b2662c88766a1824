/*
 * Keeps a fixed palette of color resources and persists, for each caller-supplied key, which
 * palette index is selected, so several watermarks can each hold their own background color
 * choice.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.util.PreferenceUtil;

public class BackColorConfig {

    /**
     * Holds 23 entries, so a position read from getBackColorPosition indexes it only when it lies
     * in 0 to 22.
     */
    public static int[] colorResIds = new int[]{
            R.color.color_text0,
            R.color.color_text1,
            R.color.color_text2,
            R.color.color_text3,
            R.color.color_text4,
            R.color.color_text5,
            R.color.color_text6,
            R.color.color_text7,
            R.color.color_text8,
            R.color.color_text9,
            R.color.color_text10,
            R.color.color_text11,
            R.color.color_text12,
            R.color.color_text13,
            R.color.color_text14,
            R.color.color_text15,
            R.color.color_text16,
            R.color.color_text17,
            R.color.color_text18,
            R.color.color_text19,
            R.color.color_text20,
            R.color.color_text21,
            R.color.color_text22
    };

    public static int getBackColorPosition(String key){
        // The key is appended to a shared prefix, giving one preference per key; with nothing
        // stored the default 0 selects the first color.
        return (int) PreferenceUtil.getInstance().getLong("key_backcolorposition" + key,0L);
    }
    public static void setBackColorPosition(String key,int position){
        PreferenceUtil.getInstance().putLong("key_backcolorposition" + key, position);
    }

}
