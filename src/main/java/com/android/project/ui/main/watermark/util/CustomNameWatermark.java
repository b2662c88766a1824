/*
 * Manages custom watermark projects of type 0 the same way as the engineering ones, but stored
 * through CustomDao. Each project gets a millisecond-timestamp id that tags its six rows: name,
 * time, place, coordinates, altitude and weather. getItems returns the rows of the project
 * selected by the index under KEY_SELECT, sorted by position.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.database.dao.CustomDao;
import com.android.project.database.dao.EditBeanDao;
import com.android.project.db.model.BuildEditItem;
import com.android.project.db.model.CustomItem;

import java.util.List;

/**
 * 自定义水印（type 0）的项目与行：名称、时间、地点、经纬度、海拔、天气
 */
public class CustomNameWatermark {

    private static final int TYPE = 0;
    /**
     * This preference key holds the selected project's index as a long, which
     * ProjectRows.selectedIndex reads.
     */
    private static final String KEY_SELECT = "key_buildcustom_select";

    public static void initDefaults() {
        EditBeanDao.ensureDefaultsForType(TYPE);
    }

    /**
     * 新建并保存一个项目
     */
    public static CustomItem createItem(String name) {
        CustomItem item = new CustomItem();
        item.id = System.currentTimeMillis() + "";
        item.name = name;
        CustomDao.save(item);
        return item;
    }

    /**
     * 新建项目，返回它的 id
     */
    public static String buildName(String name) {
        return createItem(name).id;
    }

    public static List<BuildEditItem> toBeans(CustomItem item) {
        int[] titles = {R.string.custom_content, R.string.time, R.string.yuandao_location,
                R.string.project_lat_lng, R.string.altitude, R.string.weather};
        List<BuildEditItem> items = ProjectRows.create(TYPE, item.id, titles);
        // Row 0 starts with the project name in place of the hidden-content text.
        items.get(0).content = item.name;
        // 海拔与天气自动填写，不能编辑
        items.get(4).canEdit = false;
        items.get(4).active = false;
        items.get(5).canEdit = false;
        items.get(5).active = false;
        return items;
    }

    /**
     * 当前选中项目的行，按位置排序
     */
    public static List<BuildEditItem> getItems() {
        List<CustomItem> projects = CustomDao.getAll();
        int selected = ProjectRows.selectedIndex(projects, KEY_SELECT);
        // selectedIndex clamps the stored index to the last project, so removing projects from the
        // end never indexes past the list.
        return ProjectRows.sorted(selected < 0 ? null : EditBeanDao.queryByTypeAndTag(TYPE, projects.get(selected).id));
    }

    public static void deleteProjectData(String id) {
        EditBeanDao.deleteByTypeAndTag(TYPE, id);
    }
}
