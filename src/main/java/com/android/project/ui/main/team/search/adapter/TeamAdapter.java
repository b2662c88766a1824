/*
 * Shows one searched team as a single row with its name, team code, logo avatar, a joined-member
 * count and a nested grid of member avatars. setTeamInfo stores the result and refreshes, and
 * getItemCount yields a row only while a team is set. Each TeamViewHolder creates its own
 * SearchMemberAdapter in its constructor. Binding pushes the team's cameraUsers into that adapter,
 * so the nested grid is refilled every time the row is bound.
 */
package com.android.project.ui.main.team.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.team.SearchTeamBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;

public class TeamAdapter extends BaseRecyclerAdapter{
    private Activity activity;
    /**
     * A null value means there is nothing to show: getItemCount then returns 0 and
     * onBindViewHolder is never reached.
     */
    public SearchTeamBean.CameraTeamInfo teamInfo;
    public TeamAdapter(Activity activity){
        this.activity=activity;
    }

    public void setTeamInfo(SearchTeamBean.CameraTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        notifyDataChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.view_search_teamitem,parent,false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder teamViewHolder= (TeamViewHolder) holder;
        // The position is not read because the adapter has at most one row, and that row always
        // shows teamInfo.
        teamViewHolder.nameText.setText(teamInfo.name);
        teamViewHolder.infoText.setText(teamInfo.teamCode);
        loadAvatar(activity,teamInfo.logoUrl,teamInfo.name,teamViewHolder.iconRel,teamViewHolder.iconTextTop,teamViewHolder.iconTextBottom,teamViewHolder.iconImg);

        // Binding needs cameraUsers to be non-null because size() is read here before setMembers,
        // which itself accepts null. For example, 3 users gives the text "3人已加入".
        teamViewHolder.memberCountText.setText(this.teamInfo.cameraUsers.size()+"人已加入");
        teamViewHolder.memberAdapter.setMembers(this.teamInfo.cameraUsers);
    }

    @Override
    public int getItemCount() {
        if (teamInfo==null) return 0;
        // There is at most one row: either the set team or nothing.
        return 1;
    }

    class TeamViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rootRel;
        private TextView nameText,infoText;
        private RelativeLayout iconRel;
        private TextView iconTextTop;     //图标上面的文字
        private TextView iconTextBottom;  //图标下面的文字
        private ImageView iconImg;
        private TextView memberCountText;
        private RecyclerView memberRecycle;
        /**
         * Each holder owns its nested adapter, so rebinding only swaps that adapter's list and
         * never rebuilds the grid.
         */
        private SearchMemberAdapter memberAdapter;

        public TeamViewHolder(View itemView) {
            super(itemView);
            rootRel=itemView.findViewById(R.id.view_search_teamitem_rootRel);
            iconTextTop=itemView.findViewById(R.id.view_search_teamitem_iconTextTop);
            iconTextBottom=itemView.findViewById(R.id.view_search_teamitem_iconTextBottom);
            nameText=itemView.findViewById(R.id.view_search_teamitem_name);
            infoText=itemView.findViewById(R.id.view_search_teamitem_info);
            iconImg=itemView.findViewById(R.id.view_search_teamitem_iconImg);
            iconRel=itemView.findViewById(R.id.view_search_teamitem_iconRel);
            memberCountText=itemView.findViewById(R.id.view_search_teamitem_memberSizeText);
            memberRecycle=itemView.findViewById(R.id.view_search_teamitem_memberRecycle);
            // A span count of 6 places six avatars on each grid line; for example, 8 members wrap
            // into lines of 6 and 2.
            memberRecycle.setLayoutManager(new GridLayoutManager(activity,6));
            memberAdapter=new SearchMemberAdapter(activity);
            memberRecycle.setAdapter(memberAdapter);
        }
    }
}
