/*
 * Shows the current work path and opens SetWorkPathActivity to change it. The path is read in
 * onResume rather than at creation. So after the picker returns, the label shows whatever
 * GalleryUtils.getWorkPath gives at that moment.
 */
package com.android.project.ui.workspath;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.file.GalleryUtils;

public class WorkPathActivity extends BaseActivity {
	@BindView(R.id.activity_workpath_path)
	TextView pathText;
	@BindView(R.id.activity_workpath_tips)
	TextView tips;
	
	/**
	 * Refreshed on each resume and holds the value last shown in pathText.
	 */
	private String savedPath;
	
	public static void start(Context context){
		context.startActivity(new Intent(context,WorkPathActivity.class));
	}

	@Override
	protected int getContentViewLayoutID() {
		// Puts the window in full screen before returning the layout id.
		fullScreen();
		return R.layout.activity_workpath;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void subBusComming(EventCenter eventCenter) {
		
	}

	@Override
	protected void initViewsAndEvents() {
		// Only the header is set up here; the path label is filled in onResume.
		mHeadView.setLeftButton(R.drawable.icon_return);
	}
	@Override
	protected void onResume() {
		super.onResume();
		savedPath = GalleryUtils.getWorkPath();
		pathText.setText(savedPath);
	}
	
	@OnClick({R.id.activity_workpath_setBtn})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.activity_workpath_setBtn:
				SetWorkPathActivity.start(this);
				break;
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
}
