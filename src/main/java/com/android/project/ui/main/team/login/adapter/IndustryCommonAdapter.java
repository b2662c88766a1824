/*
 * Shows a flat list of strings in a RecyclerView through BaseRecyclerAdapter, one text view per
 * row. setData replaces the items and refreshes the rows. Each bind sets the row text and a click
 * listener that reports the row's position, not its text, to the optional listener. A caller that
 * needs the text reads it back from items.
 */
package com.android.project.ui.main.team.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryCommonAdapter extends BaseRecyclerAdapter {
    private Context context;
    public List<String> items;

    public IndustryCommonAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is cleared first, so a null or empty argument leaves no rows. notifyDataSetChanged
     * makes every visible row bind again, which keeps the positions held by their listeners in
     * line with the new list.
     */
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_industry_common, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CommonViewHolder vh = (CommonViewHolder) holder;
        vh.textView.setText(items.get(position));

        // The listener keeps the position passed to this bind. itemClickListener is read only when
        // the row is clicked.
        vh.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the text view once, when the holder is created, so each bind can set it without
     * searching the row layout again.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public CommonViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.view_industry_commonText);
        }
    }

    public interface OnIndustryCommonClickListener{
        public void onItemClick(int position);
    }
    public OnIndustryCommonClickListener itemClickListener;

    public void setOnItemClickListener(OnIndustryCommonClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
