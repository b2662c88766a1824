/*
 * Lists the editable fields of a watermark as rows with a title, content text, an on/off switch
 * and an optional arrow. On every bind the row's content is recomputed by a helper picked from the
 * fragment's buildType (CustomSelector for 0, BuildingSelector for 1, WaterMarkClickHandler for 2,
 * LocationWaterMarkHelper for 3) before being shown. The switch flips item.active in place; when
 * that turns a field on while its content is empty or one of two placeholder strings, the
 * fragment's setWatermarkName is called with its current name, then all rows redraw. Tapping a row
 * reports its position to the OnItemClickListener.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.model.BuildEditItem;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.util.BuildingSelector;
import com.android.project.ui.main.watermark.util.CustomSelector;
import com.android.project.ui.main.watermark.util.LocationWaterMarkHelper;
import com.android.project.ui.main.watermark.util.WaterMarkClickHandler;

import java.util.ArrayList;
import java.util.List;

public class BuildEditAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setItems copies into this list, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    public List<BuildEditItem> items;
    private Context context;
    private OnItemClickListener listener;
    private BuildEditFragment fragment;

    public BuildEditAdapter(Context context, BuildEditFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    public void setItems(List<BuildEditItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buildedit, parent, false);
        return new BuildEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BuildEditViewHolder myViewHolder = (BuildEditViewHolder) holder;
        final BuildEditItem item = items.get(position);
        myViewHolder.titleText.setText(item.title);

        if (item.active) {
            myViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            myViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
        myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        myViewHolder.switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the field's active state on the item itself.
                item.active = !item.active;
                // Only turning a field on triggers this, and only when its content is empty or
                // equals the content_hidden or no_permission string.
                if (item.active && (TextUtils.isEmpty(item.content) ||
                        item.content.equals(BaseApplication.getResString(R.string.content_hidden)) ||
                        item.content.equals(BaseApplication.getResString(R.string.no_permission)))) {
                    // Hands the fragment's current watermarkName back to setWatermarkName before
                    // the rows redraw.
                    fragment.setWatermarkName(fragment.watermarkName);
                }
                // Redraws every row, which also reruns the content helper for each one.
                notifyDataSetChanged();
            }
        });

        // fill in the item content according to the fragment's build type
        if (fragment.buildType == 0) {
            CustomSelector.updateCustomContent(fragment, item);
        } else if (fragment.buildType == 2) {
            WaterMarkClickHandler.updateItemContent(fragment, item);
        } else if (fragment.buildType == 1) {
            BuildingSelector.updateBuildingContent(fragment, item);
        } else if (fragment.buildType == 3) {
            LocationWaterMarkHelper.updateLocationContent(fragment, item);
        }

        // Set after the helper has run so the row shows the recomputed content; a buildType
        // outside 0 to 3 shows item.content unchanged.
        myViewHolder.contentText.setText(item.content);

        // showArrow hides the arrow with GONE, which frees its space in the row.
        if (item.showArrow) {
            myViewHolder.arrowImg.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.arrowImg.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every row, so the helpers recompute each row's content.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class BuildEditViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView switchBtn;
        private TextView titleText;
        private TextView hintText;
        private TextView contentText;
        private ImageView redImg;
        private ImageView arrowImg;

        public BuildEditViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.item_buildedit_rootRel);
            switchBtn = itemView.findViewById(R.id.item_buildedit_switchBtn);
            titleText = itemView.findViewById(R.id.item_buildedit_title);
            hintText = itemView.findViewById(R.id.item_buildedit_hint);
            contentText = itemView.findViewById(R.id.item_buildedit_content);
            redImg = itemView.findViewById(R.id.item_buildedit_redImg);
            arrowImg = itemView.findViewById(R.id.item_buildedit_arrowImg);
        }
    }

    /**
     * Receives the adapter position of a tapped row, not the item itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
