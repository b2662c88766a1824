/*
 * Binds TeamBigImgActivity's view fields and click handlers from the layout passed as source, and
 * undoes this in unbind. The constructor assigns the five fields, then routes clicks on four views
 * to the activity's single onClick. It keeps each clickable view so unbind can detach that view's
 * listener. unbind clears the fields and listeners and may run only once.
 */
package com.android.project.ui.main.team.manage.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class TeamBigImgActivity_ViewBinding implements Unbinder {
  private TeamBigImgActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View closeImgView;

  private View shareView;

  private View downloadView;

  private View deleteView;

  @UiThread
  public TeamBigImgActivity_ViewBinding(final TeamBigImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, naming
    // the field or method in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_teambigimg_viewpage, "field 'viewPager'", ViewPager.class);
    target.titleRel = Utils.findRequiredView(source, R.id.activity_teambigimg_titleRel, "field 'titleRel'");
    target.bottomRel = Utils.findRequiredView(source, R.id.activity_teambigimg_bottomRel, "field 'bottomRel'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.activity_teambigimg_title, "field 'titleText'", TextView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_teambigimg_progressRel, "field 'progressRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_teambigimg_closeImg, "method 'onClick'");
    closeImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps; each wrapper passes the clicked view on
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teambigimg_bottom_shareLinear, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teambigimg_bottom_dowmoladLinear, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teambigimg_bottom_deleteLinear, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleRel = null;
    target.bottomRel = null;
    target.titleText = null;
    target.progressRel = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
