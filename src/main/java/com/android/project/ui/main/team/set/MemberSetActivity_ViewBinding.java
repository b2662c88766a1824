/*
 * Binds MemberSetActivity's single RecyclerView field from a view tree and clears it on unbind.
 * The lookup throws if the id is absent, and a second unbind throws IllegalStateException.
 */
package com.android.project.ui.main.team.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class MemberSetActivity_ViewBinding implements Unbinder {
  private MemberSetActivity target;

  @UiThread
  public MemberSetActivity_ViewBinding(MemberSetActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_memberset_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field is cleared, so any repeat call is caught by the check
    // above.
    this.target = null;

    target.recyclerView = null;
  }
}
