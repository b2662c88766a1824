/*
 * Static data access for BaiDuLbsBean location rows in the shared xUtils database. Each public
 * method returns null or does nothing when DatabaseHolder.dbManager is missing, and DbExceptions
 * are printed instead of thrown.
 */
package com.android.project.database.dao;

import android.text.TextUtils;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.BaiDuLbsBean;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

public class LocationDao {

    /**
     * Newest first: createLocation stamps locationId with the current time, and queryLocations
     * sorts that column in descending order. Returns null when the database is missing or the
     * query fails.
     */
    public static List<BaiDuLbsBean> getAllLocations() {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }
        return queryLocations(dbManager);
    }

    /**
     * Null for an empty path. The returned bean is built even if storing it fails, since the
     * exception is only printed.
     */
    public static BaiDuLbsBean createLocation(String locationPath) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || TextUtils.isEmpty(locationPath)) {
            return null;
        }

        BaiDuLbsBean baiDuLbsBean = new BaiDuLbsBean();
        baiDuLbsBean.type = 2;
        // The millisecond timestamp serves as both the id and the sort key.
        baiDuLbsBean.locationId = System.currentTimeMillis();
        baiDuLbsBean.locationPath = locationPath;

        updateLocation(dbManager, baiDuLbsBean);
        return baiDuLbsBean;
    }

    public static void deleteLocation(BaiDuLbsBean location) {
        DbManager dbManager = DatabaseHolder.dbManager;
        // A null location is ignored rather than passed to delete.
        if (dbManager == null || location == null) {
            return;
        }

        deleteLocationRow(dbManager, location);
    }

    private static List<BaiDuLbsBean> queryLocations(DbManager dbManager) {
        try {
            return dbManager.selector(BaiDuLbsBean.class)
                    .orderBy("locationID", true)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * saveOrUpdate inserts a new bean or overwrites an existing one with the same key.
     */
    private static void updateLocation(DbManager dbManager,
                                       BaiDuLbsBean location) {
        try {
            dbManager.saveOrUpdate(location);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void deleteLocationRow(DbManager dbManager,
                                          BaiDuLbsBean baiDuLbsBean) {
        try {
            dbManager.delete(baiDuLbsBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
