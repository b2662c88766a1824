/*
 * ButterKnife view binding for SetWorkPathActivity. The constructor fills the activity's
 * myRecyclerView and rootPathText fields from the source view and routes clicks on the create
 * button and on the root path text to the activity's single onClick, which must tell them apart by
 * view; unbind reverses all of this.
 */
package com.android.project.ui.workspath;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class SetWorkPathActivity_ViewBinding implements Unbinder {
  private SetWorkPathActivity target;

  private View viewActivitySetworkpathNewCreateBtn;

  private View viewActivitySetworkpathRootPath;

  @UiThread
  public SetWorkPathActivity_ViewBinding(final SetWorkPathActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: it fails with an exception naming the field if the layout has no
    // such id.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_setworkpath_recycle, "field 'myRecyclerView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_setworkpath_newCreateBtn, "method 'onClick'");
    viewActivitySetworkpathNewCreateBtn = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_setworkpath_rootPath, "field 'rootPathText' and method 'onClick'");
    target.rootPathText = Utils.castView(view, R.id.activity_setworkpath_rootPath, "field 'rootPathText'", TextView.class);
    viewActivitySetworkpathRootPath = view;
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
    SetWorkPathActivity target = this.target;
    // Because target is cleared first, a second unbind fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootPathText = null;
    target.myRecyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so views that
    // outlive it do not keep it alive.
    viewActivitySetworkpathNewCreateBtn.setOnClickListener(null);
    viewActivitySetworkpathNewCreateBtn = null;
    viewActivitySetworkpathRootPath.setOnClickListener(null);
    viewActivitySetworkpathRootPath = null;
  }
}
