/*
 * Guesses the phone maker by a case-insensitive substring match of each candidate name against
 * both Build.MANUFACTURER and Build.BRAND. A match in either field is enough.
 */
package com.android.project.util;

import android.os.Build;

/**
 * 按厂商判断手机品牌
 */
public class PhoneRomUtils {

    private static boolean isBrand(String... names) {
        // Null fields become empty strings, which contain no non-empty name, so they never match.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        // Any one of the listed names counts, so related brand names share a single check.
        return isBrand("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return isBrand("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return isBrand("vivo");
    }

    public static boolean isOppo() {
        return isBrand("oppo");
    }

    public static boolean isMeizu() {
        return isBrand("meizu");
    }

    public static boolean isSmartisan() {
        return isBrand("smartisan");
    }
}
