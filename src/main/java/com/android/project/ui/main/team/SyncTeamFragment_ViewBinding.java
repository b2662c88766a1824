package com.android.project.ui.main.team;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

/**
 * Binds the fragment's fields and click handlers. findRequiredView throws if an id is missing, so
 * the layout must contain all four views.
 */
public class SyncTeamFragment_ViewBinding implements Unbinder {
    private SyncTeamFragment target;

    private View closeButton;
    private View emptyButton;

    @UiThread
    public SyncTeamFragment_ViewBinding(final SyncTeamFragment target, View source) {
        this.target = target;

        View view;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.fragment_syncteam_recycle, "field 'recycle'", RecyclerView.class);
        target.progressRel = Utils.findRequiredViewAsType(source, R.id.fragment_syncteam_progressRel, "field 'progressRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_syncteam_close, "method 'onClick'");
        closeButton = view;
        // DebouncingOnClickListener ignores taps that follow one another in quick succession, so a
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_syncteam_empty, "method 'onClick'");
        emptyButton = view;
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
        // Kept in a local because this.target is nulled first. A second unbind then finds null and
        // throws.
        SyncTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.progressRel = null;

        // Removing the listeners stops the views from holding a reference to the fragment after
        // unbind.
        closeButton.setOnClickListener(null);
        closeButton = null;
        emptyButton.setOnClickListener(null);
        emptyButton = null;
    }
}
