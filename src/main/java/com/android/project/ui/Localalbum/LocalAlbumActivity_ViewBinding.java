/*
 * Binds LocalAlbumActivity's views from a source view. Six required views are looked up, cast and
 * stored on the activity's fields. Three more (the cancel image, the album-name row and the video
 * row) only get debounced click listeners, and all of them call the same onClick. Those clicked
 * views are kept in this object's fields so that unbind can detach their listeners and drop every
 * reference in one pass.
 */
package com.android.project.ui.Localalbum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;

public class LocalAlbumActivity_ViewBinding implements Unbinder {
  private LocalAlbumActivity target;

  /**
   * These three fields are kept only so unbind can remove the listeners; the activity has no
   * fields for these views.
   */
  private View viewCancelImg;

  private View viewAlbumNameLinear;

  private View viewVideoRel;

  @UiThread
  public LocalAlbumActivity_ViewBinding(final LocalAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.activity_localpicture_viewpage, "field 'mXViewPager'", XViewPager.class);
    target.albumNameImg = Utils.findRequiredViewAsType(source, R.id.activity_localpicture_albumNameImg, "field 'albumNameImg'", ImageView.class);
    target.albumNameText = Utils.findRequiredViewAsType(source, R.id.activity_localpicture_albumNameText, "field 'albumNameText'", TextView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.activity_localpicture_videoText, "field 'videoText'", TextView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_localpicture_progressRel, "field 'progressRel'", RelativeLayout.class);
    target.view_space_line = Utils.findRequiredView(source, R.id.activity_localpicture_space_line, "field 'view_space_line'");
    // The description names only the method, because this view is not stored on the activity; the
    // text appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.activity_localpicture_cancelImg, "method 'onClick'");
    viewCancelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_localpicture_albumNameLinear, "method 'onClick'");
    viewAlbumNameLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_localpicture_videoRel, "method 'onClick'");
    viewVideoRel = view;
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
    LocalAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind hits the check above.
    this.target = null;

    // Clearing these drops the activity's references to the views. Fragments that read progressRel
    // must check it for null afterwards.
    target.mXViewPager = null;
    target.albumNameImg = null;
    target.albumNameText = null;
    target.videoText = null;
    target.progressRel = null;
    target.view_space_line = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable from the view.
    viewCancelImg.setOnClickListener(null);
    viewCancelImg = null;
    viewAlbumNameLinear.setOnClickListener(null);
    viewAlbumNameLinear = null;
    viewVideoRel.setOnClickListener(null);
    viewVideoRel = null;
  }
}
