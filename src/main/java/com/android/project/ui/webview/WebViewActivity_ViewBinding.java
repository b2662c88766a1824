/*
 * Connects WebViewActivity to its layout. The constructor finds the WebLoadingView and the close
 * image in the inflated view, assigns the field and attaches a click listener, and unbind reverses
 * both steps. The target reference is cleared first so that a second unbind is detected.
 */
package com.android.project.ui.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View closeImgView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebLoadingView; the string names the field
    // in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_webview, "field 'webView'", WebLoadingView.class);
    closeImgView = Utils.findRequiredView(source, R.id.activity_webview_closeImg, "method 'onClick'");
    // The library's debouncing listener drops rapid repeat taps before forwarding to onClick.
    closeImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
