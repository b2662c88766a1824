/*
 * Connects three clickable rows in ManageTeamActivity's layout to its onClick, and later
 * disconnects them. The constructor finds each row by id in the source view; findRequiredView
 * throws if an id is missing from the layout. Each row gets a DebouncingOnClickListener, which
 * ignores a click that follows another too quickly, so a double tap starts at most one screen.
 * unbind may run only once.
 */
package com.android.project.ui.main.team.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ManageTeamActivity_ViewBinding implements Unbinder {
    private ManageTeamActivity target;

    /**
     * Each row is kept so that unbind can remove its listener; the listeners hold the target
     * activity.
     */
    private View managerSetView;
    private View pictureView;
    private View addMemberView;

    @UiThread
    public ManageTeamActivity_ViewBinding(final ManageTeamActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_manageteam_managerSetRel, "method 'onClick'");
        managerSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_manageteam_prictureRel, "method 'onClick'");
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_manageteam_addMemberRel, "method 'onClick'");
        addMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target marks bindings that have already been cleared, so a second unbind call
        // fails instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it reachable.
        managerSetView.setOnClickListener(null);
        managerSetView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        addMemberView.setOnClickListener(null);
        addMemberView = null;
    }
}
