/*
 * Routes clicks and content refreshes for engineering rows to LocationWaterMarkHelper. That class
 * treats row 1 as time, row 2 as location and every other row as text, which matches the
 * engineering layout.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.BuildEditFragment;

/**
 * 工程水印（type 1）行的点击与内容。行序：0 工程名称、1 时间、2 地点、3 施工单位、4 施工内容、5 备注；
 * 时间与地点在第 1、2 行，其余是文字，和会议水印的行一样处理
 */
public class BuildingSelector {

    public static void select(BuildEditFragment fragment, int position) {
        LocationWaterMarkHelper.select(fragment, position);
    }

    public static void updateBuildingContent(BuildEditFragment fragment, BuildEditItem item) {
        LocationWaterMarkHelper.updateLocationContent(fragment, item);
    }
}
