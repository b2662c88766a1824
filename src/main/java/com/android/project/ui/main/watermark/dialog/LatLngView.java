/*
 * Panel for the project watermark's coordinates. The typed latitude and longitude live in static
 * fields that every instance shares and that survive the panel closing; show() refills the inputs
 * from them. Each button hides the panel and the keyboard. It then reports an action code with
 * type 1 and the buildType given to the last show().
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.android.project.R;
import com.android.project.util.KeyboardUtils;

/**
 * 项目水印的经纬度面板：手填经纬度或用当前定位。动作：0 用当前定位，1 用手填值，2 打开格式列表（type 1）
 */
public class LatLngView extends FrameLayout {

    /**
     * 手填的纬度和经度；为空时用当前定位
     */
    public static String latitude;
    public static String longitude;

    private EditText latitudeEdit;
    private EditText longitudeEdit;
    private OnLatLngClickListener listener;
    /**
     * Set by show() and passed back unchanged in every callback, so the listener knows which
     * watermark opened the panel.
     */
    private int buildType;

    public interface OnLatLngClickListener {
        void onClick(int action, int type, int buildType);
    }

    public LatLngView(Context context) {
        this(context, null);
    }

    public LatLngView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_latlng, this);
        latitudeEdit = findViewById(R.id.view_latlng_latitudeEdit);
        longitudeEdit = findViewById(R.id.view_latlng_longitudeEdit);
        findViewById(R.id.view_latlng_empty).setOnClickListener(v -> hide());
        findViewById(R.id.view_latlng_current).setOnClickListener(v -> {
            // Clearing both values selects the current location, reported as action 0.
            latitude = null;
            longitude = null;
            hide();
            notifyClick(0, 1);
        });
        findViewById(R.id.view_latlng_confirm).setOnClickListener(v -> {
            // Stored trimmed; an empty input is stored as an empty string, not null.
            latitude = latitudeEdit.getText().toString().trim();
            longitude = longitudeEdit.getText().toString().trim();
            hide();
            notifyClick(1, 1);
        });
        // Action 2 leaves the stored values unchanged. Type 1 is the value StringListView.setType
        // treats as coordinate formats.
        findViewById(R.id.view_latlng_showFormat).setOnClickListener(v -> {
            hide();
            notifyClick(2, 1);
        });
    }

    public void setClickListener(OnLatLngClickListener listener) {
        this.listener = listener;
    }

    public void show(int buildType) {
        this.buildType = buildType;
        // After the current-location choice both values are null, so the inputs show empty.
        latitudeEdit.setText(latitude);
        longitudeEdit.setText(longitude);
        setVisibility(VISIBLE);
    }

    private void hide() {
        // The keyboard is hidden through the latitude input before the view goes GONE.
        KeyboardUtils.hideSoftInput(latitudeEdit);
        setVisibility(GONE);
    }

    private void notifyClick(int action, int type) {
        if (listener != null) {
            listener.onClick(action, type, buildType);
        }
    }
}
