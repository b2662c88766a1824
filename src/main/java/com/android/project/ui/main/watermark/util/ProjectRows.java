/*
 * Shared helpers for the project-style watermarks. create builds the default rows of one project,
 * selectedIndex maps a stored preference index onto a project list, and sorted orders rows by
 * position for display.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.model.BuildEditItem;
import com.android.project.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 项目水印的默认行，以及按位置排序
 */
class ProjectRows {

    /**
     * 每个标题一行，内容先为“不显示”占位；tag 为项目 id。id 以类型开头，同一毫秒内建的各类行不会重复
     */
    static List<BuildEditItem> create(int type, String tag, int[] titles) {
        List<BuildEditItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            BuildEditItem item = new BuildEditItem();
            item.id = type + "-" + System.currentTimeMillis() + "-" + i;
            item.type = type;
            item.position = i;
            item.tag = tag;
            item.title = BaseApplication.getResString(titles[i]);
            // Each row starts active and selectable with the hidden-content text until a caller
            // fills it, as toBeans does for row 0.
            item.content = BaseApplication.getResString(R.string.content_hidden);
            item.selectable = true;
            item.active = true;
            items.add(item);
        }
        return items;
    }

    /**
     * 选中项目的位置（超出时取最后一个），没有项目时为 -1
     */
    static int selectedIndex(List<?> projects, String key) {
        if (projects == null || projects.isEmpty()) {
            return -1;
        }
        // The index is read from the long preference. The first project is used with the default
        // 0, and a stored 5 with three projects gives index 2.
        return Math.min((int) PreferenceUtil.getInstance().getLong(key, 0), projects.size() - 1);
    }

    static List<BuildEditItem> sorted(List<BuildEditItem> list) {
        if (list == null) {
            // A new empty list is returned, so callers can iterate the result without a null
            // check.
            return new ArrayList<>();
        }
        // Sorts in place and returns the same list object.
        Collections.sort(list, (o1, o2) -> o1.position - o2.position);
        return list;
    }
}
