/*
 * Assigns SelectMemberFragment's list, header and empty-state views and routes clicks on the empty
 * area to its onClick, which checks for that id. Every lookup is required, so the layout must
 * contain all four ids. unbind nulls the fields, detaches the listener and throws if it is called
 * a second time.
 */
package com.android.project.ui.main.team.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.HeaderView;

public class SelectMemberFragment_ViewBinding implements Unbinder {
  private SelectMemberFragment target;
  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View emptyClick;

  @UiThread
  public SelectMemberFragment_ViewBinding(SelectMemberFragment target, View source) {
    this.target = target;
    target.recyclerView=Utils.findRequiredViewAsType(source, R.id.fragment_selectMember_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.headerView=Utils.findRequiredViewAsType(source, R.id.fragment_selectMember_headerView, "field 'headerView'", HeaderView.class);
    // emptyData is looked up as a plain View with no type check, since the fragment only toggles
    // its visibility.
    target.emptyData=Utils.findRequiredView(source, R.id.fragment_selectMember_emptyData, "field 'emptyData'");
    emptyClick=Utils.findRequiredView(source, R.id.fragment_selectMember_empty, "method 'onClick'");
    emptyClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView=null;
    target.headerView=null;
    target.emptyData=null;
    emptyClick.setOnClickListener(null);
    emptyClick=null;
  }
}
