/*
 * Drives the collage option strip, which shows either four column choices or four header styles
 * depending on selectedType. Each page remembers its own selection. A tap records the position for
 * the current page, rebinds to move the highlight, and reports the position and page to the
 * listener. selectTab switches pages and rebinds, so the item count and the labels change
 * together.
 */
package com.android.project.ui.pingtu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.pingtu.helper.PingTuConfig;

/**
 * 拼图底部的选项条：排版页（selectedType 0）选列数，主题页（1）选页眉样式
 */
public class PingTuBottomAdapter extends RecyclerView.Adapter<PingTuBottomAdapter.ItemHolder> {

    private static final String[] SPAN_LABELS = {"1列", "2列", "3列", "4列"};
    /**
     * Position here is the header style index, and its swatch colour comes from
     * PingTuConfig.BACKGROUND_COLORS at the same position. That array therefore needs at least
     * four entries.
     */
    private static final String[] HEADER_LABELS = {"无页眉", "蓝色", "黑色", "橙色"};

    public interface OnItemSelectListener {
        /** index：列数页是列数减一，主题页是页眉样式；type：0 列数，1 页眉样式 */
        void onItemSelected(int index, int type);
    }

    private final Activity activity;
    /** 当前显示的选项页：0 排版，1 主题 */
    public int selectedType = 0;
    /**
     * The column page's selection, stored as columns minus one: 1 means two columns.
     */
    private int selectedSpan;
    /**
     * The theme page's selection; 0 is the no-header style.
     */
    private int selectedHeader;
    private OnItemSelectListener onItemSelectListener;

    public PingTuBottomAdapter(Activity activity, int selectedSpan, int selectedHeader) {
        this.activity = activity;
        this.selectedSpan = selectedSpan;
        this.selectedHeader = selectedHeader;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void selectTab(int type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_pingtu_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        boolean selected;
        // On the column page every swatch is the same light grey. On the theme page each swatch
        // shows that header style's background colour.
        if (selectedType == 0) {
            holder.text.setText(SPAN_LABELS[position]);
            holder.colorView.setBackgroundColor(0xFFDDDDDD);
            selected = position == selectedSpan;
        } else {
            holder.text.setText(HEADER_LABELS[position]);
            holder.colorView.setBackgroundColor(PingTuConfig.BACKGROUND_COLORS[position]);
            selected = position == selectedHeader;
        }
        // The selected item gets blue text and the selected view state; the others get grey text.
        holder.text.setTextColor(selected ? 0xFF049EF7 : 0xFF666666);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured from this bind. The whole list is rebound after each tap,
                // so the old highlight is cleared.
                if (selectedType == 0) {
                    selectedSpan = position;
                } else {
                    selectedHeader = position;
                }
                notifyDataSetChanged();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(position, selectedType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the page being shown. selectTab changes the page and triggers a
        // full rebind in the same call.
        return selectedType == 0 ? SPAN_LABELS.length : HEADER_LABELS.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView text;
        View colorView;

        ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_pingtu_bottom_text);
            colorView = itemView.findViewById(R.id.item_pingtu_bottom_color);
        }
    }
}
