/*
 * Wires a PicturePermissionActivity's two selection ImageViews into its fields and routes clicks
 * on two row views to the activity's single onClick method. The constructor looks up each view by
 * id as required, so the activity's layout must already contain all four ids. unbind reverses
 * every assignment and listener, and may run only once per binding.
 */
package com.android.project.ui.main.team.set;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class PicturePermissionActivity_ViewBinding implements Unbinder {
  private PicturePermissionActivity target;
  /**
   * The two row views are kept only so that unbind can detach their click listeners.
   */
  private View allRel;
  private View managerRel;

  @UiThread
  public PicturePermissionActivity_ViewBinding(PicturePermissionActivity target, View source) {
    this.target = target;
    target.allSelectImg=Utils.findRequiredViewAsType(source, R.id.activity_picturepermission_allSelectImg, "field 'allSelectImg'", ImageView.class);
    target.managerSelectImg=Utils.findRequiredViewAsType(source, R.id.activity_picturepermission_managerSelectImg, "field 'managerSelectImg'", ImageView.class);
    allRel=Utils.findRequiredView(source, R.id.activity_picturepermission_allRel, "method 'onClick'");
    // Both rows call the same target.onClick, so that method has to tell them apart by the view it
    // receives.
    allRel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    managerRel=Utils.findRequiredView(source, R.id.activity_picturepermission_managerRel, "method 'onClick'");
    managerRel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePermissionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.allSelectImg=null;
    target.managerSelectImg=null;
    allRel.setOnClickListener(null);
    allRel=null;
    managerRel.setOnClickListener(null);
    managerRel=null;
  }
}
