/*
 * Connects DayWorkFragment to its layout. It looks up the header and list by id into the
 * fragment's fields and routes taps on the list title to the fragment's onClick. unbind clears
 * those fields and the listener, and it throws if called twice.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.TeamWorkHeader;

public class DayWorkFragment_ViewBinding implements Unbinder{
  private DayWorkFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View titleLinearView;

  @UiThread
  public DayWorkFragment_ViewBinding(final DayWorkFragment target, View source) {
    this.target = target;

    View view;
    target.teamWorkHeader = Utils.findRequiredViewAsType(source, R.id.fragment_daywork_teamWorkHeader, "field 'teamWorkHeader'", TeamWorkHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_daywork_recycle, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_daywork_recycleTilteLinear, "method 'onClick'");
    titleLinearView = view;
    // Taps arriving in quick succession are dropped, so one burst reaches onClick once.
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
    DayWorkFragment target = this.target;
    // target is nulled on the first call, which is how a repeat is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamWorkHeader = null;
    target.recyclerView = null;

    titleLinearView.setOnClickListener(null);
    titleLinearView = null;
  }
}
