/*
 * Shows one card per CameraTeamImageInfo entry in a fragment's list, with the poster's avatar,
 * name, position text and a nested three-column grid of that entry's pictures. setItems replaces
 * the whole list and redraws it. Each view holder creates its own DakaPictureAdapter once and
 * refills it on every bind. Tapping the avatar opens UserInfoActivity for the poster. Tapping a
 * picture calls the fragment's showBigImage with both the entry position and the picture index.
 */
package com.android.project.ui.main.team.manage.adapter;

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
import com.android.project.pro.bean.team.DaKaCircleBean;
import com.android.project.ui.adapter.BaseRecyclerAdapter;
import com.android.project.ui.main.team.manage.DaKaCircleFragment;
import com.android.project.ui.main.team.manage.detail.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class DaKaCircleAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter owns this list, and setItems copies the caller's elements into it. Code that
     * edits the list directly must call a notify method itself.
     */
    public List<DaKaCircleBean.CameraTeamImageInfo> items;
    /**
     * Supplies the Context for inflation and avatars, the Activity for starting the user page, and
     * the showBigImage callback.
     */
    private DaKaCircleFragment fragment;

    public DaKaCircleAdapter(DaKaCircleFragment fragment) {
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    public void setItems(List<DaKaCircleBean.CameraTeamImageInfo> items) {
        // A null argument leaves the list empty, so no cards are shown.
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_dakacircle, viewGroup, false);
        return new DaKaCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem(viewHolder, position);
    }

    private void bindItem(RecyclerView.ViewHolder viewHolder, final int position) {
        final DaKaCircleViewHolder holder = (DaKaCircleViewHolder) viewHolder;
        final DaKaCircleBean.CameraTeamImageInfo item = items.get(position);

        // Passes the portrait and nickname to BaseRecyclerAdapter's loadAvatar, together with both
        // the text views and the image view of the avatar.
        loadAvatar(
                fragment.getContext(), item.portrait, item.nickname,
                holder.iconLayout, holder.iconTextTop, holder.iconTextBottom, holder.iconImg
        );
        // Refilling the holder's own picture adapter replaces the pictures left over from the
        // entry this recycled holder showed before.
        holder.pictureAdapter.setPictures(item.cameraTeamImageInfos);
        holder.addressText.setText(item.position);
        holder.nameText.setText(item.nickname);
        // Both the avatar layout and the avatar image get a listener carrying the bound position,
        // so a tap on either opens the same user.
        holder.iconLayout.setOnClickListener(new AvatarClickListener(position));
        holder.iconImg.setOnClickListener(new AvatarClickListener(position));
        // Replaced on every bind, so the outer position matches the entry now shown.
        // showBigImage receives the entry position and the picture index.
        holder.pictureAdapter.setPictureClickListener(new DakaPictureAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClick(int index) {
                fragment.showBigImage(position, index);
            }
        });
    }

    /**
     * At click time, looks up the entry at the position captured when the row was bound. It then
     * opens UserInfoActivity with that entry's userId and nickname.
     */
    class AvatarClickListener implements View.OnClickListener {

        private int position;

        public AvatarClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            UserInfoActivity.start(
                    fragment.getActivity(),
                    items.get(position).userId,
                    items.get(position).nickname
            );
        }
    }

    class DaKaCircleViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView addressText;
        RelativeLayout iconLayout;
        TextView iconTextTop;
        TextView iconTextBottom;
        ImageView iconImg;
        RecyclerView pictureList;
        DakaPictureAdapter pictureAdapter;

        public DaKaCircleViewHolder(@NonNull View view) {
            super(view);

            nameText = view.findViewById(R.id.item_dakacircle_name);
            addressText = view.findViewById(R.id.item_dakacircle_address);
            iconLayout = view.findViewById(R.id.item_dakacircle_iconRel);
            iconTextTop = view.findViewById(R.id.item_dakacircle_iconTextTop);
            iconTextBottom = view.findViewById(R.id.item_dakacircle_iconTextBottom);
            iconImg = view.findViewById(R.id.item_dakacircle_iconImg);
            pictureList = view.findViewById(R.id.item_dakacircle_recycle);
            // Runs once per holder, so the grid layout and the picture adapter are reused across
            // every bind of this holder.
            GridLayoutManager itemLayoutManager = new GridLayoutManager(fragment.getContext(), 3);
            pictureList.setLayoutManager(itemLayoutManager);
            pictureAdapter = new DakaPictureAdapter(fragment.getContext());
            pictureList.setAdapter(pictureAdapter);
        }
    }
}
