/*
 * Binds the three views IndustryActivity reads: the common grid, the scroll container and the
 * expandable full list. It registers no click listeners, since the activity sets those itself
 * through its adapters and group listener.
 */
package com.android.project.ui.main.team.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.NestedExpandableListView;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_industry_commonRecycle, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_industry_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.allListview = Utils.findRequiredViewAsType(source, R.id.activity_industry_allListview, "field 'allListview'", NestedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryActivity target = this.target;
    // Guards against a second unbind. After it, the activity's view fields are nulled so it no
    // longer holds its layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nestedScrollView = null;
    target.allListview = null;
  }
}
