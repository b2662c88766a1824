package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.CustomItem;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * 自定义水印的项目，按创建顺序排列
 */
public class CustomDao {

    /**
     * Null when the database is uninitialized or the query fails.
     */
    public static List<CustomItem> getAll() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }
        try {
            return dbManager.selector(CustomItem.class).orderBy("id").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void save(CustomItem item) {
        update(item);
    }

    public static void update(CustomItem item) {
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

    public static void delete(CustomItem item) {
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
