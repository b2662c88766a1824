/*
 * Shows a grid of sticker images from the static stickerResIds array with one cell marked as
 * selected. Tapping a sticker stores its position, redraws so only that cell shows the selection
 * mark, then reports the position through ItemSelectCallback; setSelectedPosition does the same
 * without calling back.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.callback.ItemSelectCallback;

public class MoodStickerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Static, so every instance reads the same array; it must be assigned before the list asks for
     * its size, since getItemCount reads its length.
     */
    public static int[] stickerResIds;
    private ItemSelectCallback listener;
    /**
     * Starts at 0, so the first sticker is marked until a position is set; a value outside the
     * array marks none.
     */
    public int selectedPosition;

    public MoodStickerAdapter(Context context, ItemSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickerResIds.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_moodsticker_item, parent, false);
        return new MoodStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MoodStickerViewHolder myViewHolder = (MoodStickerViewHolder) holder;

        myViewHolder.imageView.setImageResource(stickerResIds[position]);

        if (selectedPosition == position) {
            myViewHolder.selectImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space so cells keep the same layout whether selected or
            // not.
            myViewHolder.selectImg.setVisibility(View.INVISIBLE);
        }

        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the adapter's own selection first, so selectedPosition already holds the
                // new value when the listener runs.
                selectItem(position);

                if (listener != null) {
                    listener.onPositionSelected(position);
                }
            }
        });
    }

    private void selectItem(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class MoodStickerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView selectImg;

        public MoodStickerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.view_moodSticker_item_img);
            selectImg = itemView.findViewById(R.id.view_moodSticker_item_selectImg);
        }
    }
}
