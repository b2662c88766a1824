/*
 * Runs one team's four-tab screen, covering check-in, members, attendance data and management,
 * together with a calendar panel and screenshot sharing. initViewsAndEvents stores the team from
 * the intent in the CurrentTeam singleton, which MemberFragment and ManageTeamActivity read later,
 * so it has to run before them. Pages change only through the bottom tab clicks, which call
 * switchTab; switchTab keeps the title, right-side text, pager page and tab styles in step with
 * currentTab. A calendar date picked by the user goes to the check-in or attendance fragment,
 * depending on currentTab. A second after setup, a capture of the share area is saved and its path
 * is kept in CurrentTeam for sharing; onDestroy clears that path.
 */
package com.android.project.ui.main.team.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.adapter.FragmentListAdapter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.checkwork.CheckWorkFragment;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.member.MemberLoader;
import com.android.project.util.BitmapUtil;
import com.android.project.util.DateUtils;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.background.BackgroundInitializer;
import com.android.project.view.XViewPager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队管理主界面  (日历： 以及控制页面显示)
 *
 */
public class TeamManagerActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    public static void start(Context context, TeamBean.Content content){
        Intent intent = new Intent(context,TeamManagerActivity.class);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    /**
     * Public so that MemberFragment.updateTitle can write the member count into it.
     */
    @BindView(R.id.view_title2_title)
    public TextView title;
    @BindView(R.id.view_title2_rightText)
    TextView rightText;

    @BindView(R.id.activity_teammanager_timeRel)
    RelativeLayout timeRel;

    @BindView(R.id.activity_teammanager_teamName)
    TextView teamName;
    @BindView(R.id.activity_teammanager_teamNum)
    TextView teamNum;

    @BindView(R.id.activity_teammanager_viewpage)
    XViewPager mXViewPager;

    /**
     * Indexed by tab, with the same four positions as fragments; tab 2 gets an empty label.
     */
    private final String[] rightTexts = {"邀请成员", "管理团队", "", "邀请成员"};
    /**
     * The entry at index 0 is never shown, because switchTab puts the team name in the title for
     * tab 0.
     */
    private final String[] titles = {"团队名称", "团队成员", "考勤数据", "管理"};

    @BindView(R.id.activity_teammanager_dayworkTipsRel)
    View dayworkTipsRel;

    /**
     * ARGB colours: index 0 colours the unselected tabs and index 1 colours the selected tab.
     */
    private int[] tabColors = {0xff2D2C2C,0xff0A8DF2};// 0:unselect 1:select

    /**
     * In the same order as fragments, so updateTabStyles can style tab i by fragment index i.
     */
    private TextView[] tabViews;
    @BindView(R.id.activity_teammanager_bottomText0)
    TextView bottomText0;
    @BindView(R.id.activity_teammanager_bottomText1)
    TextView bottomText1;
    @BindView(R.id.activity_teammanager_bottomText2)
    TextView bottomText2;
    @BindView(R.id.activity_teammanager_bottomText3)
    TextView bottomText3;

    private List<BaseFragment> fragments;
    private DaKaCircleFragment daKaFragment;
    private MemberFragment memberFragment;
    private CheckWorkFragment checkWorkFragment;
    private ManageFragment manageFragment;

    /**
     * Decides what the right-side text does when tapped and which fragment receives a calendar
     * date.
     */
    private int currentTab = 0;

    @BindView(R.id.activity_teammanager_wxshareLinear)// 分享截图
    LinearLayout wxshareLinear;//团队截屏

    @BindView(R.id.activity_teammanager_calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.activity_teammanager_calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_month_dayArrowIcon)
    View dayArrowIcon;
    /**
     * The year last shown or selected; the year selector opens on this year.
     */
    private int curYear;

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_teammanager;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the intent lacks "content", this stores null and the next line throws a
        // NullPointerException.
        CurrentTeam.getInstance().content = (TeamBean.Content) getIntent().getSerializableExtra("content");

        TeamBean.Content content = CurrentTeam.getInstance().content;
        //团队名称 团队编号TextView
        teamName.setText(content.name);
        teamNum.setText("团队号:"+content.teamCode);
        //declare tab views
        tabViews = new TextView[]{bottomText0,bottomText1,bottomText2,bottomText3};

        //0 daKaFragment打卡界面 1 memberFragment团队成员 2 checkWorkFragment
        fragments = new ArrayList<>();
        daKaFragment = new DaKaCircleFragment();
        memberFragment = new MemberFragment();
        checkWorkFragment = new CheckWorkFragment();
        manageFragment = new ManageFragment();


        fragments.add(daKaFragment);
        fragments.add(memberFragment);
        fragments.add(checkWorkFragment);
        fragments.add(manageFragment);

        mXViewPager.setEnableScroll(false);
        // A limit of fragments.size() (4) keeps every page alive, so loadMembers and
        // refreshCurrentFragment can touch views on tabs that have not been shown yet.
        mXViewPager.setOffscreenPageLimit(fragments.size());
        mXViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),fragments));
        mXViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // When switchTab sets the page that is already current, ViewPager does not report
                // a selection again, so this call does not loop.
                switchTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial tab 0 shows the team name as its title.
        switchTab(0);

        //初始化日历插件
        setupCalendar();

        // Waiting 1000 ms gives the share area time to be laid out before it is captured; until
        // then getShareBitmap captures the live view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheScreenshot();
            }
        },1000);
    }

    private void setupCalendar() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        // The header starts on today's date, and curYear starts on the calendar's current year.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        curYear = mCalendarView.getCurYear();
        mTextCurrentDay.setText(mCalendarView.getCurDay() + "");
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
    }

    @OnClick({ R.id.activity_teammanager_bottomText0, R.id.activity_teammanager_bottomText1,R.id.activity_teammanager_bottomText2,R.id.activity_teammanager_bottomText3,
            R.id.activity_teammanager_dayworkTipsBtn, R.id.view_title2_closeImg,R.id.view_title2_rightText,R.id.activity_teammanager_timeRel, R.id.tv_month_dayRel, R.id.fl_current })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_teammanager_bottomText0://打卡
                switchTab(0);
                break;
            case R.id.activity_teammanager_bottomText1://团队成员
                // loadMembers runs before switchTab, and switchTab then sets the plain title
                // "团队成员". The count only shows if the loader's callback updates the title after
                // that.
                memberFragment.loadMembers();
                switchTab(1);
                break;
            case R.id.activity_teammanager_bottomText2://考勤数据
                checkWorkFragment.refreshCurrentFragment();
                switchTab(2);
                break;

            case R.id.activity_teammanager_bottomText3://管理
                switchTab(3);
                break;


            case R.id.activity_teammanager_dayworkTipsBtn://关闭提示
                setDayworkTipsVisible(false);
                break;

            case R.id.activity_teammanager_timeRel://隐藏日历显示区域
                timeRel.setVisibility(View.GONE);
                break;
            case R.id.tv_month_dayRel://点击变换月份年份
                // The first tap expands a collapsed calendar. A tap on an expanded calendar opens
                // the year selector, hides the lunar, year and arrow views and shows the year
                // alone. onCalendarSelect shows those views again.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                } else {
                    mCalendarView.showYearSelectLayout(curYear);
                    mTextLunar.setVisibility(View.GONE);
                    mTextYear.setVisibility(View.GONE);
                    dayArrowIcon.setVisibility(View.GONE);
                    mTextMonthDay.setText(String.valueOf(curYear));
                    return;
                }
            case R.id.view_title2_closeImg://关闭按钮
                finish();
                break;
            case R.id.view_title2_rightText:
                // On the members tab, a user with userRole 0 gets a toast and every other role
                // opens ManageTeamActivity. Tabs 0, 2 and 3 share the screenshot instead.
                if (currentTab == 1){
                    if (CurrentTeam.getInstance().content.userRole == 0){//判断是否为管理员
                        ToastUtil.show("你不是管理员，暂无管理权限");
                        return;
                    }
                    ManageTeamActivity.start(TeamManagerActivity.this);
                } else {
                    // 分享
                    shareScreenshot();
                }
                break;
        }

    }

    public void setDayworkTipsVisible(boolean visible){
        if (visible){
            dayworkTipsRel.setVisibility(View.VISIBLE);
        } else {
            dayworkTipsRel.setVisibility(View.GONE);
        }
    }

    public void shareScreenshot(){
        BackgroundInitializer.getInstance().shareImage(getShareBitmap());
    }

    /**
     * The saved file is preferred; TextUtils.isEmpty also catches a null path, for example before
     * the delayed capture has run or after onDestroy, and then the live share area is captured.
     */
    public Bitmap getShareBitmap(){
        if (!TextUtils.isEmpty(CurrentTeam.getInstance().screenshotPath)){
            return BitmapFactory.decodeFile(CurrentTeam.getInstance().screenshotPath);
        }

        return BitmapUtil.captureView(wxshareLinear);
    }

    /**
     * The file is named by the current time in milliseconds, as "<millis>.png", and whatever path
     * saveBitmap returns is stored for getShareBitmap.
     */
    private void cacheScreenshot(){
        Bitmap bitmap = BitmapUtil.captureView(wxshareLinear);
        // screenshotPath holds the saved file's path, named by the current time in milliseconds.
        CurrentTeam.getInstance().screenshotPath = BitmapSaver.saveBitmap(bitmap,System.currentTimeMillis()+".png");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    /**
     * The index must be 0 to 3: a higher value throws ArrayIndexOutOfBoundsException from titles.
     * For example, switchTab(2) sets the title to "考勤数据", leaves the right text empty, shows page
     * 2 without animation and makes tab 2 blue and bold.
     */
    public void switchTab(int index){
        currentTab = index;

        if (index == 0){
            title.setText(CurrentTeam.getInstance().content.name);
        } else {
            title.setText(titles[index]);
        }
        rightText.setText(rightTexts[index]);
        mXViewPager.setCurrentItem(currentTab, false);

        updateTabStyles();
    }

    private void updateTabStyles(){
        // fragments and tabViews both hold four entries, so the loop bound also fits tabViews.
        for (int i=0; i<fragments.size(); i++){
            if (currentTab == i){
                tabViews[i].setTextColor(tabColors[1]);
                tabViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabViews[i].setTextColor(tabColors[0]);
                // 设置字体样式为正常
                tabViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 with RESULT_OK is handled; position falls back to 0 when
        // "dataPosition" is absent, and the images go to the check-in fragment.
        if (resultCode == RESULT_OK && requestCode == 100){
            int position = data.getIntExtra("dataPosition",0);
            ArrayList images = (ArrayList)data.getSerializableExtra("data");
            daKaFragment.updateImages(position,images);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared path makes a later getShareBitmap capture a fresh view instead of
        // reading this team's saved file.
        CurrentTeam.getInstance().screenshotPath = null;
        MemberLoader.getInstance().clear();
    }

    @Override
    public void handleMessage(Message msg) { }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides a visible calendar panel and consumes the key; only when the panel is
        // hidden does it go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && timeRel.getVisibility() == View.VISIBLE){
            timeRel.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setTimeRelVisible(boolean visible){
        if (visible){
            timeRel.setVisibility(View.VISIBLE);
        } else {
            timeRel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) { }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.d("ceshi", "onCalendarSelect: isClick == " + isClick);
        String dateText = DateUtils.formatDate(calendar.getTimeInMillis());
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        dayArrowIcon.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        curYear = calendar.getYear();
        if (isClick){
            if (currentTab == 0){
                daKaFragment.onCalendarSelect(dateText);
            } else if (currentTab == 2){
                checkWorkFragment.onDateSelected(dateText);
            }
            setTimeRelVisible(false);
        }
    }

    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }
}
