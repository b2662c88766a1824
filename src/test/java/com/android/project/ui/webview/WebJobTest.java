package com.android.project.ui.webview;

import static com.android.project.ui.AlbumSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.*;

import com.android.project.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WebJobTest extends AppTest {

    /**
     * J21: the questionnaire page is loaded with JavaScript on; only http(s) links stay in the web
     * view; close finishes the screen.
     */
    @Test
    public void questionnaireIsLoadedInTheWebView() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        WebViewActivity activity = controller.get();
        WebLoadingView loading = activity.findViewById(R.id.activity_webview);
        WebView web = (WebView) loading.getChildAt(1);
        assertEquals("https://www.wjx.cn/jq/76486198.aspx", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.wjx.cn/jq/next.aspx"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));

        tap(activity.findViewById(R.id.activity_webview_closeImg));
        assertTrue(activity.isFinishing());
    }
}
