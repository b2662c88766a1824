/*
 * Connects CheckWorkFragment to its layout. The constructor looks up each bound view by id, stores
 * it in the fragment's fields, and wires the three tab containers to the fragment's onClick.
 * unbind reverses this by clearing the fields and detaching the click listeners, and it may run
 * only once.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;

public class CheckWorkFragment_ViewBinding implements Unbinder{
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CheckWorkFragment target;

  /**
   * Kept so unbind can detach the click listeners installed here.
   */
  private View dayWorkRelView;
  private View weekWorkRelView;
  private View myWorkRelView;

  @UiThread
  public CheckWorkFragment_ViewBinding(final CheckWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_viewpage, "field 'mXViewPager'", XViewPager.class);
    target.dayWorkText = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_dayWorkText, "field 'dayWorkText'", TextView.class);
    target.dayWorkImg = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_dayWorkImg, "field 'dayWorkImg'", ImageView.class);
    target.weekWorkText = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_weekWorkText, "field 'weekWorkText'", TextView.class);
    target.weekWorkImg = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_weekWorkImg, "field 'weekWorkImg'", ImageView.class);
    target.myWorkText = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_myWorkText, "field 'myWorkText'", TextView.class);
    target.myWorkImg = Utils.findRequiredViewAsType(source, R.id.fragment_checkwork_myWorkImg, "field 'myWorkImg'", ImageView.class);
    target.titleRel = Utils.findRequiredView(source, R.id.fragment_checkwork_titleRel, "field 'titleRel'");
    view = Utils.findRequiredView(source, R.id.fragment_checkwork_dayWorkRel, "method 'onClick'");
    dayWorkRelView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tabs share the fragment's onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_checkwork_weekWorkRel, "method 'onClick'");
    weekWorkRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_checkwork_myWorkRel, "method 'onClick'");
    myWorkRelView = view;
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
    CheckWorkFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.mXViewPager = null;
    target.dayWorkText = null;
    target.dayWorkImg = null;
    target.weekWorkText = null;
    target.weekWorkImg = null;
    target.myWorkText = null;
    target.myWorkImg = null;
    target.titleRel = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    dayWorkRelView.setOnClickListener(null);
    dayWorkRelView = null;
    weekWorkRelView.setOnClickListener(null);
    weekWorkRelView = null;
    myWorkRelView.setOnClickListener(null);
    myWorkRelView = null;
  }
}
