/*
 * Thin wrapper that passes CoordinatesItem rows to ProjectStore. save and update both call
 * saveOrUpdate keyed by id, so saving an existing id overwrites that row.
 */
package com.android.project.database.dao;

import com.android.project.db.model.CoordinatesItem;

import java.util.List;

/**
 * 经纬度水印的项目，按创建顺序排列
 */
public class CoordinatesItemStore {

    public static List<CoordinatesItem> getAll() {
        return ProjectStore.getAll(CoordinatesItem.class);
    }

    public static void save(CoordinatesItem item) {
        ProjectStore.update(item);
    }

    public static void update(CoordinatesItem item) {
        ProjectStore.update(item);
    }

    public static void delete(CoordinatesItem item) {
        ProjectStore.delete(item);
    }
}
