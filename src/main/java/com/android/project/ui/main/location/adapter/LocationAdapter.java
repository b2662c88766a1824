/*
 * Backs a RecyclerView of BaiDuLbsBean rows. For each row it decides which of the add, delete and
 * select buttons to show, and it turns taps into numbered action codes for one registered
 * OnItemActionListener. setLocations copies the given list into the adapter's own list, and
 * setEditMode switches every row to the select layout; both redraw at once through
 * notifyDataSetChanged. onBindViewHolder picks visibility from editMode and each bean's type. When
 * the public selectedLocation string is non-empty, rows are colored by whether their text matches
 * it and taps are ignored.
 */
package com.android.project.ui.main.location.adapter;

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
import com.android.project.db.model.BaiDuLbsBean;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<BaiDuLbsBean> locations;
    private OnItemActionListener listener;
     /**
      * When non-empty, rows become display-only: binding attaches no click listeners and any
      * existing ItemClickListener returns early.
      */
     public String selectedLocation;
     private boolean editMode;

    public LocationAdapter(Context context) {
        this.context = context;
        this.locations = new ArrayList<>();
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's reference, so
     * later edits to the passed list don't show until this is called again; a null argument leaves
     * the list empty.
     */
    public void setLocations(List<BaiDuLbsBean> locations) {
        try {
            this.locations.clear();
            if (locations != null)
                this.locations.addAll(locations);
            notifyDataSetChanged();
        } catch (Exception e) {}
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        View  view=LayoutInflater.from(context).inflate(R.layout.item_location,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder=(ItemHolder)holder;
        BaiDuLbsBean location = locations.get(position);
        String locationPath = location.locationPath;
        // All four optional views are hidden first because holders are recycled; without this
        // reset a row could keep buttons from the bean it showed before.
        itemHolder.leftLayout.setVisibility(View.GONE);
        itemHolder.deleteImg.setVisibility(View.GONE);
        itemHolder.selectImg.setVisibility(View.GONE);
        itemHolder.addImg.setVisibility(View.GONE);
        // Edit mode wins over the bean type, so every row shows the select button. Otherwise a
        // type 1 row gets the add button and a prefixed label: path "A" becomes the creat string,
        // a colon, two spaces, then "A". A type 2 row gets the delete button, and other types show
        // only the name.
        if (editMode) {
            itemHolder.leftLayout.setVisibility(View.VISIBLE);
            itemHolder.selectImg.setVisibility(View.VISIBLE);
        } else if (location.type == 1) {
            locationPath = BaseApplication.getResString(R.string.creat) + ":  " + locationPath;
            itemHolder.addImg.setVisibility(View.VISIBLE);
            itemHolder.leftLayout.setVisibility(View.VISIBLE);
        } else if (location.type == 2) {
            itemHolder.deleteImg.setVisibility(View.VISIBLE);
        }
        itemHolder.nameText.setText(locationPath);
        if (TextUtils.isEmpty(selectedLocation)) {
            itemHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            // Each view gets its own ItemClickListener, which captures this position and the bean
            // at that position at bind time.
            itemHolder.rootLayout.setOnClickListener(new ItemClickListener(position, itemHolder));
            itemHolder.addImg.setOnClickListener(new ItemClickListener(position, itemHolder));
            itemHolder.deleteImg.setOnClickListener(new ItemClickListener(position, itemHolder));
            itemHolder.selectImg.setOnClickListener(new ItemClickListener(position, itemHolder));
        } else {
            // This compares the label after any type 1 prefix has been added, so a prefixed row
            // matches only a selectedLocation that carries the same prefix.
            if (locationPath.equals(selectedLocation)) {
                itemHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                itemHolder.nameText.setTextColor(context.getResources().getColor(R.color.B4));
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rootLayout;
        private RelativeLayout leftLayout;
        private ImageView addImg;
        private ImageView deleteImg;
        private ImageView selectImg;
        private TextView nameText;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout=itemView.findViewById(R.id.item_location_rootRel);
            leftLayout=itemView.findViewById(R.id.item_location_leftRel);
            addImg=itemView.findViewById(R.id.item_location_add);
            selectImg=itemView.findViewById(R.id.item_location_select);
            deleteImg=itemView.findViewById(R.id.item_location_delete);
            nameText=itemView.findViewById(R.id.item_location_locationName);
        }
    }

    /**
     * Holds the position and bean from bind time; the bean is fetched once in the constructor, so
     * the listener keeps reporting that bean object.
     */
    class ItemClickListener implements View.OnClickListener {
        int position;
        BaiDuLbsBean location;
        ItemHolder holder;

        public ItemClickListener(int position, ItemHolder holder) {
            this.position = position;
            this.holder = holder;
            location = locations.get(position);
        }

        @Override
        public void onClick(View v) {
            // Checked again at tap time because a recycled holder can still carry listeners from a
            // bind made while selectedLocation was empty.
            if (!TextUtils.isEmpty(selectedLocation))
                return;
            switch (v.getId()) {
                case R.id.item_location_add:
                    if (listener != null)
                        listener.onItemAction(location, position, 1);
                    break;
                case R.id.item_location_delete:
                    if (listener != null)
                        listener.onItemAction(location, position, 2);
                    break;
                case R.id.item_location_rootRel:
                    if (listener != null) {
                        // A tap on the row body works out the row's mode from button visibility.
                        // An add row reports action 0 with position -1, an edit-mode row reports 3
                        // just like the select button, and any other row reports 0 with its
                        // position.
                        if (holder.addImg.getVisibility() == View.VISIBLE) {
                            listener.onItemAction(location, -1, 0);
                        } else if (holder.selectImg.getVisibility() == View.VISIBLE) {
                            listener.onItemAction(location, position, 3);
                        } else {
                            listener.onItemAction(location, position, 0);
                        }
                    }
                    break;
                case R.id.item_location_select:
                    if (listener != null)
                        listener.onItemAction(location, position, 3);
                    break;
            }
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Action codes: 0 row tap, 1 add, 2 delete, 3 select. position is -1 when the tapped row shows the
     * add button.
     */
    public interface OnItemActionListener {
        void onItemAction(BaiDuLbsBean location, int position, int actionType);
    }
}
