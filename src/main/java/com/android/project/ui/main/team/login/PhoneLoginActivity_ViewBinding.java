/*
 * Connects PhoneLoginActivity to its layout. The constructor finds the WeChat button and the
 * number label by id and stores them in the activity, then routes taps on the WeChat, one-tap and
 * other-number buttons to target.onClick. Each clickable view is kept here so that unbind can take
 * its listener off. unbind then drops every reference, and calling it a second time throws.
 */
package com.android.project.ui.main.team.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // The WeChat view is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.view_weixinlogin_weixinBtn, "field 'weixinBtn' and method 'onClick'");
    target.weixinBtn = view;
            this.viewWeixinBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onClick(p0);
              }
            });
    // telNum must be a TextView; a view of another type fails when the page is bound.
    target.telNum = Utils.findRequiredViewAsType(source, R.id.activity_phonelogin_telNum, "field 'telNum'", TextView.class);
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.activity_phonelogin_phoneLoginBtn, "method 'onClick'"); this.viewPhoneLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_phonelogin_otherPhoneLoginBtn, "method 'onClick'"); this.viewOtherPhoneLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Like the other two listeners, this one only forwards the tapped view to the activity's
      // switch on its id.
      @Override
      public void doClick(View p0) { target.onClick(p0); }
                });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinBtn = null;
    target.telNum = null;

    viewWeixinBtn.setOnClickListener(null);
    this.viewWeixinBtn = null;
    viewPhoneLoginBtn.setOnClickListener(null);
    this.viewPhoneLoginBtn = null;
    viewOtherPhoneLoginBtn.setOnClickListener(null);
    this.viewOtherPhoneLoginBtn = null;
  }

  private View viewPhoneLoginBtn;
  private View viewOtherPhoneLoginBtn;

    private View viewWeixinBtn;
}
