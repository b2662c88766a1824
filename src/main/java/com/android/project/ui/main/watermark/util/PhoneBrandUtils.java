/*
 * Stores the brand-watermark settings in preferences and answers which device brand is running.
 * Three on/off flags for logo, phone model and title are kept as strings where empty means
 * default; the matching values fall back to Build.BRAND, Build.MODEL or a fixed caption when
 * nothing is stored. The brand checks each lower-case Build.BRAND through getBrand and test for a
 * substring.
 */
package com.android.project.ui.main.watermark.util;

import android.os.Build;
import android.text.TextUtils;

import com.android.project.util.PreferenceUtil;

public class PhoneBrandUtils {

    /**
     * Only emptiness is ever read back by isLogoDefault, so the non-empty word written here
     * carries no meaning of its own.
     */
    public static void setLogoDefault(boolean isDefault){
        if(isDefault){
            PreferenceUtil.getInstance().putString("key_phonebrand_logo_select","");
        }else {
            PreferenceUtil.getInstance().putString("key_phonebrand_logo_select","logo");
        }
    }
    public static boolean isLogoDefault(){
        // TextUtils.isEmpty treats null and empty alike, so a key never written counts as default.
        if(TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_phonebrand_logo_select"))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same empty-versus-non-empty flag scheme as setLogoDefault, under its own key.
     */
    public static void setPhoneModelDefault(boolean isDefault){
        if(isDefault){
            PreferenceUtil.getInstance().putString("key_phonebrand_phonemodel_select","");
        }else {
            PreferenceUtil.getInstance().putString("key_phonebrand_phonemodel_select","PhoneModel");
        }
    }
    public static boolean isPhoneModelDefault(){
        if(TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_phonebrand_phonemodel_select"))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same flag scheme again; the title flag is independent of the stored title text.
     */
    public static void setTitleDefault(boolean isDefault){
        if(isDefault){
            PreferenceUtil.getInstance().putString("key_phonebrand_title_select","");
        }else {
            PreferenceUtil.getInstance().putString("key_phonebrand_title_select","title");
        }
    }
    public static boolean isTitleDefault(){
        if(TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_phonebrand_title_select"))){
            return true;
        }else {
            return false;
        }
    }

    public static String getBrand(){
        // Lower-cased so the brand checks below can match lowercase fragments whatever casing the
        // device reports.
        return Build.BRAND.toLowerCase();
    }

    /**
     * Returns Build.BRAND in its original casing, unlike getBrand; storing an empty string
     * restores this fallback.
     */
    public static String getLogo(){
        String logo = PreferenceUtil.getInstance().getString("key_phonebrand_logo");
        if(TextUtils.isEmpty(logo)){
            return Build.BRAND;
        }else {
            return logo;
        }
    }
    public static void setLogo(String logo){
        PreferenceUtil.getInstance().putString("key_phonebrand_logo",logo);
    }

    /**
     * An empty or missing stored model falls back to the device's Build.MODEL.
     */
    public static String getPhoneModel(){
        String phoneModel = PreferenceUtil.getInstance().getString("key_phonebrand_phonemodel");
        if(TextUtils.isEmpty(phoneModel)){
            return Build.MODEL;
        }else {
            return phoneModel;
        }
    }
    public static void setPhoneModel(String phoneModel){
        PreferenceUtil.getInstance().putString("key_phonebrand_phonemodel",phoneModel);
    }

    public static String getTitle(){
        String title = PreferenceUtil.getInstance().getString("key_phonebrand_title");
        if(TextUtils.isEmpty(title)){
            // Fixed caption used when no title was saved or the saved one is empty.
            return "打卡相机拍摄";
        }else {
            return title;
        }
    }
    public static void setTitle(String title){
        PreferenceUtil.getInstance().putString("key_phonebrand_title",title);
    }


    //一加
    public static boolean isOnePlus(){
        // Uses contains, not equality, so any brand string holding the fragment matches.
        if(getBrand().contains("oneplus")){
            return true;
        }else {
            return false;
        }
    }
    //lg
    public static boolean isLg(){
        // Also a substring test, so a short fragment can match inside a longer, unrelated brand
        // string.
        if(getBrand().contains("lg")){
            return true;
        }else {
            return false;
        }
    }
    //ZTE
    public static boolean isZte(){
        if(getBrand().contains("zte")){
            return true;
        }else {
            return false;
        }
    }
    //联想
    public static boolean isLenovo(){
        if(getBrand().contains("lenovo")){
            return true;
        }else {
            return false;
        }
    }
    //酷派
    public static boolean isCoolpad(){
        if(getBrand().contains("coolpad")){
            return true;
        }else {
            return false;
        }
    }
    //诺基亚
    public static boolean isNokia(){
        if(getBrand().contains("nokia")){
            return true;
        }else {
            return false;
        }
    }
    //努比亚
    public static boolean isNubia(){
        if(getBrand().contains("nubia")){
            return true;
        }else {
            return false;
        }
    }
    //真我
    public static boolean isRealme(){
        if(getBrand().contains("realme")){
            return true;
        }else {
            return false;
        }
    }
    //三星
    public static boolean isSamsung(){
        if(getBrand().contains("samsung")){
            return true;
        }else {
            return false;
        }
    }
    //索尼
    public static boolean isSony(){
        if(getBrand().contains("sony")){
            return true;
        }else {
            return false;
        }
    }
    //谷歌
    public static boolean isGoogle(){
        // Each check reads Build.BRAND afresh via getBrand; nothing is cached.
        if(getBrand().contains("google")){
            return true;
        }else {
            return false;
        }
    }

}
