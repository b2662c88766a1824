/*
 * Bottom bar of the collage that shows an app name and a date, recoloured from PingTuConfig's
 * arrays by header style. It can render itself to a bitmap even while hidden. setHeaderType should
 * run before getBitmap so the colours and date appear in the image.
 */
package com.android.project.ui.pingtu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.pingtu.helper.PingTuConfig;
import com.android.project.util.DateUtils;

/**
 * 拼图底栏：应用名和日期，颜色随页眉样式
 */
public class PTBottomView extends LinearLayout {

    private TextView nameText;
    private TextView dateText;

    public PTBottomView(Context context) {
        this(context, null);
    }

    public PTBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ptbottom, this);
        nameText = findViewById(R.id.view_ptbottom_nameText);
        dateText = findViewById(R.id.view_ptbottom_dateText);
    }

    public void setHeaderType(int headerType) {
        setBackgroundColor(PingTuConfig.BACKGROUND_COLORS[headerType]);
        nameText.setTextColor(PingTuConfig.TEXT_COLORS[headerType]);
        dateText.setTextColor(PingTuConfig.TEXT_COLORS[headerType]);
        // The date is stamped each time the style is set, so it shows the day of the last call,
        // not the day the bitmap is drawn.
        dateText.setText(DateUtils.formatDate(System.currentTimeMillis()));
    }

    /**
     * 底栏画成图片；还没排版过（如隐藏时）按屏幕宽度排一次
     */
    public Bitmap getBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // An exact screen width with an unspecified height lets the layout choose its own
            // wrapped height; composeBitmap later rescales any bottom bitmap to 1080 wide.
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
