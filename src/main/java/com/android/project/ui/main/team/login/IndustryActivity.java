/*
 * Loads the list of industries from the server and lets the user pick one to return to the caller.
 * The "common" industries fill a three-column grid. The full list fills an expandable list of
 * first-level groups, each with its second-level names. Picking an entry in either list goes
 * through finishWithIndustry, which sets RESULT_OK with the "industry" extra and closes the
 * screen. Group clicks are handled here to toggle expansion and to scroll to the bottom when the
 * last group opens.
 */
package com.android.project.ui.main.team.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.IndustryBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.login.adapter.IndustryAllAdapter;
import com.android.project.ui.main.team.login.adapter.IndustryCommonAdapter;
import com.android.project.ui.main.view.NestedExpandableListView;
import com.android.project.util.ScreenUtil;
import com.android.project.util.ToastUtil;

import java.util.ArrayList;

public class IndustryActivity extends BaseActivity {

    @BindView(R.id.activity_industry_commonRecycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_industry_nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.activity_industry_allListview)
    NestedExpandableListView allListview;

    private IndustryCommonAdapter commonAdapter;
    private IndustryAllAdapter allAdapter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IndustryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_industry;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle("行业类型");
        // Three columns, so the common industries fill the grid row by row: for example, seven
        // items take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        commonAdapter = new IndustryCommonAdapter(this);
        recyclerView.setAdapter(commonAdapter);
        // The listener gets a position, so the chosen name is read back from the adapter's items
        // list. The same loaded data fills both the grid and this lookup.
        commonAdapter.setOnItemClickListener(new IndustryCommonAdapter.OnIndustryCommonClickListener() {
            @Override
            public void onItemClick(int position) {
                // 完成
                finishWithIndustry(commonAdapter.items.get(position));
            }
        });

        allAdapter = new IndustryAllAdapter(this);
        allListview.setAdapter(allAdapter);
        allAdapter.setOnItemClickListener(new IndustryAllAdapter.OnIndustryClickListener() {
            @Override
            public void onItemClick(String industry) {
                // 完成
                finishWithIndustry(industry);
            }
        });

        // Returning true consumes the click, so the list's own toggle does not run as well.
        // Without that, each tap would expand and collapse the group twice.
        allListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                    parent.setSelectedGroup(groupPosition);
                    // children is filled in the same order as the groups, so size minus one is the
                    // index of the last group. With no data loaded, size is 0 and the check
                    // compares against -1, which never matches.
                    if (groupPosition == allAdapter.children.size() - 1) {
                        // 展开最后一组时滚动到底部
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // NestedScrollView clamps the target to its scroll range, so the
                                // oversized y of 100000 lands at the bottom. The 50 ms delay lets
                                // the newly expanded rows be laid out before the range is
                                // measured.
                                nestedScrollView.smoothScrollTo(ScreenUtil.getScreenWidth(), 100000);
                            }
                        }, 50);

                    }
                }
                return true;
            }
        });

        loadIndustries();
    }

    private void loadIndustries() {
        ApiClient.get(ApiUrls.configIndustryUrl, null, IndustryBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object responseInfo, int responseCode, String message) {
                if (responseInfo != null) {
                    IndustryBean industryBean = (IndustryBean) responseInfo;
                    if (isRequestSuccess(industryBean.success)) {
                        // 加载common行业
                        commonAdapter.setData(industryBean.content.common);
                        // 加载其他所有行业
                        ArrayList<String> groups = new ArrayList<>();
                        ArrayList<ArrayList<String>> children = new ArrayList<>();
                        for (IndustryBean.Industry industry : industryBean.content.industry) {
                            groups.add(industry.first);
                            ArrayList<String> seconds = new ArrayList<>();
                            for (String second : industry.second) {
                                seconds.add(second);
                            }
                            children.add(seconds);
                        }
                        allAdapter.setData(groups, children);
                    } else {
                        ToastUtil.show(industryBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * The "industry" extra key must match the one CreateTeamActivity reads in onActivityResult.
     */
    private void finishWithIndustry(String industry) {
        Intent intent = new Intent();
        intent.putExtra("industry", industry);
        setResult(RESULT_OK, intent);
        finish();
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
