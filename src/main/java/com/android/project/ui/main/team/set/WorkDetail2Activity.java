/*
 * Lists the TeamStatisticInfor entries for one person, titled with that person's name and the
 * statistic chosen by workDetailType. start packs the name, the list and the type into the
 * launching Intent, and initViewsAndEvents reads them back, hides the tip area, sets the header
 * and hands the list to a TeamStatisticInforAdapter built with the same type. WorkDetailActivity
 * opens it when a user row is tapped.
 */
package com.android.project.ui.main.team.set;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamStatisticInfor;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.adapter.TeamStatisticInforAdapter;

import java.util.ArrayList;

public class WorkDetail2Activity extends BaseActivity {
  @BindView(R.id.activity_workdetail_recycleView)
  RecyclerView recycleView;
  private TeamStatisticInforAdapter adapter;

  private ArrayList<TeamStatisticInfor> data;
  @BindView(R.id.activity_workdetail_tipLinear)
  View    tipLinear;
  private int     workDetailType;

  public static void start(Context context, String nickName, ArrayList<TeamStatisticInfor> data, int workDetailType) {
    Intent intent = new Intent(context, WorkDetail2Activity.class);
    // The extra key is spelled "nikeName" here and in initViewsAndEvents, so both must change
    // together.
    intent.putExtra("nikeName", nickName);
    // ArrayList picks the Serializable overload, so every TeamStatisticInfor in the list must also
    // be serializable for the Intent to carry it.
    intent.putExtra("data", data);
    intent.putExtra("workDetailType", workDetailType);

    context.startActivity(intent);
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

  @Override
  protected void subBusComming(EventCenter event) {

  }

  @Override
  protected int getContentViewLayoutID() {
    fullScreen();
    return R.layout.activity_workdetail;
  }

  @Override
  protected void initViewsAndEvents() {
    tipLinear.setVisibility(View.GONE);
    String nickName = getIntent().getStringExtra("nikeName");
    data = (ArrayList<TeamStatisticInfor>) getIntent().getSerializableExtra("data");
    // The default is the field's current value, which is still 0 here, so a missing extra behaves
    // as type 0.
    workDetailType = getIntent().getIntExtra("workDetailType", workDetailType);

    mHeadView.setLeftButton(R.drawable.icon_return);
    mHeadView.setBackgroundColor(getResources().getColor(R.color.empty));
    // A type outside 0 to 2 leaves the header without a title, while the adapter still receives
    // that type.
    if (workDetailType == 0) {
      mHeadView.setTitle(nickName + "平均工时");
    } else if (workDetailType == 1) {
      mHeadView.setTitle(nickName + "人均打卡次数/天");
    } else if (workDetailType == 2) {
      mHeadView.setTitle(nickName + "人均出勤天数");
    }
    adapter = new TeamStatisticInforAdapter(this, workDetailType);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recycleView.setLayoutManager(layoutManager);
    recycleView.setAdapter(adapter);
    adapter.setData(data);
  }

  @Override
  public void handleMessage(Message msg) {

  }
}
