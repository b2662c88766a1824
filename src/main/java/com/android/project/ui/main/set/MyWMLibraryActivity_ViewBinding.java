/*
 * Binds MyWMLibraryActivity's annotated fields and its onClick handler to views found in a source
 * view, and releases them in unbind. The constructor looks up each required view and casts the
 * typed ones. It gives the three switches and the close image a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps those four views so unbind can detach their listeners.
 * unbind works once: it clears target first and throws if called again.
 */
package com.android.project.ui.main.set;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.project.R;

public class MyWMLibraryActivity_ViewBinding implements Unbinder {
  private MyWMLibraryActivity target;

  /**
   * Kept only so unbind can remove the listeners; the close image has no matching field on the
   * activity.
   */
  private View currencySwitchView;
  private View workSwitchView;
  private View lifeSwitchView;
  private View closeView;

  @UiThread
  public MyWMLibraryActivity_ViewBinding(final MyWMLibraryActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field or method, which Butter Knife puts into
    // its exception when the id is missing or the view has the wrong type.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_mywmlibrary_recycleView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_mywmlibrary_currencySwitch, "field 'currencySwitch' and method 'onClick'");
    target.currencySwitch = butterknife.internal.Utils.castView(view, R.id.activity_mywmlibrary_currencySwitch, "field 'currencySwitch'", ImageView.class);
    currencySwitchView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first click's
    // handling has been released on the main thread, so a quick double tap toggles a switch only
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_mywmlibrary_workSwitch, "field 'workSwitch' and method 'onClick'");
    target.workSwitch = butterknife.internal.Utils.castView(view, R.id.activity_mywmlibrary_workSwitch, "field 'workSwitch'", ImageView.class);
    workSwitchView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_mywmlibrary_lifeSwitch, "field 'lifeSwitch' and method 'onClick'");
    target.lifeSwitch = butterknife.internal.Utils.castView(view, R.id.activity_mywmlibrary_lifeSwitch, "field 'lifeSwitch'", ImageView.class);
    lifeSwitchView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyText = butterknife.internal.Utils.findRequiredView(source, R.id.activity_mywmlibrary_emptyText, "field 'emptyText'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_mywmlibrary_closeImg, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWMLibraryActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.currencySwitch = null;
    target.workSwitch = null;
    target.lifeSwitch = null;
    target.emptyText = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point back at the activity.
    currencySwitchView.setOnClickListener(null);
    currencySwitchView = null;
    workSwitchView.setOnClickListener(null);
    workSwitchView = null;
    lifeSwitchView.setOnClickListener(null);
    lifeSwitchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
