/*
 * Classifies watermark type names by exact, case-sensitive string comparison. getViewTypeId groups
 * names into view categories 0 to 3, with -1 for an empty or unlisted name. getSubTypeIndex and
 * isSubType single out Custom, Engineering and Coordinates, the three names backed by stored entry
 * lists. hasMultipleOptions checks the sizes of those lists.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.db.model.BuildProject;
import com.android.project.db.model.CoordinatesItem;
import com.android.project.db.model.CustomItem;
import com.android.project.database.dao.CoordinatesItemStore;
import com.android.project.database.dao.CustomDao;
import com.android.project.database.dao.EngineeringItemStore;

import java.util.List;

public class WaterMarkTypes {

    public static int getViewTypeId(String type) {
        // A null or empty name gets -1, the same as any unlisted name. "Week" and "Calendar",
        // which WaterMarkViewFactory can build, also get -1 here.
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        if (type.equals("Moment")) {
            return 0;
        } else if (type.equals("Weather")) {
            return 0;
        } else if (type.equals("TheSun")) {
            return 0;
        } else if (type.equals("Time")) {
            return 0;
        } else if (type.equals("Center")) {
            return 0;
        } else if (type.equals("Clock")) {
            return 0;
        } else if (type.equals("Address")) {
            return 0;
        } else if (type.equals("Red")) {
            return 0;
        } else if (type.equals("Date")) {
            return 0;
        } else if (type.equals("Location")) {
            return 0;
        } else if (type.equals("Punch")) {
            return 0;
        } else if (type.equals("Cleaning")) {
            return 0;
        } else if (type.equals("Longitude")) {
            return 0;
        } else if (type.equals("PhoneBrand")) {
            return 0;
        } else if (type.equals("Travel")) {
            return 0;
        } else if (type.equals("Electronics")) {
            return 0;
        } else if (type.equals("Baby")) {
            return 0;
        } else if (type.equals("Custom")) {
            return 1;
        } else if (type.equals("Engineering")) {
            return 1;
        } else if (type.equals("Coordinates")) {
            return 1;
        } else if (type.equals("Duty")) {
            return 2;
        } else if (type.equals("Enforcement")) {
            return 2;
        } else if (type.equals("Lunar")) {
            return 3;
        }
        return -1;
    }

    public static int getSubTypeIndex(String type) {
        // Empty and unlisted names share index 0 with Custom, so this result alone can't tell them
        // apart. isSubType makes that distinction.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        if (type.equals("Custom")) {
            return 0;
        } else if (type.equals("Engineering")) {
            return 1;
        } else if (type.equals("Coordinates")) {
            return 2;
        }
        return 0;
    }

    public static boolean isSubType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (type.equals("Custom")) {
            return true;
        } else if (type.equals("Engineering")) {
            return true;
        } else if (type.equals("Coordinates")) {
            return true;
        }
        return false;
    }

    /**
     * Returns false only for an empty name, or for a subtype whose store holds at most one entry.
     * For example, "Coordinates" with two stored entries gives true, and so does "Moment", which
     * has no list at all.
     */
    public static boolean hasMultipleOptions(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (type.equals("Custom")) {
            List<CustomItem> list = CustomDao.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (type.equals("Engineering")) {
            List<BuildProject> list = EngineeringItemStore.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (type.equals("Coordinates")) {
            List<CoordinatesItem> list = CoordinatesItemStore.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        return true;
    }
}
