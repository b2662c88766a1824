/*
 * Shows one category of watermark templates in a vertical list and marks which ones are already
 * saved. initViewsAndEvents reads the category from the "itemType" argument, installs a
 * LibraryWMAdapter in add mode and calls loadData. loadData fetches that category's templates and
 * sets each item's hidden flag by matching its code against the host WMLibraryActivity's libraries
 * list. It then hands the list to the adapter. The fragment must be hosted by WMLibraryActivity
 * and created with arguments, as newInstance does.
 */
package com.android.project.ui.main.set.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.db.model.CommonWmBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.set.WMLibraryActivity;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;
import com.android.project.ui.main.watermark.util.WatermarkTemplates;

import java.util.List;

public class LibraryWMFragment extends BaseFragment {
    public static LibraryWMFragment newInstance(Bundle arguments) {
        LibraryWMFragment fragment = new LibraryWMFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    private int itemType = 0;
    @BindView(R.id.fragment_librarywm_recyclerView)
    RecyclerView recyclerView;
    private LibraryWMAdapter adapter;
    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        // Falls back to category 0 when the argument is absent; getArguments itself must not be
        // null here.
        itemType = getArguments().getInt("itemType",itemType);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        adapter=new LibraryWMAdapter(getContext(),false);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    public void loadData() {
        // loadData is public, so it may be called before the views are set up; with no adapter yet
        // it does nothing.
        if (adapter==null) return;
        List<WaterMarkItemBean> list = WatermarkTemplates.getItemsByCategory(itemType);
        updateAddedState(list);
        adapter.replaceItems(list);
    }

    private void updateAddedState(List<WaterMarkItemBean> list) {
        if (list==null) return;
        for(WaterMarkItemBean itemBean :list){
            itemBean.hidden=isItemAdded(itemBean);
        }
    }

    /**
     * Scans the activity's libraries in order, comparing the item's code with each record's tag; a
     * null libraries list means nothing counts as added.
     */
    private boolean isItemAdded(WaterMarkItemBean item) {
        WMLibraryActivity activity = (WMLibraryActivity) getActivity();
        if (activity.libraries ==null) return false;
        for(CommonWmBean commonWmBean: activity.libraries){
            if (item.code.equals(commonWmBean.tag)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_librarywm;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter centerM) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
