/*
 * Lists statistic entries, each as a name line and one figure. setData replaces the list and
 * redraws, and bindItem fills each row, choosing the figure by the type given at construction.
 * Type 0 shows a length formatted as hours followed by "小时", and every other type shows a photo
 * count followed by "张".
 */
package com.android.project.ui.main.team.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamStatisticInfor;
import com.android.project.util.DateUtils;

import java.util.ArrayList;

public class TeamStatisticInforAdapter extends RecyclerView.Adapter{
    private ArrayList<TeamStatisticInfor> items;
    private Context context;
    private int type;

    public TeamStatisticInforAdapter(Context context,int type){
        this.context=context;
        this.type=type;
        items=new ArrayList<>();
    }

    /**
     * @param items The items to set.
     */
    public void setData(ArrayList<TeamStatisticInfor> items){
        // Clearing first means a null argument empties the list. The items are copied, so later
        // changes to the caller's list are not shown.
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
        View rootView= LayoutInflater.from(context).inflate(R.layout.item_workdetail2,parent,false);
        InforViewHolder viewHolder=new InforViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        bindItem(holder,position);
    }


    private void bindItem(RecyclerView.ViewHolder holder, int position){
        final InforViewHolder viewHolder=(InforViewHolder)holder;
        TeamStatisticInfor infor=items.get(position);
        // The name line is filled from the imageData field.
        viewHolder.nameText.setText(infor.imageData);
        if (type==0){
            viewHolder.timeText.setText(DateUtils.formatHours(infor.length)+"小时");
        }else {
            // For example, with type 2 and photoNum 4, the row reads "4张".
            viewHolder.timeText.setText(infor.photoNum+"张");
        }

    }


    class InforViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView timeText;

        public InforViewHolder(View rootView){
            super(rootView);
            nameText = rootView.findViewById(R.id.item_workdetail2_name);
            timeText = rootView.findViewById(R.id.item_workdetail2_time);
        }
    }
}
