/*
 * Shows a list of text options supplied by setOptions, with one highlighted as selected.
 * setOptions picks the starting highlight by matching the options against
 * PoliceConfig.getThemeContent(). A tap moves the highlight to that row, redraws, and reports the
 * index to ItemSelectCallback.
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
import com.android.project.ui.callback.ItemSelectCallback;
import com.android.project.ui.main.watermark.util.PoliceConfig;

public class PoliceEditAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemSelectCallback listener;

    /**
     * Null until setOptions runs; getItemCount and findSelectedIndex read its length, so options
     * must be set before the list is shown.
     */
    private String[] options;
    public int selectedIndex;

    public PoliceEditAdapter(Context context, ItemSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOptions(String[] options) {
        this.options = options;
        // The starting highlight is recomputed on every setOptions, so it always follows the
        // current theme content rather than an earlier tap.
        selectedIndex = findSelectedIndex();
        notifyDataSetChanged();
    }

    /**
     * Returns the first matching index, so with options {"A","B","A"} and theme content "A" the
     * result is 0; no match gives -1, which highlights no row.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(PoliceConfig.getThemeContent())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_policeedit_item, parent, false);
        return new PoliceEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PoliceEditViewHolder myViewHolder = (PoliceEditViewHolder) holder;
        myViewHolder.textView.setText(options[position]);
        if (selectedIndex == position) {
            myViewHolder.textView.setBackgroundResource(R.drawable.back_btn);
            myViewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Unselected rows use back_btn_gray1 with black text; both branches set both styles so
            // recycled views never keep a stale highlight.
            myViewHolder.textView.setBackgroundResource(R.drawable.back_btn_gray1);
            myViewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the index and redraws before the listener runs.
                selectIndex(position);

                if (listener != null) {
                    listener.onPositionSelected(position);
                }
            }
        });
    }

    private void selectIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    class PoliceEditViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public PoliceEditViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.fragment_policeedit_text);
        }
    }
}
