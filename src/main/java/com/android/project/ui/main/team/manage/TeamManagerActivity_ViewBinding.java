/*
 * Looks up the team-manager screen's views inside a source view, assigns them to the activity's
 * fields, and sends the clicks of ten views to the activity's single onClick method. unbind undoes
 * all of this. The constructor runs once on the UI thread with the inflated layout. Every lookup
 * uses ButterKnife's required-view helpers, which throw if an id is absent, so a layout that drops
 * one of these ids fails at bind time. Each clickable view is also kept in a private field so
 * unbind can detach its listener after the activity fields are cleared. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.android.project.ui.main.team.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class TeamManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private TeamManagerActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. closeImg, dayRel,
   * current and dayworkTipsBtn have no matching activity field, so these holders are the only
   * references to them.
   */
  private View rightTextView;

  private View bottomText0View;

  private View bottomText1View;

  private View bottomText2View;

  private View bottomText3View;

  private View timeRelView;

  private View closeImgView;

  private View dayRelView;

  private View currentView;

  private View dayworkTipsBtnView;

  @UiThread
  public TeamManagerActivity_ViewBinding(final TeamManagerActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.view_title2_title, "field 'title'", TextView.class);
    // The view is found first and cast second because it is needed both as the typed field and as
    // the click target. The description names both the field and the method, so a missing-id error
    // mentions both.
    view = Utils.findRequiredView(source, R.id.view_title2_rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.view_title2_rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once. The clicked view is passed on
    // so onClick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_viewpage, "field 'mXViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_teammanager_bottomText0, "field 'bottomText0' and method 'onClick'");
    target.bottomText0 = Utils.castView(view, R.id.activity_teammanager_bottomText0, "field 'bottomText0'", TextView.class);
    bottomText0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teammanager_bottomText1, "field 'bottomText1' and method 'onClick'");
    target.bottomText1 = Utils.castView(view, R.id.activity_teammanager_bottomText1, "field 'bottomText1'", TextView.class);
    bottomText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teammanager_bottomText2, "field 'bottomText2' and method 'onClick'");
    target.bottomText2 = Utils.castView(view, R.id.activity_teammanager_bottomText2, "field 'bottomText2'", TextView.class);
    bottomText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teammanager_bottomText3, "field 'bottomText3' and method 'onClick'");
    target.bottomText3 = Utils.castView(view, R.id.activity_teammanager_bottomText3, "field 'bottomText3'", TextView.class);
    bottomText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teammanager_timeRel, "field 'timeRel' and method 'onClick'");
    target.timeRel = Utils.castView(view, R.id.activity_teammanager_timeRel, "field 'timeRel'", RelativeLayout.class);
    timeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.wxshareLinear = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_wxshareLinear, "field 'wxshareLinear'", LinearLayout.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_teamName, "field 'teamName'", TextView.class);
    target.teamNum = Utils.findRequiredViewAsType(source, R.id.activity_teammanager_teamNum, "field 'teamNum'", TextView.class);
    // These two are bound as plain View, so no type cast is checked for them.
    target.dayworkTipsRel = Utils.findRequiredView(source, R.id.activity_teammanager_dayworkTipsRel, "field 'dayworkTipsRel'");
    target.dayArrowIcon = Utils.findRequiredView(source, R.id.tv_month_dayArrowIcon, "field 'dayArrowIcon'");
    // The four views from here on only get the click listener and are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.view_title2_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_dayRel, "method 'onClick'");
    dayRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_current, "method 'onClick'");
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teammanager_dayworkTipsBtn, "method 'onClick'");
    dayworkTipsBtnView = view;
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
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // unbind hits the null check and throws.
    TeamManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not touch them once
    // unbind has run.
    target.title = null;
    target.rightText = null;
    target.mXViewPager = null;
    target.bottomText0 = null;
    target.bottomText1 = null;
    target.bottomText2 = null;
    target.bottomText3 = null;
    target.timeRel = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.wxshareLinear = null;
    target.teamName = null;
    target.teamNum = null;
    target.dayworkTipsRel = null;
    target.dayArrowIcon = null;

    // Each anonymous listener captured the activity, so removing the listeners breaks the link
    // from the views back to the activity. The local target keeps the clearing independent of the
    // field already being null.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    bottomText0View.setOnClickListener(null);
    bottomText0View = null;
    bottomText1View.setOnClickListener(null);
    bottomText1View = null;
    bottomText2View.setOnClickListener(null);
    bottomText2View = null;
    bottomText3View.setOnClickListener(null);
    bottomText3View = null;
    timeRelView.setOnClickListener(null);
    timeRelView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    dayRelView.setOnClickListener(null);
    dayRelView = null;
    currentView.setOnClickListener(null);
    currentView = null;
    dayworkTipsBtnView.setOnClickListener(null);
    dayworkTipsBtnView = null;
  }
}
