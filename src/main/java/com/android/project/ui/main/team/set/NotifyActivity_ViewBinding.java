/*
 * Binds NotifyActivity's list, empty text and progress overlay from a view tree and clears all
 * three on unbind. Each lookup throws when its id is absent. The overlay uses the id progressRel
 * without an activity prefix, so the layout must contain a view with exactly that id.
 */
package com.android.project.ui.main.team.set;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.activity_notify_recycleView, "field 'recycleView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredView(source, R.id.activity_notify_emptyText, "field 'emptyText'");
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.progressRel, "field 'progressRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.recycleView = null;
    target.emptyText = null;
    target.progressRel = null;
  }
}
