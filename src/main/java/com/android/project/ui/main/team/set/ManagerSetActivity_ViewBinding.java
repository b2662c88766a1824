/*
 * Connects ManagerSetActivity's views and its click handler to a given view tree. The constructor
 * fills the three bound fields and wires the add-manager button to target.onClick. unbind reverses
 * both steps and drops the target reference. The findRequired lookups throw when an id is missing
 * from the source, so the layout must contain every bound id.
 */
package com.android.project.ui.main.team.set;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ManagerSetActivity_ViewBinding implements Unbinder {
  private ManagerSetActivity target;

  /**
   * The button is kept here so that unbind can remove its listener after the target fields are
   * cleared.
   */
  private View addManagerView;

  @UiThread
  public ManagerSetActivity_ViewBinding(final ManagerSetActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_managerset_recycle, "field 'recyclerView'", RecyclerView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_managerset_progressRel, "field 'progressRel'", RelativeLayout.class);
    target.container = Utils.findRequiredView(source, R.id.activity_managerset_container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.activity_managerset_addManager, "method 'onClick'");
    addManagerView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSetActivity target = this.target;
    // unbind may run only once: the target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressRel = null;
    target.container = null;

    addManagerView.setOnClickListener(null);
    addManagerView = null;
  }
}
