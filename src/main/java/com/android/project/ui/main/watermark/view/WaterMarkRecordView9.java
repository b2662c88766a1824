/*
 * Draws a sunny-style watermark: a sun icon beside the time, a date-and-week line, a live weather
 * line and a place name. initViews binds the icon and four text views and must run before setTheme
 * or setData. setTheme colours the text with the tag's back colour, scales the text sizes and the
 * icon by the same coefficient, and leaves the icon's colour alone. setData reads the options list
 * for the tag's time format, the current weather text and either the area name or customLocation.
 * Neither the area name nor a chosen place gets a city prefix.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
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
 * 定位记录水印9(晴天)
 */
public class WaterMarkRecordView9 extends BaseWaterMarkView {

    ImageView sunImg;//太阳图标
    TextView timeText;//时分
    TextView dateText;//年月日 星期
    TextView weatherText;//天气
    TextView locationText;//地址

    /**
     * Sun watermark: a sun icon with the time, the date-week line, the live weather and the
     * nearby place name.
     */
    public WaterMarkRecordView9(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView9(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record9;
    }

    @Override
    protected void initViews() {
        sunImg = findViewById(R.id.item_watermark_record9_sunImg);
        timeText = findViewById(R.id.item_watermark_record9_timeText);
        dateText = findViewById(R.id.item_watermark_record9_dateText);
        weatherText = findViewById(R.id.item_watermark_record9_weatherText);
        locationText = findViewById(R.id.item_watermark_record9_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The colour position must be a valid index into colorResIds.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weatherText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(timeText, 32, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(weatherText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        // Sun icon, 30 by 30 before scaling, 6 to the right of it.
        setLinearViewSize(sunImg, 30, 30, new int[]{0, 0, 6, 0}, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // Index 6 is the time and index 1 the date with weekday; the list needs at least seven
        // entries.
        timeText.setText(list.get(6));
        dateText.setText(list.get(1));
        String weather = WaterMarkWeather.getWeatherText();
        weatherText.setText(weather);
        // Visibility is set on each call, so the line reappears once weather text arrives on a
        // later setData.
        weatherText.setVisibility(TextUtils.isEmpty(weather) ? GONE : VISIBLE);
        // A null or empty customLocation selects the area name from location data.
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(locationText, getAoiName());
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Kept so that later setData calls reuse it; shown as chosen.
        customLocation = location;
        // Whatever string is passed, even an empty one, is shown as is; an empty one is treated as
        // unset on the next setData.
        setLocationText(locationText, location);
    }

}
