/*
 * Feeds a RecyclerView with the users of one searched team, one avatar cell per user. setMembers
 * refills the single list held by the adapter and asks the base adapter to refresh.
 * onBindViewHolder then passes each user's portrait and nickname to the inherited loadAvatar,
 * together with the four views the holder found, so all avatar drawing happens in the base class.
 */
package com.android.project.ui.main.team.search.adapter;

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
import com.android.project.pro.bean.team.SearchTeamBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberAdapter extends BaseRecyclerAdapter{
    private Context context;
    /**
     * The list object is created once in the constructor and afterwards only cleared and refilled,
     * so anyone holding this reference sees the current contents.
     */
    public List<SearchTeamBean.CameraUser> members;
    public SearchMemberAdapter(Context context){
        this.context=context;
        members=new ArrayList<>();
    }
    public void setMembers(List<SearchTeamBean.CameraUser> members){
        // Clearing before the null check means setMembers(null) empties the grid instead of
        // leaving the previous team's users; for example, three users followed by a null call
        // gives getItemCount 0.
        this.members.clear();
        if (members!=null)
        this.members.addAll(members);
        notifyDataChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.view_search_memberitem,parent,false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder= (MemberViewHolder) holder;
        SearchTeamBean.CameraUser member=members.get(position);
        loadAvatar(context,member.portrait,member.nickname,memberViewHolder.iconRel,memberViewHolder.iconTextTop,memberViewHolder.iconTextBottom,memberViewHolder.iconImg);
    }

    @Override
    public int getItemCount() {
        // The field is public and can be replaced from outside, so a null list is reported as zero
        // rows rather than failing.
        if (members==null) return 0;
        return members.size();
    }

    /**
     * Looks up the four avatar views once per inflated row, so each bind only passes them on to
     * loadAvatar.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout iconRel;
        private TextView iconTextTop;     //图标上面的文字
        private TextView iconTextBottom;  //图标下面的文字
        private ImageView iconImg;
        public MemberViewHolder(View itemView) {
            super(itemView);
            iconTextTop=itemView.findViewById(R.id.view_search_memberitem_iconTextTop);
            iconTextBottom=itemView.findViewById(R.id.view_search_memberitem_iconTextBottom);
            iconImg=itemView.findViewById(R.id.view_search_memberitem_iconImg);
            iconRel=itemView.findViewById(R.id.view_search_memberitem_iconRel);
        }
    }
}
