/*
 * Manages engineering watermark projects of type 1. Each project is saved through
 * EngineeringItemStore with a millisecond-timestamp id, and toBeans turns it into its six default
 * rows tagged with that id. getItems loads the rows of the project whose index is stored under
 * KEY_SELECT. deleteProjectData removes a project's rows by type and tag.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.database.dao.EngineeringItemStore;
import com.android.project.database.dao.EditBeanDao;
import com.android.project.db.model.BuildEditItem;
import com.android.project.db.model.BuildProject;

import java.util.List;

/**
 * 工程水印（type 1）的项目与行：工程名称、时间、地点、施工单位、施工内容、备注
 */
public class BuildingNameWatermark {

    private static final int TYPE = 1;
    private static final String KEY_SELECT = "KEY_BUILDPROJECT_SELECT";

    public static void initDefaults() {
        EditBeanDao.ensureDefaultsForType(TYPE);
    }

    /**
     * 新建并保存一个项目
     */
    public static BuildProject createItem(String name) {
        BuildProject item = new BuildProject();
        // The creation time in milliseconds becomes the project id, which is later the tag of its
        // rows.
        item.id = System.currentTimeMillis() + "";
        item.name = name;
        EngineeringItemStore.save(item);
        return item;
    }

    /**
     * 新建项目，返回它的 id
     */
    public static String buildName(String name) {
        return createItem(name).id;
    }

    public static List<BuildEditItem> toBeans(BuildProject item) {
        int[] titles = {R.string.building_project_name, R.string.time, R.string.yuandao_location,
                R.string.building_company, R.string.building_content, R.string.yuandao_remark};
        List<BuildEditItem> items = ProjectRows.create(TYPE, item.id, titles);
        // Row 0 shows the project name. Row 5, the remark, starts inactive, while every other row
        // starts active.
        items.get(0).content = item.name;
        items.get(5).active = false;
        return items;
    }

    /**
     * 当前选中项目的行，按位置排序
     */
    public static List<BuildEditItem> getItems() {
        List<BuildProject> projects = EngineeringItemStore.getAll();
        int selected = ProjectRows.selectedIndex(projects, KEY_SELECT);
        // With no projects, sorted(null) returns an empty list and no query runs.
        return ProjectRows.sorted(selected < 0 ? null : EditBeanDao.queryByTypeAndTag(TYPE, projects.get(selected).id));
    }

    public static void deleteProjectData(String id) {
        EditBeanDao.deleteByTypeAndTag(TYPE, id);
    }
}
