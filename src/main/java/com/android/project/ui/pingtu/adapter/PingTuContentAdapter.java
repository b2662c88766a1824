/*
 * Lays out a collage preview in a grid. With a header style other than 0, position 0 is a header
 * cell spanning the full row and photos follow from position 1; with style 0, every position is a
 * photo. The span lookup is installed when the adapter is attached, so the grid layout manager
 * must be set on the RecyclerView before the adapter. setPictures and setTexts replace content and
 * rebind everything. The header view is kept so it can be captured as an image when the collage is
 * made.
 */
package com.android.project.ui.pingtu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.pingtu.helper.PingTuConfig;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼图的预览网格：页眉样式不为 0 时第一行是占满一行的页眉，其后每格一张照片（3:4 或 9:16）
 */
public class PingTuContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PICTURE = 1;

    private final Activity activity;
    /**
     * Index into PingTuConfig's colour arrays. Style, column count and size are final, so changing
     * any of them needs a new adapter.
     */
    private final int headerType;
    private final int spanCount;
    /**
     * 0 gives 3:4 photo cells; any other value gives 9:16.
     */
    private final int sizeType;
    private List<LocalMediaItem> pictures = new ArrayList<>();
    private String topText;
    private String bottomText;
    private String leftText;
    private String rightText;
    private String commonText;

    /** 页眉的视图，拼图时截成图片 */
    public View headerView;

    public PingTuContentAdapter(Activity activity, int headerType, int spanCount, int sizeType) {
        this.activity = activity;
        this.headerType = headerType;
        this.spanCount = spanCount;
        this.sizeType = sizeType;
    }

    public void setPictures(List<LocalMediaItem> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    public void setTexts(String topText, String bottomText, String leftText, String rightText, String commonText) {
        this.topText = topText;
        this.bottomText = bottomText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.commonText = commonText;
        notifyDataSetChanged();
    }

    private boolean hasHeader() {
        return headerType != 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets the full-row header span; with any other layout manager
        // the header is laid out as an ordinary item.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes all spanCount columns and each photo takes one, so the
                    // photos start on the second row.
                    return getItemViewType(position) == TYPE_HEADER ? spanCount : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            // Overwritten each time a header holder is created, so it refers to the most recently
            // inflated header.
            headerView = inflater.inflate(R.layout.item_pingtu_header, parent, false);
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_pingtu_content, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            int textColor = PingTuConfig.TEXT_COLORS[headerType];
            itemView.setBackgroundColor(PingTuConfig.BACKGROUND_COLORS[headerType]);
            setText(itemView, R.id.item_pingtu_header_topText, topText, textColor);
            setText(itemView, R.id.item_pingtu_header_leftText, leftText, textColor);
            setText(itemView, R.id.item_pingtu_header_rightText, rightText, textColor);
            setText(itemView, R.id.item_pingtu_header_bottomText, bottomText, textColor);
            setText(itemView, R.id.item_pingtu_header_commonText, commonText, textColor);
            return;
        }
        // With a header, adapter position 1 holds the first photo, so one is subtracted to index
        // pictures.
        LocalMediaItem item = pictures.get(hasHeader() ? position - 1 : position);
        ImageView img = itemView.findViewById(R.id.item_pingtu_content_img);
        // Cell width is the screen width divided by the column count, and the height keeps the
        // chosen ratio. Example: 1080 px and 3 columns give 360 px wide, and then 480 px tall for
        // 3:4 or 640 px for 9:16.
        int width = activity.getResources().getDisplayMetrics().widthPixels / spanCount;
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.height = sizeType == 0 ? width * 4 / 3 : width * 16 / 9;
        img.setLayoutParams(params);
        Glide.with(activity).load(new File(item.path)).centerCrop().into(img);
    }

    private static void setText(View parent, int id, String text, int color) {
        TextView textView = parent.findViewById(id);
        textView.setText(text);
        textView.setTextColor(color);
        // Null or empty text hides its line, so unused header fields take no space.
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the header when there is one; for example, 5 photos with
        // a header give 6 items.
        return pictures.size() + (hasHeader() ? 1 : 0);
    }
}
