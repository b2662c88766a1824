/*
 * Lists team members with avatar, name and a role badge, and changes the per-row controls by mode.
 * Mode 1 shows selection marks and toggles them when a row is tapped. Modes 2 and 3 show a delete
 * icon for certain roles. Mode 0 opens a member's user page when the team's visibility or the
 * viewer's role allows it. The selection is kept in selectedIds as position strings and is cleared
 * whenever setMembers replaces the list. Delete taps go to an optional OnDeleteClickListener with
 * the row position, and every row tap ends in notifyDataSetChanged.
 */
package com.android.project.ui.main.team.manage.adapter;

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
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.ui.main.team.login.UserSession;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.manage.detail.UserInfoActivity;
import com.android.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Defaults to 0. setMode does not redraw by itself, so it should be called before the list is
     * drawn or followed by a notify call.
     */
    private int mode;
    public List<MemberBean.Member> members;

    /**
     * Holds row positions as decimal strings; for example, row 3 is stored as "3". The field is
     * public, so the selection is readable from outside the adapter.
     */
    public ArrayList<String> selectedIds;

    public MemberAdapter(Context context) {
        this.context = context;
        members = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMembers(List<MemberBean.Member> items) {
        // The selection is cleared together with the list because the stored positions would point
        // at different members in the new list.
        selectedIds.clear();
        members.clear();
        if (items != null)
            members.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member, viewGroup, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        final MemberBean.Member member = members.get(position);

        loadAvatar(
                context, member.portrait, member.nickname, holder.iconLayout,
                holder.iconTextTop, holder.iconTextBottom, holder.iconImg
        );
        holder.nameText.setText(member.nickname);
        // Role 0 hides the badge, role 1 shows the manager icon, and any other value shows the
        // leader icon.
        if (member.userRole == 0) {// 成员
            holder.tipsImg.setVisibility(View.GONE);
        } else {// 群主 管理
            holder.tipsImg.setVisibility(View.VISIBLE);
            if (member.userRole == 1) {
                holder.tipsImg.setImageResource(R.drawable.icon_group_manager);
            } else {
                holder.tipsImg.setImageResource(R.drawable.icon_group_leader);
            }
        }
        // 选择框
        if (mode == 1) {
            holder.selectImg.setVisibility(View.VISIBLE);
            // The size check only short-cuts the common case; with an empty list, contains would
            // lead to the same unselected icon.
            if (selectedIds.size() == 0) {
                holder.selectImg.setImageResource(R.drawable.icon_unselect);
            } else if (selectedIds.contains("" + position)){
                holder.selectImg.setImageResource(R.drawable.icon_select);
            } else {
                holder.selectImg.setImageResource(R.drawable.icon_unselect);
            }
        } else {
            holder.selectImg.setVisibility(View.GONE);
        }
        // 删除按钮
        if (mode == 2) {
            // Mode 2 shows the delete icon for every role except 2. For example, members with role
            // 0 or 1 get the icon, and role 2 does not.
            if (member.userRole != 2) {
                holder.deleteImg.setVisibility(View.VISIBLE);
            } else {
                holder.deleteImg.setVisibility(View.GONE);
            }
        }
        // Mode 3 shows the icon only for role 1. Modes 0 and 1 leave the delete icon's visibility
        // unchanged.
        if (mode == 3) {
            if (member.userRole == 1)
                holder.deleteImg.setVisibility(View.VISIBLE);
            else
                holder.deleteImg.setVisibility(View.GONE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    // Tapping toggles the position string: row 3 adds "3" on the first tap and
                    // removes it on the second.
                    if (selectedIds.contains("" + position))
                        selectedIds.remove("" + position);
                    else
                        selectedIds.add("" + position);
                }
                if (mode == 0) {// 只有普通模式下才可以跳转
                    // 如果当前team是公开 或者自己不是普通成员 –> 允许进入
                    TeamBean.Content teamContent = CurrentTeam.getInstance().content;
                    // CurrentTeam's content must already be set, because it is dereferenced here.
                    // The page opens if the team's isPublic is non-zero or the viewer's role in
                    // the team is not 0.
                    if (teamContent.isPublic != 0 || teamContent.userRole != 0) {
                        UserInfoActivity.start(context, member.id, member.nickname);
                    } else {
                        // In a non-public team, a role-0 viewer may open only their own row,
                        // matched by comparing the session user's id with the member's id using
                        // equals. Every other row shows a toast instead.
                        if (UserSession.getInstance().user.id.equals(member.id))
                            UserInfoActivity.start(context, member.id, member.nickname);
                        else
                            ToastUtil.show("仅管理员可以查看");
                    }
                }
                // Runs after a tap in any mode, so the selection marks redraw right after a mode-1
                // toggle.
                notifyDataSetChanged();
            }
        });
        // Uses the position from bind time. If no listener is set, the tap does nothing.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null)
                    deleteListener.onDeleteClick(position);
            }
        });
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        RelativeLayout iconLayout;
        TextView iconTextTop;
        TextView iconTextBottom;
        ImageView iconImg;
        TextView nameText;
        ImageView tipsImg;
        ImageView selectImg;
        ImageView deleteImg;

        public MemberViewHolder(@NonNull View view) {
            super(view);

            rootLayout = view.findViewById(R.id.item_member_rootRel);
            iconLayout = view.findViewById(R.id.item_member_iconRel);
            iconTextTop = view.findViewById(R.id.item_member_iconTextTop);
            iconTextBottom = view.findViewById(R.id.item_member_iconTextBottom);
            iconImg = view.findViewById(R.id.item_member_iconImg);
            nameText = view.findViewById(R.id.item_member_name);
            tipsImg = view.findViewById(R.id.item_member_tipsImg);
            selectImg = view.findViewById(R.id.item_member_selectImg);
            deleteImg = view.findViewById(R.id.item_member_deleteImg);
        }
    }

    private MemberListener memberListener;

    public void setMemberListener(MemberListener memberListener) {
        this.memberListener = memberListener;
    }

    public interface MemberListener {

    }

    /**
     * Optional receiver for delete taps, set through setDeleteListener.
     */
    private OnDeleteClickListener deleteListener;

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
