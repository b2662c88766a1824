/*
 * Thin wrapper that passes CustomItem rows to ProjectStore. save and update are the same call, and
 * an existing id is overwritten.
 */
package com.android.project.database.dao;

import com.android.project.db.model.CustomItem;

import java.util.List;

/**
 * 自定义水印的项目，按创建顺序排列
 */
public class CustomDao {

    public static List<CustomItem> getAll() {
        return ProjectStore.getAll(CustomItem.class);
    }

    public static void save(CustomItem item) {
        ProjectStore.update(item);
    }

    public static void update(CustomItem item) {
        ProjectStore.update(item);
    }

    public static void delete(CustomItem item) {
        ProjectStore.delete(item);
    }
}
