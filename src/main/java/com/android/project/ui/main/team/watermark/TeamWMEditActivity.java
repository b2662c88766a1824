/*
 * Shows a single watermark view, chosen by a tag passed in the launching intent, as the only child
 * of a frame. start stores the tag under the "waterMarkTag" extra, and initViewsAndEvents reads
 * that same key. It builds the view through WaterMarkViewFactory, swaps it into the frame and then
 * fills it with data.
 */
package com.android.project.ui.main.team.watermark;

import android.content.Context;
import android.content.Intent;

import android.os.Message;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;

public class TeamWMEditActivity extends BaseActivity {


    @BindView(R.id.fragment_teamwmedit_frame)
    FrameLayout frame;
    private BaseWaterMarkView waterMarkView;

    /**
     * Null if the activity was started without the "waterMarkTag" extra.
     */
    private String waterMarkTag;

    public static void start(Context context, String waterMarkTag) {
        Intent intent = new Intent(context, TeamWMEditActivity.class);
        // The key must match the one read in initViewsAndEvents, or the editor receives a null
        // tag.
        intent.putExtra("waterMarkTag", waterMarkTag);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_teamwmedit;
    }

    @Override
    protected void initViewsAndEvents() {


        waterMarkTag = getIntent().getStringExtra("waterMarkTag");
        waterMarkView = WaterMarkViewFactory.createView(this, waterMarkTag);
        // Removes any earlier child so the frame holds only the newly built view.
        frame.removeAllViews();
        frame.addView(waterMarkView);
        // Filled with its data, as the camera screen's watermark is.
        waterMarkView.setData();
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
