/*
 * Lists teams, each row with its name and a sync switch drawn from isSync. The switch does not
 * change the row itself: it computes the opposite state and passes the team id and that value to
 * SyncTeamFragment.updateSyncState, so the row shows a new state only once setItems or a redraw
 * supplies data carrying it. Tapping elsewhere on the row reports its position to
 * OnSyncClickListener, which setItems never assigns and nothing here sets.
 */
package com.android.project.ui.main.watermark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamSyncBean;
import com.android.project.ui.main.team.SyncTeamFragment;

import java.util.ArrayList;
import java.util.List;

public class SyncTeamAdapter extends RecyclerView.Adapter {

    public List<TeamSyncBean.Content> items;
    private SyncTeamFragment fragment;
    private OnSyncClickListener listener;

    public SyncTeamAdapter(SyncTeamFragment fragment) {
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list; a null argument leaves the list empty instead of
     * failing.
     */
    public void setItems(List<TeamSyncBean.Content> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the fragment's context, so the fragment must be attached when rows are
        // created.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_syncteam, parent, false);
        return new SyncTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SyncTeamViewHolder myViewHolder = (SyncTeamViewHolder) holder;
        final TeamSyncBean.Content content = items.get(position);
        myViewHolder.titleText.setText(content.name);

        // Only isSync == 1 draws the switch on; any other value draws it off.
        if (content.isSync == 1) {
            myViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            myViewHolder.switchBtn.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
        myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        myViewHolder.switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle value: 0 becomes 1, and 1 or any other value becomes 0, so e.g. isSync 2
                // is sent as 0.
                int isSync = 0;
                if (content.isSync == 0) {
                    isSync = 1;
                }
                fragment.updateSyncState(content.id, isSync);
            }
        });
    }

    class SyncTeamViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView switchBtn;
        private TextView titleText;

        public SyncTeamViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.item_syncteam_rootRel);
            switchBtn = itemView.findViewById(R.id.item_syncteam_switchBtn);
            titleText = itemView.findViewById(R.id.item_syncteam_title);
        }
    }

    public interface OnSyncClickListener {
        void onItemClick(int position);
    }
}
