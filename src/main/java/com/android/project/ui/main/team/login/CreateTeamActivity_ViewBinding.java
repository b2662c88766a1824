/*
 * Binds CreateTeamActivity's name box and industry label from the inflated layout. It sends clicks
 * on the create button and on the industry row to the activity's single onClick, which tells them
 * apart by view id. The two clickable views are kept here only so unbind can detach their
 * listeners.
 */
package com.android.project.ui.main.team.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View viewCreateTeamBtn;

  private View viewIndustryRel;

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    target.teamNameEdit = Utils.findRequiredViewAsType(source, R.id.activity_createteam_teamNameEdit, "field 'teamNameEdit'", EditText.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.activity_createteam_industryText, "field 'industryText'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so a layout without this
    // button fails at bind time.
    view = Utils.findRequiredView(source, R.id.activity_createteam_createTeamBtn, "method 'onClick'");
    viewCreateTeamBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_createteam_industryRel, "method 'onClick'");
    viewIndustryRel = view;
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
    CreateTeamActivity target = this.target;
    // After this guard the target reference is dropped. Fields are nulled and listeners removed so
    // the views no longer call into a finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameEdit = null;
    target.industryText = null;

    viewCreateTeamBtn.setOnClickListener(null);
    viewCreateTeamBtn = null;
    viewIndustryRel.setOnClickListener(null);
    viewIndustryRel = null;
  }
}
