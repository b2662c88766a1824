/*
 * Gives static access to the CommonWmBean table through the shared DatabaseHolder.dbManager, which
 * is read afresh on every call. Public methods check that the manager exists and hand off to
 * private helpers. The helpers catch DbException, print it, and fall back to null or to doing
 * nothing, so no call throws on a database error.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.CommonWmBean;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

public class CommonWmDao {

    /**
     * A null bean or an uninitialized database is ignored without any notice.
     */
    public static void save(CommonWmBean bean) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || bean == null) {
            return;
        }

        // saveOrUpdate matches on commonWmId, so a bean whose id is already stored replaces that
        // row instead of adding a second one.
        insert(dbManager, bean);
    }

    public static void delete(CommonWmBean bean) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || bean == null) {
            return;
        }

        // The row to remove is found by the bean's commonWmId; its other fields are not compared.
        remove(dbManager, bean);
    }

    /**
     * Null means the database is uninitialized or the query failed, not that the list is empty.
     */
    public static List<CommonWmBean> getAll() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return queryAll(dbManager);
    }

    public static CommonWmBean getByTag(String tag) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        // Also null when no row has this tag.
        return queryByTag(dbManager, tag);
    }

    private static List<CommonWmBean> queryAll(DbManager dbManager) {
        try {
            // orderBy's second argument requests descending order, so the row with the largest
            // albumkId comes first.
            return dbManager.selector(CommonWmBean.class)
                    .orderBy("albumkId", true)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void remove(DbManager dbManager,
                               CommonWmBean bean) {
        try {
            dbManager.delete(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are printed and swallowed, so callers cannot tell whether the bean was stored.
     */
    private static void insert(DbManager dbManager, CommonWmBean bean) {
        try {
            dbManager.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a single row matching tag, or null when the query throws.
     */
    private static CommonWmBean queryByTag(DbManager dbManager, String tag) {
        try {
            // When several rows share a tag, only the first one found is returned.
            return dbManager.selector(CommonWmBean.class)
                    .where("tag", "=", tag)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
