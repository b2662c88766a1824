/*
 * Binds SearchMemberActivity's views by id and wires two clickable views, the delete image and the
 * search button, to the activity's single onClick, which tells them apart by id. unbind() clears
 * the fields and both listeners, and it can run only once.
 */
package com.android.project.ui.main.team.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class SearchMemberActivity_ViewBinding implements Unbinder {

    private SearchMemberActivity target;
    /**
     * deleteView and searchView hold the click targets so that unbind() can detach their
     * listeners.
     */
    private View deleteView;
    private View searchView;

    @UiThread
    public SearchMemberActivity_ViewBinding(SearchMemberActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recycle,
                "field 'recyclerView'", RecyclerView.class);

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.activity_search_searchEdit,
                "field 'searchEdit'", EditText.class);

        target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_search_progressRel,
                "field 'progressRel'", RelativeLayout.class);

        // The delete image is both a field and a click target, so it is found once as a plain View
        // and then cast with castView, whose message names the field if the type is wrong.
        View deleteImg = Utils.findRequiredView(source, R.id.activity_search_searchDeleteImg,
                "field 'deleteImg' and method 'onClick'");
        target.deleteImg = Utils.castView(deleteImg, R.id.activity_search_searchDeleteImg,
                "field 'deleteImg'", ImageView.class);
        deleteView = deleteImg;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.emptyView = Utils.findRequiredView(source, R.id.activity_search_emptyView,
                "field 'emptyView'");

        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_layout_text,
                "field 'emptyText'", TextView.class);

        View button;
        // The search button has no field; it is looked up only to attach the debounced listener.
        button = Utils.findRequiredView(source, R.id.activity_search_searchBtn, "method 'onClick'");
        searchView = button;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMemberActivity target = this.target;
        // Nulling target first makes a second unbind() throw rather than repeat the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchEdit = null;
        target.progressRel = null;
        target.deleteImg = null;
        target.emptyView = null;
        target.emptyText = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
