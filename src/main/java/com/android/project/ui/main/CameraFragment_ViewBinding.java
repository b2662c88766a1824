/*
 * Connects a CameraFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's matching field, and attaches a click listener
 * to eleven of them. All those listeners forward to the one CameraFragment.onClick. unbind
 * reverses this: it clears every fragment field, removes each listener, and marks the binding as
 * used up. The constructor must run once against the inflated root, and unbind at most once after
 * it.
 */
package com.android.project.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.android.project.R;
import com.android.project.ui.main.view.MyFrameLayout;
import com.android.project.view.FocusView;

public class CameraFragment_ViewBinding implements Unbinder {
    /**
     * Also serves as the "still bound" flag: unbind sets it to null, and a second unbind then
     * throws.
     */
    private CameraFragment target;

    /**
     * These eleven references exist only so unbind can remove the click listeners; some of the
     * views have no field on the fragment.
     */
    private View recordButtonView;
    private View switchProjectBtnView;
    private View askImgView;
    private View frameLayoutView;
    private View synchronizationRelView;
    private View albumLinearView;
    private View watermarkLinearView;
    private View editTextView;
    private View teamTextView;
    private View locationLinearView;
    private View videoLinearView;

    @UiThread
    public CameraFragment_ViewBinding(final CameraFragment target, View source) {
        // The fields are assigned directly from this class, so on CameraFragment they cannot be
        // private.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has another type. The quoted text names the field in that message, so a
        // layout change that drops an id fails here at bind time.
        target.mSufaceViewRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_surfaceviewRel, "field 'mSufaceViewRel'", RelativeLayout.class);
        target.focusView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_focusView, "field 'focusView'", FocusView.class);
        target.cameraContainRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_cameraContainRel, "field 'cameraContainRel'", RelativeLayout.class);
        target.watermarkContainRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_watermarkContainRel, "field 'watermarkContainRel'", RelativeLayout.class);
        // Views that are both stored and clickable take two steps: find as a plain View, then
        // castView to the field type. The description covers both the field and the method.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_recordButton, "field 'recordButton' and method 'onClick'");
        target.recordButton = butterknife.internal.Utils.castView(view, R.id.item_camera_bottom_recordButton, "field 'recordButton'", Button.class);
        recordButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The listener captures the final
        // target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls the same method, so CameraFragment.onClick must tell
                // sources apart by v.getId().
                target.onClick(v);
            }
        });
        target.leftLinear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_leftLinear, "field 'leftLinear'", LinearLayout.class);
        target.rightLinear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_rightinear, "field 'rightLinear'", LinearLayout.class);
        target.videoTimeRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_videoTimeRel, "field 'videoTimeRel'", RelativeLayout.class);
        target.videoImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_video, "field 'videoImg'", ImageView.class);
        target.videoTimeText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_videoTimeText, "field 'videoTimeText'", TextView.class);
        target.album = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_album, "field 'album'", ImageView.class);
        // Bound as a plain View with no cast, so the field on the fragment must be typed View or a
        // supertype.
        target.bottomEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottomEmptyView, "field 'bottomEmptyView'");
        target.camerabottomRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_bottomRel, "field 'camerabottomRel'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fragment_camera_switchProjectBtn, "field 'switchProjectBtn' and method 'onClick'");
        target.switchProjectBtn = butterknife.internal.Utils.castView(view, R.id.fragment_camera_switchProjectBtn, "field 'switchProjectBtn'", Button.class);
        switchProjectBtnView = view;
        // Same pattern as the record button: a stored field plus a click forwarded to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.delayText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_delayText, "field 'delayText'", TextView.class);
        target.coverRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_coverRel, "field 'coverRel'", RelativeLayout.class);
        target.redImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_edit_redImg, "field 'redImg'", ImageView.class);
        target.tipsText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_tipsText, "field 'tipsText'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_askImg, "field 'askImg' and method 'onClick'");
        target.askImg = butterknife.internal.Utils.castView(view, R.id.item_camera_bottom_askImg, "field 'askImg'", ImageView.class);
        askImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_videoText, "field 'videoText'", TextView.class);
        // Another uncast binding, like bottomEmptyView: the field receives the View unchanged.
        target.bottomRel = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_bottomRel, "field 'bottomRel'");
        target.progressRel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_progressRel, "field 'progressRel'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fragment_camera_frame, "field 'mFrameLayout' and method 'onClick'");
        // Cast to the custom MyFrameLayout, so the layout element with this id must be that class
        // or a subclass.
        target.mFrameLayout = butterknife.internal.Utils.castView(view, R.id.fragment_camera_frame, "field 'mFrameLayout'", MyFrameLayout.class);
        frameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_synchronizationRel, "field 'synchronizationRel' and method 'onClick'");
        // Assigned without castView, so target.synchronizationRel holds a plain View reference.
        target.synchronizationRel = view;
        synchronizationRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.syncText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_synchronizationText, "field 'syncText'", TextView.class);
        target.syncRightImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_synchronizationRightImg, "field 'syncRightImg'", ImageView.class);
        target.syncLeftImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_synchronizationLeftImg, "field 'syncLeftImg'", ImageView.class);
        target.xianchangpaizhaoImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_camera_xianchangpaizhaoImg, "field 'xianchangpaizhaoImg'", ImageView.class);
        target.testImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.testImg, "field 'testImg'", ImageView.class);
        // Click-only binding: "method 'onClick'" means no fragment field is set. The view is
        // reachable only through albumLinearView here.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_albumLinear, "method 'onClick'");
        albumLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_watermarkLinear, "method 'onClick'");
        watermarkLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_editText, "method 'onClick'");
        editTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same click-only pattern as albumLinear; the fragment receives the click but holds no
        // reference to this view.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_teamText, "method 'onClick'");
        teamTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_locationLinear, "method 'onClick'");
        locationLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last click binding; adding another clickable view means a new field, this
        // find-and-listen step, and a matching cleanup in unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.item_camera_bottom_videoLinear, "method 'onClick'");
        videoLinearView = view;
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
        // Copied to a local so this.target can be nulled first, which makes a repeated unbind fail
        // at the check below.
        CameraFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 29 view fields set in the constructor are cleared, so the fragment no longer holds
        // views from a destroyed layout.
        target.mSufaceViewRel = null;
        target.focusView = null;
        target.cameraContainRel = null;
        target.watermarkContainRel = null;
        target.recordButton = null;
        target.leftLinear = null;
        target.rightLinear = null;
        target.videoTimeRel = null;
        target.videoImg = null;
        target.videoTimeText = null;
        target.album = null;
        target.bottomEmptyView = null;
        target.camerabottomRel = null;
        target.switchProjectBtn = null;
        target.delayText = null;
        target.coverRel = null;
        target.redImg = null;
        target.tipsText = null;
        target.askImg = null;
        target.videoText = null;
        target.bottomRel = null;
        target.progressRel = null;
        target.mFrameLayout = null;
        target.synchronizationRel = null;
        target.syncText = null;
        target.syncRightImg = null;
        target.syncLeftImg = null;
        target.xianchangpaizhaoImg = null;
        target.testImg = null;

        // Removing each listener drops the views' references to the fragment that the listeners
        // captured. Each view field is then nulled, so these views are not held here either.
        recordButtonView.setOnClickListener(null);
        recordButtonView = null;
        switchProjectBtnView.setOnClickListener(null);
        switchProjectBtnView = null;
        askImgView.setOnClickListener(null);
        askImgView = null;
        frameLayoutView.setOnClickListener(null);
        frameLayoutView = null;
        synchronizationRelView.setOnClickListener(null);
        synchronizationRelView = null;
        albumLinearView.setOnClickListener(null);
        albumLinearView = null;
        watermarkLinearView.setOnClickListener(null);
        watermarkLinearView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        teamTextView.setOnClickListener(null);
        teamTextView = null;
        locationLinearView.setOnClickListener(null);
        locationLinearView = null;
        videoLinearView.setOnClickListener(null);
        // Assumes the constructor completed; if it threw partway, these fields could still be
        // null.
        videoLinearView = null;
    }
}
