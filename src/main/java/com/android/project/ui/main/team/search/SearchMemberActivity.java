/*
 * Searches the team's members locally. initViewsAndEvents sets up the list, asks MemberLoader for
 * the members and keeps them, and focuses the search box after a delay. Every text change, and
 * every tap on the search button, runs filterMembers, which puts the members whose nickname
 * contains the typed text into the adapter. Until the loader's callback has delivered a list, any
 * search clears the results. Both the header's return button and the back key leave through
 * exit().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.main.team.manage.adapter.MemberAdapter;
import com.android.project.ui.main.team.member.MemberLoader;
import com.android.project.util.KeyboardUtils;
import com.android.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *@description 该类是成员搜索界面
 *
 */
public class SearchMemberActivity extends BaseActivity {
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

    private MemberAdapter adapter;
    //记录所有成员
    private List<MemberBean.Member> members;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, SearchMemberActivity.class));
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_search;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        mHeadView.setTitle("搜索成员");
        searchEdit.setHint("输入成员名");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MemberAdapter(SearchMemberActivity.this);
        recyclerView.setAdapter(adapter);

        emptyText.setText("未找到任何成员");
        emptyView.setVisibility(View.GONE);
        setupSearchWatcher();

        // Runs 500 ms later on a Handler bound to the current thread, enabling focus and the
        // cursor before opening the soft keyboard on the search box.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.setCursorVisible(true);
                KeyboardUtils.showSoftInput(searchEdit);
            }
        }, 500);

        adapter.setMemberListener(new MemberAdapter.MemberListener() {

        });

        // The callback only stores the list and does not refresh the results on screen, so text
        // typed before it arrives stays unfiltered until the next edit.
        MemberLoader.getInstance().loadMembers(new MemberLoader.MembersCallback() {
            @Override
            public void onMembersLoaded(List<MemberBean.Member> memberList) {
                members = memberList;
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.activity_search_searchBtn, R.id.activity_search_searchDeleteImg})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_search_searchBtn:
                String text = searchEdit.getText().toString();
                // Empty input is refused with a toast before any filtering or keyboard change.
                if(TextUtils.isEmpty(text)){
                    ToastUtil.show("搜索内容不能为空");
                    return;
                }
                KeyboardUtils.hideSoftInput(SearchMemberActivity.this);
                filterMembers(text);
                // adapter.members is read right after filterMembers, so a size of zero means
                // nothing matched the key.
                if(adapter.members.size()==0){
                    ToastUtil.show("未找到相关成员");
                }
                break;
            case R.id.activity_search_searchDeleteImg:
                // Clearing the text fires afterTextChanged, which hides this delete image and
                // empties the list.
                searchEdit.setText("");
                break;
        }
    }

    private void setupSearchWatcher(){
        //监听搜索框
        searchEdit.addTextChangedListener(new TextWatcher() {
            long changeStartTime;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeStartTime = System.currentTimeMillis();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * 根据输入内容显示或隐藏删除按钮，并过滤数据
             */
            @Override
            public void afterTextChanged(final Editable s) {
                // The delete image is shown exactly when the box holds text, and filtering runs on
                // every edit, not only on button taps.
                if(s.toString().length()>0){
                    deleteImg.setVisibility(View.VISIBLE);
                }
                else{
                    deleteImg.setVisibility(View.GONE);
                }
                filterMembers(s.toString());
            }
        });
    }

    /**
     * 过滤数据
     *
     * */
    private void filterMembers(String key) {
        if(TextUtils.isEmpty(key)||null==members||members.size()==0){
            adapter.setMembers(null);
            return ;
        }
        List<MemberBean.Member> datas = new ArrayList<>();
        for (MemberBean.Member m : members) {
            if (m.nickname.contains(key)) {
                datas.add(m);
            }
        }
        adapter.setMembers(datas);
    }

    /**返回键监听**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it goes through exit(), which hides the keyboard first; other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the soft keyboard, then finishes; both ways out of the screen share this order.
     */
    private void exit(){
        KeyboardUtils.hideSoftInput(SearchMemberActivity.this);
        finish();
    }
}
