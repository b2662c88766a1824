/*
 * Connects PingTuActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id, casts it to the declared field type and stores it on the activity. It also installs
 * a debouncing click listener on eight views, all of which call the activity's single onClick.
 * Views that carry a listener are kept in private fields so unbind can clear those listeners
 * later. unbind may run only once: it nulls the activity's view fields, removes every listener and
 * drops the references.
 */
package com.android.project.ui.pingtu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.pingtu.view.PTBottomView;
import com.android.project.ui.pingtu.view.PTPreviewView;

/**
 * Holds the bound activity. It is null after unbind, which is how a second unbind is detected.
 */
public class PingTuActivity_ViewBinding implements Unbinder {
  private PingTuActivity target;

  /**
   * Each of these fields keeps a view that received a click listener. Some of these views have no
   * field on the activity, and unbind must still reach them.
   */
  private View viewViewEditselectAddPictureBtn;

  private View viewActivityPingtuAddLinear;

  private View viewActivityPingtuTypesettingLinear;

  private View viewItemCameraBottomThemeLinear;

  private View viewActivityPingtuSizeLinear;

  private View viewActivityPingtuRemarkRel;

  private View viewViewTitleWhitetextConfirm;

  private View viewViewTitleWhitetextCloseImg;

  @UiThread
  public PingTuActivity_ViewBinding(final PingTuActivity target, View source) {
    // The listeners below capture target directly and call its onClick with the clicked view.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted description identifies the binding in that error.
    target.bottomRecycle = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_bottomRecycle, "field 'bottomRecycle'", RecyclerView.class);
    target.contentRecycle = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_contentRecycle, "field 'contentRecycle'", RecyclerView.class);
    target.addPictureTopRel = Utils.findRequiredViewAsType(source, R.id.view_editselect_addPictureTopRel, "field 'addPictureTopRel'", RelativeLayout.class);
    // This view is stored as a plain View with no cast.
    target.addPictureTopView0 = Utils.findRequiredView(source, R.id.view_editselect_addPictureTopView0, "field 'addPictureTopView0'");
    target.pictureFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_pictureFrame, "field 'pictureFrame'", FrameLayout.class);
    target.pictureBigFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_pictureBigFrame, "field 'pictureBigFrame'", FrameLayout.class);
    target.editFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_editFrame, "field 'editFrame'", FrameLayout.class);
    target.ptPreviewView = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_ptPreview, "field 'ptPreviewView'", PTPreviewView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_progressRel, "field 'progressRel'", RelativeLayout.class);
    target.ptBottomView = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_ptBottomView, "field 'ptBottomView'", PTBottomView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_remarkText, "field 'remarkText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_sizeText, "field 'sizeText'", TextView.class);
    target.sizeImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_sizeImg, "field 'sizeImg'", ImageView.class);
    target.typesettingImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_typesettingImg, "field 'typesettingImg'", ImageView.class);
    target.themeImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_themeImg, "field 'themeImg'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    // The description names both a field and the click method, because this view is bound to both.
    view = Utils.findRequiredView(source, R.id.view_editselect_addPictureBtn, "field 'addPictureBtn' and method 'onClick'");
    target.addPictureBtn = Utils.castView(view, R.id.view_editselect_addPictureBtn, "field 'addPictureBtn'", RelativeLayout.class);
    viewViewEditselectAddPictureBtn = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it is reset on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: there is no activity field, only the private reference kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.activity_pingtu_addLinear, "method 'onClick'");
    viewActivityPingtuAddLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pingtu_typesettingLinear, "method 'onClick'");
    viewActivityPingtuTypesettingLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_camera_bottom_themeLinear, "method 'onClick'");
    viewItemCameraBottomThemeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pingtu_sizeLinear, "method 'onClick'");
    viewActivityPingtuSizeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // remarkRel gets both an activity field and a click listener.
    view = Utils.findRequiredView(source, R.id.activity_pingtu_remarkRel, "field 'remarkRel' and method 'onClick'");
    target.remarkRel = Utils.castView(view, R.id.activity_pingtu_remarkRel, "field 'remarkRel'", RelativeLayout.class);
    viewActivityPingtuRemarkRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_whitetext_confirm, "method 'onClick'");
    viewViewTitleWhitetextConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_whitetext_closeImg, "method 'onClick'");
    viewViewTitleWhitetextCloseImg = view;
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
    // The field is copied to a local and cleared before anything else, so a repeated call throws
    // IllegalStateException instead of touching fields that are already null.
    PingTuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbinding.
    target.bottomRecycle = null;
    target.contentRecycle = null;
    target.addPictureTopRel = null;
    target.addPictureTopView0 = null;
    target.addPictureBtn = null;
    target.pictureFrame = null;
    target.pictureBigFrame = null;
    target.editFrame = null;
    target.ptPreviewView = null;
    target.progressRel = null;
    target.ptBottomView = null;
    target.remarkText = null;
    target.remarkRel = null;
    target.sizeText = null;
    target.sizeImg = null;
    target.typesettingImg = null;
    target.themeImg = null;
    target.imageView = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    viewViewEditselectAddPictureBtn.setOnClickListener(null);
    viewViewEditselectAddPictureBtn = null;
    viewActivityPingtuAddLinear.setOnClickListener(null);
    viewActivityPingtuAddLinear = null;
    viewActivityPingtuTypesettingLinear.setOnClickListener(null);
    viewActivityPingtuTypesettingLinear = null;
    viewItemCameraBottomThemeLinear.setOnClickListener(null);
    viewItemCameraBottomThemeLinear = null;
    viewActivityPingtuSizeLinear.setOnClickListener(null);
    viewActivityPingtuSizeLinear = null;
    viewActivityPingtuRemarkRel.setOnClickListener(null);
    viewActivityPingtuRemarkRel = null;
    viewViewTitleWhitetextConfirm.setOnClickListener(null);
    viewViewTitleWhitetextConfirm = null;
    viewViewTitleWhitetextCloseImg.setOnClickListener(null);
    viewViewTitleWhitetextCloseImg = null;
  }
}
