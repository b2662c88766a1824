/*
 * Assigns the activity's container view from the layout by id and clears it again on unbind, which
 * may run only once.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class OtherWorkInfoActivity_ViewBinding implements Unbinder {
  private OtherWorkInfoActivity target;

  @UiThread
  public OtherWorkInfoActivity_ViewBinding(OtherWorkInfoActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks this id; the quoted text names the field in the error.
    target.container = Utils.findRequiredView(source, R.id.activity_otherworkinfo_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWorkInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.container = null;
  }
}
