/*
 * Defines the watermark templates for a four-tab picker and builds the list each tab shows. Each
 * group is three parallel arrays of equal length (drawable ids, codes and labels) that a
 * create*Items method zips into WaterMarkItemBean objects, with keys and the per-category lists
 * cached in static fields on first use. Tab 0 has no fixed list: filterVisibleItems keeps the
 * record, work and baby templates whose code matches a tag returned by CommonWmDao.getAll.
 * getCategoryOf maps a code back to a tab, checking tab 0 first.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.database.dao.CommonWmDao;
import com.android.project.db.model.CommonWmBean;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 水印相关的配置工具类
 */
public class WatermarkTemplates {

    /**
     * Tab titles; index i names the list getItemsByCategory(i) returns.
     */
    private static String[] categoryNames;
    private static String[] commonKeys;
    private static String[] recordKeys;
    private static String[] workKeys;
    private static String[] babyKeys;
    /**
     * Union of record, work and baby beans in that order, built once; it holds the same bean
     * objects as the per-category lists, so changing a bean affects both.
     */
    private static List<WaterMarkItemBean> allItems;
    /**
     * One list instance cleared and refilled in place, so a reference handed out earlier shows the
     * latest filtered contents.
     */
    private static List<WaterMarkItemBean> visibleItems;
    private static List<WaterMarkItemBean> recordItems;
    private static List<WaterMarkItemBean> workItems;
    private static List<WaterMarkItemBean> babyItems;

    /**
     * Returns the cached array itself, so writes into it by a caller change it for every later
     * caller.
     */
    public static String[] getCategoryNames() {
        if (categoryNames == null) {
            categoryNames = new String[]{"常用", "通用", "工作", "生活"};
        }
        return categoryNames;
    }

    /**
     * Eight entries, aligned by index with getCommonKeys and getCommonLabels; a new array on each
     * call.
     */
    public static int[] getCommonIconIds() {
        return new int[]{
                R.drawable.img_watermark_record1,
                R.drawable.img_watermark_record3,
                R.drawable.img_watermark_work0,
                R.drawable.img_watermark_work1,
                R.drawable.img_watermark_work2,
                R.drawable.img_watermark_work5,
                R.drawable.img_watermark_work4,
                R.drawable.img_watermark_work3
        };
    }

    /**
     * Common keys repeat record and work codes, but getCategoryOf never consults this array.
     */
    public static String[] getCommonKeys() {
        if (commonKeys == null) {
            commonKeys = new String[]{
                    "Custom",
                    "Electronics",
                    "Punch",
                    "Engineering",
                    "Coordinates",
                    "Cleaning",
                    "Duty",
                    "Enforcement"
            };
        }
        return commonKeys;
    }

    public static String[] getCommonLabels() {
        return new String[]{
                "自定义",
                "电子时钟",
                "上班打卡",
                "工程记录",
                "经纬度",
                "工作记录",
                "执勤记录",
                "执勤记录"
        };
    }

    /**
     * Twelve entries aligned with getRecordKeys and getRecordLabels; the create loop runs on this
     * length, so the other two arrays must be at least as long.
     */
    public static int[] getRecordIconIds() {
        return new int[]{
                R.drawable.img_watermark_record0,
                R.drawable.img_watermark_record1,
                R.drawable.img_watermark_record6,
                R.drawable.img_watermark_record7,
                R.drawable.img_watermark_record3,
                R.drawable.img_watermark_record4,
                R.drawable.img_watermark_record8,
                R.drawable.img_watermark_record2,
                R.drawable.img_watermark_record5,
                R.drawable.img_watermark_record10,
                R.drawable.img_watermark_record11,
                R.drawable.img_watermark_record12
        };
    }

    /**
     * These keys are the codes compared with the tags returned by CommonWmDao.
     */
    public static String[] getRecordKeys() {
        if (recordKeys == null) {
            recordKeys = new String[]{
                    "Moment",
                    "Custom",
                    "Weather",
                    "TheSun",
                    "Electronics",
                    "Time",
                    "Center",
                    "Clock",
                    "Address",
                    "Red",
                    "Date",
                    "Location"
            };
        }
        return recordKeys;
    }

    public static String[] getRecordLabels() {
        return new String[]{
                "时间地点",
                "自定义",
                "天气时间",
                "天气时间",
                "电子时钟",
                "时间地址",
                "时间地址",
                "时间",
                "地址",
                "时间地址",
                "时间",
                "时间地址"
        };
    }

    /**
     * Seven entries aligned by index with getWorkKeys and getWorkLabels.
     */
    public static int[] getWorkIconIds() {
        return new int[]{
                R.drawable.img_watermark_work0,
                R.drawable.img_watermark_work1,
                R.drawable.img_watermark_work2,
                R.drawable.img_watermark_work5,
                R.drawable.img_watermark_work4,
                R.drawable.img_watermark_work3,
                R.drawable.img_watermark_work6
        };
    }

    public static String[] getWorkKeys() {
        if (workKeys == null) {
            workKeys = new String[]{
                    "Punch",
                    "Engineering",
                    "Coordinates",
                    "Cleaning",
                    "Duty",
                    "Enforcement",
                    "Longitude"
            };
        }
        return workKeys;
    }

    public static String[] getWorkLabels() {
        return new String[]{
                "上班打卡",
                "工程记录",
                "经纬度",
                "工作记录",
                "执勤记录",
                "执勤记录",
                "东经北纬"
        };
    }

    /**
     * Six entries aligned by index with getBabyKeys and getBabyLabels.
     */
    public static int[] getBabyIconIds() {
        return new int[]{
                R.drawable.img_watermark_baby0,
                R.drawable.img_watermark_travel0,
                R.drawable.img_watermark_mood0,
                R.drawable.img_watermark_mood2,
                R.drawable.img_watermark_mood3,
                R.drawable.img_watermark_phonebrand
        };
    }

    public static String[] getBabyKeys() {
        if (babyKeys == null) {
            babyKeys = new String[]{
                    "Baby",
                    "Travel",
                    "Week",
                    "Calendar",
                    "Lunar",
                    "PhoneBrand"
            };
        }
        return babyKeys;
    }

    public static String[] getBabyLabels() {
        return new String[]{
                "宝宝生日",
                "旅行日记",
                "星期记录",
                "挂历水印",
                "挂历水印",
                "品牌水印"
        };
    }

    /**
     * 根据 tag 决定它属于哪个分类
     */
    public static int getCategoryOf(String tag) {
        // The tab 0 check wins, so a stored tag returns 0 even when it also belongs to a fixed
        // category; for example Punch returns 0 when stored and 2 otherwise, and an unknown tag
        // also returns 0.
        if (isVisibleKey(tag)) return 0;
        // Arrays.asList wraps the cached key array, so each check is a linear scan over at most
        // twelve keys.
        if (Arrays.asList(getRecordKeys()).contains(tag)) return 1;
        if (Arrays.asList(getWorkKeys()).contains(tag)) return 2;
        if (Arrays.asList(getBabyKeys()).contains(tag)) return 3;
        return 0;
    }

    /**
     * 根据分类索引返回对应的水印列表
     */
    public static List<WaterMarkItemBean> getItemsByCategory(int index) {
        // Tab 0 re-queries the database on every call, tabs 1 to 3 return the same cached list
        // instances, and any other index gets a fresh, uncached record list.
        switch (index) {
            case 0:
                filterVisibleItems();
                return visibleItems;
            case 1:
                getRecordItems();
                return recordItems;
            case 2:
                getWorkItems();
                return workItems;
            case 3:
                getBabyItems();
                return babyItems;
            default:
                return createRecordItems();
        }
    }

    private static boolean isVisibleKey(String tag) {
        // Builds the filtered list only when absent; afterwards it answers from the last snapshot
        // without reading the database again.
        if (visibleItems == null) {
            visibleItems = filterVisibleItems();
        }
        for (WaterMarkItemBean bean : visibleItems) {
            if (bean.code.equals(tag)) return true;
        }
        return false;
    }

    private static List<WaterMarkItemBean> filterVisibleItems() {
        if (allItems == null) {
            allItems = new ArrayList<>();
            allItems.addAll(getRecordItems());
            allItems.addAll(getWorkItems());
            allItems.addAll(getBabyItems());
        }
        if (visibleItems == null) {
            visibleItems = new ArrayList<>();
        }
        // Cleared before the query so an empty or null database result leaves tab 0 empty rather
        // than stale.
        visibleItems.clear();
        List<CommonWmBean> dbList = CommonWmDao.getAll();
        if (dbList == null || dbList.size() == 0) {
            return visibleItems;
        }
        // Result order follows allItems, not database order, and each template appears once even
        // if a tag is stored twice, since all codes across the three groups differ.
        for (WaterMarkItemBean bean : allItems) {
            if (containsTag(dbList, bean)) {
                visibleItems.add(bean);
            }
        }
        return visibleItems;
    }

    private static boolean containsTag(List<CommonWmBean> list, WaterMarkItemBean item) {
        for (CommonWmBean bean : list) {
            // String.equals returns false for a null tag, so such rows simply never match.
            if (item.code.equals(bean.tag)) return true;
        }
        return false;
    }

    // ════════════════════════════════════════
    // Lazy 加载 + 列表构建
    // ════════════════════════════════════════

    private static List<WaterMarkItemBean> getRecordItems() {
        // First call builds the list; later calls return the same instance, which allItems and
        // getItemsByCategory share.
        if (recordItems == null) {
            recordItems = createRecordItems();
        }
        return recordItems;
    }

    private static List<WaterMarkItemBean> getWorkItems() {
        if (workItems == null) {
            workItems = createWorkItems();
        }
        return workItems;
    }

    private static List<WaterMarkItemBean> getBabyItems() {
        if (babyItems == null) {
            babyItems = createBabyItems();
        }
        return babyItems;
    }

    /**
     * Builds a fresh, uncached list on every call, with every template locked.
     */
    public static List<WaterMarkItemBean> createCommonItems() {
        List<WaterMarkItemBean> list = new ArrayList<>();
        int[] iconIds = getCommonIconIds();
        String[] keys = getCommonKeys();
        String[] labels = getCommonLabels();
        for (int i = 0; i < iconIds.length; i++) {
            WaterMarkItemBean bean = new WaterMarkItemBean();
            // iconResId holds the drawable resource id.
            bean.iconResId = iconIds[i];
            bean.code = keys[i];
            bean.label = labels[i];
            bean.locked = true;
            list.add(bean);
        }
        return list;
    }

    /**
     * Fresh list on every call; getRecordItems caches one of these, while getItemsByCategory's
     * default branch returns a new one each time.
     */
    public static List<WaterMarkItemBean> createRecordItems() {
        List<WaterMarkItemBean> list = new ArrayList<>();
        int[] iconIds = getRecordIconIds();
        String[] keys = getRecordKeys();
        String[] labels = getRecordLabels();
        for (int i = 0; i < iconIds.length; i++) {
            WaterMarkItemBean bean = new WaterMarkItemBean();
            bean.iconResId = iconIds[i];
            // code is the value filterVisibleItems and isVisibleKey compare with database tags.
            bean.code = keys[i];
            bean.label = labels[i];
            bean.locked = true;
            list.add(bean);
        }
        return list;
    }

    /**
     * Fresh list per call, each bean locked; getWorkItems caches the first.
     */
    public static List<WaterMarkItemBean> createWorkItems() {
        List<WaterMarkItemBean> list = new ArrayList<>();
        int[] iconIds = getWorkIconIds();
        String[] keys = getWorkKeys();
        String[] labels = getWorkLabels();
        for (int i = 0; i < iconIds.length; i++) {
            WaterMarkItemBean bean = new WaterMarkItemBean();
            bean.iconResId = iconIds[i];
            bean.code = keys[i];
            bean.label = labels[i];
            bean.locked = true;
            list.add(bean);
        }
        return list;
    }

    public static List<WaterMarkItemBean> createBabyItems() {
        List<WaterMarkItemBean> list = new ArrayList<>();
        int[] iconIds = getBabyIconIds();
        String[] keys = getBabyKeys();
        String[] labels = getBabyLabels();
        for (int i = 0; i < iconIds.length; i++) {
            WaterMarkItemBean bean = new WaterMarkItemBean();
            bean.iconResId = iconIds[i];
            bean.code = keys[i];
            bean.label = labels[i];
            // Calendar 和 Week 不设置 locked
            if (!bean.code.equals("Calendar") && !bean.code.equals("Week")) {
                // Every other baby template is locked; these two keep the locked value a new bean
                // starts with.
                bean.locked = true;
            }
            list.add(bean);
        }
        return list;
    }
}
