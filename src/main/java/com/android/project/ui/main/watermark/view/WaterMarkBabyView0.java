/*
 * Baby watermark. setTheme colours every text with the colour chosen for waterMarkTag and scales
 * fonts by its size coefficient, so waterMarkTag must be set before it runs. setData fills the
 * name, birthday, optional age, date and address from BabyConfig, the per-tag date configs and the
 * location helpers. A chosen address is shown with the current city in front; otherwise the
 * formatted city and street are used.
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
import com.android.project.ui.main.watermark.util.BabyConfig;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;

import java.util.List;

/**
 * 生活水印(宝宝)
 */
public class WaterMarkBabyView0 extends BaseWaterMarkView {

    TextView nameText;//宝宝名字
    TextView birthdayText;//生日
    TextView ageText;//年龄
    TextView dateText;//年月日
    TextView locationText;//地址

    /**
     * Baby watermark: the baby name, the birthday when set, the age when chosen, the date and an
     * address line.
     */
    public WaterMarkBabyView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkBabyView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_baby0;
    }

    @Override
    protected void initViews() {
        nameText = findViewById(R.id.item_watermark_baby0_nameText);
        birthdayText = findViewById(R.id.item_watermark_baby0_birthdayText);
        ageText = findViewById(R.id.item_watermark_baby0_ageText);
        dateText = findViewById(R.id.item_watermark_baby0_dateText);
        locationText = findViewById(R.id.item_watermark_baby0_locationText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The position indexes BackColorConfig.colorResIds, and all five texts get the same
        // colour.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        nameText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        birthdayText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        ageText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置文字的尺寸
        setTextSize(nameText, 20, sizeCoefficient);
        // The base sizes are 20 for the name and 14 for the rest. With coefficient 0.8 these
        // become 16 and 11.2 dp.
        setTextSize(birthdayText, 14, sizeCoefficient);
        setTextSize(ageText, 14, sizeCoefficient);
        setTextSize(dateText, 14, sizeCoefficient);
        setTextSize(locationText, 14, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        String name = BabyConfig.getName();
        if (TextUtils.isEmpty(name)) {
            // Without a stored name, the prompt asking for one is shown.
            name = BaseApplication.getResString(R.string.plz_input_baby_name);
        }
        nameText.setText(name);
        String birthday = BabyConfig.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            birthdayText.setVisibility(GONE);
        } else {
            birthdayText.setText(getResources().getString(R.string.watermark_birthday, birthday));
            birthdayText.setVisibility(VISIBLE);
        }
        // 编辑里“显示年龄”打开时才显示
        if (BabyConfig.isSelected()) {
            // The age is recomputed from today's date on every setData, so it advances without
            // saving anything.
            int[] age = BabyConfig.getAge();
            ageText.setText(getResources().getString(R.string.watermark_age, age[0], age[1], age[2]));
            ageText.setVisibility(VISIBLE);
        } else {
            ageText.setVisibility(GONE);
        }
        // The format position selects the option list and the show position selects one entry,
        // both stored per waterMarkTag.
        List<String> list = DateFormatUtils.getDateTimeOptionsByFormat(TimeFormatConfig.getTimeFormatPosition(waterMarkTag));
        dateText.setText(list.get(TimeShowConfig.getTimeShowPosition(waterMarkTag)));
        if (TextUtils.isEmpty(customLocation)) {
            // With no chosen address, this shows the formatted city plus street, or
            // NO_LOCATION_TEXT when nothing is located.
            setLocationText(locationText, getCityStreet());
        } else {
            // This goes through the override so the city prefix is added the same way as when the
            // user picks an address.
            setLocation(customLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Kept so that later setData calls reuse it; the current city goes in front of it.
        customLocation = location;
        // If both the city and the location are empty, setLocationText shows NO_LOCATION_TEXT.
        setLocationText(locationText, getCity() + location);
    }

}
