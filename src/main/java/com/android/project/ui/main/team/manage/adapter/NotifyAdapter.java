/*
 * Shows a list of NotifyBean.News rows, each with a message, a description and an avatar built
 * from imageUrl and nickname through BaseRecyclerAdapter's loadAvatar. setNews copies the given
 * items into the adapter's own list, treats null as empty, and redraws the whole list. No click
 * handling is attached to the rows here.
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
import com.android.project.pro.bean.team.NotifyBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * The adapter owns this public list. Code that edits it directly must notify the adapter
     * itself.
     */
    public List<NotifyBean.News> news;

    public NotifyAdapter(Context context) {
        this.context = context;
        news = new ArrayList<>();
    }

    public void setNews(List<NotifyBean.News> items) {
        // Clearing first means each call fully replaces the rows; for example, setNews(null)
        // leaves zero rows.
        news.clear();
        if (items != null)
            news.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notify, viewGroup, false);
        return new NotifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NotifyViewHolder holder = (NotifyViewHolder) viewHolder;
        NotifyBean.News notify = news.get(position);

        // message fills the name line and des fills the info line.
        holder.nameText.setText(notify.message);
        holder.infoText.setText(notify.des);
        loadAvatar(
                context, notify.imageUrl, notify.nickname, holder.iconLayout,
                holder.iconTextTop, holder.iconTextBottom, holder.iconImg
        );
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView iconTextTop;
        private TextView iconTextBottom;
        private TextView nameText;
        private TextView infoText;
        private ImageView iconImg;
        private RelativeLayout iconLayout;

        public NotifyViewHolder(@NonNull View view) {
            super(view);

            rootLayout = view.findViewById(R.id.item_notify_rootRel);
            iconTextTop = view.findViewById(R.id.item_notify_iconTextTop);
            iconTextBottom = view.findViewById(R.id.item_notify_iconTextBottom);
            nameText = view.findViewById(R.id.item_notify_name);
            infoText = view.findViewById(R.id.item_notify_info);
            iconImg = view.findViewById(R.id.item_notify_iconImg);
            iconLayout = view.findViewById(R.id.item_notify_iconRel);
        }
    }
}
