/*
 * Shows the current team's attendance for one day: a header with the date and sign counts, and a
 * list of members. The date starts as today. refresh reapplies the header settings and reloads
 * data for the stored date, while onDateSelected stores a new date and reloads. loadData fetches
 * the day's record by team id and date, and on success fills both the header counts and the list.
 * Tapping a member opens OtherWorkInfoActivity for that member.
 */
package com.android.project.ui.main.team.manage.checkwork;

import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.DayWorkBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.ui.main.team.manage.TeamManagerActivity;
import com.android.project.ui.main.team.manage.checkwork.adapter.DayWorkAdapter;
import com.android.project.ui.main.view.TeamWorkHeader;
import com.android.project.util.DateUtils;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

/**
 * Description:日考勤
 */
public class DayWorkFragment extends BaseFragment{
    @BindView(R.id.fragment_daywork_teamWorkHeader)
    TeamWorkHeader teamWorkHeader;//顶部TeamWorkHeader
    @BindView(R.id.fragment_daywork_recycle)
    RecyclerView recyclerView;//考勤列表
    private DayWorkAdapter adapter;

    /**
     * Date string in the DateUtils.formatDate format, initially today. refresh() reloads this
     * value; onDateSelected stores the picked date here.
     */
    private String date;//选择的日期

    @Override
    protected int getContentViewLayoutID(){
        return R.layout.fragment_daywork;
    }

    @Override
    protected void initViewsAndEvents(){
        // Must be set before any refresh, because loadData reads this value.
        date= DateUtils.formatDate(System.currentTimeMillis());
        teamWorkHeader.setDate(date);
        // The header callback asks the hosting activity to show its time panel, so this fragment
        // must sit in a TeamManagerActivity or the cast fails.
        teamWorkHeader.setCallBackListener(new TeamWorkHeader.OnCallBackListener(){
            @Override
            public void onCallBack(){
                ((TeamManagerActivity)getActivity()).setTimeRelVisible(true);
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter=new DayWorkAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DayWorkAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position){
                // Reads the id and nickname from the adapter's list at the tapped position.
                OtherWorkInfoActivity.launch(getActivity(),adapter.items.get(position).id,adapter.items.get(position).nickname);
            }
        });
    }

    public void refresh(){
        // The header is updated first, so the date-selection flag and team size are in place
        // before the response fills in the counts.
        updateHeader();
        loadData(date);
    }

    private void updateHeader(){
        TeamBean.Content team=CurrentTeam.getInstance().content;
        // By the argument order of the later setData call, this shows every member as unsigned and
        // 0 as signed until loadData's response replaces both.
        teamWorkHeader.setData(team.peopleNumber,0);
        if  (team.isPublic==0&&team.userRole==0){
            //私密项目组，且不是组长或创建人
            teamWorkHeader.setDateSelectable(false);
        }else {
            teamWorkHeader.setDateSelectable(true);
        }
    }

    /**
     * 日历选择的日期改变
     */
    public void onDateSelected(String date){
        // The date is stored first, so later refresh calls keep the picked date. The header shows
        // it at once, before the response arrives.
        this.date=date;
        teamWorkHeader.setDate(date);
        loadData(date);
        Log.e("ceshi", "onCalendarSelect: date == "+date);
    }


    /**
     * 获取指定日期的日考勤
     */
    public void loadData(final String date){
        HashMap<String,String> params=new HashMap<>();
        // The date is sent under the key "data".
        params.put("teamId",CurrentTeam.getInstance().content.id);
        params.put("data",date);
        ApiClient.get(ApiUrls.workOneDaysUrl,params,DayWorkBean.class,new RequestCallback(){
            @Override
            public void onSuccess(Object object, int statusCode, String message){
                // A null response is ignored, leaving the header and list as they were.
                if (object==null)return;
                DayWorkBean bean=(DayWorkBean)object;
                if  (isRequestSuccess(bean.success)){
                    //请求成功
                    teamWorkHeader.setDate(date);
                    teamWorkHeader.setData(bean.content.unSignNum,bean.content.signNum);
                    adapter.setItems(bean.content.userPageBean);
                }else {
                    // On a failed result the server message is shown and the current list stays.
                    ToastUtil.show(bean.message);
                }
            }

            @Override
            public void onFailure(int statusCode, String message){
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Tapping the list title asks the activity to show the day-attendance tips.
     */
    @OnClick(R.id.fragment_daywork_recycleTilteLinear)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fragment_daywork_recycleTilteLinear:
                ((TeamManagerActivity)getActivity()).setDayworkTipsVisible(true);
                break;
        }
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
}
