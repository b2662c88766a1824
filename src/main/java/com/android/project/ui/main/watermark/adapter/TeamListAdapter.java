/*
 * Lists teams with a name, a line giving today's counts of people and photos, a coloured avatar
 * and a red dot for new activity. Each bind sets the avatar colour from logoColour and hands the
 * logo URL, name and avatar views to loadAvatar from BaseRecyclerAdapter. Tapping a row clears
 * that team's haveNew flag in memory, redraws so the dot disappears, then reports the position to
 * OnTeamClickListener.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.ui.main.view.RoundRectLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter extends BaseRecyclerAdapter {

    private Context context;
    public List<TeamBean.Content> teams;
    private OnTeamClickListener listener;

    public TeamListAdapter(Context context) {
        this.context = context;
        teams = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list; null clears the list instead of failing.
     */
    public void setTeams(List<TeamBean.Content> teams) {
        this.teams.clear();
        if (teams != null) {
            this.teams.addAll(teams);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teamlist, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder myViewHolder = (TeamViewHolder) holder;
        final TeamBean.Content content = teams.get(position);
        myViewHolder.nameText.setText(content.name);
        // Builds the summary text from peopleNum first and photoNum second.
        myViewHolder.infoText.setText("今天" + content.peopleNum + "人已经拍照，共" + content.photoNum + "张");
        myViewHolder.iconLayout.setBackColor(content.logoColour);
        // Passes both icon text views and the image view along with the logo URL and name, leaving
        // the choice of what to show to loadAvatar.
        loadAvatar(context, content.logoUrl, content.name, myViewHolder.iconLayout, myViewHolder.iconTextTop, myViewHolder.iconTextBottom, myViewHolder.iconImg);

        // Only haveNew == 0 hides the dot; any other value shows it.
        if (content.haveNew == 0) {
            myViewHolder.notifyRedImg.setVisibility(View.GONE);
        } else {
            myViewHolder.notifyRedImg.setVisibility(View.VISIBLE);
        }

        myViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared only on the in-memory item, so data reloaded through
                // setTeams brings back whatever haveNew it carries.
                content.haveNew = 0;
                // Redraws before the listener runs, so the dot is already gone even if the
                // listener leaves this screen.
                notifyDataSetChanged();
                if (listener != null)
                    listener.onTeamClick(position);
            }
        });
    }

    public void setListener(OnTeamClickListener listener) {
        this.listener = listener;
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView iconTextTop;
        private TextView iconTextBottom;
        private TextView nameText;
        private TextView infoText;
        private View notifyRedImg;
        private ImageView iconImg;
        private RoundRectLayout iconLayout;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.item_teamlist_rootRel);
            iconTextTop = itemView.findViewById(R.id.item_teamlist_iconTextTop);
            iconTextBottom = itemView.findViewById(R.id.item_teamlist_iconTextBottom);
            nameText = itemView.findViewById(R.id.item_teamlist_name);
            infoText = itemView.findViewById(R.id.item_teamlist_info);
            notifyRedImg = itemView.findViewById(R.id.item_teamlist_notifyRedImg);
            iconImg = itemView.findViewById(R.id.item_teamlist_iconImg);
            iconLayout = itemView.findViewById(R.id.item_teamlist_iconRel);
        }
    }

    public interface OnTeamClickListener {
        void onTeamClick(int position);
    }
}
