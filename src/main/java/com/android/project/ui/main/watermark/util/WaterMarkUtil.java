/*
 * Builds the city part of a watermark address from the current Baidu location in one of five
 * formats chosen on the location page, and gives that page its title.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.util.PreferenceUtil;

/**
 * 水印上城市的显示格式。选中的格式位置存在 "key_cityshowlist_position"（long，默认 0）。
 */
public class WaterMarkUtil {

    /**
     * 城市格式列表（StringListView 类型 2 显示它），位置即 key_cityshowlist_position 的值。
     */
    private static final String[] CITY_SHOW_LIST = {"市+区", "省+市+区", "省+市", "市", "区"};

    public static String[] getCityShowList() {
        return CITY_SHOW_LIST;
    }

    public static int getCityShowPosition() {
        // An out-of-range stored value falls back to format 0, so the CITY_SHOW_LIST lookup and
        // the switch in getCity always agree.
        int position = (int) PreferenceUtil.getInstance().getLong("key_cityshowlist_position", 0L);
        if (position < 0 || position >= CITY_SHOW_LIST.length) {
            position = 0;
        }
        return position;
    }

    /**
     * 按选中的格式拼出当前定位的城市，例如 "深圳市南山区"；没有地址时为 ""。
     * 省和市相同（直辖市）时只写一次。
     */
    public static String getCity() {
        LocationUtil.BaiDuLBSBean bean = LocationUtil.getInstance().baiDuLBSBean;
        // When province and city are equal, the province is dropped. So format 1 writes that name
        // once, followed by the district.
        String province = bean.province.equals(bean.city) ? "" : bean.province;
        switch (getCityShowPosition()) {
            case 1:
                return province + bean.city + bean.district;
            case 2:
                return province + bean.city;
            case 3:
                return bean.city;
            case 4:
                return bean.district;
            default:
                return bean.city + bean.district;
        }
    }

    /**
     * 地点页的标题：按格式拼出的城市；没有地址时为格式名。
     */
    public static String getLocationTitle() {
        String city = getCity();
        if (TextUtils.isEmpty(city)) {
            // With no address, the title shows the format's own name from the list.
            return CITY_SHOW_LIST[getCityShowPosition()];
        }
        return city;
    }
}
