/*
 * Wires AddNickActivity's annotated fields and click handler to the views in its inflated layout.
 * The constructor looks up each view by id and stores it on the target. Both clickable views send
 * their clicks to target.onClick. unbind undoes all of this.
 */
package com.android.project.ui.main.team.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class AddNickActivity_ViewBinding implements Unbinder {
  private AddNickActivity target;

  private View viewPhoneLoginBtn;

  private View viewWeixinBtn;

  @UiThread
  public AddNickActivity_ViewBinding(final AddNickActivity target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.activity_addnick_nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_weixinlogin_weixinBtn, "field 'weixinBtn' and method 'onClick'");
    target.weixinBtn = view;
    viewWeixinBtn = view;
    // The debouncing listener drops taps that arrive straight after one another, so a quick double
    // tap sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_addnick_phoneLoginBtn, "method 'onClick'");
    viewPhoneLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNickActivity target = this.target;
    // The target is set to null on the first unbind, so a second call fails here instead of
    // clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.weixinBtn = null;

    viewWeixinBtn.setOnClickListener(null);
    viewWeixinBtn = null;
    viewPhoneLoginBtn.setOnClickListener(null);
    viewPhoneLoginBtn = null;
  }
}
