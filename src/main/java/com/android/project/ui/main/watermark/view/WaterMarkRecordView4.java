/*
 * Lays out a centred watermark of a large time, a date-and-week line and a location line.
 * initViews binds the three views, setTheme applies waterMarkTag's colour and size settings, and
 * setData fills the text; the views exist only after initViews, so that order is required. The
 * time and date come from the options list built for the tag's chosen time format, so changing the
 * format changes both lines on the next setData. A non-empty customLocation replaces the located
 * street and is prefixed by the city.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 定位记录水印4(居中)
 */
public class WaterMarkRecordView4 extends BaseWaterMarkView {

    TextView timeText;//时分
    TextView dateText;//年月日 星期
    TextView locationText;//地址

    /**
     * Centred watermark: a large time, a date-week line and an address line, all centred.
     */
    public WaterMarkRecordView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record4;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.item_watermark_record4_timeText);
        dateText = findViewById(R.id.item_watermark_record4_dateText);
        locationText = findViewById(R.id.item_watermark_record4_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // All three lines share one colour; the position must index colorResIds.
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 44, sizeCoefficient);
        setTextSize(dateText, 15, sizeCoefficient);
        setTextSize(locationText, 15, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Index 6 is the time and index 1 the date with weekday; the list needs at least seven
        // entries.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        timeText.setText(list.get(6));
        dateText.setText(list.get(1));
        // A null or empty customLocation means no chosen place, so the located city and street are
        // shown.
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
