/*
 * Attaches a SwitchProjectFragment to its layout. The constructor finds the recycler view and the
 * close image by id. It sends taps on the close, add-project and empty views to the fragment's one
 * onClick(View). unbind() nulls the two fragment fields, detaches the three listeners and may be
 * called only once.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

/**
 * Binds SwitchProjectFragment's views and click targets in the inflated layout; unbind() releases them.
 */
public class SwitchProjectFragment_ViewBinding implements Unbinder {
  private SwitchProjectFragment target;

  /**
   * Held only so unbind() can remove the listeners; addProject and empty have no fragment field.
   */
  private View closeView;

  private View addProjectView;

  private View emptyView;

  @UiThread
  public SwitchProjectFragment_ViewBinding(final SwitchProjectFragment target, View source) {
    this.target = target;

    View view;
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_switchproject_locationRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
    // The close view is looked up once and then cast to ImageView for the field, so the field and
    // the click target are the same view. A missing id or a wrong type throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_close, "field 'closeImg' and method 'onClick'");
    target.closeImg = Utils.castView(view, R.id.fragment_switchproject_close, "field 'closeImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_addProject, "method 'onClick'");
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the empty view also go to onClick, so the fragment must tell it apart from close by
    // its id.
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_empty, "method 'onClick'");
    emptyView = view;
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
    SwitchProjectFragment target = this.target;
    // Calling unbind() twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.closeImg = null;

    // Removing the listeners frees the anonymous listeners that capture the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
