package com.android.project.ui.main.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

/**
 * Binds ProjectThemeActivity's views and click targets in the activity's window; unbind() releases them.
 */
public class ProjectThemeActivity_ViewBinding implements Unbinder {
  private ProjectThemeActivity target;

  private View colorRel0View;

  private View colorRel1View;

  private View colorRel2View;

  private View colorRel3View;

  private View colorRel4View;

  private View allLinearView;

  private View halfLinearView;

  @UiThread
  public ProjectThemeActivity_ViewBinding(final ProjectThemeActivity target, View source) {
    this.target = target;

    View view;
    target.colorSelect0 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect0, "field 'colorSelect0'", ImageView.class);
    target.colorSelect1 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect1, "field 'colorSelect1'", ImageView.class);
    target.colorSelect2 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect2, "field 'colorSelect2'", ImageView.class);
    target.colorSelect3 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect3, "field 'colorSelect3'", ImageView.class);
    target.colorSelect4 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect4, "field 'colorSelect4'", ImageView.class);
    target.allImg = Utils.findRequiredViewAsType(source, R.id.buildtheme_transparent_allImg, "field 'allImg'", ImageView.class);
    target.halfImg = Utils.findRequiredViewAsType(source, R.id.buildtheme_transparent_halfImg, "field 'halfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel0, "method 'onClick'");
    colorRel0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel1, "method 'onClick'");
    colorRel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel2, "method 'onClick'");
    colorRel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel3, "method 'onClick'");
    colorRel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel4, "method 'onClick'");
    colorRel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buildtheme_transparent_allLinear, "method 'onClick'");
    allLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buildtheme_transparent_halfLinear, "method 'onClick'");
    halfLinearView = view;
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
    ProjectThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorSelect0 = null;
    target.colorSelect1 = null;
    target.colorSelect2 = null;
    target.colorSelect3 = null;
    target.colorSelect4 = null;
    target.allImg = null;
    target.halfImg = null;

    colorRel0View.setOnClickListener(null);
    colorRel0View = null;
    colorRel1View.setOnClickListener(null);
    colorRel1View = null;
    colorRel2View.setOnClickListener(null);
    colorRel2View = null;
    colorRel3View.setOnClickListener(null);
    colorRel3View = null;
    colorRel4View.setOnClickListener(null);
    colorRel4View = null;
    allLinearView.setOnClickListener(null);
    allLinearView = null;
    halfLinearView.setOnClickListener(null);
    halfLinearView = null;
  }
}
