/*
 * Greeting picker panel built as a three-column grid. It marks the stored greeting index and saves
 * each pick under key_moodzhufu_position. A direction button flips a value stored under
 * key_moodzhufu_direction, and tapping the empty area hides the panel.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.adapter.MoodZhufuAdapter;
import com.android.project.util.PreferenceUtil;

/**
 * 祝福语面板：选中的祝福语位置与方向存在 key_moodzhufu_position / key_moodzhufu_direction
 */
public class MoodZhuFuView extends FrameLayout {

    /**
     * Fallbacks used when nothing is stored yet. Because they are static, a change applies to
     * every panel created afterwards.
     */
    public static int defaultPosition = 0;
    public static int defaultDirection = 0;

    public MoodZhuFuView(Context context) {
        this(context, null);
    }

    public MoodZhuFuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_moodzhufu, this);
        RecyclerView recyclerView = findViewById(R.id.view_moodzhufu_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        MoodZhufuAdapter adapter = new MoodZhufuAdapter(context, position ->
                PreferenceUtil.getInstance().putLong("key_moodzhufu_position", position));
        // With no stored value, defaultPosition is selected.
        adapter.setSelectedIndex((int) PreferenceUtil.getInstance().getLong("key_moodzhufu_position", defaultPosition));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.view_moodzhufu_empty).setOnClickListener(v -> setVisibility(GONE));
        findViewById(R.id.view_moodzhufu_direction).setOnClickListener(v -> {
            long direction = PreferenceUtil.getInstance().getLong("key_moodzhufu_direction", defaultDirection);
            // A toggle: a stored 1 becomes 0 and any other value becomes 1. From the default 0,
            // the first tap writes 1 and the second writes 0.
            PreferenceUtil.getInstance().putLong("key_moodzhufu_direction", direction == 1 ? 0 : 1);
        });
    }

}
