/*
 * Binding helper for CropActivity that fills the crop view and progress layout fields and routes
 * taps on the back and confirm buttons to the activity's onClick. It keeps the button views so
 * unbind can detach them.
 */
package com.android.project.ui.main.team;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.ClipViewLayout;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View backView,sureView;

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    target.clipViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_crop_clipViewLayout, "field 'clipViewLayout'", ClipViewLayout.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_crop_progressRel, "field 'progressRel'", RelativeLayout.class);

    View backViews = Utils.findRequiredView(source, R.id.activity_crop_back, "method 'onClick'");
    this.backView = backViews;
    // DebouncingOnClickListener ignores a tap that follows another within the same frame, so a
    // double tap on confirm doesn't start two uploads.
    backViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });

    View sureViews = Utils.findRequiredView(source, R.id.activity_crop_sure, "method 'onClick'");
    this.sureView = sureViews;
    sureViews.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipViewLayout = null;
    target.progressRel = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
