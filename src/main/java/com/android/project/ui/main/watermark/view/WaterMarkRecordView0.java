/*
 * Shows a location-record watermark: a thin block image, a large left time, a smaller top time and
 * an address line. setTheme colors all three texts from the tag's color index and scales the block
 * and the text sizes by the tag's size factor. setData fills the texts from the date-time option
 * list built for the tag's time format. initViews must run before either method, since both use
 * the bound fields. A location passed to setLocation is kept in customLocation and replaces the
 * address on later setData calls.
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

import java.util.List;

/**
 * 定位记录水印0
 */
public class WaterMarkRecordView0 extends BaseWaterMarkView {

    ImageView blockImage;
    TextView leftTimeText;
    TextView topTimeText;//顶部时间
    TextView locationText;//地址

    public WaterMarkRecordView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record0;
    }

    @Override
    protected void initViews() {
        blockImage = findViewById(R.id.item_watermark_record0_blockImg);
        leftTimeText = findViewById(R.id.item_watermark_record0_leftTimeText);
        topTimeText = findViewById(R.id.item_watermark_record0_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        leftTimeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        topTimeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));

        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // The block image gets a base size of 2 by 30 plus the four-value margin array, all
        // multiplied by sizeCoefficient.
        setRelViewSize(blockImage, 2, 30, new int []{0,5,0,0}, sizeCoefficient);
        // 设置文字的尺寸
        int leftTimeSize = 48;
        // The left time uses 48, against 14 for the other two texts; both values are before
        // scaling.
        setTextSize(leftTimeText, leftTimeSize, sizeCoefficient);
        int textSize = 14;
        setTextSize(topTimeText, textSize, sizeCoefficient);
        setTextSize(locationText, textSize, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Entry 6 of this list goes to the left time and entry 1 to the top time, so the list must
        // hold at least seven entries.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        String leftTime = list.get(6);
        String topTime = list.get(1);
        // This local variable shadows the locationText field, which is why the view is reached
        // through this. below. Any renaming must keep the two apart.
        String locationText = getCityStreet();
        this.leftTimeText.setText(leftTime);
        this.topTimeText.setText(topTime);
        if (TextUtils.isEmpty(customLocation)) {
            setLocationText(this.locationText, locationText);
        } else {
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        customLocation = location;
        // The stored text is shown right after the city name, with no separator.
        setLocationText(this.locationText, getCity()+location);
    }

}
