/*
 * Finds each DialogEditFragment view by id in the inflated source and assigns it to the fragment's
 * field, checking types where given. Eight views get debounced click listeners that all lead to
 * the fragment's single onClick, which must tell them apart by view id. The title, confirm and
 * close views are looked up by fragment_build_edit ids, so the dialog's layout has to contain
 * those ids. unbind, called once, clears the fields and detaches every listener.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;

/**
 * Binds DialogEditFragment's views and click targets in the inflated layout; unbind() releases them.
 */
public class DialogEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the binding as cleared.
   */
  private DialogEditFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View contentLayoutView;

  private View babyLinearView;

  private View confirmView;

  private View closeImgView;

  private View shizhongWhiteLinearView;

  private View shizhongBlackLinearView;

  private View sizeRelView;

  private View colorRelView;

  /**
   * Must run on the UI thread; a missing id makes ButterKnife's Utils throw IllegalStateException
   * with the given description.
   */
  @UiThread
  public DialogEditFragment_ViewBinding(final DialogEditFragment target, View source) {
    this.target = target;

    View view;
    // Title text comes from a fragment_build_edit id, not a dialogedit one.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'titleText'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_titleEdit, "field 'titleEdit'", EditText.class);
    // The content row is both a field and a click target: it is found once, cast to
    // RelativeLayout, and gets a listener.
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_contentLayout, "field 'contentRel' and method 'onClick'");
    target.contentRel = Utils.castView(view, R.id.fragment_dialogedit_contentLayout, "field 'contentRel'", RelativeLayout.class);
    contentLayoutView = view;
    // Debouncing drops repeats that arrive before the pending click has been handled; the listener
    // captures the fragment, so unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentText = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_contentText, "field 'contentText'", TextView.class);
    target.arrowRightImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_arrowRightImg, "field 'arrowRightImg'", ImageView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_dialogdit_sizeContent, "field 'sizeContent'", TextView.class);
    // The color swatch is bound as a plain View, with no cast.
    target.colorView = Utils.findRequiredView(source, R.id.fragment_dialogedit_colorView, "field 'colorView'");
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_textColorView, "field 'textColorView'", TextColorView.class);
    // The shizhong theme fields are bound to the dianzibiao theme ids.
    target.shizhongThemeLinear = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_dianzibiaoThemeLinear, "field 'shizhongThemeLinear'", LinearLayout.class);
    target.shizhongThemeText = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_dianzibiaoThemeText, "field 'shizhongThemeText'", TextView.class);
    // These images are fields only; the clicks come from the white and black rows bound below.
    target.shizhongWhiteImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_shizhongWhiteImg, "field 'shizhongWhiteImg'", ImageView.class);
    target.shizhongBlackImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_shizhongBlackImg, "field 'shizhongBlackImg'", ImageView.class);
    // Like the content row, babyLinear is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_babyLinear, "field 'babyLinear' and method 'onClick'");
    target.babyLinear = Utils.castView(view, R.id.fragment_dialogedit_babyLinear, "field 'babyLinear'", LinearLayout.class);
    babyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.babySelectImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialogedit_babySelectImg, "field 'babySelectImg'", ImageView.class);
    // Confirm and close are click-only and are found by fragment_build_edit ids.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The white and black theme rows are click-only; their images are the fields bound above.
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_shizhongWhiteLinear, "method 'onClick'");
    shizhongWhiteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_shizhongBlackLinear, "method 'onClick'");
    shizhongBlackLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Size and color rows open their pickers through the same onClick.
    view = Utils.findRequiredView(source, R.id.fragment_dialogdit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialogedit_colorRel, "method 'onClick'");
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
    // Clearing target first makes a second unbind throw IllegalStateException.
    DialogEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including those of the views that also take
    // clicks.
    target.titleText = null;
    target.titleEdit = null;
    target.contentRel = null;
    target.contentText = null;
    target.arrowRightImg = null;
    target.sizeContent = null;
    target.colorView = null;
    target.viewSizeView = null;
    target.textColorView = null;
    target.shizhongThemeLinear = null;
    target.shizhongThemeText = null;
    target.shizhongWhiteImg = null;
    target.shizhongBlackImg = null;
    target.babyLinear = null;
    target.babySelectImg = null;

    // Detaching the listeners removes the last references to the fragment held by the bound views.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    babyLinearView.setOnClickListener(null);
    babyLinearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    shizhongWhiteLinearView.setOnClickListener(null);
    shizhongWhiteLinearView = null;
    shizhongBlackLinearView.setOnClickListener(null);
    shizhongBlackLinearView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    colorRelView.setOnClickListener(null);
    colorRelView = null;
  }
}
