/*
 * Turns a latitude/longitude pair into display text in one of three styles: plain decimals,
 * decimals with N/S/E/W, or degrees-minutes-seconds with direction. Manually entered coordinates
 * are used when both are present; otherwise the current location from LocationUtil is used. Parts
 * that don't parse become 0. getFormatOptions renders the current location in every style, so a
 * list index can be stored as the format id.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.ui.baidulbs.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度的显示格式：0 小数、1 小数带方向、2 度分秒带方向
 */
public class CoordinateFormatter {

    /**
     * Valid ids are 0 to FORMAT_COUNT - 1. Any id other than 1 or 2 falls through to the plain
     * decimal style.
     */
    private static final int FORMAT_COUNT = 3;

    /**
     * 当前定位按各格式写出的选项，列表下标即格式号
     */
    public static List<String> getFormatOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < FORMAT_COUNT; i++) {
            // Empty location fields parse to 0 here, so each option still shows a sample of its
            // style before a fix.
            options.add(formatLatLng(LocationUtil.getInstance().baiDuLBSBean.latitude,
                    LocationUtil.getInstance().baiDuLBSBean.lontitude, i));
        }
        return options;
    }

    /**
     * 手填的经纬度为空时用当前定位
     */
    public static String format(String latitude, String longitude, int formatId) {
        // If either field is empty, the whole manual pair is ignored, not just the empty half.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return formatCurrentLatLng(formatId);
        }
        return formatLatLng(latitude, longitude, formatId);
    }

    /**
     * 还没定位到（经纬度为空）时为空串，不写出 0
     */
    public static String formatCurrentLatLng(int formatId) {
        LocationUtil locationUtil = LocationUtil.getInstance();
        if (TextUtils.isEmpty(locationUtil.baiDuLBSBean.latitude) || TextUtils.isEmpty(locationUtil.baiDuLBSBean.lontitude)) {
            return "";
        }
        return formatLatLng(locationUtil.baiDuLBSBean.latitude, locationUtil.baiDuLBSBean.lontitude, formatId);
    }

    /**
     * 不是数字的值按 0 处理
     */
    public static String formatLatLng(String latitude, String longitude, int formatId) {
        double lat = parse(latitude);
        double lng = parse(longitude);
        switch (formatId) {
            case 1:
                // The direction letter replaces the sign, so -33.5 becomes 33.500000°S. Zero
                // counts as N or E.
                return String.format(Locale.US, "%.6f°%s, %.6f°%s",
                        Math.abs(lat), lat >= 0 ? "N" : "S", Math.abs(lng), lng >= 0 ? "E" : "W");
            case 2:
                return toDms(lat) + (lat >= 0 ? "N" : "S") + ", " + toDms(lng) + (lng >= 0 ? "E" : "W");
            default:
                return String.format(Locale.US, "%.6f, %.6f", lat, lng);
        }
    }

    private static String toDms(double value) {
        double abs = Math.abs(value);
        // The cast truncates the absolute value. Example: 22.543096 gives degree 22, minutesFull
        // 32.58576, minute 32 and second about 35.15, written 22°32′35.15″.
        int degree = (int) abs;
        double minutesFull = (abs - degree) * 60;
        int minute = (int) minutesFull;
        double second = (minutesFull - minute) * 60;
        return String.format(Locale.US, "%d°%d′%.2f″", degree, minute, second);
    }

    private static double parse(String value) {
        // Empty and non-numeric text both become 0, so a bad manual entry shows as zero
        // coordinates instead of throwing.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
