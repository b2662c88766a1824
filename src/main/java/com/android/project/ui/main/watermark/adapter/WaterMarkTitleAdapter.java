/*
 * Shows category titles as rows; the selected row gets the selected color and a visible underline.
 * A tap records the new index, rebinds all rows so the highlight moves, then reports the index to
 * the ItemSelectCallback. setData replaces the titles with a copy, and setSelectedPosition can
 * also move the highlight from outside.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.db.model.WmTitleBean;
import com.android.project.ui.callback.ItemSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板分类标题栏，点标题把位置交给 ItemSelectCallback
 */
public class WaterMarkTitleAdapter extends RecyclerView.Adapter<WaterMarkTitleAdapter.ViewHolder> {

    private final Context context;
    private final ItemSelectCallback callback;
    private final List<WmTitleBean> titles = new ArrayList<>();
    /**
     * Index of the highlighted title. It starts at 0 and is never checked against the list size,
     * so an index past the end highlights no row.
     */
    private int selectedPosition = 0;

    public WaterMarkTitleAdapter(Context context, ItemSelectCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<WmTitleBean> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, because both the old and the new selected rows must change color and
     * underline.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watermark_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameText.setText(titles.get(position).name);
        boolean selected = position == selectedPosition;
        // Selected rows use watermark_title_selected and show the line. Other rows use
        // watermark_title_normal and set the line INVISIBLE, which keeps its space so the row
        // height stays the same.
        holder.nameText.setTextColor(context.getResources().getColor(selected ? R.color.watermark_title_selected : R.color.watermark_title_normal));
        holder.lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind and replaces the previous one on the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time instead of the captured position, which
                // can be stale after the list changes without this row being rebound.
                int pos = holder.getAdapterPosition();
                setSelectedPosition(pos);
                // The callback runs after the highlight index is updated, so the caller sees the
                // new selection already recorded.
                callback.onPositionSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View lineView;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_watermark_title_nameText);
            lineView = itemView.findViewById(R.id.item_watermark_title_line);
        }
    }
}
