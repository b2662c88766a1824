/*
 * ButterKnife binding for WorkPathActivity. It fills pathText and tips, sends clicks on the set
 * button to the activity's onClick through a debouncing listener, and undoes all of this in
 * unbind.
 */
package com.android.project.ui.workspath;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class WorkPathActivity_ViewBinding implements Unbinder {
  private WorkPathActivity target;

  private View viewActivityWorkpathSetBtn;

  @UiThread
  public WorkPathActivity_ViewBinding(final WorkPathActivity target, View source) {
    this.target = target;

    View view;
    target.pathText = Utils.findRequiredViewAsType(source, R.id.activity_workpath_path, "field 'pathText'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.activity_workpath_tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_workpath_setBtn, "method 'onClick'");
    viewActivityWorkpathSetBtn = view;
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
    WorkPathActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathText = null;
    target.tips = null;

    // Detaching the listener releases its reference to the activity.
    viewActivityWorkpathSetBtn.setOnClickListener(null);
    viewActivityWorkpathSetBtn = null;
  }
}
