/*
 * Connects OtherPhoneLoginActivity to its layout. The constructor looks up the two text fields and
 * the code button by id and assigns them to the activity, then routes taps on the code, login and
 * WeChat views to target.onClick. The clickable views are kept in private fields so that unbind
 * can remove their listeners and clear every reference the constructor set.
 */
package com.android.project.ui.main.team.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class OtherPhoneLoginActivity_ViewBinding implements Unbinder {
  private OtherPhoneLoginActivity target;

  @UiThread
  public OtherPhoneLoginActivity_ViewBinding(OtherPhoneLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.activity_otherphonelogin_telEdit, "field 'telEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.activity_otherphonelogin_codeEdit, "field 'codeEdit'", EditText.class);
    View view;
    target.codeText = Utils.castView(view = Utils.findRequiredView(source, R.id.activity_otherphonelogin_codeText, "field 'codeText' and method 'onClick'"), R.id.activity_otherphonelogin_codeText, "field 'codeText'", TextView.class);
    this.viewCodeText = view;
    // DebouncingOnClickListener ignores taps that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_otherphonelogin_completeBtn, "method 'onClick'"); this.viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.view_weixinlogin_weixinBtn, "method 'onClick'"); this.viewWeixinBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPhoneLoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telEdit = null;
    target.codeEdit = null;
    target.codeText = null;

    viewCodeText.setOnClickListener(null);
    this.viewCodeText = null;
    viewCompleteBtn.setOnClickListener(null);
    this.viewCompleteBtn = null;
    viewWeixinBtn.setOnClickListener(null);
    this.viewWeixinBtn = null;
  }

    private View viewWeixinBtn;
    private View viewCompleteBtn;
  private View viewCodeText;
}
