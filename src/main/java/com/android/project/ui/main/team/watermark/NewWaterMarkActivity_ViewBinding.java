/*
 * Binds and clears the recycler field of NewWaterMarkActivity by view id. The constructor looks
 * the view up under source. unbind nulls both the field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.project.ui.main.team.watermark;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class NewWaterMarkActivity_ViewBinding implements Unbinder {
    private NewWaterMarkActivity target;

    @UiThread
    public NewWaterMarkActivity_ViewBinding(NewWaterMarkActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not a MyRecyclerView.
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_newwatermark_recycleView, "field 'myRecyclerView'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWaterMarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRecyclerView = null;
    }
}
