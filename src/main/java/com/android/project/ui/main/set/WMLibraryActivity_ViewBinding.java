/*
 * Binds WMLibraryActivity's view pager and three tab TextViews from the given root view. It routes
 * clicks on those tabs and on the close and settings views to the activity's onClick through
 * DebouncingOnClickListener. Each clicked view is also kept in a field so unbind can detach its
 * listener. unbind clears the activity's fields and all listeners, and it works only once.
 */
package com.android.project.ui.main.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;

public class WMLibraryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private WMLibraryActivity target;

  private View viewWorkBtn;

  private View viewRecordBtn;

  private View viewLifeBtn;

  private View viewSet;

  private View viewCloseImg;

  @UiThread
  public WMLibraryActivity_ViewBinding(final WMLibraryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the ID is missing or has the wrong type, and its message names the field
    // involved.
    target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.activity_wmlibrary_viewpage, "field 'mXViewPager'", XViewPager.class);
    // A single lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_wmlibrary_recordBtn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = Utils.castView(view, R.id.activity_wmlibrary_recordBtn, "field 'recordBtn'", TextView.class);
    viewRecordBtn = view;
    // Taps pass through the debouncing listener before reaching onClick, so rapid repeated taps
    // are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wmlibrary_workBtn, "field 'workBtn' and method 'onClick'");
    target.workBtn = Utils.castView(view, R.id.activity_wmlibrary_workBtn, "field 'workBtn'", TextView.class);
    viewWorkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wmlibrary_lifeBtn, "field 'lifeBtn' and method 'onClick'");
    target.lifeBtn = Utils.castView(view, R.id.activity_wmlibrary_lifeBtn, "field 'lifeBtn'", TextView.class);
    viewLifeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and settings views get only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.activity_wmlibrary_closeImg, "method 'onClick'");
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wmlibrary_set, "method 'onClick'");
    viewSet = view;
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
    WMLibraryActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXViewPager = null;
    target.recordBtn = null;
    target.workBtn = null;
    target.lifeBtn = null;

    // Each listener holds the activity through target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    viewRecordBtn.setOnClickListener(null);
    viewRecordBtn = null;
    viewWorkBtn.setOnClickListener(null);
    viewWorkBtn = null;
    viewLifeBtn.setOnClickListener(null);
    viewLifeBtn = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
  }
}
