package com.android.project.ui.main.watermark.util;

import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;

/**
 * 工程水印（type 1）行的点击与内容。行序：0 工程名称、1 时间、2 地点、3 施工单位、4 施工内容、5 备注
 */
public class BuildingSelector {

    public static void select(BuildEditFragment fragment, int position) {
        switch (position) {
            case 1:
                fragment.timeView.show(fragment.buildType);
                break;
            case 2:
                LocationWaterMarkHelper.showLocation(fragment);
                break;
            default:
                WaterMarkClickHandler.showContentEditor(fragment, position);
                break;
        }
    }

    public static void updateBuildingContent(BuildEditFragment fragment, BuildEditItem item) {
        switch (item.position) {
            case 1:
                item.content = DateFormatUtils.getDateTimeOptionsByFormat(TimeView.timeFormatPosition).get(item.timeFormatId);
                break;
            case 2:
                item.content = fragment.watermarkName == null ? BaseWaterMarkView.getAoiName() : fragment.watermarkName;
                break;
        }
    }
}
