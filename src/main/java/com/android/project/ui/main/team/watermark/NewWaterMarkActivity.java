/*
 * Shows the common watermark templates in a three-column grid and opens the editor for one of
 * them. initViewsAndEvents sets up the header, adapter and grid, and registers a tap handler that
 * leaves exactly one template marked selected. It then loads the template list into the adapter.
 * onTeamItemSelected passes the chosen item's code to TeamWMEditActivity. The event-bus and
 * message hooks have empty bodies, and isBindEventBusHere returns false.
 */
package com.android.project.ui.main.team.watermark;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.watermark.adapter.TeamWaterMarkAdapter;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;
import com.android.project.ui.main.watermark.util.WatermarkTemplates;
import com.android.project.ui.main.watermark.view.TeamItemView;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.RecyclerEvents;

import java.util.List;

public class NewWaterMarkActivity extends BaseActivity implements TeamItemView.OnTeamItemSelectedListener {


    @BindView(R.id.activity_newwatermark_recycleView)
    MyRecyclerView myRecyclerView;

    /**
     * The tap handler indexes this list by adapter position and changes its selected flags, so it
     * must hold the same order as the items given to the adapter.
     */
    private List<WaterMarkItemBean> watermarks;
    private TeamWaterMarkAdapter adapter;

    /**
     * Puts no extras in the intent, so every launch shows the same template set.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewWaterMarkActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        // Switches to full screen as a side effect of supplying the layout id.
        fullScreen();
        return R.layout.activity_newwatermark;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("团队水印库");
        adapter = new TeamWaterMarkAdapter(this);
        // The span count of 3 gives three templates per row.
        myRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        myRecyclerView.setAdapter(adapter);
        //刷新事件
        myRecyclerView.setPullRefreshEnabled(false);
        //加载更多事件
        myRecyclerView.setLoadMoreEnabled(false);
        //拉动事件
        myRecyclerView.setPullRefreshEnabled(false);
        //点击
        myRecyclerView.setOnItemClickListener(new RecyclerEvents.OnItemClickListener() {
            // Taps can only arrive after the views are shown, and by then watermarks has been
            // assigned below.
            @Override
            public void onItemClick(View view, int position) {
                // The tapped template alone is selected, which shows its edit button.
                for (WaterMarkItemBean b : watermarks) {
                    b.selected = false;
                }
                // Example: tapping position 2 clears every flag and then sets only item 2, so at
                // most one item is selected after each tap.
                watermarks.get(position).selected = true;
                adapter.notifyDataSetChanged();
            }
        });


        watermarks = WatermarkTemplates.createCommonItems();
        if (adapter != null) {
            adapter.clearItems();
            adapter.setItems(watermarks);
        }


    }



    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    /**
     * Called through the TeamItemView listener; item.code becomes the tag the editor passes to
     * WaterMarkViewFactory.
     */
    @Override
    public void onTeamItemSelected(WaterMarkItemBean item) {
        TeamWMEditActivity.start(this, item.code);
    }




    @Override
    public void handleMessage(Message msg) {

    }

}
