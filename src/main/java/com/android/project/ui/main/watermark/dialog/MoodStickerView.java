/*
 * Sticker picker panel built as a four-column grid. The adapter marks the stored sticker index and
 * saves each new pick under key_moodsticker_position. Tapping the empty area hides the panel.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.adapter.MoodStickerAdapter;
import com.android.project.util.PreferenceUtil;

/**
 * 贴纸面板：选中的贴纸位置存在 key_moodsticker_position
 */
public class MoodStickerView extends FrameLayout {

    public MoodStickerView(Context context) {
        this(context, null);
    }

    public MoodStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_moodsticker, this);
        // Fills the adapter's shared static resource array only when nothing has set it yet, so an
        // array assigned earlier is kept.
        if (MoodStickerAdapter.stickerResIds == null) {
            MoodStickerAdapter.stickerResIds = new int[]{R.drawable.img_watermark_mood0,
                    R.drawable.img_watermark_mood2, R.drawable.img_watermark_mood3};
        }
        RecyclerView recyclerView = findViewById(R.id.view_moodsticker_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Each pick is saved at once, and the panel stays open.
        MoodStickerAdapter adapter = new MoodStickerAdapter(context, position ->
                PreferenceUtil.getInstance().putLong("key_moodsticker_position", position));
        // Stored as a long and narrowed to int; when nothing is stored, index 0 is marked. It is
        // set before setAdapter so the first layout already shows it.
        adapter.setSelectedPosition((int) PreferenceUtil.getInstance().getLong("key_moodsticker_position", 0));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.view_moodsticker_empty).setOnClickListener(v -> setVisibility(GONE));
    }

}
