/*
 * Connects an ActionActivity to its layout. The constructor finds the required button, stores it
 * on the activity and sends its clicks to the activity's onClick through a debouncing listener.
 * unbind undoes both steps.
 */
package com.android.project.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ActionActivity_ViewBinding implements Unbinder {
  private ActionActivity target;

  private View buttonView;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs, or the button lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(final ActionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_action_btn, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.activity_action_btn, "field 'button'", Button.class);
    buttonView = view;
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
    ActionActivity target = this.target;
    // A second unbind fails here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
