/*
 * Handles clicks and content for meeting watermark rows, and BuildingSelector reuses it for
 * engineering rows. Row 1 opens the time picker and refreshes from the chosen date-time format.
 * Row 2 asks the hosting activity for the location picker, whose result reaches the fragment's
 * watermarkName. Any other row opens the text editor.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;

/**
 * 会议水印（type 3）行的点击与内容。行序：0 会议主题、1 时间、2 地点、3 参会人员、4 备注
 */
public class LocationWaterMarkHelper {

    public static void select(BuildEditFragment fragment, int position) {
        // Every row other than time and place opens the text editor, so extra text rows need no
        // new case here.
        switch (position) {
            case 1:
                fragment.timeView.show(fragment.buildType);
                break;
            case 2:
                showLocation(fragment);
                break;
            default:
                WaterMarkClickHandler.showContentEditor(fragment, position);
                break;
        }
    }

    public static void updateLocationContent(BuildEditFragment fragment, BuildEditItem item) {
        switch (item.position) {
            case 1:
                // TimeView.timeFormatPosition selects the list of formatted date-time options, and
                // the row's timeFormatId selects an entry in it.
                item.content = DateFormatUtils.getDateTimeOptionsByFormat(TimeView.timeFormatPosition).get(item.timeFormatId);
                break;
            case 2:
                // A name chosen on the location page takes priority. Otherwise the nearby place
                // name from BaseWaterMarkView.getAoiName is used.
                item.content = fragment.watermarkName == null ? BaseWaterMarkView.getAoiName() : fragment.watermarkName;
                break;
        }
    }

    /**
     * 打开宿主的地点选择，结果以来源 2 回到 BuildEditFragment.setWatermarkName
     */
    public static void showLocation(BuildEditFragment fragment) {
        // Only MainActivity and LocalEditActivity open the location picker. With any other host
        // activity, the click does nothing.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).showLocation(2);
        } else if (fragment.getActivity() instanceof LocalEditActivity) {
            ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
        }
    }
}
