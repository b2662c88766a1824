/*
 * Hosts the attendance screen as tabs over a swipeable pager. The day-attendance page always
 * exists; the week/month and personal pages, and the tab bar itself, appear only unless isPublic
 * and userRole are both 0. Tab taps and swipes both go through setCurrentTab, which moves the
 * pager and restyles the tab texts and underlines. Each page selection also refreshes that page's
 * fragment. A calendar date pushed in through onDateSelected reaches only the day page.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.adapter.FragmentListAdapter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:考勤数据的fragment
 */
public class CheckWorkFragment extends BaseFragment{
    @BindView(R.id.fragment_checkwork_viewpage)
    XViewPager mXViewPager;//viewpage

    @BindView(R.id.fragment_checkwork_dayWorkText)
    TextView dayWorkText;//日考勤TextView
    @BindView(R.id.fragment_checkwork_dayWorkImg)
    ImageView dayWorkImg;//日考勤下划线

    @BindView(R.id.fragment_checkwork_weekWorkText)
    TextView weekWorkText;//周月考勤TextView
    @BindView(R.id.fragment_checkwork_weekWorkImg)
    ImageView weekWorkImg;//周月考勤下划线

    @BindView(R.id.fragment_checkwork_myWorkText)
    TextView myWorkText;//我的考勤TextView
    @BindView(R.id.fragment_checkwork_myWorkImg)
    ImageView myWorkImg;//我的考勤下划线

    @BindView(R.id.fragment_checkwork_titleRel)
    View titleRel;//标题栏


    /**
     * Index of the selected tab, starting at 0. It picks the fragment that refreshCurrentFragment
     * and onDateSelected act on.
     */
    private int currentIndex;//当前显示的是第几个
    private List<BaseFragment> fragments;
    private TextView[] tabTexts;
    private ImageView[] tabIcons;
    private DayWorkFragment dayWorkFragment;
    private WeekWorkFragment weekWorkFragment;//周月考勤
    private MyWorkFragment myWorkFragment;//我的考勤
    /**
     * Index 0 is the text colour of the selected tab, and index 1 is the colour of the others.
     */
    private int[] tabColors={0xff0D9CEE,0xff000000};

    @Override
    protected int getContentViewLayoutID(){
        return R.layout.fragment_checkwork;
    }

    @Override
    protected void initViewsAndEvents(){
        // The arrays follow page order (day, week/month, mine), so index i of each belongs to page
        // i.
        tabTexts=new TextView[]{dayWorkText,weekWorkText,myWorkText};
        tabIcons=new ImageView[]{dayWorkImg,weekWorkImg,myWorkImg};
        fragments=new ArrayList<>();

        //日考勤
        dayWorkFragment=new DayWorkFragment();
        fragments.add(dayWorkFragment);

        // CurrentTeam must already hold the team content when the views are set up, since its
        // fields are read directly.
        TeamBean.Content team=CurrentTeam.getInstance().content;

        if  (team.isPublic==0&&team.userRole==0){
            //私密项目组，且不是组长或创建人
            titleRel.setVisibility(View.GONE);
        }else {
            titleRel.setVisibility(View.VISIBLE);
            //周月考勤
            weekWorkFragment=new WeekWorkFragment();
            //我的考勤
            myWorkFragment=new MyWorkFragment();
            // The order in which pages are added sets indexes 1 and 2, which the tab clicks and
            // the refresh switch rely on.
            fragments.add(weekWorkFragment);
            fragments.add(myWorkFragment);
        }

        mXViewPager.setEnableScroll(true);
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not recreate pages or drop their loaded data.
        mXViewPager.setOffscreenPageLimit(fragments.size());
        mXViewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(),fragments));
        mXViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position){
                Log.e("ceshi", "onPageSelected: position == "+position);
                // Swipes and programmatic moves both arrive here, so styling and refresh happen
                // whichever way the page changed.
                setCurrentTab(position);
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state){

            }
        });


    }

    @Override
    protected boolean isBindEventBusHere(){
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event){

    }

    @Override
    public void handleMessage(Message msg){

    }

    @OnClick({R.id.fragment_checkwork_dayWorkRel,R.id.fragment_checkwork_weekWorkRel,R.id.fragment_checkwork_myWorkRel})
    public void onClick(View view){
        // Tab clicks only move the pager; the refresh follows from onPageSelected when the
        // selected page changes.
        switch (view.getId()){
            case R.id.fragment_checkwork_dayWorkRel:

                setCurrentTab(0);
                break;
            case R.id.fragment_checkwork_weekWorkRel:
                setCurrentTab(1);
                break;
            case R.id.fragment_checkwork_myWorkRel:
                setCurrentTab(2);
                break;
        }
    }


    /**
     * 刷新
     */
    public void refreshCurrentFragment(){
        // Each case uses the fragment built for that index. The week/month and personal fragments
        // are created only when the tab bar was shown.
        switch (currentIndex){
            case 0:
                //更新日考勤数据
                dayWorkFragment.refresh();
                break;
            case 1:
                //更新周月考勤数据
                weekWorkFragment.refresh();
                break;
            case 2:
                //更新我的考勤数据
                myWorkFragment.refresh();
                break;
        }

    }

    /**
     * 日历日期改变后，刷新数据
     */
    public void onDateSelected(String date){
        // Only the day page takes a picked date; on the other tabs the date is not passed on.
        switch (currentIndex){
            case 0:
                //更新日考勤数据
                dayWorkFragment.onDateSelected(date);
                break;
        }
    }

    /**
     * 设置选择的tab
     *
     * @param position tab的位置
     */
    public void setCurrentTab(int position){
        currentIndex=position;
        // Passing false switches pages without the slide animation.
        mXViewPager.setCurrentItem(currentIndex,false);
        updateTabStyles();
    }

    /**
     * 更新tab的文字颜色和下划线
     */
    private void updateTabStyles(){
        // The loop covers only the pages that exist, so with just the day page only the first tab
        // is styled.
        for(int i=0;i<fragments.size();i++){
            if(currentIndex==i){
                tabTexts[i].setTextColor(tabColors[0]);
                tabIcons[i].setVisibility(View.VISIBLE);
            }else {
                tabTexts[i].setTextColor(tabColors[1]);
                tabIcons[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
