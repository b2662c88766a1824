/*
 * Binds the search activity's views by resource id into its fields and routes clicks on the delete
 * icon, tips link, join button and search button to the activity's onClick. The constructor does
 * all the lookups and listener wiring at once. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.android.project.ui.main.team.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SearchTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to detect a second call.
   */
  private SearchTeamActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View deleteImgView;

  private View searchBtnView;

  private View addTeamTipsView;

  private View addTeamBtnView;

  @UiThread
  public SearchTeamActivity_ViewBinding(final SearchTeamActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail; the quoted description
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.activity_search_searchEdit, "field 'searchEdit'", EditText.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_search_progressRel, "field 'progressRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_search_searchDeleteImg, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = Utils.castView(view, R.id.activity_search_searchDeleteImg, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    // The debouncing listener drops a click arriving before the previous one was handled, so a
    // double tap can't send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.activity_search_emptyView, "field 'emptyView'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_layout_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_addTeamTipsLinear, "field 'addTeamTipsLinear' and method 'onClick'");
    target.addTeamTipsLinear = Utils.castView(view, R.id.activity_search_addTeamTipsLinear, "field 'addTeamTipsLinear'", LinearLayout.class);
    addTeamTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_addTeamBtn, "field 'addTeamBtn' and method 'onClick'");
    target.addTeamBtn = Utils.castView(view, R.id.activity_search_addTeamBtn, "field 'addTeamBtn'", Button.class);
    addTeamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.activity_search_searchBtn, "method 'onClick'");
    searchBtnView = view;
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
    SearchTeamActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEdit = null;
    target.progressRel = null;
    target.deleteImg = null;
    target.emptyView = null;
    target.emptyText = null;
    target.addTeamTipsLinear = null;
    target.addTeamBtn = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    addTeamTipsView.setOnClickListener(null);
    addTeamTipsView = null;
    addTeamBtnView.setOnClickListener(null);
    addTeamBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
