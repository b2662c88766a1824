/*
 * Static data access for BuildEditItem rows, keyed by an integer type and optionally a tag, read
 * in ascending buildEditBeanId order. Every public method reads the shared
 * DatabaseHolder.dbManager and returns null or does nothing when it is missing. DbExceptions are
 * printed, which turns reads into null and skips writes. ensureDefaultsForType seeds a type
 * through insertDefaults only when it has no rows. The defaults are built from watermark helpers
 * and string resources, so BaseApplication must already be created.
 */
package com.android.project.database.dao;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.util.BuildingNameWatermark;
import com.android.project.ui.main.watermark.util.CustomNameWatermark;
import com.android.project.ui.main.watermark.util.MeetingRepository;
import com.android.project.ui.main.watermark.util.WaterMarkDataHelper;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

public class EditBeanDao {

    /**
     * A null result from a failed query is treated like an empty one, so defaults are inserted in
     * both cases.
     */
    public static void ensureDefaultsForType(int type) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }

        List<BuildEditItem> list = findByType(dbManager, type);
        if (list == null || list.isEmpty()) {
            insertDefaults(type);
        }
    }

    public static List<BuildEditItem> queryByType(int type) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return findByType(dbManager, type);
    }

    public static List<BuildEditItem> queryByTypeAndTag(int type, String tag) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return findByTypeAndTag(dbManager, type, tag);
    }

    /**
     * A null list is ignored; each item is saved on its own, so one failing item does not stop the
     * rest.
     */
    public static void saveAll(List<BuildEditItem> list) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }
        if (list == null) {
            return;
        }

        for (BuildEditItem item : list) {
            saveItem(dbManager, item);
        }
    }

    /**
     * Expects a non-null list: there is no null guard here, so passing null throws a
     * NullPointerException.
     */
    public static void updateAll(List<BuildEditItem> list) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }

        for (BuildEditItem item : list) {
            updateItem(dbManager, item);
        }
    }

    private static List<BuildEditItem> findByType(DbManager dbManager, int type) {
        try {
            return dbManager.selector(BuildEditItem.class)
                    .where("type", "=", type)
                    .orderBy("buildEditBeanId", false)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static List<BuildEditItem> findByTypeAndTag(DbManager dbManager, int type, String tag) {
        try {
            return dbManager.selector(BuildEditItem.class)
                    .where("type", "=", type)
                    .and("tag", "=", tag)
                    .orderBy("buildEditBeanId", false)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteByType(int type) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }
        try {
            // Rows are deleted one by one; because the catch sits outside the loop, a failing
            // delete leaves the remaining rows in place.
            List<BuildEditItem> list = findByType(dbManager, type);
            if (list != null && !list.isEmpty()) {
                for (BuildEditItem item : list) {
                    dbManager.delete(item);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteByTypeAndTag(int type, String tag) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }
        try {
            List<BuildEditItem> list = findByTypeAndTag(dbManager, type, tag);
            if (list != null && !list.isEmpty()) {
                for (BuildEditItem item : list) {
                    dbManager.delete(item);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void updateItem(DbManager dbManager, BuildEditItem item) {
        try {
            // saveOrUpdate is used here and in saveItem, so saving and updating behave
            // identically.
            dbManager.saveOrUpdate(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void saveItem(DbManager dbManager, BuildEditItem item) {
        try {
            dbManager.saveOrUpdate(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void insertDefaults(int type) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return;
        }

        // Types 0 to 3 seed custom names, building names, location work items and meetings; any
        // other type writes nothing.
        switch (type) {
            case 0:
                updateAll(CustomNameWatermark.toBeans(
                        CustomNameWatermark.createItem(BaseApplication.getResString(R.string.custom_name))));
                break;

            case 1:
                updateAll(BuildingNameWatermark.toBeans(
                        BuildingNameWatermark.createItem(BaseApplication.getResString(R.string.building_name))));
                break;

            case 2:
                // The resource string is first stored as a location name, and the default work
                // items are built from that result.
                updateAll(WaterMarkDataHelper.buildDefaultItems(
                        WaterMarkDataHelper.saveLocationName(BaseApplication.getResString(R.string.yuandaojingwei))));
                break;

            case 3: {
                // Meetings come from MeetingRepository rather than from a single resource string.
                updateAll(MeetingRepository.loadBeans());
                break;
            }
        }
    }
}
