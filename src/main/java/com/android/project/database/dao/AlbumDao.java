package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.CommonWmBean;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

public class AlbumDao {

    /**
     * A null album or an uninitialized database is ignored without any notice.
     */
    public static void saveAlbum(CommonWmBean album) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || album == null) {
            return;
        }

        insertAlbum(dbManager, album);
    }

    public static void deleteAlbum(CommonWmBean album) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || album == null) {
            return;
        }

        removeAlbum(dbManager, album);
    }

    /**
     * Null means the database is uninitialized or the query failed, not that there are no albums.
     */
    public static List<CommonWmBean> getAllAlbums() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return queryAlbums(dbManager);
    }

    public static CommonWmBean getAlbumByTag(String tag) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return queryAlbumByTag(dbManager, tag);
    }

    private static List<CommonWmBean> queryAlbums(DbManager dbManager) {
        try {
            return dbManager.selector(CommonWmBean.class)
                    .orderBy("albumkId", true)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void removeAlbum(DbManager dbManager,
                                    CommonWmBean album) {
        try {
            dbManager.delete(album);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are printed and swallowed, so callers cannot tell whether the album was stored.
     */
    private static void insertAlbum(DbManager dbManager, CommonWmBean album) {
        try {
            dbManager.saveOrUpdate(album);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a single row matching tag, or null when the query throws.
     */
    private static CommonWmBean queryAlbumByTag(DbManager dbManager, String tag) {
        try {
            return dbManager.selector(CommonWmBean.class)
                    .where("tag", "=", tag)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
