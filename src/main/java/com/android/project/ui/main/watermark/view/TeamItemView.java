/*
 * One cell of the template grid. setData binds a WaterMarkItemBean's thumbnail and label, and
 * shows the selected state through the thumbnail background and the edit text's visibility. Only
 * the edit text reports clicks, and it passes whichever item setData was given last. Nothing is
 * reported until a listener is set.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;

/**
 * 模板格子：缩略图、名称；选中时加框并显示“编辑”，点“编辑”交给 OnTeamItemSelectedListener
 */
public class TeamItemView extends LinearLayout {

    ImageView iconImg;//缩略图
    TextView labelText;//名称
    TextView editText;//编辑

    /**
     * This holds the item from the last setData, and the edit click reports it. It stays null
     * until setData runs.
     */
    private WaterMarkItemBean item;
    private OnTeamItemSelectedListener listener;

    public TeamItemView(@NonNull Context context) {
        this(context, null);
    }

    public TeamItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_teamitem, this, true);
        iconImg = findViewById(R.id.view_teamitem_iconImg);
        labelText = findViewById(R.id.view_teamitem_labelText);
        editText = findViewById(R.id.view_teamitem_editText);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTeamItemSelected(item);
                }
            }
        });
    }

    public void setListener(OnTeamItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * item.iconResId 是缩略图的 drawable id
     */
    public void setData(WaterMarkItemBean item) {
        this.item = item;
        iconImg.setImageResource(item.iconResId);
        labelText.setText(item.label);
        if (item.selected) {
            // The selected colour sits behind the thumbnail to act as the frame.
            iconImg.setBackgroundResource(R.color.watermark_item_selected);
            editText.setVisibility(VISIBLE);
        } else {
            iconImg.setBackgroundResource(R.color.watermark_item_normal);
            // INVISIBLE keeps the edit text's space, so the cell's size doesn't change when
            // selection moves.
            editText.setVisibility(INVISIBLE);
        }
    }

    public interface OnTeamItemSelectedListener {
        /**
         * 点了选中模板上的“编辑”
         */
        void onTeamItemSelected(WaterMarkItemBean item);
    }
}
