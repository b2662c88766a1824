/*
 * Shows three LibraryWMFragment pages in a swipeable XViewPager, with three text tabs above them.
 * currentTab and selectTab keep the highlighted tab and the visible page in step, both when a tab
 * is tapped and when the user swipes. On every resume the public libraries list is reloaded from
 * CommonWmDao just before each fragment's loadData is called. The screen is opened for result with
 * request code 100 and always finishes with RESULT_OK, whether it is closed by the close image or
 * by the back key.
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.database.dao.CommonWmDao;
import com.android.project.db.model.CommonWmBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.adapter.FragmentListAdapter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.set.fragment.LibraryWMFragment;
import com.android.project.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class WMLibraryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.activity_wmlibrary_viewpage)
    XViewPager mXViewPager;


    @BindView(R.id.activity_wmlibrary_recordBtn)
    TextView recordBtn;

    @BindView(R.id.activity_wmlibrary_workBtn)
    TextView workBtn;

    @BindView(R.id.activity_wmlibrary_lifeBtn)
    TextView lifeBtn;

    /**
     * Index 0 to 2 of the selected tab, in the same order as tabViews and fragments.
     */
    private int currentTab = 0;

    private List<BaseFragment> fragments;
    private List<TextView> tabViews;

    /**
     * Public and replaced on every onResume, before the fragments are asked to load.
     */
    public List<CommonWmBean> libraries;
    public static void start(Activity activity) {
        Intent launcher = new Intent(activity, WMLibraryActivity.class);
        // Request code 100 lets the caller recognise this screen's RESULT_OK in its
        // onActivityResult.
        activity.startActivityForResult(launcher, 100);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_wmlibrary;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        fragments = new ArrayList<>();
        // Page i is given itemType i + 1, so the three pages receive 1, 2 and 3.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("itemType", i+1);

            LibraryWMFragment fragment = LibraryWMFragment.newInstance(bundle);
            fragments.add(fragment);
        }
        mXViewPager.setEnableScroll(true);
        // The offscreen limit equals the page count, so all three fragments stay attached while
        // the user moves between pages.
        mXViewPager.setOffscreenPageLimit(fragments.size());
        mXViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

        mXViewPager.addOnPageChangeListener(this);

        tabViews = new ArrayList<>();
        tabViews.add(recordBtn);
        tabViews.add(workBtn);
        tabViews.add(lifeBtn);
        selectTab();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loaded before the loop below, so loadData runs after the new list is in place.
        libraries = CommonWmDao.getAll();

        // The cast holds because initViewsAndEvents adds only LibraryWMFragment instances.
        for (int i = 0; i < fragments.size(); i++) {
            ((LibraryWMFragment)fragments.get(i)).loadData();
        }

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.activity_wmlibrary_closeImg,R.id.activity_wmlibrary_recordBtn,
            R.id.activity_wmlibrary_workBtn,R.id.activity_wmlibrary_lifeBtn,
            R.id.activity_wmlibrary_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_wmlibrary_closeImg:
                closeActivity();
                break;

            case R.id.activity_wmlibrary_set:
                MyWMLibraryActivity.launch(this);
                break;

            case R.id.activity_wmlibrary_recordBtn:
                currentTab = 0;
                selectTab();
                break;

            case R.id.activity_wmlibrary_workBtn:
                currentTab = 1;
                selectTab();
                break;

            case R.id.activity_wmlibrary_lifeBtn:
                currentTab = 2;
                selectTab();
                break;
        }

    }

    /**
     * Moves the pager to currentTab and colours that tab blue and the rest grey. A page change
     * fires onPageSelected, which calls back here with the same index. That second setCurrentItem
     * targets the page already shown, so the calls stop there.
     */
    private void selectTab() {
        mXViewPager.setCurrentItem(currentTab, true);

        // The loop assumes exactly three tab views, matching the three pages.
        for (int i = 0; i < 3; i++) {
            TextView view = tabViews.get(i);
            if (i == currentTab) {
                view.setTextColor(getResources().getColor(R.color.color_049ef7));
            } else {
                view.setTextColor(getResources().getColor(R.color.color_333333));
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // The back key is routed through closeActivity, so the caller receives RESULT_OK rather
        // than the default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The swipe path: adopting the page index keeps tab colours in step with the visible page.
        currentTab = position;
        selectTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
