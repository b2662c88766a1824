/*
 * Binds TeamHomeFragment's pager, tab labels and tab icons to its fields and wires its two tab
 * areas and photo button to the fragment's onClick through debouncing listeners. The constructor
 * finds each required view by id in the inflated source and throws if one is missing or of the
 * wrong type. unbind clears the fields and listeners again and throws on a second call, since
 * target is nulled the first time.
 */
package com.android.project.ui.main.team.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;

public class TeamHomeFragment_ViewBinding implements Unbinder {
    private TeamHomeFragment target;
    /**
     * Kept only so unbind can detach their listeners; the fragment has no fields for these three
     * views.
     */
    private View editRelView;
    private View takePictureImgView;
    private View teamRelView;
    @UiThread
    public TeamHomeFragment_ViewBinding(final TeamHomeFragment target, View source) {
        this.target = target;
        target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_teamhome_viewpage, "field 'mXViewPager'", XViewPager.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.fragment_teamhome_editText, "field 'editText'", TextView.class);
        target.editImg = Utils.findRequiredViewAsType(source, R.id.fragment_teamhome_editImg, "field 'editImg'", ImageView.class);
        target.teamText = Utils.findRequiredViewAsType(source, R.id.fragment_teamhome_teamText, "field 'teamText'", TextView.class);
        target.teamImg = Utils.findRequiredViewAsType(source, R.id.fragment_teamhome_teamImg, "field 'teamImg'", ImageView.class);
        (editRelView = Utils.findRequiredView(source, R.id.fragment_teamhome_editRel, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        (takePictureImgView = Utils.findRequiredView(source, R.id.fragment_teamhome_takePictureImg, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        (teamRelView = Utils.findRequiredView(source, R.id.fragment_teamhome_teamRel, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamHomeFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXViewPager = null;
        target.editText = null;
        target.editImg = null;
        target.teamText = null;
        target.teamImg = null;

        // Detaching listeners stops late clicks from calling onClick on a fragment whose fields
        // are now null.
        editRelView.setOnClickListener(null);
        editRelView = null;
        takePictureImgView.setOnClickListener(null);
        takePictureImgView = null;
        teamRelView.setOnClickListener(null);
        teamRelView = null;
    }
}
