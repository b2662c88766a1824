/*
 * Finds each BuildEditFragment view by id in the inflated source and writes it into the fragment's
 * field, checking the type where one is given. Five views get debounced click listeners that all
 * call the fragment's single onClick, which must tell them apart by view id. unbind must be called
 * once when the views go away: it nulls every field and detaches the listeners.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

/**
 * Binds BuildEditFragment's views and click targets in the inflated layout; unbind() releases them.
 */
public class BuildEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private BuildEditFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View switchBtnView;

  private View closeImgView;

  private View confirmView;

  private View sizeRelView;

  private View yuandaoColorRelView;

  /**
   * Must run on the UI thread with the fragment's inflated layout; a missing id makes
   * ButterKnife's Utils throw IllegalStateException naming the field or method in the description
   * string.
   */
  @UiThread
  public BuildEditFragment_ViewBinding(final BuildEditFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'title'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildingEditRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.buildingTheme = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildingTheme, "field 'buildingTheme'", LinearLayout.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_stringListView, "field 'stringListView'", StringListView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_timeView, "field 'timeView'", TimeView.class);
    target.latLngView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_latLngView, "field 'latLngView'", LatLngView.class);
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.xianchangpaizhao = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_xianchangpaizhao, "field 'xianchangpaizhao'", RelativeLayout.class);
    // The switch button is both a field and a click target, so it is found as a plain View and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_xianchangpaizhao_switchBtn, "field 'xianchangpaizhaoImg' and method 'onClick'");
    // castView checks that the found view is an ImageView before the assignment.
    target.xianchangpaizhaoImg = Utils.castView(view, R.id.fragment_build_edit_xianchangpaizhao_switchBtn, "field 'xianchangpaizhaoImg'", ImageView.class);
    switchBtnView = view;
    // Debouncing drops repeated clicks that arrive before the pending one has been handled. The
    // listener captures the fragment, so it must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.yuandaoColorView = Utils.findRequiredView(source, R.id.fragment_build_edit_yuandaoColorView, "field 'yuandaoColorView'");
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_sizeContent, "field 'sizeContent'", TextView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_textColorView, "field 'textColorView'", TextColorView.class);
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    // Click-only views get no fragment field; the local reference is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_yuandaoColorRel, "method 'onClick'");
    yuandaoColorRelView = view;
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
    // Clearing target first makes a second unbind call throw instead of running again.
    BuildEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them.
    target.title = null;
    target.myRecyclerView = null;
    target.buildingTheme = null;
    target.stringListView = null;
    target.timeView = null;
    target.latLngView = null;
    target.buildContentView = null;
    target.xianchangpaizhao = null;
    target.xianchangpaizhaoImg = null;
    target.yuandaoColorView = null;
    target.sizeContent = null;
    target.textColorView = null;
    target.viewSizeView = null;

    // Removing the listeners drops their reference to the fragment, held through the captured
    // target.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    yuandaoColorRelView.setOnClickListener(null);
    yuandaoColorRelView = null;
  }
}
