/*
 * Lists a member's photo records grouped by day. Each row carries a date, a photo count, a place
 * and a nested three-column grid of thumbnails drawn by DakaPictureAdapter. When a row has the
 * same imageData as the row before it, the date and main count are hidden and a second count view
 * is shown instead, so a run of same-day rows shows the date only once. Tapping a thumbnail opens
 * TeamBigImgActivity with that row's photos, the row position and the thumbnail position.
 */
package com.android.project.ui.main.team.manage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.team.CameraTeamImage;
import com.android.project.pro.bean.team.UserInfoBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.ui.main.team.manage.detail.TeamBigImgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:项目组详情中的打卡图片列表
 */
public class UserInfoImageAdapter extends BaseRecyclerAdapter{
    private Activity activity;
    /**
     * Public so other code can read rows by position; setData is what keeps it matched to the
     * displayed rows.
     */
    public List<UserInfoBean.UserInfoImage> items;

    public UserInfoImageAdapter(Activity activity){
        this.activity=activity;
        items=new ArrayList<>();
    }

    public void setData(List<UserInfoBean.UserInfoImage> items) {
        // A null argument leaves the list empty, and the contents are copied rather than keeping
        // the caller's list.
        this.items.clear();
        if(items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount(){
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View rootView= LayoutInflater.from(activity).inflate(R.layout.item_userinfo,parent,false);
        UserInfoViewHolder viewHolder=new UserInfoViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        bindItem(holder,position);
    }


    private void bindItem(RecyclerView.ViewHolder holder, int position){
        final UserInfoViewHolder viewHolder=(UserInfoViewHolder)holder;
        UserInfoBean.UserInfoImage imageBean=items.get(position);
        // Position 0 always shows its date, since it has no previous row. Both branches set all
        // three views because holders are recycled, and INVISIBLE keeps the space the views take
        // so rows stay aligned.
        if (position>0&&imageBean.imageData.equals(items.get(position-1).imageData)) {
            viewHolder.timeText.setVisibility(View.INVISIBLE);
            viewHolder.numText.setVisibility(View.INVISIBLE);
            viewHolder.numText1.setVisibility(View.VISIBLE);
        }else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.numText.setVisibility(View.VISIBLE);
            viewHolder.numText1.setVisibility(View.INVISIBLE);
        }
        // imageData must hold at least three hyphen-separated integers, or parsing throws. Only
        // the second and third parts are shown, and parseInt drops leading zeros, so parts "05"
        // and "07" show as 5月7日.
        String[] dates=imageBean.imageData.split("-");
        int year=Integer.parseInt(dates[0]);
        int month=Integer.parseInt(dates[1]);
        int day=Integer.parseInt(dates[2]);
        viewHolder.timeText.setText(month+"月"+day+"日");
        viewHolder.numText.setText(imageBean.cameraTeamImageInfos.size()+"张");
        viewHolder.numText1.setText(imageBean.cameraTeamImageInfos.size()+"张");
        // The nested adapter is reused with the holder, so its pictures and click listener are
        // replaced on every bind.
        viewHolder.pictureAdapter.setPictures(imageBean.cameraTeamImageInfos);
        viewHolder.addressText.setText(imageBean.position);
        viewHolder.pictureAdapter.setPictureClickListener(new DakaPictureAdapter.OnPictureClickListener(){
            @Override
            public void onPictureClick(int childPosition){

                // Reads the list again by the position captured at bind time. The cast requires
                // cameraTeamImageInfos to be an ArrayList at runtime, or a ClassCastException is
                // thrown.
                List<CameraTeamImage> cameraTeamImages=items.get(position).cameraTeamImageInfos;
                TeamBigImgActivity.start(activity, (ArrayList<CameraTeamImage>) cameraTeamImages,position,childPosition);
            }
        });
    }


    class UserInfoViewHolder extends RecyclerView.ViewHolder{
        TextView addressText;//地点
        RelativeLayout infoLayout;
        TextView timeText;//日期
        TextView numText;//打卡数量
        TextView numText1;//打卡数量
        RecyclerView pictureRecycler;//关联打卡照片
        DakaPictureAdapter pictureAdapter;

        public UserInfoViewHolder(View rootView){
            super(rootView);
            addressText = rootView.findViewById(R.id.item_userinfo_address);
            infoLayout = rootView.findViewById(R.id.item_userinfo_infoRel);
            timeText = rootView.findViewById(R.id.item_userinfo_timeText);
            numText = rootView.findViewById(R.id.item_userinfo_numText);
            numText1 = rootView.findViewById(R.id.item_userinfo_numText1);
            pictureRecycler = rootView.findViewById(R.id.item_userinfo_recycle);
            // The grid and its adapter are set up once per holder, not on each bind, so scrolling
            // does not rebuild them.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            pictureRecycler.setLayoutManager(layoutManager);
            pictureAdapter = new DakaPictureAdapter(activity);
            pictureRecycler.setAdapter(pictureAdapter);
        }

    }
}
