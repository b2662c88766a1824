/*
 * Builds the punch watermark and also holds the static preference accessors that an editor uses
 * for this watermark's coordinates switch and format. initViews binds five text views, setTheme
 * colours and sizes them, and setData fills them from the stored title, two entries of the
 * date-option list, the formatted current coordinates and the address. The coordinates switch and
 * format position are stored as longs under fixed keys and read back on each setData, so a change
 * appears on the next refresh. A place passed to setLocation is kept in customLocation and shown
 * with the city in front of it.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.CoordinateFormatter;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 工作水印0(打卡)
 */
public class WaterMarkWorkView0 extends BaseWaterMarkView {

    TextView titleText;//标题
    TextView timeText;//时分
    TextView dateText;//年月日 星期
    TextView locationText;//地址
    TextView latLngText;//经纬度

    /**
     * Punch watermark: a title bar, a large time, the date-week line, the address and, when
     * switched on, the coordinates.
     */
    public WaterMarkWorkView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work0;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.item_watermark_work0_titleText);
        timeText = findViewById(R.id.item_watermark_work0_timeText);
        dateText = findViewById(R.id.item_watermark_work0_dateText);
        locationText = findViewById(R.id.item_watermark_work0_locationText);
        latLngText = findViewById(R.id.item_watermark_work0_latLngText);
    }

    /**
     * 经纬度是否显示，默认显示
     */
    public static boolean isLongLatSelect() {
        // The switch is stored as a long. The default of 1 means coordinates show when the key was
        // never written, and any stored value other than 1 counts as hidden.
        return PreferenceUtil.getInstance().getLong("key_WaterMarkWorkView0_longlat_select", 1) == 1;
    }

    public static void setLongLatSelect(boolean select) {
        // Writes 1 for shown and 0 for hidden, the only values this class itself writes.
        PreferenceUtil.getInstance().putLong("key_WaterMarkWorkView0_longlat_select", select ? 1 : 0);
    }

    /**
     * 经纬度的格式(CoordinateFormatter 的格式序号)
     */
    public static void setKeyLongitudelatitudeposition(int position) {
        // The int position is widened to a long for storage, and the getter casts it back.
        PreferenceUtil.getInstance().putLong("key_WaterMarkWorkView0_longlat_position", position);
    }

    public static int getKeyLongitudelatitudeposition() {
        // Defaults to format position 0 when the key was never written.
        return (int) PreferenceUtil.getInstance().getLong("key_WaterMarkWorkView0_longlat_position", 0);
    }

    /**
     * 当前位置按所选格式写成的经纬度
     */
    public static String getLongitudelatitude() {
        // Formats the current location with the stored format position, so the result follows
        // whatever position was saved last.
        return CoordinateFormatter.formatCurrentLatLng(getKeyLongitudelatitudeposition());
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // One colour resource, chosen by the tag's colour position, is applied to all five lines.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        latLngText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(titleText, 16, sizeCoefficient);
        // The time is the largest line at base size 36. The title is 16 and the rest are 14, all
        // scaled by the same coefficient.
        setTextSize(timeText, 36, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        setTextSize(latLngText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content");
        if (TextUtils.isEmpty(title)) {
            title = BaseApplication.getResString(R.string.work_daka);
        }
        titleText.setText(title);
        // The options come from the tag's time format and are read twice below: once at a fixed
        // index and once at the tag's show position.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // The time line always takes entry 6 of the options, whatever show position is set. Only
        // the date line follows the show setting.
        timeText.setText(list.get(6));
        dateText.setText(list.get(TimeShowConfig.getTimeShowPosition(waterMarkTag)));
        // The coordinates text is refreshed on every call while the switch is on. When the switch
        // is off, the row is only hidden and its old text is left in place.
        if (isLongLatSelect()) {
            latLngText.setText(getLongitudelatitude());
            latLngText.setVisibility(VISIBLE);
        } else {
            latLngText.setVisibility(GONE);
        }
        // With no chosen place, the city and street are shown. Otherwise setLocation puts the city
        // in front of the chosen place again.
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(locationText, getCityStreet());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Kept so that later setData calls reuse it; the current city goes in front of it.
        customLocation = location;
        // The strings are joined with no separator. For example, a city "A" and a location "B"
        // show as "AB".
        setLocationText(locationText, getCity() + location);
    }

}
