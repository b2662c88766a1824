/*
 * Binds InvitationActivity's views by id. The constructor looks up each required view, casts it
 * and writes it into the activity's fields, then routes taps on the button to target.onClick
 * through a debouncing listener. unbind() reverses this once, clearing the fields and detaching
 * the listener.
 */
package com.android.project.ui.main.team.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.RoundRectLayout;

public class InvitationActivity_ViewBinding implements Unbinder {

    private InvitationActivity target;
    /**
     * Kept only so that unbind() can remove the click listener set in the constructor.
     */
    private View buttonView;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or holds a different view type, and the
        // quoted text names the field in that error.
        target.iconRel = Utils.findRequiredViewAsType(source, R.id.activity_invition_iconRel,
                "field 'iconRel'", RoundRectLayout.class);
        target.iconTextTop = Utils.findRequiredViewAsType(source, R.id.activity_invition_iconTextTop,
                "field 'iconTextTop'", TextView.class);
        target.iconTextBottom = Utils.findRequiredViewAsType(source, R.id.activity_invition_iconTextBottom,
                "field 'iconTextBottom'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.activity_invition_name,
                "field 'name'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.activity_invition_info,
                "field 'info'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_invitation_btn, "method 'onClick'");
        buttonView = view;
        // The debouncing listener drops clicks that arrive while one is already being handled, so
        // a fast double tap reaches onClick once.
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
        InvitationActivity target = this.target;
        // Clearing target before the rest makes a second unbind() throw instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconRel = null;
        target.iconTextTop = null;
        target.iconTextBottom = null;
        target.name = null;
        target.info = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
