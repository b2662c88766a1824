/*
 * Butter Knife view binding for ManageFragment. The constructor finds the four display views and
 * stores them in the fragment's fields, then gives each of the four click targets its own
 * debouncing listener, all calling the fragment's single onClick. unbind clears the fields and the
 * listeners. Each lookup is required, so a layout without any one of the ids throws while binding.
 * The order of the click bindings has no effect, since onClick tells the targets apart only by
 * view id.
 */
package com.android.project.ui.main.team.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ManageFragment_ViewBinding implements Unbinder {

    private ManageFragment target;

    /**
     * The four click views are kept only so that unbind can remove their listeners.
     */
    private View logoutBtnView;

    private View teamNumCopyView;

    private View teamNameRelView;

    private View teamManageRelView;

    @UiThread
    public ManageFragment_ViewBinding(final ManageFragment target, View sourceView) {
        this.target = target;

        target.teamNameText = Utils.findRequiredViewAsType(sourceView, R.id.fragment_manage_teamNameText, "field 'teamNameText'", TextView.class);

        target.teamNumText = Utils.findRequiredViewAsType(sourceView, R.id.fragment_manage_teamNumText, "field 'teamNumText'", TextView.class);

        target.teamManageImg = Utils.findRequiredViewAsType(sourceView, R.id.fragment_manage_teamManageImg, "field 'teamManageImg'", ImageView.class);

        target.teamManageText = Utils.findRequiredViewAsType(sourceView, R.id.fragment_manage_teamManageText, "field 'teamManageText'", TextView.class);

        // Each debouncing listener drops further clicks that arrive before the first has been
        // handled, then passes the view to onClick, which switches on its id.
        teamNameRelView = Utils.findRequiredView(sourceView, R.id.fragment_manage_teamNameRel, "method 'onClick'");
        teamNameRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The copy target is a view of its own, separate from teamNumText, which only displays the
        // code.
        teamNumCopyView = Utils.findRequiredView(sourceView, R.id.fragment_manage_teamNumCopyText, "method 'onClick'");
        teamNumCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        teamManageRelView = Utils.findRequiredView(sourceView, R.id.fragment_manage_teamManageRel, "method 'onClick'");
        teamManageRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A click here goes to quitTeam, which sends the leave request at once.
        logoutBtnView = Utils.findRequiredView(sourceView, R.id.fragment_manage_logoutBtn, "method 'onClick'");
        logoutBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageFragment target = this.target;
        // target is cleared first, so a second call to unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references once it is unbound.
        target.teamNameText = null;
        target.teamNumText = null;
        target.teamManageImg = null;
        target.teamManageText = null;

        // Each listener refers to the fragment, so it is removed from its view before that view
        // reference is dropped.
        teamNameRelView.setOnClickListener(null);
        teamNameRelView = null;
        teamNumCopyView.setOnClickListener(null);
        teamNumCopyView = null;
        teamManageRelView.setOnClickListener(null);
        teamManageRelView = null;
        logoutBtnView.setOnClickListener(null);
        logoutBtnView = null;
    }
}
