/*
 * Shows one row per team member in a statistics list. setData replaces the backing list and
 * redraws, and each bound row shows the member's name and avatar plus a figure chosen by the type
 * fixed at construction. Type 0 shows average working hours with attendance days beneath, type 1
 * shows average punch count with attendance days beneath, and type 2 shows only attendance days
 * with the detail line hidden. Row taps go to the listener set through
 * setOnItemChildClickListener.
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
import com.android.project.pro.bean.team.TeamStatisticBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.util.DateUtils;

import java.util.ArrayList;

public class TeamStatisticAdapter extends BaseRecyclerAdapter{
    /**
     * Public so callers can read a row's data by position; setData is what keeps it in step with
     * the displayed rows.
     */
    public ArrayList<TeamStatisticBean.ItemBean> items;
    private Context context;
    private int type;
    private ItemChildClickListener listener;

    public TeamStatisticAdapter(Context context,int type){
        this.context=context;
        this.type=type;
        items=new ArrayList<>();
    }

    /**
     * @param items The items to set.
     */
    public void setData(ArrayList<TeamStatisticBean.ItemBean> items){
        // Clearing first means a null argument leaves an empty list rather than old rows. The
        // items are copied, so later changes to the caller's list are not shown until setData runs
        // again.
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
        View rootView= LayoutInflater.from(context).inflate(R.layout.item_workdetail,parent,false);
        TeamStatisticViewHolder viewHolder=new TeamStatisticViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position){
        final TeamStatisticViewHolder viewHolder=(TeamStatisticViewHolder)holder;
        TeamStatisticBean.ItemBean itemBean=items.get(position);
        viewHolder.nameText.setText(itemBean.nickname);
        loadAvatar(context,itemBean.portrait,itemBean.nickname,
                viewHolder.iconLayout,viewHolder.iconTopText,viewHolder.iconBottomText,
                viewHolder.iconImg);
        // Visibility is set in both branches because holders are reused across rows.
        if (type==2){
            viewHolder.timesDetailText.setVisibility(View.GONE);
        }else {
            viewHolder.timesDetailText.setVisibility(View.VISIBLE);
        }
        // For example, with type 1, averagePunchNumber 3 and attendanceDays 20, the row reads "3次"
        // with "出勤20天" below it.
        if (type==0){
            //平均工时
            viewHolder.timesText.setText(DateUtils.formatHours(itemBean.averageWorkingTimes)+"小时");
            viewHolder.timesDetailText.setText("出勤"+itemBean.attendanceDays+"天");
        }else if (type==1){
            //平均打卡
            viewHolder.timesText.setText(itemBean.averagePunchNumber+"次");
            viewHolder.timesDetailText.setText("出勤"+itemBean.attendanceDays+"天");
        }else if (type==2){
            viewHolder.timesText.setText("出勤"+itemBean.attendanceDays+"天");
        }

        // The position is captured when the row is bound, and -1 is passed as the view tag to mark
        // a tap on the whole row. Nothing is reported when no listener is set.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemChildClick(position, -1);
                }
            }
        });

    }


    /**
     * Holds the views of one item_workdetail row, looked up once when the holder is created so
     * binding does not search the layout again.
     */
    class TeamStatisticViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rootLayout;
        private TextView iconTopText;
        private TextView iconBottomText;
        private TextView nameText;
        private ImageView iconImg;
        private RelativeLayout iconLayout;
        private TextView timesText;
        private TextView timesDetailText;

        public TeamStatisticViewHolder(@NonNull View itemView){
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_workdetail_rootRel);
            iconTopText = itemView.findViewById(R.id.item_workdetail_iconTextTop);
            iconBottomText = itemView.findViewById(R.id.item_workdetail_iconTextBottom);
            nameText = itemView.findViewById(R.id.item_workdetail_name);
            iconImg = itemView.findViewById(R.id.item_workdetail_iconImg);
            iconLayout = itemView.findViewById(R.id.item_workdetail_iconRel);
            timesText = itemView.findViewById(R.id.item_workdetail_times);
            timesDetailText = itemView.findViewById(R.id.item_workdetail_timesDetail);
        }
    }
    /**
     * Bound rows read the listener field when tapped, so setting it later still takes effect for
     * rows already on screen.
     */
    public void setOnItemChildClickListener(ItemChildClickListener listener){
        this.listener=listener;
    }
    public interface ItemChildClickListener{
        void onItemChildClick(int position, int viewtag);
    }
}
