/*
 * Thin wrapper that passes BuildProject rows to ProjectStore. save and update are the same
 * saveOrUpdate call, so an existing id is overwritten.
 */
package com.android.project.database.dao;

import com.android.project.db.model.BuildProject;

import java.util.List;

/**
 * 工程水印的项目，按创建顺序排列
 */
public class EngineeringItemStore {

    public static List<BuildProject> getAll() {
        return ProjectStore.getAll(BuildProject.class);
    }

    public static void save(BuildProject item) {
        ProjectStore.update(item);
    }

    public static void update(BuildProject item) {
        ProjectStore.update(item);
    }

    public static void delete(BuildProject item) {
        ProjectStore.delete(item);
    }
}
