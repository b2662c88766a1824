/*
 * Binding helper that fills LibraryWMFragment's recyclerView from the inflated view and clears it
 * again on unbind.
 */
package com.android.project.ui.main.set.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class LibraryWMFragment_ViewBinding implements Unbinder {
  private LibraryWMFragment target;

  @UiThread
  public LibraryWMFragment_ViewBinding(LibraryWMFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_librarywm_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryWMFragment target = this.target;
    // unbind may run only once: a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
