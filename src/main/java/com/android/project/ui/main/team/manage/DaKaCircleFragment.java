/*
 * Shows one day of a team's check-in photo records at a time, under a header that gives two counts
 * for that day. On start it requests the dates that have photos, which are marked on the host
 * activity's calendar and used for stepping between days, and it loads today's records. Pull to
 * refresh and load more step to the neighbouring entries in that date list, and a calendar pick
 * loads the chosen day. selectedDate is the day most recently requested and is the starting point
 * for each step. The host must be TeamManagerActivity, and CurrentTeam must hold the team.
 */
package com.android.project.ui.main.team.manage;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.CameraTeamImage;
import com.android.project.pro.bean.team.CircleDateBean;
import com.android.project.pro.bean.team.DaKaCircleBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.adapter.DaKaCircleAdapter;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.manage.detail.TeamBigImgActivity;
import com.android.project.ui.main.view.TeamWorkHeader;
import com.android.project.util.DateUtils;
import com.android.project.util.ToastUtil;
import com.haibin.calendarview.Calendar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaKaCircleFragment extends BaseFragment {
    @BindView(R.id.fragment_dakacircle_teamWorkHeader)
    TeamWorkHeader teamWorkHeader;
    @BindView(R.id.fragment_dakacircle_swipeRefresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_dakacircle_recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_dakacircle_empty)
    View empty;
    @BindView(R.id.fragment_dakacircle_networkError)
    View networkError;

    private DaKaCircleAdapter adapter;
    /**
     * Today's date, formatted by DateUtils once in initViewsAndEvents; it is the first day
     * requested.
     */
    private String currentDate;
    private String selectedDate; //选中的要显示的打卡日期

    /**
     * Stays null until loadDates succeeds. getAdjacentDate treats null as having nowhere to step.
     */
    private List<String> dates; //返回的存在打卡图片的日期数据

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dakacircle;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayoutManager mRecyclerViewManager = new LinearLayoutManager(getContext());
        mRecyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mRecyclerViewManager);

        adapter = new DaKaCircleAdapter(this);
        recyclerView.setAdapter(adapter);

        currentDate = DateUtils.formatDate(System.currentTimeMillis());

        swipeRefresh.setEnableRefresh(true);//开启刷新
        swipeRefresh.setEnableLoadMore(true);//开启加载
        teamWorkHeader.setDate(currentDate);

        // Fills the header from CurrentTeam before any records arrive.
        updateHeader();

        //加载存在打卡图片的日期
        loadDates();
        // Both requests are sent at the same time. A pull that happens before the date list
        // arrives only shows the no-more-records toast.
        loadDaKaRecords(currentDate);

        // Casts the host to TeamManagerActivity and calls setTimeRelVisible(true) on it, so a
        // different host activity throws ClassCastException.
        teamWorkHeader.setCallBackListener(new TeamWorkHeader.OnCallBackListener() {
            @Override
            public void onCallBack() {
                ((TeamManagerActivity)getActivity()).setTimeRelVisible(true);
            }
        });
        // Load more asks for the entry after selectedDate in dates, and refresh asks for the entry
        // before it.
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAdjacentDay(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAdjacentDay(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only logs whether the list can still scroll down (1) and up (-1). It changes no
                // state.
                Log.e("ceshi", "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i("ceshi", "direction 1: true");
                } else {
                    Log.i("ceshi", "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i("ceshi", "direction -1: true");
                } else {
                    Log.i("ceshi", "direction -1: false");
                }
            }
        });
    }

    /**
     * With no adjacent date no request is sent, so both indicators are stopped here, because
     * either a refresh or a load-more may be running.
     */
    private void loadAdjacentDay(boolean isNext) {
        String date = getAdjacentDate(isNext);
        if (!TextUtils.isEmpty(date)) {
            loadDaKaRecords(date);
        } else {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
    }

    @Override
    protected void subBusComming(EventCenter event) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @OnClick({R.id.list_empty_invate_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //邀请小伙伴
            case R.id.list_empty_invate_btn:
                ((TeamManagerActivity)getActivity()).shareScreenshot();
                break;
        }
    }

    /**
     * Asks for up to 365 dates in a single page. On success, dates is replaced even when the
     * returned list is null or empty. The calendar is marked only when the list has entries.
     */
    public void loadDates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", CurrentTeam.getInstance().content.id);
        params.put("pageNum", "1");
        params.put("pageSize", "365");
        ApiClient.get(ApiUrls.imageTeamSignsUrl, params, CircleDateBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                if (data != null) {
                    CircleDateBean bean = (CircleDateBean) data;
                    if (isRequestSuccess(bean.success)) {
                        dates = bean.content.list;
                        if (dates != null && dates.size() > 0) {
                            markSchemeDates();
                        }
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 获取打卡记录
     */
    private void loadDaKaRecords(final String date) {
        // The error view is shown again only in onError, so a request that then fails shows it
        // afresh.
        networkError.setVisibility(View.GONE);

        // Set when the request starts, not when it succeeds, so a later step starts from this day
        // even if the load failed. The date goes to the server under the key "data".
        this.selectedDate = date;
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", CurrentTeam.getInstance().content.id);
        params.put("data", date);
        ApiClient.get(ApiUrls.imageTeamImagesUrl, params, DaKaCircleBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                networkError.setVisibility(View.GONE);
                // Both indicators are stopped because this load may come from a refresh, from a
                // load-more, or from the start or a calendar pick.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                if (data != null) {
                    DaKaCircleBean bean = (DaKaCircleBean) data;
                    if (isRequestSuccess(bean.success)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // The header date and counts change only on success. On a failure flag,
                        // the list, the empty view and the header keep the previous day's content.
                        teamWorkHeader.setDate(date);
                        teamWorkHeader.setData(bean.content.unSignNum, bean.content.signNum);
                        adapter.setItems(bean.content.cameraTeamImageInfos);

                        if (adapter.items.size() > 0) {
                            empty.setVisibility(View.GONE);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }

                        // Uses the base class's mHandler to return to the first row 500 ms later,
                        // so a newly loaded day starts at the top.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(0);
                            }
                        }, 500);

                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // Shows the error view and hides the empty view. The list's own visibility is left
                // as it was.
                networkError.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                ToastUtil.show(msg);
            }
        });
    }


    //日期选择器
    public void onCalendarSelect(String time) {
        // The header shows the picked date at once, and it is set again when the load succeeds.
        teamWorkHeader.setDate(time);
        loadDaKaRecords(time);
        Log.e("ceshi", "onCalendarSelect: date == " + time);
    }

    public void showBigImage(int position, int imageIndex) {
        Log.e("ceshi", "setBigImg: position == " + position + ", " + imageIndex);
        // position indexes adapter.items and imageIndex is passed through unchanged. The cast
        // needs the record's image list to be an ArrayList instance, or it throws
        // ClassCastException.
        List<CameraTeamImage> images = adapter.items.get(position).cameraTeamImageInfos;
        TeamBigImgActivity.start(getActivity(), (ArrayList<CameraTeamImage>) images, position, imageIndex);
    }

    /**
     * 外部调用，更新打卡记录
     */
    public void updateImages(int position, ArrayList<CameraTeamImage> cameraTeamImageInfos) {
        // A null or empty list removes the record at position, and otherwise the record's images
        // are replaced. The header counts are not recalculated here.
        if (cameraTeamImageInfos == null || cameraTeamImageInfos.size() == 0) {
            adapter.items.remove(position);
        } else {
            adapter.items.get(position).cameraTeamImageInfos = cameraTeamImageInfos;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each entry must split on '-' into at least three numeric parts, read as year, month and day.
     * Otherwise parsing throws NumberFormatException or ArrayIndexOutOfBoundsException. The marks
     * use one fixed color and empty text, and the map is handed to the host activity's calendar
     * view.
     */
    private void markSchemeDates() {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < dates.size(); i++) {
            String[] dateItem = dates.get(i).split("-");
            int year = Integer.parseInt(dateItem[0]);
            int month = Integer.parseInt(dateItem[1]);
            int day = Integer.parseInt(dateItem[2]);
            // Two Calendar objects are built from the same values: one supplies the map key
            // through its toString, and the other is stored as the value.
            map.put(createCalendar(year, month, day, 0xFF0D9CEE, "").toString(), createCalendar(year, month, day, 0xFF0D9CEE, ""));
        }
        ((TeamManagerActivity)getActivity()).mCalendarView.setSchemeDate(map);
    }

    /**
     * The team size goes into the first number of the header, the slot that a successful load
     * fills with unSignNum, and the second number starts at 0. The manage control shows only when
     * isPublic and userRole are both 0; in every other case the check control shows instead.
     */
    private void updateHeader() {
        TeamBean.Content content = CurrentTeam.getInstance().content;
        teamWorkHeader.setData(content.peopleNumber, 0);
        if (content.isPublic == 0 && content.userRole == 0) {
            teamWorkHeader.setManageVisible(true);
            teamWorkHeader.setCheckVisible(false);
        } else {
            teamWorkHeader.setManageVisible(false);
            teamWorkHeader.setCheckVisible(true);
        }
    }

    /**
     * 获取相邻天的数据
     */
    private String getAdjacentDate(boolean nextDay) {
        // dates are not loaded yet or the request failed
        if (dates == null) {
            ToastUtil.show("已经没有更多打卡记录");
            return null;
        }
        // A linear search for selectedDate, which is always set by the first loadDaKaRecords call
        // in initViewsAndEvents. index stays -1 when the day is not in the list.
        int index = -1;
        for (int i = 0; i < dates.size(); i++) {
            if (selectedDate.equals(dates.get(i))) {
                index = i;
                break;
            }
        }
        // selectedDate not in dates (e.g. today without photos): step from where it would stand.
        // dates come newest first, so the entries before it are the later dates.
        if (index < 0) {
            // Counts the entries that compare greater than selectedDate. This is a plain string
            // comparison, so it needs every date formatted with the same fixed width.
            int later = 0;
            for (String d : dates) {
                if (d.compareTo(selectedDate) > 0) {
                    later++;
                }
            }
            // This puts index next to where the day would stand. With three dates and one of them
            // greater, later is 1: load more sets index 0 and then 1 below, giving dates[1], while
            // refresh sets index 1 and then 0, giving dates[0].
            index = nextDay ? later - 1 : later;
        }
        if (nextDay) {
            index++;
        } else {
            index--;
        }

        // Stepping past either end gives the same toast and returns null, and loadAdjacentDay then
        // stops the indicators. An empty list always ends here.
        if (index >= dates.size()) {
            ToastUtil.show("已经没有更多打卡记录");
            return null;
        } else if (index < 0) {
            ToastUtil.show("已经没有更多打卡记录");
            return null;
        } else {
            return dates.get(index);
        }
    }

    private Calendar createCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

}
