package com.android.project.ui.main.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.view.BuildContentView;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  private View deleteImgView;

  private View editLinearView;

  private View refreshLinearView;

  private View lockLinearView;

  private View locationRecyclerCloseView;

  private View closeView;

  private View titleLinearView;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_title, "field 'title'", TextView.class);
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_refreshImg, "field 'refreshImg'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_progress, "field 'progress'", ProgressBar.class);
    target.addressList = Utils.findRequiredViewAsType(source, R.id.fragment_localpicture_addressList, "field 'addressList'", RelativeLayout.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_lockImg, "field 'lockImg'", ImageView.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_lockText, "field 'lockText'", TextView.class);
    target.albumNameLinear = Utils.findRequiredViewAsType(source, R.id.fragment_localpicture_albumNameLinear, "field 'albumNameLinear'", LinearLayout.class);
    target.locationRecyclerRel = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_locationRecyclerRel, "field 'locationRecyclerRel'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_searchEdit, "field 'searchEdit'", EditText.class);
    target.searchRel = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_searchRel, "field 'searchRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_searchDeleteImg, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = Utils.castView(view, R.id.fragment_locationstreet_searchDeleteImg, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_editLinear, "field 'editLinear' and method 'onClick'");
    target.editLinear = Utils.castView(view, R.id.fragment_locationstreet_editLinear, "field 'editLinear'", LinearLayout.class);
    editLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_locationRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_stringListView, "field 'stringListView'", StringListView.class);
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_refreshLinear, "field 'refreshLinear' and method 'onClick'");
    target.refreshLinear = Utils.castView(view, R.id.fragment_locationstreet_refreshLinear, "field 'refreshLinear'", LinearLayout.class);
    refreshLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_lockLinear, "method 'onClick'");
    lockLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_locationRecycler_close, "method 'onClick'");
    locationRecyclerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_titleLinear, "method 'onClick'");
    titleLinearView = view;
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
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshImg = null;
    target.progress = null;
    target.addressList = null;
    target.lockImg = null;
    target.lockText = null;
    target.albumNameLinear = null;
    target.locationRecyclerRel = null;
    target.searchEdit = null;
    target.searchRel = null;
    target.deleteImg = null;
    target.editLinear = null;
    target.buildContentView = null;
    target.myRecyclerView = null;
    target.stringListView = null;
    target.refreshLinear = null;

    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    editLinearView.setOnClickListener(null);
    editLinearView = null;
    refreshLinearView.setOnClickListener(null);
    refreshLinearView = null;
    lockLinearView.setOnClickListener(null);
    lockLinearView = null;
    locationRecyclerCloseView.setOnClickListener(null);
    locationRecyclerCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    titleLinearView.setOnClickListener(null);
    titleLinearView = null;
  }
}
