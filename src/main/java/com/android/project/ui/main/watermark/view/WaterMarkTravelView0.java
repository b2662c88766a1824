/*
 * Builds the travel watermark from a title, a date line, the weather and a place name. The base
 * view inflates the layout whose id this class returns, and initViews binds the four text views.
 * setTheme then gives all four one colour and scales them by one size coefficient, and setData
 * fills them from the stored title, the date-option list, the weather text and the location.
 * initViews has to run before setTheme and setData, because both use the views it binds.
 * setLocation keeps a chosen place in customLocation, so every later setData shows that place
 * instead of the nearby name.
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
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.util.WaterMarkWeather;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 生活水印(旅行)
 */
public class WaterMarkTravelView0 extends BaseWaterMarkView {

    TextView titleText;//标题
    TextView dateText;//年月日 星期
    TextView weatherText;//天气
    TextView locationText;//地址

    /**
     * Travel watermark: a title, the date, the live weather and the nearby place name.
     */
    public WaterMarkTravelView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkTravelView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_travel0;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.item_watermark_travel0_titleText);
        dateText = findViewById(R.id.item_watermark_travel0_dateText);
        weatherText = findViewById(R.id.item_watermark_travel0_weatherText);
        locationText = findViewById(R.id.item_watermark_travel0_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The tag's stored colour position indexes BackColorConfig.colorResIds, and that one
        // resource colours all four lines alike.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        // The coefficient is passed to setTextSize with each base size: 22 for the title and 14
        // for the other three lines.
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weatherText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(titleText, 22, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(weatherText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // A missing or empty stored title falls back to the default string resource, so the title
        // line always has text.
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkTravelView0_title");
        if (TextUtils.isEmpty(title)) {
            title = BaseApplication.getResString(R.string.travel_title_default);
        }
        titleText.setText(title);
        // The list holds the date-time strings for the tag's chosen format, and the tag's show
        // position picks one of them. For example, a show position of 2 shows the third string.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        dateText.setText(list.get(TimeShowConfig.getTimeShowPosition(waterMarkTag)));
        String weather = WaterMarkWeather.getWeatherText();
        weatherText.setText(weather);
        // An empty weather text hides the line with GONE, so no blank row takes space.
        weatherText.setVisibility(TextUtils.isEmpty(weather) ? GONE : VISIBLE);
        // With no chosen place, the nearby place name is shown. Otherwise setLocation applies the
        // chosen place again.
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
        setLocationText(locationText, location);
    }

}
