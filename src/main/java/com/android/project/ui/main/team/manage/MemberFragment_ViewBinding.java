/*
 * Assigns MemberFragment's recyclerView and tipsRel fields from the inflated view, and nulls them
 * again in unbind. Each lookup throws if its id is missing or if the view is not the expected
 * type. unbind works once; a second call throws.
 */
package com.android.project.ui.main.team.manage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    @UiThread
    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_member_recycleView, "field 'recyclerView'", RecyclerView.class);
        target.tipsRel = Utils.findRequiredViewAsType(source, R.id.fragment_member_tipsRel, "field 'tipsRel'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after this.target has been nulled.
        MemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tipsRel = null;
    }
}
