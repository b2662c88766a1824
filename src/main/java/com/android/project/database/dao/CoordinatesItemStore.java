package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.CoordinatesItem;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * 经纬度水印的项目，按创建顺序排列
 */
public class CoordinatesItemStore {

    /**
     * Null when the database is uninitialized or the query fails.
     */
    public static List<CoordinatesItem> getAll() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }
        try {
            return dbManager.selector(CoordinatesItem.class).orderBy("id").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void save(CoordinatesItem item) {
        update(item);
    }

    public static void update(CoordinatesItem item) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || item == null) {
            return;
        }
        try {
            dbManager.saveOrUpdate(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delete(CoordinatesItem item) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || item == null) {
            return;
        }
        try {
            dbManager.delete(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
