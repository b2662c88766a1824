/*
 * Builds the enforcement watermark from the theme, title, remark and address text kept by
 * PoliceConfig, plus one line of time. initViews binds a badge image and five text views, setTheme
 * colours and sizes them and scales the badge, and setData fills each part through showText.
 * showText hides a part that is switched off or empty. The fields are package-private, so
 * WaterMarkWorkView6 reuses setData, showText and setLocation after binding its own views into
 * them. setLocation stores the place in both customLocation and locationName and then redraws.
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
import com.android.project.ui.main.watermark.util.PoliceConfig;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 工作水印5(执法)
 */
public class WaterMarkWorkView5 extends BaseWaterMarkView {

    /**
     * The badge is only bound and sized here; the data code never reads it, so a subclass may
     * leave it unbound.
     */
    ImageView badgeImg;//警徽
    TextView themeText;//主题
    TextView titleText;//标题
    TextView timeText;//年月日 时分
    TextView locationText;//地址
    TextView remarkText;//备注

    /**
     * Enforcement watermark: a badge beside the theme and title, then the time, the address
     * and the remark, each switched in the police editor.
     */
    public WaterMarkWorkView5(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work5;
    }

    @Override
    protected void initViews() {
        badgeImg = findViewById(R.id.item_watermark_work5_badgeImg);
        themeText = findViewById(R.id.item_watermark_work5_themeText);
        titleText = findViewById(R.id.item_watermark_work5_titleText);
        timeText = findViewById(R.id.item_watermark_work5_timeText);
        locationText = findViewById(R.id.item_watermark_work5_locationText);
        remarkText = findViewById(R.id.item_watermark_work5_remarkText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        // One colour resource, chosen by the tag's colour position, is applied to all five lines.
        themeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        timeText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        remarkText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(themeText, 20, sizeCoefficient);
        setTextSize(titleText, 15, sizeCoefficient);
        setTextSize(timeText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
        // The theme has base size 20, the title 15 and the rest 14. The badge below is scaled by
        // the same coefficient.
        setTextSize(remarkText, 14, sizeCoefficient);
        // Badge, 36 by 36 before scaling, 8 to the right of it.
        setLinearViewSize(badgeImg, 36, 36, new int[]{0, 0, 8, 0}, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        // Each part shows only while switched on in the police editor (PoliceConfig).
        showText(themeText, PoliceConfig.isThemeSelected(), PoliceConfig.getThemeContent());
        // The title and the remark follow the same switched, non-empty rule as the theme.
        showText(titleText, PoliceConfig.isTitleSelected(), PoliceConfig.getTitleContent());
        showText(remarkText, PoliceConfig.isRemarkSelected(), PoliceConfig.getRemarkContent());
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        // The time line always shows entry 4 of the tag's options and has no switch, so it is
        // never hidden here.
        timeText.setText(list.get(4));
        // The address chosen in the police editor, else the nearby place name.
        String address = TextUtils.isEmpty(locationName) ? getAoiName() : locationName;
        // Shown only while the address switch is on. locationName wins over the nearby place name
        // when it is non-empty.
        showText(locationText, PoliceConfig.isAddressSelected(), address);
    }

    /**
     * A part shows only when it is switched on and its text is non-empty. When hidden, the old
     * text is left in the view and only the visibility changes.
     */
    private void showText(TextView textView, boolean show, String text) {
        if (show && !TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    @Override
    public void setLocation(String location) {
        // Shared with the police editor as locationName.
        customLocation = location;
        locationName = location;
        // setData is run again so the address line picks up the new locationName at once.
        setData();
    }

}
