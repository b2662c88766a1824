/*
 * Connects the activity's bound fields and click handler to the views in its layout, and releases
 * them again on unbind. The constructor finds each required view in source, casts it to the
 * field's type and stores it on the target. The six clickable views also get a
 * DebouncingOnClickListener that passes each click on to target.onClick. Those six views are kept
 * in fields so unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.android.project.ui.Localalbum;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LocalEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private LocalEditActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewAlbum;

  private View viewWatermark;

  private View viewRecordButton;

  private View viewFrame0;

  private View viewCancelImg;

  private View viewSwitchProjectBtn;

  @UiThread
  public LocalEditActivity_ViewBinding(final LocalEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is the wrong
    // type, and the quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_localedit_container, "field 'container'", FrameLayout.class);
    target.waterMarkContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_waterMarkContainer, "field 'waterMarkContainer'", FrameLayout.class);
    target.switchPeojectContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_switchPeojectContainer, "field 'switchPeojectContainer'", FrameLayout.class);
    target.policeEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_policeEditContainer, "field 'policeEditContainer'", FrameLayout.class);
    target.locationContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_locationContainer, "field 'locationContainer'", FrameLayout.class);
    target.buildEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_buildEditContainer, "field 'buildEditContainer'", FrameLayout.class);
    target.commonEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_localedit_commonEditContainer, "field 'commonEditContainer'", FrameLayout.class);
    target.bottomEmptyView = Utils.findRequiredView(source, R.id.activity_localedit_bottomEmptyView, "field 'bottomEmptyView'");
    // This view is both a field and a click target, so it is found once, cast separately, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.activity_localedit_frame0, "field 'waterMarkFrame' and method 'onClick'");
    target.waterMarkFrame = Utils.castView(view, R.id.activity_localedit_frame0, "field 'waterMarkFrame'", FrameLayout.class);
    viewFrame0 = view;
    // The debouncing listener drops clicks that come in too quickly after one another, then
    // forwards the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_localedit_switchProjectBtn, "field 'switchProjectBtn' and method 'onClick'");
    target.switchProjectBtn = Utils.castView(view, R.id.activity_localedit_switchProjectBtn, "field 'switchProjectBtn'", Button.class);
    viewSwitchProjectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_localedit_bottom_album, "field 'album' and method 'onClick'");
    target.album = Utils.castView(view, R.id.item_localedit_bottom_album, "field 'album'", CircleImageView.class);
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_localedit_progressRel, "field 'progressRel'", RelativeLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.activity_localedit_progressText, "field 'progressText'", TextView.class);
    target.moodZhuFuView = Utils.findRequiredViewAsType(source, R.id.activity_localedit_moodZhuFuView, "field 'moodZhuFuView'", MoodZhuFuView.class);
    target.moodStickerView = Utils.findRequiredViewAsType(source, R.id.activity_localedit_moodStickerView, "field 'moodStickerView'", MoodStickerView.class);
    // The record, watermark and cancel views have click handlers only and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.item_localedit_bottom_recordButton, "method 'onClick'");
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_localedit_bottom_watermark, "method 'onClick'");
    viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_localEdit_cancelImg, "method 'onClick'");
    viewCancelImg = view;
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
    LocalEditActivity target = this.target;
    // A second call throws instead of silently passing, since target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the view tree after unbind.
    target.container = null;
    target.waterMarkContainer = null;
    target.switchPeojectContainer = null;
    target.policeEditContainer = null;
    target.locationContainer = null;
    target.buildEditContainer = null;
    target.commonEditContainer = null;
    target.bottomEmptyView = null;
    target.waterMarkFrame = null;
    target.switchProjectBtn = null;
    target.album = null;
    target.progressRel = null;
    target.progressText = null;
    target.moodZhuFuView = null;
    target.moodStickerView = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    viewFrame0.setOnClickListener(null);
    viewFrame0 = null;
    viewSwitchProjectBtn.setOnClickListener(null);
    viewSwitchProjectBtn = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewCancelImg.setOnClickListener(null);
    viewCancelImg = null;
  }
}
