/*
 * Hosts a two-tab team screen: a pager that cannot be swiped holds a TeamFragment at index 0 and
 * an EditFragment at index 1, and taps on the two tab areas switch pages through setCurrentTab,
 * which also recolors the tab labels and icons. initViewsAndEvents must run before setCurrentTab,
 * hideNotifyRedImg or getTeamCount, since it creates the child fragments and the tab arrays those
 * methods use. The helpers reach straight into the team child fragment for its unread marker and
 * team count, and the photo button hands off to the hosting MainActivity.
 */
package com.android.project.ui.main.team.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.adapter.FragmentListAdapter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class TeamHomeFragment extends BaseFragment {

    @BindView(R.id.fragment_teamhome_viewpage)
    XViewPager mXViewPager;// 自定义控制是否可以滑动的ViewPager
    @BindView(R.id.fragment_teamhome_editText)
    TextView editText;
    @BindView(R.id.fragment_teamhome_editImg)
    ImageView editImg;
    @BindView(R.id.fragment_teamhome_teamText)
    TextView teamText;
    @BindView(R.id.fragment_teamhome_teamImg)
    ImageView teamImg;

    private TeamFragment teamFragment;
    private EditFragment editFragment;
    /**
     * Order matches tabTexts and tabIcons: index 0 is the team page, index 1 the edit page.
     */
    private List<BaseFragment> fragments; // ViewPage要显示的Fragment列表
    private TextView[] tabTexts; // tab文字
    private ImageView[] tabIcons; // tab图标
    /**
     * ARGB values, both with full alpha: index 0 is applied to the selected tab text and index 1
     * (opaque black) to the others.
     */
    private int[] tabColors = {0xff3a9af4, 0xff000000}; // tab颜色，选中、未选中
    private int currentIndex; // 当前选中的Fragment下标

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_teamhome;
    }

    @Override
    protected void initViewsAndEvents() {
        tabIcons = new ImageView[]{teamImg, editImg};
        tabTexts = new TextView[]{teamText, editText};
        teamFragment = new TeamFragment();
        editFragment = new EditFragment();
        fragments = new ArrayList<>();
        fragments.add(teamFragment);
        fragments.add(editFragment);
        mXViewPager.setEnableScroll(false); // 设置不能滑动
        // With a limit equal to the page count of 2, neither child page is torn down, so
        // teamFragment's views stay bound for hideNotifyRedImg.
        mXViewPager.setOffscreenPageLimit(fragments.size()); // 设置缓存个数
        mXViewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        mXViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
    }

    /**
     * Switches without animation, then highlights the chosen tab; only the team tab triggers a
     * reload of teams. An index other than 0 or 1 highlights no tab, since refreshTabs matches
     * none.
     */
    public void setCurrentTab(int index) {
        currentIndex = index;
        mXViewPager.setCurrentItem(currentIndex, false);
        refreshTabs();
        if (index == 0)
            teamFragment.refreshTeams();
    }

    /**
     * 刷新tab状态
     */
    private void refreshTabs() {
        // Example: currentIndex 1 gives the team tab the unselected color with its icon INVISIBLE,
        // which keeps its layout space, and the edit tab the selected color with its icon shown.
        for (int i = 0; i < fragments.size(); i++) {
            if (currentIndex == i) {
                tabTexts[i].setTextColor(tabColors[0]);
                tabIcons[i].setVisibility(View.VISIBLE);
            } else {
                tabTexts[i].setTextColor(tabColors[1]);
                tabIcons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.fragment_teamhome_editRel, R.id.fragment_teamhome_takePictureImg, R.id.fragment_teamhome_teamRel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_teamhome_editRel:
                setCurrentTab(1);
                break;
            case R.id.fragment_teamhome_teamRel:
                setCurrentTab(0);
                break;
            case R.id.fragment_teamhome_takePictureImg:
                ((MainActivity) getActivity()).onTeamHomeChanged(0, 0);
                break;
        }
    }

    /**
     * Valid only after teamFragment's view has been bound, since notifyRedImg is filled by its
     * binding.
     */
    public void hideNotifyRedImg() {
        teamFragment.notifyRedImg.setVisibility(View.GONE);
    }

    public int getTeamCount() {
        return teamFragment.getTeamCount();
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }


}
