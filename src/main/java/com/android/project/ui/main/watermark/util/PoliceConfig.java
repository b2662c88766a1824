/*
 * Persists the settings of the police duty watermark: four show/hide flags stored as the strings
 * true or false, plus theme, title and remark texts. initDefaults seeds the flags and two texts
 * once, guarded by a marker key, and should run before the flag getters, which compare the stored
 * string directly.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.util.PreferenceUtil;

public class PoliceConfig {

    public static void initDefaults(){
        String init = PreferenceUtil.getInstance().getString("key_police_init");
        // Any non-empty marker means seeding already happened, so later user changes are never
        // overwritten by these defaults.
        if (!TextUtils.isEmpty(init)){
            return;
        }
        PreferenceUtil.getInstance().putString("key_police_init","true");
        PreferenceUtil.getInstance().putString("key_police_theme_select","true");
        PreferenceUtil.getInstance().putString("key_police_title_select","true");
        PreferenceUtil.getInstance().putString("key_police_address_select","true");
        // Remark starts hidden, and no remark text is seeded, so getRemarkContent returns whatever
        // the store gives for a missing key.
        PreferenceUtil.getInstance().putString("key_police_remark_select","false");
        PreferenceUtil.getInstance().putString("key_police_theme_content","治安巡逻");
        PreferenceUtil.getInstance().putString("key_police_title_content","工作记录");
    }

    public static boolean isThemeSelected(){
        // True only for the exact string true; false or any other stored text reads as not
        // selected.
        return PreferenceUtil.getInstance().getString("key_police_theme_select").equals("true");
    }
    /**
     * Writes the literal strings the getter compares against; the other three setters follow the
     * same pattern.
     */
    public static void setThemeSelected(boolean selected){
        if(selected){
            PreferenceUtil.getInstance().putString("key_police_theme_select","true");
        }else {
            PreferenceUtil.getInstance().putString("key_police_theme_select","false");
        }
    }

    public static boolean isTitleSelected(){
        return PreferenceUtil.getInstance().getString("key_police_title_select").equals("true");
    }
    public static void setTitleSelected(boolean selected){
        if(selected){
            PreferenceUtil.getInstance().putString("key_police_title_select","true");
        }else {
            PreferenceUtil.getInstance().putString("key_police_title_select","false");
        }
    }

    public static boolean isAddressSelected(){
        return PreferenceUtil.getInstance().getString("key_police_address_select").equals("true");
    }
    public static void setAddressSelected(boolean selected){
        if(selected){
            PreferenceUtil.getInstance().putString("key_police_address_select","true");
        }else {
            PreferenceUtil.getInstance().putString("key_police_address_select","false");
        }
    }

    public static boolean isRemarkSelected(){
        // Remark is seeded as false, so this reads false until setRemarkSelected(true) is called.
        return PreferenceUtil.getInstance().getString("key_police_remark_select").equals("true");
    }
    public static void setRemarkSelected(boolean selected){
        if(selected){
            PreferenceUtil.getInstance().putString("key_police_remark_select","true");
        }else {
            PreferenceUtil.getInstance().putString("key_police_remark_select","false");
        }
    }

    /**
     * After initDefaults this holds the seeded theme text until setThemeContent replaces it.
     */
    public static String getThemeContent(){
        return PreferenceUtil.getInstance().getString("key_police_theme_content");
    }
    public static void setThemeContent(String content){
        PreferenceUtil.getInstance().putString("key_police_theme_content",content);
    }

    public static String getTitleContent(){
        return PreferenceUtil.getInstance().getString("key_police_title_content");
    }
    public static void setTitleContent(String content){
        PreferenceUtil.getInstance().putString("key_police_title_content",content);
    }

    /**
     * Not seeded by initDefaults, unlike the theme and title texts.
     */
    public static String getRemarkContent(){
        return PreferenceUtil.getInstance().getString("key_police_remark_content");
    }
    public static void setRemarkContent(String content){
        PreferenceUtil.getInstance().putString("key_police_remark_content",content);
    }

}
