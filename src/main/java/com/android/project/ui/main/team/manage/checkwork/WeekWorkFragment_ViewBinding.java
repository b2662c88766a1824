/*
 * Assigns WeekWorkFragment's range selector, headcount label and chart from the inflated layout by
 * id, and nulls them on unbind so the fragment keeps no views after teardown. No click handlers
 * are wired here, and unbind can run only once.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.WeekMonthView;
import com.android.project.ui.main.view.WorkTimeView;

public class WeekWorkFragment_ViewBinding implements Unbinder {
  private WeekWorkFragment target;

  @UiThread
  public WeekWorkFragment_ViewBinding(WeekWorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.weekMonthView = Utils.findRequiredViewAsType(source, R.id.fragment_weekwork_weekMonthView, "field 'weekMonthView'", WeekMonthView.class);
    target.workNumText = Utils.findRequiredViewAsType(source, R.id.fragment_weekwork_workNumText, "field 'workNumText'", TextView.class);
    target.workTimeView = Utils.findRequiredViewAsType(source, R.id.fragment_weekwork_workTimeView, "field 'workTimeView'", WorkTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekWorkFragment target = this.target;
    // target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekMonthView = null;
    target.workNumText = null;
    target.workTimeView = null;
  }
}
