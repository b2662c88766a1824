/*
 * Butter Knife view binding for DaKaCircleFragment. The constructor finds five views in the
 * inflated layout, stores them in the fragment's fields, and sends clicks on the invite button to
 * the fragment's onClick. unbind clears all of these. Each lookup is required, so a layout without
 * any one of the ids throws while binding.
 */
package com.android.project.ui.main.team.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.TeamWorkHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DaKaCircleFragment_ViewBinding implements Unbinder {

    private DaKaCircleFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the invite button.
     */
    private View view2131297572;

    @UiThread
    public DaKaCircleFragment_ViewBinding(final DaKaCircleFragment target, View sourceView) {
        this.target = target;

        target.teamWorkHeader = Utils.findRequiredViewAsType(sourceView, R.id.fragment_dakacircle_teamWorkHeader, "field 'teamWorkHeader'", TeamWorkHeader.class);

        target.swipeRefresh = Utils.findRequiredViewAsType(sourceView, R.id.fragment_dakacircle_swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(sourceView, R.id.fragment_dakacircle_recycleView, "field 'recyclerView'", RecyclerView.class);

        target.empty = Utils.findRequiredView(sourceView, R.id.fragment_dakacircle_empty, "field 'empty'");

        target.networkError = Utils.findRequiredView(sourceView, R.id.fragment_dakacircle_networkError, "field 'networkError'");

        view2131297572 = Utils.findRequiredView(sourceView, R.id.list_empty_invate_btn, "method 'onClick'");
        // The debouncing listener drops further clicks that arrive before the first has been
        // handled, then calls onClick with the button.
        view2131297572.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DaKaCircleFragment target = this.target;
        // target is cleared before the fields, so a second call to unbind throws instead of
        // clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamWorkHeader = null;
        target.swipeRefresh = null;
        target.recyclerView = null;
        target.empty = null;
        target.networkError = null;

        // The listener refers to the fragment, so it is removed from the button along with the
        // stored view.
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
    }
}
