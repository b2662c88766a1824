/*
 * Shows one date's team statistic in detail: workDetailType picks the header title and the two tip
 * lines (0 average working time, 1 punches per person per day, 2 attendance days per person), and
 * content.userList fills a TeamStatisticAdapter. start packs the date, the Serializable content
 * and the type into the launching Intent, and initViewsAndEvents reads them back before any view
 * is filled. Tapping an item's child view opens WorkDetail2Activity with that user's nickname,
 * cameraTeamImageInfos and the same type.
 */
package com.android.project.ui.main.team.set;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.bean.team.TeamStatisticBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.adapter.TeamStatisticAdapter;
import com.android.project.util.DateUtils;

public class WorkDetailActivity extends BaseActivity {
  @BindView(R.id.activity_workdetail_recycleView)
  RecyclerView recycleView;
  @BindView(R.id.activity_workdetail_tipTop)
  TextView     tipTop;
  @BindView(R.id.activity_workdetail_tipBottom)
  TextView     tipBottom;

  private String                 date;
  /**
   * Read from the Intent and used without a null check, so start must always pass a content
   * object.
   */
  private TeamStatisticBean.Content content;
  private TeamStatisticAdapter   adapter;
  private int                    workDetailType;

  public static void start(Context context, String date, TeamStatisticBean.Content content, int workDetailType) {
    Intent intent = new Intent(context, WorkDetailActivity.class);
    intent.putExtra("workDetailType", workDetailType);
    intent.putExtra("content", content);
    intent.putExtra("date", date);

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
    date = getIntent().getStringExtra("date");
    content = (TeamStatisticBean.Content) getIntent().getSerializableExtra("content");
    // The default is the field's current value, 0 at this point, so a missing extra shows the
    // working-time view.
    workDetailType = getIntent().getIntExtra("workDetailType", workDetailType);
    mHeadView.setLeftButton(R.drawable.icon_return);
    if (workDetailType == 0) {
      mHeadView.setTitle("平均工时");
      // Only the working-time average goes through DateUtils.formatHours; the other two averages are
      // shown as raw values.
      tipTop.setText(date + "以下员工平均工时" + DateUtils.formatHours(content.averageWorkingTimes) + "小时");
      tipBottom.setText("平均工时=员工打卡工时总和/员工打卡天数总和");
    } else if (workDetailType == 1) {
      mHeadView.setTitle("人均打卡次数/天");
      tipTop.setText(date + "以下员工人均每天打卡次数为" + content.averagePunchNumber + "次");
      tipBottom.setText("人均每天打卡次数=员工打卡次数总和/员工打卡天数总和");
    } else if (workDetailType == 2) {
      mHeadView.setTitle("人均出勤天数");
      tipTop.setText(date + "以下员工人均出勤天数为" + content.averageAttendanceDays + "天");
      tipBottom.setText("人均出勤天数=员工出勤总天数/员工数");
    }
    adapter = new TeamStatisticAdapter(this, workDetailType);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recycleView.setLayoutManager(layoutManager);
    recycleView.setAdapter(adapter);
    adapter.setData(content.userList);
    adapter.setOnItemChildClickListener(new TeamStatisticAdapter.ItemChildClickListener() {
      @Override
      public void onItemChildClick(int position, int viewTag) {

        // position indexes adapter.items, which setData filled from content.userList, and the
        // current workDetailType is passed on so the next screen titles itself the same way.
        WorkDetail2Activity.start(WorkDetailActivity.this, adapter.items.get(position).nickname, adapter.items.get(position).cameraTeamImageInfos, workDetailType);
      }
    });
  }


  @Override
  public void handleMessage(Message msg) {

  }
}
