/*
 * Shows nine fixed greeting phrases as text chips, one highlighted as selected. Tapping a chip
 * stores its index, redraws so the chip turns white on back_btn while the rest stay black on
 * back_btn_gray, then passes the index to ItemSelectCallback; setSelectedIndex sets the highlight
 * without calling back.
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

public class MoodZhufuAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Array order defines the indices stored in selectedIndex and reported to the listener, so
     * reordering it changes what a saved index means.
     */
    private String[] texts = {
            "步步高升", "出入平安", "东成西就", "发大财", "恭喜发财", "开工大吉", "生意兴隆", "身体健康", "学业进步"
    };

    private ItemSelectCallback listener;
    /**
     * Starts at 0, so the first phrase is highlighted until another index is set; an index outside
     * 0 to 8 highlights none.
     */
    public int selectedIndex;

    public MoodZhufuAdapter(Context context, ItemSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_moodzhufu_item, parent, false);
        return new MoodZhufuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MoodZhufuViewHolder myViewHolder = (MoodZhufuViewHolder) holder;
        myViewHolder.textView.setText(texts[position]);
        // Every row's background and text colour are set in both branches, so a recycled view
        // never keeps a stale highlight.
        if (this.selectedIndex == position) {
            myViewHolder.textView.setBackgroundResource(R.drawable.back_btn);
            myViewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            myViewHolder.textView.setBackgroundResource(R.drawable.back_btn_gray);
            myViewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is stored and redrawn before the callback, so the listener sees the
                // adapter already updated.
                selectItem(position);

                if (listener != null) {
                    listener.onPositionSelected(position);
                }
            }
        });
    }

    private void selectItem(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    class MoodZhufuViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MoodZhufuViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.view_moodzhufu_item_text);
        }
    }
}
