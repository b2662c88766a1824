package com.android.project.ui.main.team.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

/**
 * Wires the three buttons to EditFragment.onClick. Each id must exist in the layout, or
 * findRequiredView throws.
 */
public class EditFragment_ViewBinding implements Unbinder {
    private EditFragment target;

    private View pingtuButton;
    private View onePictureButton;
    private View videoButton;

    @UiThread
    public EditFragment_ViewBinding(final EditFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_edit_pingtuBtn, "method 'onClick'");
        pingtuButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_onePictureBtn, "method 'onClick'");
        onePictureButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_edit_videoBtn, "method 'onClick'");
        videoButton = view;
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
        // Nulling target first makes a second unbind throw instead of touching the already cleared
        // button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // No fragment fields are bound, so only the listeners need detaching. This drops each
        // view's hold on the fragment.
        pingtuButton.setOnClickListener(null);
        pingtuButton = null;
        onePictureButton.setOnClickListener(null);
        onePictureButton = null;
        videoButton.setOnClickListener(null);
        videoButton = null;
    }
}
