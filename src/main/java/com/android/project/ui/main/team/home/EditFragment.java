package com.android.project.ui.main.team.home;

import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.pingtu.PingTuActivity;

/**
 * Entry screen for three watermark flows. It binds no fields, only click handlers, and ignores bus
 * events and messages.
 */
public class EditFragment extends BaseFragment {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @OnClick({R.id.fragment_edit_pingtuBtn, R.id.fragment_edit_onePictureBtn, R.id.fragment_edit_videoBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_edit_onePictureBtn://单图水印
                // One album screen serves both the image and the video flow; only the int argument
                // differs.
                LocalAlbumActivity.launch(getActivity(), 0);
                break;
            case R.id.fragment_edit_videoBtn://视频水印
                LocalAlbumActivity.launch(getActivity(), 1);
                break;
            case R.id.fragment_edit_pingtuBtn://拼图水印
                PingTuActivity.start(getContext());
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
