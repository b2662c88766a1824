/*
 * Builds the watermark view for a stored template name. createView rejects a null context or an
 * empty name, then logs an analytics event. It picks a concrete class in createViewForType by
 * exact name match, tags the view with the requested name and applies its theme. Unlisted names
 * get the Moment view class, while the tag keeps the name as passed in. The returned view has only
 * its theme applied here; filling it with data is left to the caller.
 */
package com.android.project.ui.main.watermark.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView0;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView0;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView2;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView3;
import com.android.project.ui.main.watermark.view.WaterMarkPhoneBrand;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView0;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView1;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView10;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView11;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView12;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView2;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView3;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView4;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView5;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView6;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView7;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView9;
import com.android.project.ui.main.watermark.view.WaterMarkTravelView0;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView0;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView1;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView2;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView4;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView5;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView6;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView7;
import com.umeng.analytics.MobclickAgent;

public class WaterMarkViewFactory {

    /**
     * Returns null only for a null context or a null or empty type ("" is the stored form of no
     * watermark). Otherwise the result is never null, because unknown names fall back to a
     * default view.
     */
    public static BaseWaterMarkView createView(Context context, String type) {
        // The empty check runs before the analytics call, so no event is sent for an empty name.
        if (context == null || TextUtils.isEmpty(type)) {
            return null;
        }

        // Fires for every non-empty type, including unknown names, before any view is built.
        MobclickAgent.onEvent(context, "watermark_view", type);
        BaseWaterMarkView view = createViewForType(context, type);
        // Holds the requested name even when the class fell back to the default, so waterMarkTag
        // can be a name that createViewForType does not list. Set before setTheme and setData,
        // which read this template's settings by it.
        view.waterMarkTag = type;
        view.setTheme();
        return view;
    }

    private static BaseWaterMarkView createViewForType(Context context, String type) {
        // Matching is exact and case-sensitive. For example, "moment" doesn't match "Moment" and
        // reaches the fallback, which builds the same class anyway.
        if (type.equals("Moment")) {
            return new WaterMarkRecordView0(context);
        } else if (type.equals("Custom")) {
            return new WaterMarkRecordView1(context);
        } else if (type.equals("Weather")) {
            return new WaterMarkRecordView6(context);
        } else if (type.equals("TheSun")) {
            return new WaterMarkRecordView9(context);
        } else if (type.equals("Electronics")) {
            return new WaterMarkRecordView3(context);
        } else if (type.equals("Time")) {
            return new WaterMarkRecordView7(context);
        } else if (type.equals("Center")) {
            return new WaterMarkRecordView4(context);
        } else if (type.equals("Clock")) {
            return new WaterMarkRecordView2(context);
        } else if (type.equals("Address")) {
            return new WaterMarkRecordView5(context);
        } else if (type.equals("Red")) {
            return new WaterMarkRecordView10(context);
        } else if (type.equals("Date")) {
            return new WaterMarkRecordView11(context);
        } else if (type.equals("Location")) {
            return new WaterMarkRecordView12(context);
        } else if (type.equals("Punch")) {
            return new WaterMarkWorkView0(context);
        } else if (type.equals("Engineering")) {
            return new WaterMarkWorkView1(context);
        } else if (type.equals("Coordinates")) {
            return new WaterMarkWorkView2(context);
        } else if (type.equals("Cleaning")) {
            return new WaterMarkWorkView4(context);
        } else if (type.equals("Duty")) {
            // The class numbers don't follow the order of the names: Duty builds WorkView6 and
            // Enforcement builds WorkView5.
            return new WaterMarkWorkView6(context);
        } else if (type.equals("Enforcement")) {
            return new WaterMarkWorkView5(context);
        } else if (type.equals("Longitude")) {
            return new WaterMarkWorkView7(context);
        } else if (type.equals("Baby")) {
            return new WaterMarkBabyView0(context);
        } else if (type.equals("Travel")) {
            return new WaterMarkTravelView0(context);
        } else if (type.equals("Week")) {
            return new WaterMarkMoodView0(context);
        } else if (type.equals("Calendar")) {
            return new WaterMarkMoodView2(context);
        } else if (type.equals("Lunar")) {
            return new WaterMarkMoodView3(context);
        } else if (type.equals("PhoneBrand")) {
            // Each branch builds a fresh view, so every call returns a new instance.
            return new WaterMarkPhoneBrand(context);
        }

        // Any unlisted name gets the Moment view.
        return new WaterMarkRecordView0(context);
    }
}
