/*
 * Binds WorkDetailActivity's RecyclerView and its two tip TextViews by id, each required to be
 * present and of the expected type in the layout. unbind nulls all three fields and throws
 * IllegalStateException if the target was already cleared, so it may run once per binding.
 */
package com.android.project.ui.main.team.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    this.target = target;
    target.recycleView=Utils.findRequiredViewAsType(source, R.id.activity_workdetail_recycleView, "field 'recycleView'", RecyclerView.class);
    target.tipTop=Utils.findRequiredViewAsType(source, R.id.activity_workdetail_tipTop, "field 'tipTop'", TextView.class);
    target.tipBottom=Utils.findRequiredViewAsType(source, R.id.activity_workdetail_tipBottom, "field 'tipBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleView=null;
    target.tipTop=null;
    target.tipBottom=null;
  }
}
