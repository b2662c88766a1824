/*
 * Manages the stored type-2 edit items behind the work watermark, grouped by a tag that equals a
 * coordinates-entry id. getWorkItems resolves the selected entry through getSelectedLocationId,
 * which saves a default entry if none exist, then loads that entry's items sorted by position.
 * buildDefaultItems creates the seven default rows in a fixed order, and each row's index becomes
 * the position that the click handler switches on. The selected entry is remembered as a list
 * index in preferences under "key_buildyuandao_select".
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.model.BuildEditItem;
import com.android.project.db.model.CoordinatesItem;
import com.android.project.database.dao.CoordinatesItemStore;
import com.android.project.database.dao.EditBeanDao;
import com.android.project.util.PermissionUtils;
import com.android.project.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WaterMarkDataHelper {

    public static void resetWorkItems() {
        // Type 2 is the same type that buildDefaultItems stamps on every item it creates.
        EditBeanDao.ensureDefaultsForType(2);
    }

    public static void clearWorkItems() {
        EditBeanDao.deleteByType(2);
    }

    /**
     * Deletes the type-2 rows tagged with this project id.
     */
    public static void deleteProjectData(String id) {
        EditBeanDao.deleteByTypeAndTag(2, id);
    }

    /**
     * Items come back sorted by position in ascending order. Positions are the small 0-6 values
     * from buildDefaultItems, so the subtraction comparator cannot overflow. This may store a new
     * location entry, see getSelectedLocationId.
     */
    public static List<BuildEditItem> getWorkItems() {
        List<BuildEditItem> list = EditBeanDao.queryByTypeAndTag(2, getSelectedLocationId());
        Collections.sort(list, new Comparator<BuildEditItem>() {
            @Override
            public int compare(BuildEditItem o1, BuildEditItem o2) {
                return o1.position - o2.position;
            }
        });
        return list;
    }

    public static String getSelectedLocationId() {
        List<CoordinatesItem> list = CoordinatesItemStore.getAll();
        // With no entries stored, a new entry named from a string resource is saved and its id
        // returned, so this method always yields an id. The stored selection index is left
        // untouched in this case.
        if (list == null || list.size() == 0) {
            return saveLocationName(BaseApplication.getResString(R.string.yuandaojingwei));
        }

        // The index is stored as a long and narrowed to int. An index past the end, such as 3 with
        // two entries, is clamped to 1 and written back so later reads agree.
        int selectedIndex = (int) PreferenceUtil.getInstance().getLong("key_buildyuandao_select", 0);
        if (selectedIndex >= list.size()) {
            selectedIndex = list.size() - 1;
            PreferenceUtil.getInstance().putLong("key_buildyuandao_select", selectedIndex);
        }

        // Sends the current entry count as an analytics event on every call that finds entries.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "watermark_work2_size", list.size() + "");
        return list.get(selectedIndex).id;
    }

    public static String saveLocationName(String name) {
        CoordinatesItem item = new CoordinatesItem();
        // The id is the current epoch time in milliseconds written as a decimal string.
        item.id = System.currentTimeMillis() + "";
        item.name = name;
        CoordinatesItemStore.save(item);
        return item.id;
    }

    public static List<BuildEditItem> buildDefaultItems(String tag) {
        List<BuildEditItem> items = new ArrayList<>();

        BuildEditItem phoneItem = new BuildEditItem();
        phoneItem.selectable = true;
        phoneItem.active = false;
        phoneItem.title = BaseApplication.getResString(R.string.yuandao_phone);
        phoneItem.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditItem timeItem = new BuildEditItem();
        timeItem.selectable = true;
        timeItem.active = true;
        timeItem.title = BaseApplication.getResString(R.string.time);
        timeItem.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditItem locationItem = new BuildEditItem();
        locationItem.selectable = true;
        locationItem.active = true;
        locationItem.title = BaseApplication.getResString(R.string.yuandao_location);
        locationItem.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditItem locationCoordItem = new BuildEditItem();
        locationCoordItem.selectable = true;
        locationCoordItem.active = true;
        locationCoordItem.title = BaseApplication.getResString(R.string.project_lat_lng);
        locationCoordItem.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditItem altitudeItem = new BuildEditItem();
        altitudeItem.selectable = false;
        altitudeItem.active = false;
        altitudeItem.title = BaseApplication.getResString(R.string.altitude);
        altitudeItem.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditItem imeiItem = new BuildEditItem();
        imeiItem.selectable = false;
        // The IMEI row starts active only if phone-state permission is granted when the defaults
        // are built. Its text starts as the no-permission string until updateItemContent replaces
        // it.
        imeiItem.active = PermissionUtils.hasPhoneStatePermission();
        imeiItem.title = BaseApplication.getResString(R.string.yuandao_imei);
        imeiItem.content = BaseApplication.getResString(R.string.no_permission);

        BuildEditItem remarkItem = new BuildEditItem();
        remarkItem.selectable = true;
        remarkItem.active = false;
        remarkItem.title = BaseApplication.getResString(R.string.yuandao_remark);
        remarkItem.content = BaseApplication.getResString(R.string.content_hidden);

        items.add(phoneItem);
        items.add(timeItem);
        items.add(locationItem);
        items.add(locationCoordItem);
        items.add(altitudeItem);
        items.add(imeiItem);
        items.add(remarkItem);

        // Each item's position is its index in this list, and the click handler switches on those
        // values, so reordering the adds above changes behaviour. Each id is the millisecond time
        // followed by the index digit; for example, a time ending in 500 with i = 4 gives an id
        // ending in 5004.
        for (int i = 0; i < items.size(); i++) {
            BuildEditItem item = items.get(i);
            item.id = System.currentTimeMillis() + "" + i;
            item.type = 2;
            item.position = i;
            item.tag = tag;
        }

        return items;
    }
}
