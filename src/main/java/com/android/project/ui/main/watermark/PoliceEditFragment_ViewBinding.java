/*
 * Connects a PoliceEditFragment to the views of its inflated layout. The constructor looks each
 * view up by id and stores it in the fragment's fields. It sends taps on eight of the views to the
 * fragment's single onClick(View). unbind() reverses this by nulling the fragment fields and
 * detaching every listener, and it can run only once per binding. The constructor must run after
 * the layout exists and before the fragment reads any bound field.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

/**
 * Binds PoliceEditFragment's views and click targets in the inflated layout; unbind() releases them.
 */
public class PoliceEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private PoliceEditFragment target;

  /**
   * Click-target views are kept only so unbind() can detach their listeners. Four of them (close,
   * confirm, size, color) have no fragment field, so these are their only references.
   */
  private View themeView;

  private View titleView;

  private View addressView;

  private View remarkView;

  private View closeImgView;

  private View confirmView;

  private View sizeRelView;

  private View colorRelView;

  /**
   * A required view that is missing from source, or has the wrong type, makes the lookup throw
   * IllegalStateException naming the field. A layout change that drops an id therefore fails here
   * rather than later as a null field.
   */
  @UiThread
  public PoliceEditFragment_ViewBinding(final PoliceEditFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'titleText'", TextView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_sizeContent, "field 'sizeContent'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_recycle, "field 'recycle'", RecyclerView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The field and the listener therefore belong to the same instance.
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_theme, "field 'themeRel' and method 'onClick'");
    target.themeRel = Utils.castView(view, R.id.fragment_police_edit_theme, "field 'themeRel'", RelativeLayout.class);
    themeView = view;
    // Every tap target calls the same target.onClick, so the fragment must tell the views apart by
    // id. The debouncing listener drops a tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_title, "field 'titleRel' and method 'onClick'");
    target.titleRel = Utils.castView(view, R.id.fragment_police_edit_title, "field 'titleRel'", RelativeLayout.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_address, "field 'addressRel' and method 'onClick'");
    target.addressRel = Utils.castView(view, R.id.fragment_police_edit_address, "field 'addressRel'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_remark, "field 'remarkRel' and method 'onClick'");
    target.remarkRel = Utils.castView(view, R.id.fragment_police_edit_remark, "field 'remarkRel'", RelativeLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_textColorView, "field 'textColorView'", TextColorView.class);
    // colorView is bound as a plain View with no cast, so any view type at that id is accepted.
    target.colorView = Utils.findRequiredView(source, R.id.fragment_police_edit_colorView, "field 'colorView'");
    // Bound for clicks only; the fragment holds no field for this view or the next three.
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
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_colorRel, "method 'onClick'");
    colorRelView = view;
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
    PoliceEditFragment target = this.target;
    // A second unbind() throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent for any later call.
    this.target = null;

    target.titleText = null;
    target.sizeContent = null;
    target.recycle = null;
    target.themeRel = null;
    target.titleRel = null;
    target.addressRel = null;
    target.remarkRel = null;
    target.buildContentView = null;
    target.viewSizeView = null;
    target.textColorView = null;
    target.colorView = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    themeView.setOnClickListener(null);
    themeView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    colorRelView.setOnClickListener(null);
    colorRelView = null;
  }
}
