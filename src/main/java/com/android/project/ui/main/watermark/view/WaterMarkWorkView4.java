/*
 * Builds the cleaning watermark from a stored title, two entries of the date-option list and an
 * address. initViews binds four text views, setTheme gives them one colour and scales them, and
 * setData fills them. A place passed to setLocation is kept in customLocation and shown with the
 * city in front of it, and later setData calls reuse it.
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
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.util.PreferenceUtil;

import java.util.List;

/**
 * 工作水印4(保洁)
 */
public class WaterMarkWorkView4 extends BaseWaterMarkView {

    TextView titleText;//标题
    TextView timeText;//年月日 时分
    TextView weekText;//星期
    TextView locationText;//地址

    /**
     * Cleaning watermark: a title bar, the date-time line and an address line.
     */
    public WaterMarkWorkView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work4;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.item_watermark_work4_titleText);
        timeText = findViewById(R.id.item_watermark_work4_timeText);
        weekText = findViewById(R.id.item_watermark_work4_weekText);
        locationText = findViewById(R.id.item_watermark_work4_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // One colour resource, chosen by the tag's colour position, is applied to all four lines.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        weekText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(titleText, 18, sizeCoefficient);
        setTextSize(timeText, 15, sizeCoefficient);
        setTextSize(weekText, 15, sizeCoefficient);
        setTextSize(locationText, 15, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // A missing or empty stored title falls back to the default string resource.
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView4_content");
        if (TextUtils.isEmpty(title)) {
            title = BaseApplication.getResString(R.string.maintenance_record);
        }
        titleText.setText(title);
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // Fixed entries 0 and 5 of the tag's options fill the time and week lines. The tag's show
        // position is not used here.
        timeText.setText(list.get(0));
        weekText.setText(list.get(5));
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
        // The city and the chosen place are joined with no separator.
        setLocationText(locationText, getCity() + location);
    }

}
