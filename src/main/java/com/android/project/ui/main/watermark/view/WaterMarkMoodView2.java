/*
 * Draws a calendar-style watermark: the day of month large, year and month joined by a dot, the
 * weekday and a location line. The layout's four text views are bound in initViews, which must run
 * before setTheme or setData touch them. setTheme reads the colour and size settings stored for
 * waterMarkTag. setData rebuilds all text from the current date each time it is called, so calling
 * it again refreshes the date. The location line takes the located city and street unless
 * customLocation, written by setLocation, holds a value.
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


/**
 * 心情水印2(日历)
 */
public class WaterMarkMoodView2 extends BaseWaterMarkView {

    TextView dayText;//日
    TextView monthText;//年.月
    TextView weekText;//星期
    TextView locationText;//地址

    /**
     * Calendar watermark: a large day of month beside the year.month and the weekday, then
     * an address line.
     */
    public WaterMarkMoodView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood2;
    }

    @Override
    protected void initViews() {
        dayText = findViewById(R.id.item_watermark_mood2_dayText);
        monthText = findViewById(R.id.item_watermark_mood2_monthText);
        weekText = findViewById(R.id.item_watermark_mood2_weekText);
        locationText = findViewById(R.id.item_watermark_mood2_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // One colour applies to every line; the position must index colorResIds, which would throw
        // otherwise.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        dayText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        monthText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weekText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(dayText, 48, sizeCoefficient);
        setTextSize(monthText, 15, sizeCoefficient);
        setTextSize(weekText, 15, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Parts are year, month and day.
        String[] parts = DateFormatUtils.getDateSplitParts();
        // The split date must have at least three parts or this throws; the day goes alone into
        // the large view and year and month are rejoined with a dot.
        dayText.setText(parts[2]);
        monthText.setText(parts[0] + "." + parts[1]);
        // Index 5 of the date-time options is the weekday text.
        weekText.setText(DateFormatUtils.getCurrentDateTimeOptions().get(5));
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
