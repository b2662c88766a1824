/*
 * Opens the app's xUtils database (version 1, transactions allowed) and keeps its DbManager in a
 * static field that every DAO reads.
 */
package com.android.project.database;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DatabaseHolder {
    public static DbManager dbManager;

    public static void initDatabase() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbVersion(1)
                .setDbName("DaKaCamera.db")
                .setAllowTransaction(true);

        // 获取DbManager实例
        try {
            // Left null if opening fails; DAOs check for that and skip their work.
            dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
