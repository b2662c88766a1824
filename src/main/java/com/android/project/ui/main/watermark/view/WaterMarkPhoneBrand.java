/*
 * Renders a brand watermark: a logo for the detected phone maker plus optional model and title
 * lines. setTheme applies the tag's color to both texts and scales a fixed row height of 40,
 * giving the logo a width that depends on the brand. getDrawableWidth and getDrawableId run the
 * same brand checks in the same order and return at the first match. So on any device, the width
 * chosen for the logo box belongs to the icon that setData loads. Adding or reordering a brand
 * means changing both chains together; otherwise an icon is squeezed into another brand's width.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.PhoneBrandUtils;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.util.PhoneRomUtils;

/**
 * 手机品牌水印
 */
public class WaterMarkPhoneBrand extends BaseWaterMarkView {

    RelativeLayout rootLayout;
    ImageView logoImage;
    TextView phoneModelText;
    TextView titleText;

    public WaterMarkPhoneBrand(@NonNull Context context) {
        super(context);
    }

    public WaterMarkPhoneBrand(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_phonebrand;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.item_watermark_phonebrand_rootRel);
        logoImage = findViewById(R.id.item_watermark_phonebrand_logoImage);
        phoneModelText = findViewById(R.id.item_watermark_phonebrand_phoneModelText);
        titleText = findViewById(R.id.item_watermark_phonebrand_titleText);
    }

    @Override
    public void setTheme() {// 设置水印主题风格(颜色和尺寸)
        // The same color resource is used for both text lines. The position indexes
        // BackColorConfig.colorResIds, so it must lie within that array.
        int backColorPosition = BackColorConfig.getBackColorPosition(waterMarkTag);//颜色样式
        float sizeCoefficient = ViewSizeConfig.getViewSize(waterMarkTag);//水印大小
        phoneModelText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        titleText.setTextColor(getResources().getColor(BackColorConfig.colorResIds[backColorPosition]));
        // 设置view的宽高
        int width = LayoutParams.MATCH_PARENT;
        int height = 40;
        // The root spans the full width; only the height of 40 is scaled by sizeCoefficient.
        setViewGroupViewSize(rootLayout, width, height, sizeCoefficient);
        // The logo shares the row height, while its width comes from the brand table. For example,
        // a Vivo device gets 142 and an unmatched device gets 40, and both are then scaled.
        setViewGroupViewSize(logoImage, getDrawableWidth(), height, sizeCoefficient);
        // 设置文字的尺寸
        int textSize = 16;
        setTextSize(phoneModelText, textSize, sizeCoefficient);
        setTextSize(titleText, textSize, sizeCoefficient);
    }

    @Override
    public void setData() {// 获取数据设置数据
        logoImage.setImageResource(getDrawableId());
        // The model line is shown only when isPhoneModelDefault() returns true. Otherwise it is
        // set GONE, so it takes no space and keeps whatever text it had.
        if (PhoneBrandUtils.isPhoneModelDefault()) {
            phoneModelText.setText(PhoneBrandUtils.getPhoneModel());
            phoneModelText.setVisibility(VISIBLE);
        } else {
            phoneModelText.setVisibility(GONE);
        }
        // The title line follows the same rule, using isTitleDefault().
        if (PhoneBrandUtils.isTitleDefault()) {
            titleText.setText(PhoneBrandUtils.getTitle());
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
    }

    /**
     * Returns the unscaled width passed to setViewGroupViewSize. Checks run in order and the first
     * true one wins, so a device that passes two checks gets the earlier value. No match returns
     * 40, which pairs with icon_other.
     */
    private int getDrawableWidth() {
        if (PhoneRomUtils.isHuawei())
            return 54;
        if (PhoneRomUtils.isXiaomi())
            return 60;
        if (PhoneRomUtils.isVivo())
            return 142;
        if (PhoneRomUtils.isOppo())
            return 150;
        if (PhoneRomUtils.isMeizu())
            return 203;
        if (PhoneRomUtils.isSmartisan())
            return 40;
        if (PhoneBrandUtils.isCoolpad())
            return 186;
        if (PhoneBrandUtils.isOnePlus())
            return 40;
        if (PhoneBrandUtils.isLg())
            return 40;
        if (PhoneBrandUtils.isZte())
            return 62;
        if (PhoneBrandUtils.isLenovo())
            return 188;
        if (PhoneBrandUtils.isNokia())
            return 231;
        if (PhoneBrandUtils.isNubia())
            return 111;
        if (PhoneBrandUtils.isRealme())
            return 28;
        if (PhoneBrandUtils.isSamsung())
            return 174;
        if (PhoneBrandUtils.isGoogle())
            return 121;
        if (PhoneBrandUtils.isSony())
            return 208;
        return 40;
    }

    /**
     * Must keep the same check order as getDrawableWidth. Any device that matches no check gets
     * icon_other.
     */
    private int getDrawableId() {
        if (PhoneRomUtils.isHuawei())
            return R.drawable.icon_huawei;
        if (PhoneRomUtils.isXiaomi())
            return R.drawable.icon_xiaomi;
        if (PhoneRomUtils.isVivo())
            return R.drawable.icon_vivo;
        if (PhoneRomUtils.isOppo())
            return R.drawable.icon_oppo;
        if (PhoneRomUtils.isMeizu())
            return R.drawable.icon_meizu;
        if (PhoneRomUtils.isSmartisan())
            return R.drawable.icon_smartisan;
        if (PhoneBrandUtils.isCoolpad())
            return R.drawable.icon_coolpad;
        if (PhoneBrandUtils.isOnePlus())
            return R.drawable.icon_oneplus;
        if (PhoneBrandUtils.isLg())
            return R.drawable.icon_lg;
        if (PhoneBrandUtils.isZte())
            return R.drawable.icon_zte;
        if (PhoneBrandUtils.isLenovo())
            return R.drawable.icon_lenovo;
        if (PhoneBrandUtils.isNokia())
            return R.drawable.icon_nokia;
        if (PhoneBrandUtils.isNubia())
            return R.drawable.icon_nubia;
        if (PhoneBrandUtils.isRealme())
            return R.drawable.icon_realme;
        if (PhoneBrandUtils.isSamsung())
            return R.drawable.icon_samsung;
        if (PhoneBrandUtils.isGoogle())
            return R.drawable.icon_google;
        if (PhoneBrandUtils.isSony())
            return R.drawable.icon_sony;
        else return R.drawable.icon_other;
    }

}
