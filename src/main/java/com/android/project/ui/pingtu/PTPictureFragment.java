/*
 * Lets the user pick photos for a collage from a four-column grid. showPictureSelector scans the
 * album on a background executor and posts the result to the main thread, where it replaces
 * PingTuActivity.localPictures and refreshes the grid. The adapter reads that list through the
 * activity on every call instead of keeping its own copy. A tap toggles a photo in
 * selectedPictures, matched by path, and a long press opens the big-picture fragment. Confirm
 * hides the picker and calls showPictures only when something is selected.
 */
package com.android.project.ui.pingtu;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.fragment.PictureFragment;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.TaskExecutor;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 拼图选照片：点一张选中或取消，长按看大图，确定后交给 PingTuActivity
 */
public class PTPictureFragment extends BaseFragment {

    /** 选中的照片，按选择的先后 */
    public ArrayList<LocalMediaItem> selectedPictures = new ArrayList<>();

    private PictureAdapter adapter;
    private TextView countText;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ptpicture;
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        countText = root.findViewById(R.id.fragment_ptpicture_countText);
        RecyclerView recyclerView = root.findViewById(R.id.fragment_ptpicture_recycle);
        // Four columns. The number of cells follows the activity's current localPictures list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new PictureAdapter();
        recyclerView.setAdapter(adapter);
        root.findViewById(R.id.fragment_ptpicture_confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PingTuActivity activity = (PingTuActivity) getActivity();
                activity.pictureFrame.setVisibility(View.GONE);
                if (!selectedPictures.isEmpty()) {
                    activity.showPictures();
                }
            }
        });
        root.findViewById(R.id.fragment_ptpicture_closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PingTuActivity) getActivity()).pictureFrame.setVisibility(View.GONE);
            }
        });
        // Sets the count text once at start; after that only toggle updates it.
        updateCount();
    }

    /**
     * 打开选择页时重新读取相册照片
     */
    public void showPictureSelector() {
        // The scan runs off the main thread; only the posted runnable touches the activity and the
        // adapter.
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMediaItem> pictures = PictureFragment.scanPictures();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PingTuActivity activity = (PingTuActivity) getActivity();
                        // By the time the scan finishes, the fragment may be detached or its views
                        // not yet created; in either case the result is dropped.
                        if (activity == null || adapter == null) {
                            return;
                        }
                        activity.localPictures = pictures;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void toggle(LocalMediaItem item) {
        // Selection is matched by path, not object identity, so a rescanned item with the same
        // path still counts as selected. Removing one shifts later picks down a place, so the
        // whole grid is rebound and every later badge is renumbered. Example: picks A, B, C show
        // 1, 2, 3; removing A makes B show 1 and C show 2.
        int index = indexOf(item.path);
        if (index >= 0) {
            selectedPictures.remove(index);
        } else {
            selectedPictures.add(item);
        }
        adapter.notifyDataSetChanged();
        updateCount();
    }

    /**
     * Linear search that returns the position in selectedPictures, or -1 when the path is not
     * selected.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selectedPictures.size(); i++) {
            if (selectedPictures.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateCount() {
        countText.setText(getString(R.string.pingtu_selected_count, selectedPictures.size()));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureHolder> {

        /**
         * Falls back to an empty list when the activity is gone or has not loaded pictures yet, so
         * getItemCount returns 0 instead of failing.
         */
        private ArrayList<LocalMediaItem> pictures() {
            PingTuActivity activity = (PingTuActivity) getActivity();
            return activity == null || activity.localPictures == null ? new ArrayList<LocalMediaItem>() : activity.localPictures;
        }

        @NonNull
        @Override
        public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PictureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ptpicture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PictureHolder holder, final int position) {
            final LocalMediaItem item = pictures().get(position);
            Glide.with(holder.img).load(new File(item.path)).centerCrop().into(holder.img);
            // The badge number is the position in selectedPictures plus one, which is the order in
            // which the photo was picked.
            int index = indexOf(item.path);
            if (index >= 0) {
                holder.selectText.setText(String.valueOf(index + 1));
                holder.selectText.setBackgroundResource(R.drawable.icon_select);
            } else {
                holder.selectText.setText("");
                holder.selectText.setBackgroundResource(R.drawable.icon_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PingTuActivity activity = (PingTuActivity) getActivity();
                    // The position captured at bind time becomes the index into localPictures that
                    // the big view reads.
                    activity.selectedIndex = position;
                    activity.pictureBigFrame.setVisibility(View.VISIBLE);
                    activity.pictureBigFragment.showPicture();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return pictures().size();
        }

        class PictureHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView selectText;

            PictureHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.item_ptpicture_img);
                selectText = itemView.findViewById(R.id.item_ptpicture_selectText);
            }
        }
    }
}
