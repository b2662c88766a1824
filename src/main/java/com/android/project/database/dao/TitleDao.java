/*
 * Serves the watermark category titles stored as WmTitleBean rows, seeding them on first use.
 * getTitles fills an empty table with one row per WatermarkTemplates category name, using the
 * array index as titleId and state 0, then re-reads the table. Buyers get every title and others
 * get only state-0 titles; both lists are sorted by ascending titleId.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHolder;
import com.android.project.db.model.WmTitleBean;
import com.android.project.ui.main.watermark.util.WatermarkTemplates;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TitleDao {

    public static List<WmTitleBean> getTitles(boolean isBuy) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        List<WmTitleBean> list = queryAllTitles(dbManager);
        if (list == null || list.size() == 0) {
            // Also runs when the query failed and returned null; rows are written through
            // saveTitle, which repeats the dbManager check.
            for (int i = 0; i < WatermarkTemplates.getCategoryNames().length; i++) {
                WmTitleBean bean = new WmTitleBean();
                bean.titleId = i;
                bean.state = 0;
                bean.name = WatermarkTemplates.getCategoryNames()[i];
                saveTitle(bean);
            }
        }

        // Re-read so that freshly seeded rows are included.
        list = queryAllTitles(dbManager);

        if (isBuy) {
            // queryAllTitles returns titles in descending titleId order, so both branches re-sort
            // them ascending.
            Collections.sort(list, new Comparator<WmTitleBean>() {
                @Override
                public int compare(WmTitleBean bean1, WmTitleBean bean2) {
                    return bean1.titleId - bean2.titleId;
                }
            });
        } else {
            ArrayList<WmTitleBean> array = new ArrayList<>();
            for (WmTitleBean bean : list) {
                // Example: titles 0, 1, 2 with states 0, 1, 0 give [0, 2] for a non-buyer and [0,
                // 1, 2] for a buyer.
                if (bean.state == 0) {
                    array.add(bean);
                }
            }
            Collections.sort(array, new Comparator<WmTitleBean>() {
                @Override
                public int compare(WmTitleBean bean1, WmTitleBean bean2) {
                    return bean1.titleId - bean2.titleId;
                }
            });

            list = array;
        }

        return list;
    }

    private static List<WmTitleBean> queryAllTitles(DbManager dbManager) {
        try {
            return dbManager.selector(WmTitleBean.class)
                    .orderBy("titleId", true)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the database is missing, no row matches, or the query fails.
     */
    public static WmTitleBean getTitleById(int titleId) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null) {
            return null;
        }

        return queryTitleById(dbManager, titleId);
    }

    public static void saveTitle(WmTitleBean title) {
        DbManager dbManager = DatabaseHolder.dbManager;
        if (dbManager == null || title == null) {
            return;
        }

        insertTitle(dbManager, title);
    }

    /**
     * Uses saveOrUpdate, so a bean that is already stored is updated rather than inserted again.
     */
    private static void insertTitle(DbManager dbManager, WmTitleBean title) {
        try {
            dbManager.saveOrUpdate(title);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static WmTitleBean queryTitleById(DbManager dbManager, int titleId) {
        try {
            return dbManager.selector(WmTitleBean.class)
                    .where("titleId", "=", titleId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
