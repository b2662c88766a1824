/*
 * Writes EXIF tags into an existing JPEG file: capture time, GPS latitude, longitude and altitude
 * from the location singleton, orientation "0", and a user comment. The comment is JSON-style text
 * holding the watermark tag and the current weather. buildExtension gathers all values into a
 * JpegExtension, and writeExif copies each one onto an ExifInterface and saves.
 */
package com.android.project.ui.main.util;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.amap.api.services.weather.LocalWeatherLive;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.GaoDeLbsManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifWriter {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Returns true only after saveAttributes completes; any IOException is printed and turned into
     * false.
     */
    public static boolean writeExif(String filePath, String wmTag) {
        try {
            JpegExtension extension = buildExtension(wmTag);
            ExifInterface ei = new ExifInterface(filePath);
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, extension.getOrientation());
            ei.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, extension.getDateTimeOriginal());
            ei.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, extension.getDateTimeDigitized());
            ei.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, extension.getGpsAltitude());
            ei.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, extension.getGpsAltitudeRef());
            ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, extension.getGpsLongitude());
            ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, extension.getGpsLongitudeRef());
            ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, extension.getGpsLatitude());
            ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, extension.getGpsLatitudeRef());
            // The comment is URL-encoded as UTF-8, so braces, quotes and the degree sign become
            // percent escapes. Example: "{}" is stored as "%7B%7D".
            ei.setAttribute(ExifInterface.TAG_USER_COMMENT, URLEncoder.encode(extension.getUserComment(), "utf-8"));
            ei.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 添加位置信息
     *
     * @param wmTag
     * @return
     */
    private static JpegExtension buildExtension(String wmTag) {

        // Both coordinates start at 0 and stay 0 if parsing fails. If latitude parses but
        // longitude throws, latitude keeps its parsed value.
        double latitude = 0;
        double lontitude = 0;
        try {
            latitude = Double.parseDouble(LocationUtil.getInstance().baiDuLBSBean.latitude);
            lontitude = Double.parseDouble(LocationUtil.getInstance().baiDuLBSBean.lontitude);
        } catch (Exception e) {
            lontitude = 0;
        }

        JpegExtension extension = new JpegExtension();

        // Stays 0 when the altitude string is missing or not numeric.
        double altitude = 0;
        try {
            altitude = Double.parseDouble(LocationUtil.getInstance().baiDuLBSBean.altitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //自定义信息
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        if (!TextUtils.isEmpty(wmTag)) {
            buffer.append("\"watermark\"");
            buffer.append(":");
            buffer.append("{");
            buffer.append("\"waterMarkTag\"");
            buffer.append(":");
            buffer.append("\"" + wmTag + "\"");
            buffer.append("}");
        }
        if (GaoDeLbsManager.getInstance().weatherInfo != null) {
            LocalWeatherLive liveWeather = GaoDeLbsManager.getInstance().weatherInfo.liveWeather;
            if (liveWeather != null) {
                String temperature = "" + liveWeather.getTemperature() + "°";
                String weatherName = liveWeather.getWeather();
                // A length above 1 means something follows the opening brace, so a separating
                // comma is needed.
                if (buffer.length() > 1) {
                    buffer.append(",");
                }
                buffer.append("\"weather\"");
                buffer.append(":");
                buffer.append("{");
                buffer.append("\"type\"");
                buffer.append(":");
                buffer.append("\"" + weatherName + "\"");
                buffer.append(",");
                buffer.append("\"temperature\"");
                buffer.append(":");
                buffer.append("\"" + temperature + "\"");
                buffer.append("}");
            }
        }
        buffer.append("}");

        // The layout matches the EXIF date form. The same string is used for both the original and
        // the digitized time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String date = format.format(new Date());
        extension.setDateTimeOriginal(date);
        extension.setDateTimeDigitized(date);
        // Written as a rational in centimetres. Example: altitude 12.5 becomes "1250/100".
        // Ref "0" at or above sea level, "1" below; the value itself is unsigned.
        extension.setGpsAltitude(Math.round(Math.abs(altitude) * 100) + "/100");
        extension.setGpsAltitudeRef(altitude >= 0 ? 0 + "" : 1 + "");
        extension.setGpsLongitude(toDmsString(Math.abs(lontitude)));
        extension.setGpsLongitudeRef(lontitude >= 0 ? "E" : "W");

        extension.setGpsLatitude(toDmsString(Math.abs(latitude)));
        extension.setGpsLatitudeRef(latitude >= 0 ? "N" : "S");
        extension.setOrientation("0");
        extension.setUserComment(buffer.toString());

        return extension;
    }

    /**
     * Convert degree decimal number to DMS format string
     */
    private static String toDmsString(double value) {
        // Truncates rather than rounds. Example: 30.5125 becomes "30/1,30/1,45/1". Callers pass
        // the absolute value; the sign goes into the ref.
        String dmsStr = String.valueOf((int) value);
        // The remaining fraction times 60 gives whole minutes, and the fraction of that times 60
        // gives whole seconds.
        value = (value % 1.0) * 60;
        dmsStr = dmsStr + "/1," + String.valueOf(Math.abs((int) value));
        value = (value % 1.0) * 60;
        dmsStr = dmsStr + "/1," + String.valueOf((int) Math.abs(value)) + "/1";
        return dmsStr;
    }

}
