/*
 * Renders a list of per-member day work records in a RecyclerView. setItems replaces the adapter's
 * own list, and onBindViewHolder fills each row's avatar, name, picture count, clock time text and
 * duration. A tap on a row refreshes the list and reports that row's position to the registered
 * listener. Row views are looked up once in DayWorkViewHolder and reused across bindings, so each
 * bind resets any visibility it may have changed for an earlier row.
 */
package com.android.project.ui.main.team.manage.checkwork.adapter;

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
import com.android.project.pro.bean.team.DayWorkBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DayWorkAdapter extends BaseRecyclerAdapter {

    /**
     * Created once in the constructor and never replaced; setItems only clears and refills it, so
     * any reference to this list sees every update.
     */
    public List<DayWorkBean.ItemBean> items;
    private Context context;

    public DayWorkAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * A null argument leaves the list empty. Otherwise the elements are copied into the adapter's
     * own list, so later changes to the caller's list do not reach the adapter until setItems is
     * called again.
     */
    public void setItems(List<DayWorkBean.ItemBean> items) {

        this.items.clear();
        if (items != null){
            this.items.addAll(items);
        }

        notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daywork, parent, false);
        return new DayWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DayWorkViewHolder dayWorkViewHolder = (DayWorkViewHolder) holder;
        DayWorkBean.ItemBean itemBean = this.items.get(position);

        loadAvatar(context, itemBean.portrait, itemBean.nickname,
                dayWorkViewHolder.iconLayout, dayWorkViewHolder.iconTextTop, dayWorkViewHolder.iconTextBottom,
                dayWorkViewHolder.iconImage);
        dayWorkViewHolder.nameText.setText(itemBean.nickname);
        // The count gets a fixed unit suffix, so an imageNum of 3 shows as "3张".
        dayWorkViewHolder.pictureNumText.setText(itemBean.imageNum + "张");

        // Duration is hidden and the time text is shown before the branches because a recycled
        // holder may still carry the visibility set for a previous row.
        dayWorkViewHolder.durationText.setVisibility(View.GONE);
        dayWorkViewHolder.workTimeText.setVisibility(View.VISIBLE);
        // A time of 0 is shown as a "--" placeholder. With both times set, for example minTime
        // 1,000 and maxTime 3,601,000, the difference is 3,600,000. That value is divided by 1000,
        // and 3,600 goes to DateUtils.formatHours. Both formatted times are joined by "-".
        if (itemBean.maxTime > 0 && itemBean.minTime > 0) {
            dayWorkViewHolder.durationText.setVisibility(View.VISIBLE);
            long duration = itemBean.maxTime - itemBean.minTime;
            dayWorkViewHolder.durationText.setText(DateUtils.formatHours(duration / 1000) + "小时");
            dayWorkViewHolder.workTimeText.setText(DateUtils.formatTime(itemBean.minTime) + "-" + DateUtils.formatTime(itemBean.maxTime));
        } else if (itemBean.maxTime == 0 && itemBean.minTime == 0) {
            // Neither time is set, so only placeholders are shown and the duration stays hidden.
            dayWorkViewHolder.workTimeText.setText("--/--");
        }else if (itemBean.maxTime == 0){
            // Only one side is set: the missing side is shown as "--" around a "/" separator, and
            // no duration is shown.
            dayWorkViewHolder.workTimeText.setText(DateUtils.formatTime(itemBean.minTime) + "/--");
        }else if (itemBean.minTime == 0){
            dayWorkViewHolder.workTimeText.setText("--/" + DateUtils.formatTime(itemBean.maxTime));
        }

        // An isOut of 0 hides the tip; any other value shows it.
        if (itemBean.isOut == 0) {
            dayWorkViewHolder.nameTipsText.setVisibility(View.GONE);
        } else {
            dayWorkViewHolder.nameTipsText.setVisibility(View.VISIBLE);
        }

        // The position is captured when the row is bound, so the listener receives the index this
        // row had at its last binding.
        dayWorkViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataChanged();
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for row taps; it receives the position captured for the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Holds the child views of R.layout.item_daywork, looked up once per holder so binding does no
     * view lookups.
     */
    class DayWorkViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView iconTextTop;
        private TextView iconTextBottom;
        private TextView nameText;
        private TextView nameTipsText;//离岗提示
        private TextView durationText;//上岗时长
        private TextView workTimeText;
        private ImageView iconImage;
        private RelativeLayout iconLayout;
        private TextView pictureNumText;

        public DayWorkViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_daywork_rootRel);
            iconTextTop = itemView.findViewById(R.id.item_daywork_iconTextTop);
            iconTextBottom = itemView.findViewById(R.id.item_daywork_iconTextBottom);
            nameText = itemView.findViewById(R.id.item_daywork_name);
            nameTipsText = itemView.findViewById(R.id.item_daywork_nameTips);
            durationText = itemView.findViewById(R.id.item_daywork_duration);
            workTimeText = itemView.findViewById(R.id.item_daywork_workTime);
            iconImage = itemView.findViewById(R.id.item_daywork_iconImg);
            iconLayout = itemView.findViewById(R.id.item_daywork_iconRel);
            pictureNumText = itemView.findViewById(R.id.item_daywork_pictureNum);
        }
    }
}
