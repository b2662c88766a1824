/*
 * Reads device model, SIM number and a device identifier through Build and TelephonyManager.
 * SecurityException is caught instead of checking permissions first, so callers get null or a
 * fallback value rather than an exception.
 */
package com.android.project.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.project.application.BaseApplication;

/**
 * 手机信息：机型、本机号码、设备号
 */
public class PhoneInfoUtils {

    /**
     * 机型与系统版本，例如 "Xiaomi MI 8, Android 10"
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /**
     * 本机 SIM 卡号码（去掉 +86），读不到时为 null。需要 READ_PHONE_STATE 权限
     */
    public static String getPhoneNumber() {
        TelephonyManager manager = (TelephonyManager) BaseApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        try {
            number = manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Spaces are stripped before the prefix test, so "+86 138 0000 0000" becomes
        // "13800000000".
        number = number.replace(" ", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        return number;
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    public static boolean isValidPhoneNumber(String phone) {
        // The pattern needs a 1, then a digit from 3 to 9, then exactly nine more digits.
        // "13800000000" matches; "12800000000" and any value still carrying "+86" do not.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 设备号（IMEI）。Android 10 起普通应用读不到 IMEI，此时用 ANDROID_ID
     */
    public static String getDeviceId() {
        Context context = BaseApplication.getAppContext();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = null;
        try {
            // getImei is used from API 26 on; older releases fall back to getDeviceId.
            id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
        } catch (SecurityException e) {
            // Android 10 起抛出
        }
        if (TextUtils.isEmpty(id)) {
            // Reached when the telephony call threw or returned null or an empty string.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
