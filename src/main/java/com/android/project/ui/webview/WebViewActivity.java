/*
 * Hosts a WebLoadingView, loads a fixed https address into it once the views are bound, and closes
 * when the close image is tapped. It opts out of the event bus, and its bus and message callbacks
 * do nothing.
 */
package com.android.project.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
	@BindView(R.id.activity_webview)
	WebLoadingView webView;
	
	public static void start(Context context){
		context.startActivity(new Intent(context,WebViewActivity.class));
	}

	@Override
	protected void initViewsAndEvents() {
		// Runs after view binding, so the webView field is already set when the page is requested.
		webView.loadUrl("https://www.wjx.cn/jq/76486198.aspx");
		
	}
	
	/**
	 * Only the close image is bound, so the switch has a single case.
	 */
	@OnClick({R.id.activity_webview_closeImg})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.activity_webview_closeImg:
			finish();
			break;
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_webview;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void subBusComming(EventCenter eventCenter) {
		
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

}
