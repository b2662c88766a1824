/*
 * Connects MyWorkFragment to its inflated layout: the constructor looks up each annotated view by
 * id, assigns it into the fragment's fields, and routes clicks on the info row to onClick. unbind
 * reverses this once, nulling the fields and detaching the listener so the fragment holds no views
 * after teardown.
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
import com.android.project.ui.main.view.WeekMonthView;
import com.android.project.ui.main.view.WorkTimeView;

public class MyWorkFragment_ViewBinding implements Unbinder {
  private MyWorkFragment target;

  private View viewMyInfoRel;

  @UiThread
  public MyWorkFragment_ViewBinding(final MyWorkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.fragment_mywork_icon, "field 'icon'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.fragment_mywork_iconText, "field 'iconText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_mywork_name, "field 'name'", TextView.class);
    target.weekMonthView = Utils.findRequiredViewAsType(source, R.id.fragment_mywork_weekMonthView, "field 'weekMonthView'", WeekMonthView.class);
    target.workTimeView = Utils.findRequiredViewAsType(source, R.id.fragment_mywork_workTimeView, "field 'workTimeView'", WorkTimeView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mywork_myInfoRel, "method 'onClick'");
    viewMyInfoRel = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a double tap
    // opens one profile screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here rather than running
    // the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iconText = null;
    target.name = null;
    target.weekMonthView = null;
    target.workTimeView = null;

    viewMyInfoRel.setOnClickListener(null);
    viewMyInfoRel = null;
  }
}
