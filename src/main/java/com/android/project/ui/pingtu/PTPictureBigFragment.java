/*
 * Shows one full-size photo from the activity's localPictures list, the one at selectedIndex.
 * Tapping the image hides its container frame in PingTuActivity. Callers set selectedIndex and
 * make pictureBigFrame visible before calling showPicture.
 */
package com.android.project.ui.pingtu;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 选照片时看大图：显示 PingTuActivity.localPictures 的第 selectedIndex 张，点一下关闭
 */
public class PTPictureBigFragment extends BaseFragment {

    private ImageView bigImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ptpicturebig;
    }

    @Override
    protected void initViewsAndEvents() {
        bigImg = getView().findViewById(R.id.fragment_ptpicturebig_img);
        bigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PingTuActivity) getActivity()).pictureBigFrame.setVisibility(View.GONE);
            }
        });
    }

    public void showPicture() {
        PingTuActivity activity = (PingTuActivity) getActivity();
        // Returns without loading in three cases: the image view is not bound yet, the fragment
        // has no activity, or the index is past the end of the list. So a call made too early
        // simply shows nothing.
        if (bigImg == null || activity == null || activity.localPictures == null
                || activity.selectedIndex >= activity.localPictures.size()) {
            return;
        }
        Glide.with(this).load(new File(activity.localPictures.get(activity.selectedIndex).path)).into(bigImg);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
