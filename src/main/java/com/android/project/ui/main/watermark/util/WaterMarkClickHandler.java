/*
 * Routes taps on the work-watermark edit list to the right editor, and refreshes an item's content
 * from live data. onItemClick sends position 1 and position 3 to the fragment's string-list
 * pickers, and position 2 to the host activity's location editor. It sends positions 0 and 6
 * through the shared static clickLocked flag to showContentEditor, and it ignores every other
 * position. The editor's callback writes the result back into fragment.items and calls loadItems,
 * so the fragment's item list is the state that is shared. updateItemContent fills an item's
 * content by position from the time, address, coordinate, altitude or device-id sources.
 */
package com.android.project.ui.main.watermark.util;

import android.util.Log;
import android.view.View;

import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.view.BuildContentView;
import com.android.project.util.PermissionUtils;
import com.android.project.util.PhoneInfoUtils;

import java.util.List;

public class WaterMarkClickHandler {
    /**
     * Set when the text editor opens and cleared in the editor's callback; it blocks a second
     * editor only while the fragment's editor is showing.
     */
    private static boolean clickLocked = false;

    public static void onItemClick(BuildEditFragment fragment, int position) {
        Log.e("ceshi", "clickItem: position == " + position);

        // Positions follow the index order set in WaterMarkDataHelper.buildDefaultItems: 0 phone,
        // 1 time, 2 location, 3 coordinates, 6 remark. Altitude (4) and IMEI (5) fall to default
        // and do nothing.
        switch (position) {
            case 0:
                break;
            case 1:
                fragment.showStringListForType(0);
                return;
            case 2:
                // With any other host activity, or a detached fragment whose getActivity() is
                // null, both instanceof checks fail and the tap has no effect.
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).showLocation(2);
                } else if (fragment.getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
                }
                return;
            case 3:
                fragment.showStringListForType(1);
                return;
            case 6:
                break;
            default:
                return;
        }

        // A set flag blocks only while the editor view is still visible. If the view was hidden
        // without the callback running, the stale flag is ignored and a new editor opens.
        if (clickLocked && fragment.buildContentView.getVisibility() == View.VISIBLE) {
            return;
        }

        clickLocked = true;
        showContentEditor(fragment, position);
    }

    public static void showContentEditor(BuildEditFragment fragment, int position) {
        // Opens the editor prefilled with the item's current text and title. The position must be
        // a valid index into fragment.items.
        String content = fragment.items.get(position).content;
        BuildContentView buildContentView = fragment.buildContentView;
        buildContentView.setVisibility(View.VISIBLE);
        buildContentView.setData(position, fragment.items.get(position).title, null, content);
        buildContentView.setClickListener(new BuildContentView.BuildContentClickListener() {
            @Override
            public void onContentSelected(int position, String title, String content) {
                clickLocked = false;
                // When the result is null, the item is switched off but keeps its old text. When
                // it is non-null, the text is stored and the item switched on. Both branches
                // reload the list.
                if (content == null) {
                    fragment.items.get(position).active = false;
                    fragment.loadItems();
                    clickLocked = false;
                } else {
                    fragment.items.get(position).content = content;
                    fragment.items.get(position).active = true;
                    fragment.loadItems();
                    clickLocked = false;
                }
            }
        });
    }

    public static void updateItemContent(BuildEditFragment fragment, BuildEditItem item) {
        // Positions 0 and 6, and any other value, leave the item's content unchanged.
        switch (item.position) {
            case 0:
                break;
            case 1:
                // Time
                List<String> timeStrings = DateFormatUtils.buildDateTimeStrings(TimeView.currentTime);
                // The time format comes from the fragment's item at the same position and must
                // index into the list that buildDateTimeStrings returns.
                item.content = timeStrings.get(fragment.items.get(item.position).timeFormatId);
                break;
            case 2:
                // Address / AOI Name
                if (fragment.watermarkName == null) {
                    // Falls back to the AOI name held by BaseWaterMarkView whenever the fragment
                    // has no watermarkName of its own.
                    item.content = BaseWaterMarkView.getAoiName();
                } else {
                    item.content = fragment.watermarkName;
                }
                break;
            case 3:
                // Geographic Coordinates
                item.selectable = true;
                // The fragment's matching item supplies latLngFormatId, which picks the coordinate
                // text style. This branch also forces the item to be selectable.
                item.content = CoordinateFormatter.format(LatLngView.latitude, LatLngView.longitude, fragment.items.get(item.position).latLngFormatId);
                break;
            case 4:
                // Altitude
                item.content = LocationUtil.getInstance().baiDuLBSBean.altitude;
                break;
            case 5:
                // IMEI
                if (PermissionUtils.hasPhoneStatePermission()) {
                    // Without phone-state permission the content stays as it was, such as the
                    // no-permission text that buildDefaultItems assigns.
                    item.content = PhoneInfoUtils.getDeviceId();
                }
                break;
        }
    }
}
