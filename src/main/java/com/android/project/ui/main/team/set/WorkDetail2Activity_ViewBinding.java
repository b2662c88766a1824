/*
 * Binds WorkDetail2Activity's RecyclerView and tip area by id, both required to exist in the
 * layout. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.android.project.ui.main.team.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class WorkDetail2Activity_ViewBinding implements Unbinder {
  private WorkDetail2Activity target;

  @UiThread
  public WorkDetail2Activity_ViewBinding(WorkDetail2Activity target, View source) {
    this.target = target;
    target.recycleView=Utils.findRequiredViewAsType(source, R.id.activity_workdetail_recycleView, "field 'recycleView'", RecyclerView.class);
    // The tip area is bound as a plain View because the activity only hides it.
    target.tipLinear=Utils.findRequiredView(source, R.id.activity_workdetail_tipLinear, "field 'tipLinear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleView=null;
    target.tipLinear=null;
  }
}
