/*
 * Shows a two-line time watermark beside a square image, with no location line. setTheme colors
 * both texts from the tag's color index and scales the texts and the image by the tag's size
 * factor. setData takes entries 6 and 3 of the date-time option list built for the tag's time
 * format. initViews has to run first, because both methods use the fields it assigns.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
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
 * 定位记录水印2
 */
public class WaterMarkRecordView2 extends BaseWaterMarkView {

    TextView topText;//上方文字
    TextView bottomText;//下方文字
    ImageView imageView;

    public WaterMarkRecordView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record2;
    }

    @Override
    protected void initViews() {
        imageView = findViewById(R.id.item_watermark_record2_imageView);
        topText = findViewById(R.id.item_watermark_record2_top_textView);
        bottomText = findViewById(R.id.item_watermark_record2_bottom_textView);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        topText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        bottomText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        int topTextSize = 20;
        // The top text is 20 and the bottom text 16, before scaling.
        setTextSize(topText, topTextSize, sizeCoefficient);
        int bottomTextSize = 16;
        setTextSize(bottomText, bottomTextSize, sizeCoefficient);
        // The image is 33 by 33, multiplied by sizeCoefficient.
        setViewGroupViewSize(imageView, 33, 33, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Entry 6 goes to the top line and entry 3 to the bottom line, so the list must hold at
        // least seven entries.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        String topTime = list.get(6);
        String bottomTime = list.get(3);
        topText.setText(topTime);
        bottomText.setText(bottomTime);
    }

}
