/*
 * Fills a grid of pictures, each cell showing an image and its time formatted by DateUtils. A
 * tapped picture's index is reported through an optional listener. setPictures replaces the
 * contents. On bind, the image URL is chosen from the picture's width and high strings:
 * OssUploader's large URL is used only for an exact 9:16 ratio, and its small URL in every other
 * case, including missing or unparseable sizes. Images are loaded through GlideUtils.
 */
package com.android.project.ui.main.team.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.common.OssUploader;
import com.android.project.pro.bean.team.CameraTeamImage;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.util.DateUtils;
import com.android.project.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DakaPictureAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Assigned in the constructor. setPictures copies items into this list instead of keeping the
     * caller's list.
     */
    private List<CameraTeamImage> pictures;

    public DakaPictureAdapter(Context context) {
        this.context = context;
        pictures = new ArrayList<>();
    }

    public void setPictures(List<CameraTeamImage> items) {
        pictures.clear();
        if (items != null)
            pictures.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dakapicture, viewGroup, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        PictureViewHolder holder = (PictureViewHolder) viewHolder;
        CameraTeamImage dakaPicture = pictures.get(position);

        holder.text.setText(DateUtils.formatTime(dakaPicture.imageTime));
        // TextUtils.isEmpty is true for null as well as for an empty string. If either dimension
        // is missing, the ratio check is skipped and the small URL is loaded.
        if (TextUtils.isEmpty(dakaPicture.high) || TextUtils.isEmpty(dakaPicture.width)) {
            GlideUtils.loadImage(OssUploader.smallImageUrl(dakaPicture.url), holder.image);
        } else {
            try {
                // For example, width "1080" and high "1920" give exactly 0.5625, which equals 9/16
                // in float, so the large URL is used. Any other ratio gets the small URL. A height
                // of "0" gives Infinity, which also gets the small URL, as does a dimension that is
                // not a whole number.
                float ratio = Integer.parseInt(dakaPicture.width) * 1.0f / Integer.parseInt(dakaPicture.high);
                Log.d("ceshi", "onBindViewHolder: ratio == "+ratio);
                if (ratio == 9 * 1.0f / 16) {//9:16 竖版
                    GlideUtils.loadImage(OssUploader.largeImageUrl(dakaPicture.url), holder.image);
                } else {//其他比例
                    GlideUtils.loadImage(OssUploader.smallImageUrl(dakaPicture.url), holder.image);
                }
            } catch (Exception e) {
                // Integer.parseInt throws NumberFormatException for a string that is not a whole
                // number. Catching Exception also covers a failure in the loading calls above, and
                // those cases then load the small URL.
                GlideUtils.loadImage(OssUploader.smallImageUrl(dakaPicture.url), holder.image);
            }
        }
        // A new listener is set on every bind so the reported index matches the picture now in
        // this cell. The listener field is read at click time, so a listener set after binding is
        // still used.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pictureClickListener != null)
                    pictureClickListener.onPictureClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView text;
        
        public PictureViewHolder(@NonNull View v) {
            super(v);
            
            image = v.findViewById(R.id.item_dakapicture_img);
            text = v.findViewById(R.id.item_dakapicture_text);
        }
    }

    /**
     * Public and may be null, in which case picture taps do nothing. DaKaCircleAdapter replaces it
     * on each bind of the outer card.
     */
    public OnPictureClickListener pictureClickListener;

    public void setPictureClickListener(OnPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    public interface OnPictureClickListener {
        /**
         * position is the index within this adapter's own picture list, not within the outer list.
         */
        void onPictureClick(int position);
    }
}
