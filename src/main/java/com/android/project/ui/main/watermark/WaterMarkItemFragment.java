/*
 * Shows one category of watermark templates in a three-column grid and keeps its highlighted
 * template in step with the parent WaterMarkFragment's tag. initViewsAndEvents reads the category
 * from the arguments, builds the adapter and loads the items from WatermarkTemplates, then marks
 * the item whose code equals the parent's current tag. Tapping a cell clears every selected flag
 * in this page, writes the cell's code into the parent's tag, marks that bean, redraws and asks
 * the parent to apply the code. The selection lives on the WaterMarkItemBean objects in items, so
 * selectItem and resetSelection, called from outside, change what the grid draws.
 */
package com.android.project.ui.main.watermark;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.set.WMLibraryActivity;
import com.android.project.ui.main.watermark.adapter.TeamWaterMarkAdapter;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;
import com.android.project.ui.main.watermark.util.WatermarkTemplates;
import com.android.project.ui.main.watermark.view.TeamItemView;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.RecyclerEvents;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WaterMarkItemFragment extends BaseFragment implements TeamItemView.OnTeamItemSelectedListener {

    @BindView(R.id.fragment_watermark_item_MyRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.fragment_watermark_item_emptyLinear)
    LinearLayout emptyLinear;

    private TeamWaterMarkAdapter adapter;
    private List<WaterMarkItemBean> items;
    /**
     * Category passed to WatermarkTemplates.getItemsByCategory; category 0 is also the only one
     * that sends the size analytics event in loadItems.
     */
    private int itemType;


    public static WaterMarkItemFragment newInstance(Bundle args) {
        WaterMarkItemFragment fragment = new WaterMarkItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_watermark_item;
    }

    @Override
    protected void initViewsAndEvents() {

        // Falls back to the field's current value, 0 on a fresh instance, when the "itemType"
        // argument is absent; getArguments() is non-null when the fragment was made through
        // newInstance.
        itemType = getArguments().getInt("itemType", itemType);

        adapter = new TeamWaterMarkAdapter(this);
        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setPullRefreshEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
        myRecyclerView.setDividerEnabled(false);
        myRecyclerView.setOnItemClickListener(new RecyclerEvents.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes items directly, so this relies on the adapter holding its
                // rows in the same order as items.
                WaterMarkItemBean bean = items.get(position);
                // Clearing first keeps at most this one bean selected in this page.
                clearSelection();

                // The tag is written before applyWaterMark, so the parent already holds the new
                // code when it applies it.
                getParentWaterMarkFragment().tag = bean.code;
                bean.selected = true;
                adapter.notifyDataSetChanged();

                // apply watermark
                applyWaterMark(items.get(position).code);
            }
        });


        // Must run before selectItem, which returns at once while items is still null.
        loadItems();
        // The pages are made when the picker is first laid out, after it chose its page.
        selectItem(getParentWaterMarkFragment().tag);
    }

    /**
     * Can run before initViewsAndEvents has built the adapter or bound the views, hence the null
     * checks; the item list is still fetched then.
     */
    public void loadItems() {
        items = WatermarkTemplates.getItemsByCategory(itemType);
        if (adapter != null) {
            adapter.clearItems();
            adapter.setItems(items);
        }
        if (emptyLinear != null) {
            emptyLinear.setVisibility(View.GONE);
            // A null or empty category shows the empty placeholder instead of a blank grid.
            if (items == null || items.size() == 0) {
                emptyLinear.setVisibility(View.VISIBLE);
            }
        }

        // Only category 0 reports its item count, sending "0" when the list is null; any exception
        // here is swallowed so loading still completes.
        try {
            if (itemType == 0) {
                if (items == null) {
                    MobclickAgent.onEvent(getContext(), "commonwm_size", "0");
                } else {
                    MobclickAgent.onEvent(getContext(), "commonwm_size", "" + items.size());
                }
            }
        } catch (Exception e) {
        }


    }


    /**
     * Only resets the flags and does not redraw; callers call notifyDataSetChanged afterwards.
     */
    private void clearSelection() {
        if (items == null) return;
        for (WaterMarkItemBean bean : items) {
            bean.selected = false;
        }
    }

    public void resetSelection() {
        clearSelection();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every bean whose code equals tag and clears the rest; e.g. tag "a" with codes a and b
     * leaves a selected and b cleared. A null tag leaves all flags as they were.
     */
    public void selectItem(String tag) {
        if (tag == null || items == null) return;

        for (WaterMarkItemBean bean : items) {
            if (tag.equals(bean.code)) {
                bean.selected = true;
            } else {
                bean.selected = false;
            }
            Log.e("ceshi", "showEditData: bean.isSelected == " + bean.selected+", "+bean.label+", "+itemType);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void applyWaterMark(String tag) {

        getParentWaterMarkFragment().applyTag(tag);

    }

    /**
     * Assumes this fragment is hosted inside a WaterMarkFragment; any other parent makes the cast
     * throw ClassCastException.
     */
    private WaterMarkFragment getParentWaterMarkFragment() {
        return (WaterMarkFragment) getParentFragment();
    }

    @Override
    public void handleMessage(Message msg) {
    }
    @OnClick({R.id.fragment_watermark_item_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_watermark_item_btn:
                WMLibraryActivity.start(getActivity());

                break;
        }
    }
    /**
     * Forwards the picked code to the parent's updateTag, unlike a grid tap, which goes through
     * applyTag.
     */
    @Override
    public void onTeamItemSelected(WaterMarkItemBean item) {
        ((WaterMarkFragment) getParentFragment()).updateTag(item.code);
    }
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }
}
