/*
 * Each method reads DatabaseHolder.dbManager at call time and does nothing, or returns null, while
 * it is unset. Any DbException is printed and swallowed, so callers never see a database error.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * The project lists of the three project watermarks (CustomDao, EngineeringItemStore,
 * CoordinatesItemStore): rows in creation order, by their time-based id.
 */
class ProjectStore {

    /**
     * Null when the database is uninitialized or the query fails.
     */
    static <T> List<T> getAll(Class<T> type) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }
        try {
            // id is a text column, so rows sort ascending by string comparison. This matches
            // creation order only while all ids have the same length.
            return dbManager.selector(type).orderBy("id").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts or replaces by id, which is why the wrappers' save and update behave the same; a
     * null item is ignored.
     */
    static void update(Object item) {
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

    /**
     * Removes the row with the item's id; a null item is ignored.
     */
    static void delete(Object item) {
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
