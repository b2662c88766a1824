/*
 * Dispatches clicks on custom watermark rows to the matching editor and refreshes each row's
 * content from its source. Time and place go through LocationWaterMarkHelper, coordinates come
 * from LatLngView's static fields, altitude comes from the current location and weather from
 * WaterMarkWeather.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.baidulbs.util.LocationUtil;

/**
 * 自定义水印（type 0）行的点击与内容。行序：0 内容、1 时间、2 地点、3 经纬度、4 海拔、5 天气
 */
public class CustomSelector {

    public static void select(BuildEditFragment fragment, int position) {
        // Rows 4 and 5, altitude and weather, are filled automatically and fall outside this
        // switch, so clicks on them do nothing.
        switch (position) {
            case 0:
                WaterMarkClickHandler.showContentEditor(fragment, position);
                break;
            case 1:
                fragment.timeView.show(fragment.buildType);
                break;
            case 2:
                LocationWaterMarkHelper.showLocation(fragment);
                break;
            case 3:
                fragment.latLngView.show(fragment.buildType);
                break;
        }
    }

    public static void updateCustomContent(BuildEditFragment fragment, BuildEditItem item) {
        switch (item.position) {
            case 1:
            case 2:
                LocationWaterMarkHelper.updateLocationContent(fragment, item);
                break;
            case 3:
                // LatLngView.latitude and longitude hold the manually entered values. When they
                // are empty, CoordinateFormatter uses the current location instead.
                item.content = CoordinateFormatter.format(LatLngView.latitude, LatLngView.longitude, item.latLngFormatId);
                break;
            case 4:
                item.content = LocationUtil.getInstance().baiDuLBSBean.altitude;
                break;
            case 5:
                item.content = WaterMarkWeather.getWeatherText();
                break;
        }
    }
}
