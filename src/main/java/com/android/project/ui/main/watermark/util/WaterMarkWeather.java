/*
 * Builds a one-line weather label from GaoDeLbsManager's live weather, made of the weather text,
 * the wind direction followed by "风", and the temperature in °C. It returns an empty string while
 * either the weather info or its live part is null.
 */
package com.android.project.ui.main.watermark.util;

import com.amap.api.services.weather.LocalWeatherLive;
import com.android.project.ui.gaodelbs.GaoDeLbsManager;

public class WaterMarkWeather {

    public static String getWeatherText() {
        if (GaoDeLbsManager.getInstance().weatherInfo != null
                && GaoDeLbsManager.getInstance().weatherInfo.liveWeather != null) {
            LocalWeatherLive weatherLive = GaoDeLbsManager.getInstance().weatherInfo.liveWeather;
            return weatherLive.getWeather() + " " + weatherLive.getWindDirection() + "风 "
                    + weatherLive.getTemperature() + "°C";
        }
        return "";
    }
}
