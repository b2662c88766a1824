/*
 * A vertical LinearLayout that stacks a thin horizontal ProgressBar above a full-size WebView, so
 * that page-load progress drives the bar. The constructors all lead into initViews, which builds
 * both children, applies the WebSettings, and installs a chrome client for progress and a
 * WebViewClient that filters navigations. Callers load pages through loadUrl, and setPlay decides
 * whether a finished load also runs a script call in the page.
 */
package com.android.project.ui.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 带顶部加载进度条的WebView容器
 */
public class WebLoadingView extends LinearLayout{
	private WebView webView;
	private Context context;
	/**
	 * Reused: it first holds the bar's params (full width, 15 tall), then is replaced with
	 * match-parent params for the WebView.
	 */
	private LayoutParams layoutParams;
	/**
	 * Read only when a load reaches 100, so it affects loads that finish after it is set.
	 */
	private boolean play = false;
	
	public WebLoadingView(Context context) {
		this(context,null);
	}
	public WebLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public WebLoadingView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		setOrientation(VERTICAL);
		initViews(attrs);
	}
	
	private void initViews(AttributeSet attrs) {
		setWillNotDraw(false);
		// The height of 15 is in pixels, so the bar's thickness depends on screen density.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 15);
		ProgressBar progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		addView(progressBar, layoutParams);
		
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 webView = new WebView(context);
		 webView.setLayoutParams(layoutParams);
		 webView.setHorizontalScrollBarEnabled(false);
		 webView.setVerticalScrollBarEnabled(false);
		
		configureSettings(webView);
		// The bar is handed to the chrome client here because it is not kept as a field.
		setupChromeClient(webView , progressBar);
		setupWebViewClient(webView);
		addView(webView, layoutParams);
	}
	
	
	private void setupWebViewClient(WebView webView) {
		 webView.setWebViewClient(new WebViewClient() {
	           
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                // 只让WebView加载http/https链接
	                return TextUtils.isEmpty(url) || (!url.contains("http://") && !url.contains("https://"));
	            }
	        });
	}
	public void setPlay(boolean play) {
		this.play = play;
	}
	private void setupChromeClient(final WebView webView,final ProgressBar progressBar) {
		 webView.setWebChromeClient(new WebChromeClient() {
	     		
				// The bar is shown on every progress tick. At 100 it is hidden and reset to 0 so
				// the next load starts from empty. Then, if play is set, audio.cutoff(true) runs
				// in the page through a javascript: URL.
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
					if(newProgress == 100){
						progressBar.setVisibility(View.GONE);
						progressBar.setProgress(0);
						if(play){
							webView.loadUrl("javascript:audio.cutoff(true)");
						}
					}
					super.onProgressChanged(view, newProgress);
				}
			});
	}
	
	/**
	 * shouldOverrideUrlLoading is not consulted for this direct call, only for navigations the
	 * loaded page starts.
	 */
	public void loadUrl(String url){
		if(webView!=null){
			webView.loadUrl(url);
		}
	}

	private void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        webView.requestFocusFromTouch();

        // From API 17 on, media in the page may start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Overridden further down by LOAD_DEFAULT; the last call wins.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport plus overview mode make pages zoom out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false); //设置不显示缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(false);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);

        // Images load automatically only from KitKat on; on older releases they are not loaded
        // automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        //是否需要当webview获得焦点时请求焦点
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

	
}
