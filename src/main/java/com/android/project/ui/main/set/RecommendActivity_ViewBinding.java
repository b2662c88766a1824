package com.android.project.ui.main.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View viewActivityRecommendShareBtn;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_recommend_shareBtn, "method 'onClick'");
    viewActivityRecommendShareBtn = view;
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
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewActivityRecommendShareBtn.setOnClickListener(null);
    viewActivityRecommendShareBtn = null;
  }
}
