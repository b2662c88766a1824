/*
 * Binding helper for MyInfoActivity that assigns its six view fields from the layout. It forwards
 * taps on six rows and buttons to the activity's single onClick, which tells them apart by view
 * id. Each clickable view is kept so unbind can clear its listener, and unbind also nulls the
 * activity's fields. After that the binding is spent, and a second unbind throws.
 */
package com.android.project.ui.main.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * One field per click target, held only so unbind can detach the listeners set below.
   */
  private View iconRelView,nameRelView,weixinRelView,telRelView,cancellationRelView,signOutBtnView;

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // another type, so the layout and these ids must change together.
    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_icon, "field 'icon'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_iconText, "field 'iconText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_nameText, "field 'nameText'", TextView.class);
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_weixinImg, "field 'weixinImg'", ImageView.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_weixinText, "field 'weixinText'", TextView.class);
    target.telText = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_telText, "field 'telText'", TextView.class);

    // All six click targets call target.onClick, where the switch decides what each id does; a new
    // entry in the activity's OnClick list needs a matching block here.
    View iconRelViews = Utils.findRequiredView(source, R.id.activity_myinfo_iconRel, "method 'onClick'");
    this.iconRelView = iconRelViews;
    iconRelViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    View nameRelViews = Utils.findRequiredView(source, R.id.activity_myinfo_nameRel, "method 'onClick'");
    this.nameRelView = nameRelViews;
    nameRelViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    View weixinRelViews = Utils.findRequiredView(source, R.id.activity_myinfo_weixinRel, "method 'onClick'");
    this.weixinRelView = weixinRelViews;
    weixinRelViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    View telRelViews = Utils.findRequiredView(source, R.id.activity_myinfo_telRel, "method 'onClick'");
    this.telRelView = telRelViews;
    telRelViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    // The cancellation row gets a listener as well, though the activity's switch has no case for
    // its id.
    View cancellationRelViews = Utils.findRequiredView(source, R.id.activity_myinfo_cancellationRel, "method 'onClick'");
    this.cancellationRelView = cancellationRelViews;
    cancellationRelViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    View signOutBtnViews = Utils.findRequiredView(source, R.id.activity_myinfo_signOutBtn, "method 'onClick'");
    this.signOutBtnView = signOutBtnViews;
    signOutBtnViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is captured locally before the field is cleared, so the resets below still reach
    // the activity while this binding is marked spent.
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iconText = null;
    target.nameText = null;
    target.weixinImg = null;
    target.weixinText = null;
    target.telText = null;

    // Clearing each listener drops the view's reference to the activity.
    iconRelView.setOnClickListener(null);
    iconRelView = null;
    nameRelView.setOnClickListener(null);
    nameRelView = null;
    weixinRelView.setOnClickListener(null);
    weixinRelView = null;
    telRelView.setOnClickListener(null);
    telRelView = null;
    cancellationRelView.setOnClickListener(null);
    cancellationRelView = null;
    signOutBtnView.setOnClickListener(null);
    signOutBtnView = null;
  }
}
