/*
 * Shows the category 0 watermark templates in a vertical list, plus three image switches whose
 * images reflect per-title state stored through TitleDao. At start it loads the templates into a
 * LibraryWMAdapter. It then shows an empty message if the adapter holds no items and paints the
 * switches. Tapping a switch flips the stored state of title 1, 2 or 3 and repaints every switch
 * from TitleDao, and the close image finishes the activity.
 */
package com.android.project.ui.main.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.database.dao.TitleDao;
import com.android.project.db.model.WmTitleBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.set.fragment.LibraryWMAdapter;
import com.android.project.ui.main.watermark.model.WaterMarkItemBean;
import com.android.project.ui.main.watermark.util.WatermarkTemplates;

import java.util.ArrayList;

/**
 * 我的水印库
 */

public class MyWMLibraryActivity extends BaseActivity {
    @BindView(R.id.activity_mywmlibrary_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_mywmlibrary_currencySwitch)
    ImageView currencySwitch;
    @BindView(R.id.activity_mywmlibrary_workSwitch)
    ImageView workSwitch;
    @BindView(R.id.activity_mywmlibrary_lifeSwitch)
    ImageView lifeSwitch;
    @BindView(R.id.activity_mywmlibrary_emptyText)
    View emptyText;
    private LibraryWMAdapter adapter;
    private ArrayList<WaterMarkItemBean> watermarkList;
    /**
     * Indexed by titleId minus one: titles 1, 2 and 3 map to the currency, work and life switches.
     */
    private ImageView[] switchViews;

    public static void launch(Context context){
        Intent intent=new Intent(context, MyWMLibraryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_mywmlibrary;
    }

    /**
     * The user's own list (category 0). The cast requires the returned list to be an ArrayList at
     * runtime, or it throws ClassCastException.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        watermarkList = (ArrayList) WatermarkTemplates.getItemsByCategory(0);
        switchViews = new ImageView[]{currencySwitch, workSwitch, lifeSwitch};
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new LibraryWMAdapter(MyWMLibraryActivity.this, true);
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(watermarkList);
        // Runs after replaceItems so the emptiness check sees the loaded templates.
        refreshEmptyView();
        refreshSwitches();
    }

    @Override
    protected void subBusComming(EventCenter mEventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    public void refreshSwitches() {
        // Titles with titleId 0 or below are skipped, and the rest must have titleId 1 to 3 to
        // index switchViews. For example, titleId 2 with state 0 sets the work switch to the _p
        // image, and any other state gives the _n image.
        for (WmTitleBean title : TitleDao.getTitles(true)) {
            if (title.titleId > 0) {
                if (title.state == 0) {
                    switchViews[title.titleId - 1].setImageResource(R.drawable.item_buildedit_switchbtn_p);
                } else {
                    switchViews[title.titleId - 1].setImageResource(R.drawable.item_buildedit_switchbtn_n);
                }
            }
        }
    }

    public void refreshEmptyView() {
        // Reads the adapter's items directly, so it reflects what the adapter holds rather than
        // watermarkList.
        if (adapter.items.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.activity_mywmlibrary_closeImg, R.id.activity_mywmlibrary_currencySwitch, R.id.activity_mywmlibrary_workSwitch, R.id.activity_mywmlibrary_lifeSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_mywmlibrary_closeImg:
                finish();
                break;
            case R.id.activity_mywmlibrary_currencySwitch:
                // toggleSwitch writes the stored state and refreshSwitches then repaints from
                // storage, so the image follows the saved state rather than a local flag.
                toggleSwitch(1);
                refreshSwitches();
                break;
            case R.id.activity_mywmlibrary_workSwitch:
                toggleSwitch(2);
                refreshSwitches();
                break;
            case R.id.activity_mywmlibrary_lifeSwitch:
                toggleSwitch(3);
                refreshSwitches();
                break;
        }
    }

    /**
     * Flips state to 0 or 1: state 0 becomes 1 and any other value becomes 0, and the title is
     * saved back through TitleDao.
     */
    private void toggleSwitch(int titleId) {
        WmTitleBean wmTitleBean = TitleDao.getTitleById(titleId);
        if (wmTitleBean != null) {
            if (wmTitleBean.state == 0) {
                wmTitleBean.state = 1;
            } else {
                wmTitleBean.state = 0;
            }
        }
        TitleDao.saveTitle(wmTitleBean);
    }
}
