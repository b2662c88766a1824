/*
 * Connects WaterMarkItemFragment's annotated fields and click handler to views in its inflated
 * layout, and detaches them again in unbind. The constructor looks up each required view by id and
 * routes button clicks through a DebouncingOnClickListener to the fragment's onClick.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class WaterMarkItemFragment_ViewBinding implements Unbinder {
  private WaterMarkItemFragment target;

  private View btnView;

  @UiThread
  public WaterMarkItemFragment_ViewBinding(final WaterMarkItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_item_MyRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
    target.emptyLinear = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_item_emptyLinear, "field 'emptyLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_watermark_item_btn, "method 'onClick'");
    btnView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's onClick.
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
    WaterMarkItemFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.emptyLinear = null;

    // Removing the listener stops the button's callback from holding onto the fragment.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
