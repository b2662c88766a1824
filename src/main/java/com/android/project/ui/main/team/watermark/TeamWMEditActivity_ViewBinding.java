/*
 * Binds and clears the frame field of TeamWMEditActivity by view id. The constructor requires the
 * FrameLayout to exist under source. unbind nulls the field and the stored target, so calling it
 * twice throws IllegalStateException.
 */
package com.android.project.ui.main.team.watermark;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class TeamWMEditActivity_ViewBinding implements Unbinder {
    private TeamWMEditActivity target;

    @UiThread
    public TeamWMEditActivity_ViewBinding(TeamWMEditActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a FrameLayout.
        target.frame = Utils.findRequiredViewAsType(source, R.id.fragment_teamwmedit_frame, "field 'frame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamWMEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame = null;
    }
}
