/*
 * Shows the user's notifications in a vertical list. At start it requests the first page of
 * messageAllUrl with a progress overlay and hands the returned list to NotifyAdapter. The empty
 * text appears when the adapter ends up holding no items. A refusal or a transport error shows a
 * toast, and the overlay is hidden in every callback path.
 */
package com.android.project.ui.main.team.set;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.NotifyBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.adapter.NotifyAdapter;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.activity_notify_recycleView)
    RecyclerView recycleView;
    @BindView(R.id.activity_notify_emptyText)
    View emptyText;
    @BindView(R.id.progressRel)
    RelativeLayout progressRel;
    private NotifyAdapter notifyAdapter;

    public static void start(Context context){
        Intent intent=new Intent(context,NotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_notify;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("通知");
        notifyAdapter=new NotifyAdapter(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(notifyAdapter);
        loadNotifications();
    }

    private void loadNotifications(){
        progressRel.setVisibility(View.VISIBLE);
        HashMap<String,String> params=new HashMap<>();
        // Only one request is made, for page 1 with a page size of 100. Nothing pages further, so
        // any entries beyond the first page are not requested.
        params.put("pageNum","1");
        params.put("pageSize","100");
        ApiClient.get(ApiUrls.messageAllUrl, params, NotifyBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int statusCode, String msg) {
                // The overlay is hidden before the null check, so it disappears even when the
                // response is empty or refused.
                progressRel.setVisibility(View.GONE);
                if (object!=null){
                    NotifyBean bean= (NotifyBean) object;
                    if (isRequestSuccess(bean.success)){
                        notifyAdapter.setNews(bean.content.list);
                        // The empty state is read from the adapter's list after setNews rather
                        // than from the response, so it matches what is actually displayed.
                        if (notifyAdapter.news.size()==0){
                            emptyText.setVisibility(View.VISIBLE);
                        }else{
                            emptyText.setVisibility(View.GONE);
                        }
                    }else{
                        // On refusal the message passed to the callback is shown, and the list and
                        // empty text keep their previous state.
                        ToastUtil.show(msg);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.show(msg);
                progressRel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
