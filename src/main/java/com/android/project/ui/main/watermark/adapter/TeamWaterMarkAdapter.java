/*
 * Feeds a list of WaterMarkItemBean to a RecyclerView, one TeamItemView per row. The adapter owns
 * a private copy of the list; setItems and clearItems replace that copy and then refresh every
 * row. Every row it creates receives the same selection listener that was given to the
 * constructor.
 */
package com.android.project.ui.main.watermark.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.ui.main.watermark.model.WaterMarkItemBean;
import com.android.project.ui.main.watermark.view.TeamItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板网格的适配器，每格一个 TeamItemView；点格子由 MyRecyclerView 的 OnItemClickListener 处理
 */
public class TeamWaterMarkAdapter extends RecyclerView.Adapter<TeamWaterMarkAdapter.ViewHolder> {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter unless
     * setItems is called again.
     */
    private final List<WaterMarkItemBean> items = new ArrayList<>();
    private final TeamItemView.OnTeamItemSelectedListener listener;

    public TeamWaterMarkAdapter(TeamItemView.OnTeamItemSelectedListener listener) {
        this.listener = listener;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 换成这些模板；null 当作空列表
     */
    public void setItems(List<WaterMarkItemBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code, not inflated. Their width fills the parent and their height
        // follows the item's content.
        TeamItemView view = new TeamItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener is set once per created view, not on every bind, since it is the same for
        // every row.
        view.setListener(listener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Typed reference to the same view as the base itemView, which lets onBindViewHolder call
         * setData without a cast.
         */
        final TeamItemView itemView;

        ViewHolder(TeamItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
