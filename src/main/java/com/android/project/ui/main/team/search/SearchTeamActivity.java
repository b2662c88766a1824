/*
 * Screen where the user types a team code, looks the team up over the network and then joins it.
 * initViewsAndEvents wires the header, list adapter and text watcher and raises the keyboard after
 * a delay. The search button leads to searchTeam, which stores the found team in the adapter's
 * teamInfo. The join button leads to joinTeam, which reads that same teamInfo. The stored team is
 * the shared state that decides whether the join button shows, both after a search and again in
 * onResume.
 */
package com.android.project.ui.main.team.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.SearchTeamBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.search.adapter.TeamAdapter;
import com.android.project.util.DialogUtils;
import com.android.project.util.KeyboardUtils;
import com.android.project.util.ToastUtil;

import java.util.HashMap;

/**
 * 搜索窗口
 */
public class SearchTeamActivity extends BaseActivity {

    @BindView(R.id.activity_search_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_search_searchEdit)
    EditText searchEdit;
    @BindView(R.id.activity_search_progressRel)
    RelativeLayout progressRel;
    @BindView(R.id.activity_search_searchDeleteImg)
    ImageView deleteImg;
    @BindView(R.id.activity_search_emptyView)
    View emptyView;
    @BindView(R.id.empty_layout_text)
    TextView emptyText;
    @BindView(R.id.activity_search_addTeamTipsLinear)
    LinearLayout addTeamTipsLinear;
    @BindView(R.id.activity_search_addTeamBtn)
    Button addTeamBtn;

    /**
     * Holds the last search result in its teamInfo field; it is created in initViewsAndEvents, and
     * onResume and joinTeam dereference it, so it must exist before either runs.
     */
    private TeamAdapter resultAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchTeamActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null teamInfo means no search yet or no team found, so the join button stays hidden;
        // after a successful search, returning from the help screen keeps the button visible.
        if (null != resultAdapter.teamInfo) {
            addTeamBtn.setVisibility(View.VISIBLE);
        } else {
            addTeamBtn.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardAndFinish();
            }
        });
        mHeadView.setTitle("加入团队");
        searchEdit.setHint("输入团队号");
        // The "where is the team code" link is shown from the start, before any search.
        addTeamTipsLinear.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultAdapter = new TeamAdapter(this);
        recyclerView.setAdapter(resultAdapter);
        emptyText.setText("未找到任何团队");
        // The empty-result view starts hidden; a search that finds nothing is reported through a
        // dialog instead.
        emptyView.setVisibility(View.GONE);
        addSearchWatcher();

        // Waits 500 ms so the edit text is laid out and the window can take focus before the soft
        // keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.setCursorVisible(true);
                KeyboardUtils.showSoftInput(searchEdit);
            }
        }, 500);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    /**
     * All four bound views arrive here through the binding class's debouncing listeners and are
     * told apart by view id.
     */
    @OnClick({R.id.activity_search_searchBtn, R.id.activity_search_searchDeleteImg, R.id.activity_search_addTeamTipsLinear, R.id.activity_search_addTeamBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_searchBtn:
                //搜索
                String content = searchEdit.getText().toString();
                // Only a zero-length string is rejected; text of a single space passes and is sent
                // as the team code.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("搜索内容不能为空");
                    return;
                }
                // The keyboard is hidden before the request so it doesn't cover the progress
                // dialog or any result dialog.
                KeyboardUtils.hideSoftInput(this);
                searchTeam(content);
                break;
            case R.id.activity_search_searchDeleteImg:
                //删除搜索内容
                searchEdit.setText("");
                break;
            case R.id.activity_search_addTeamTipsLinear:
                //团队号在哪里？
                TeamNumActivity.start(SearchTeamActivity.this);
                break;
            case R.id.activity_search_addTeamBtn:
                //点击加入团队
                joinTeam();
                break;
        }
    }

    /**
     * 搜索团队
     */
    public void searchTeam(String teamCode) {
        // The progress dialog opened here is dismissed first in every callback path, including a
        // null response.
        progressDialogShow();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("teamCode", teamCode);

        // Sends a GET with teamCode as the only parameter and parses the reply into
        // SearchTeamBean.
        ApiClient.get(ApiUrls.teamGetOneUrl, params, SearchTeamBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int httpCode, String extraMsg) {
                progressDismiss();
                // A null parsed object only closes the dialog; no message is shown and the
                // previous result is kept.
                if (object != null) {
                    SearchTeamBean response = (SearchTeamBean) object;
                    // A successful reply always overwrites the stored team, even with null; an
                    // unsuccessful one leaves the previous team and button state unchanged.
                    if (isRequestSuccess(response.success)) {
                        resultAdapter.setTeamInfo(response.content.CameraTeamInfo);
                        if (null != resultAdapter.teamInfo) {
                            addTeamBtn.setVisibility(View.VISIBLE);
                        } else {
                            addTeamBtn.setVisibility(View.GONE);
                            // The not-found dialog is given the server's remainingTimes count of
                            // searches left.
                            DialogUtils.showTeamNotFoundDialog(SearchTeamActivity.this, response.content.remainingTimes);
                        }
                    } else {
                        // Every unsuccessful reply is shown as the attempt-limit dialog, whatever
                        // the cause.
                        DialogUtils.showErrorLimitDialog(SearchTeamActivity.this);

                    }
                }

            }

            @Override
            public void onFailure(int httpCode, String extraMsg) {
                progressDismiss();
                ToastUtil.show(extraMsg);
            }
        });
    }

    /**
     * 加入团队
     */
    public void joinTeam() {
        progressDialogShow();
        HashMap<String, String> params = new HashMap<String, String>();
        // The id comes from the last successful search, so the user joins the team on screen, not
        // the code currently typed.
        params.put("teamId", resultAdapter.teamInfo.id);
        ApiClient.post(ApiUrls.teamJoinOneUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int httpCode, String extraMsg) {
                progressDismiss();
                if (object != null) {
                    BaseBean response = (BaseBean) object;
                    // A successful join closes the screen; on failure the screen stays open with
                    // the server's message so the user can retry.
                    if (isRequestSuccess(response.success)) {
                        ToastUtil.show("加入成功");
                        hideKeyboardAndFinish();
                    } else {
                        ToastUtil.show(response.message);
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, String extraMsg) {
                progressDismiss();
                ToastUtil.show(extraMsg);
            }
        });
    }

    /**
     * 监听搜索框
     */
    private void addSearchWatcher() {
        TextWatcher watcher = new TextWatcher() {
            long changeTime;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeTime = System.currentTimeMillis();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon tracks whether there is text: typing one character shows it, and
                // clearing the field hides it.
                if (s.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        };
        searchEdit.addTextChangedListener(watcher);
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling doesn't also run after
        // the keyboard is hidden.
        switch (keyCode) {
            // 监听返回键
            case KeyEvent.KEYCODE_BACK:
                hideKeyboardAndFinish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The keyboard is hidden before finishing so it is not left open over the previous screen.
     */
    private void hideKeyboardAndFinish() {
        KeyboardUtils.hideSoftInput(this);
        SearchTeamActivity.this.finish();
    }
}
