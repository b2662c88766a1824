/*
 * Renders an electronic-clock watermark with a title, a clock block holding the time, a
 * date-and-week line and a location line. initViews binds the views and must run before the other
 * methods. setTheme colours and sizes the text from waterMarkTag settings, then paints the clock
 * block from a stored theme; setData fills the title from preferences and the time and date from
 * the options list for the tag's time format. The static themePosition is shared by every
 * instance, so each setTheme call reloads it from preferences before use.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 定位记录水印3(电子时钟)
 */
public class WaterMarkRecordView3 extends BaseWaterMarkView {

    TextView titleText;//标题
    /**
     * Only its background is changed, in setTheme; it carries no text.
     */
    LinearLayout clockLinear;//时钟背景
    TextView timeText;//时分
    TextView dateText;//年月日 星期
    TextView locationText;//地址

    /**
     * Electronic-clock watermark: a title, a clock block (white or black theme) with the
     * time, a date-week line and an address line.
     */
    public WaterMarkRecordView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record3;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.item_watermark_record3_titleText);
        clockLinear = findViewById(R.id.item_watermark_record3_clockLinear);
        timeText = findViewById(R.id.item_watermark_record3_timeText);
        dateText = findViewById(R.id.item_watermark_record3_dateText);
        locationText = findViewById(R.id.item_watermark_record3_locationText);
    }

    /**
     * 时钟主题：0 白底黑字，1 黑底白字；保存在 key_themeposition
     */
    public static int themePosition;

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // The time colour set here is always overwritten by the theme block below, so the clock
        // text never follows the chosen back colour.
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(titleText, 16, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        setTextSize(timeText, 36, sizeCoefficient);
        // The clock block follows themePosition, not the text colour.
        themePosition = (int) PreferenceUtil.getInstance().getLong("key_themeposition", themePosition);
        // The stored long is cast to int, with the current static value as the default when the
        // key is missing. Only 0 gives the white block; any other value, including out-of-range
        // ones, gives the black block.
        if (themePosition == 0) {
            clockLinear.setBackgroundResource(R.color.watermark_clock_white);
            timeText.setTextColor(getResources().getColor(R.color.watermark_clock_black));
        } else {
            clockLinear.setBackgroundResource(R.color.watermark_clock_black);
            timeText.setTextColor(getResources().getColor(R.color.watermark_clock_white));
        }
    }

    @Override
    public void setData() {// 获取数据设置数据
        // No default is passed here, so a null or empty stored title falls back to the string
        // resource.
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkRecordView3_content");
        if (TextUtils.isEmpty(title)) {
            title = BaseApplication.getResString(R.string.real_time_title_default);
        }
        titleText.setText(title);
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // Index 6 of the format's options is the time and index 1 the date with weekday, so the
        // list must have at least seven entries.
        timeText.setText(list.get(6));
        dateText.setText(list.get(1));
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
        setLocationText(locationText, getCity() + location);
    }

}
