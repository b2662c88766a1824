/*
 * Renders a weather watermark with a large time, separate date and weekday lines, a live weather
 * line and a location line. initViews binds the five text views and must run before setTheme or
 * setData. setTheme gives all of them the tag's back colour and passes each base size with the
 * tag's size coefficient. setData takes the time, date and weekday from one options list for the
 * tag's time format, reads the current weather text, and fills the location from the located city
 * and street or from customLocation. Calling setData again refreshes every line, weather included.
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
import com.android.project.ui.main.watermark.util.WaterMarkWeather;

import java.util.List;

/**
 * 定位记录水印6(天气)
 */
public class WaterMarkRecordView6 extends BaseWaterMarkView {

    TextView timeText;//时分
    TextView dateText;//年月日
    TextView weekText;//星期
    TextView weatherText;//天气
    TextView locationText;//地址

    /**
     * Weather watermark: a large time beside the date and week, the live weather and an
     * address line.
     */
    public WaterMarkRecordView6(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView6(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record6;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.item_watermark_record6_timeText);
        dateText = findViewById(R.id.item_watermark_record6_dateText);
        weekText = findViewById(R.id.item_watermark_record6_weekText);
        weatherText = findViewById(R.id.item_watermark_record6_weatherText);
        locationText = findViewById(R.id.item_watermark_record6_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The colour position must index colorResIds; one colour is used for all five lines.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weekText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weatherText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 40, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(weekText, 14, sizeCoefficient);
        setTextSize(weatherText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Indices 6, 3 and 5 are the time, date and weekday, so the list needs at least seven
        // entries.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        timeText.setText(list.get(6));
        dateText.setText(list.get(3));
        weekText.setText(list.get(5));
        // Empty until the live weather has arrived; the line is hidden then.
        String weather = WaterMarkWeather.getWeatherText();
        weatherText.setText(weather);
        // Visibility is set on every call, so a line hidden while empty comes back once a later
        // setData finds weather text.
        weatherText.setVisibility(TextUtils.isEmpty(weather) ? GONE : VISIBLE);
        // An empty or null customLocation falls back to the located city and street.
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
        // The short city, not the full one, is placed before the chosen location.
        setLocationText(locationText, getCity() + location);
    }

}
