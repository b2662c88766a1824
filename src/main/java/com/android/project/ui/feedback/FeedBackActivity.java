/*
 * Lets the user send written feedback and copy the displayed QQ and WeChat contact numbers to the
 * clipboard. Feedback is not posted to any endpoint by this code. The typed text gets a prefix of
 * date, device and channel details and goes out as the value of a MobclickAgent analytics event.
 * Every button press also records an analytics event.
 */
package com.android.project.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.ClipboardUtils;
import com.android.project.util.DateUtils;
import com.android.project.util.DeviceUtils;
import com.android.project.util.NetworkUtils;
import com.android.project.util.PhoneInfoUtils;
import com.android.project.util.ToastUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.activity_feedback_edit)
    EditText editText;

    @BindView(R.id.activity_feedback_weixinNum)
    TextView weixinText;

    @BindView(R.id.activity_feedback_qqNum)
    TextView qqText;

    /**
     * Uses a plain explicit intent with no extras, so the screen needs no input from its caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen() runs here as a side effect of the layout lookup, before the layout id is
        // handed back.
        fullScreen();
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, so no event bus binding is requested, and subBusComming is left empty to
        // match.
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    protected void initViewsAndEvents() {
        initHeadView();
    }

    private void initHeadView() {
        // mHeadView is not declared here and is used as the base activity provides it.
        mHeadView.setLeftButton(R.drawable.icon_return);
        mHeadView.setTitle(BaseApplication.getResString(R.string.feedback));
        //统计
        MobclickAgent.onEvent(this, "camera_page", "FeedBackActivity");
    }

    @OnClick({R.id.activity_feedback_editBtn, R.id.activity_feedback_qqBtn, R.id.activity_feedback_weixinBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_feedback_editBtn:
                // The network check comes before reading the text, so with no connection even an
                // empty box only gets the network-error toast.
                if(!NetworkUtils.isNetworkConnected(this)){
                    ToastUtil.show("网络连接异常，请检查网络是否连接");
                    return;
                }
                String content = editText.getText().toString();
                // Empty text does nothing: no event, no toast, and the box is not cleared.
                if (!TextUtils.isEmpty(content)) {
                    // For example, typing "slow" yields "<date>, <device name>, <channel>, <device
                    // info>, slow", all joined with ", ".
                    content = DateUtils.formatDate(System.currentTimeMillis()) + ", " + DeviceUtils.getDeviceName() + ", " + AnalyticsConfig.getChannel(this) + ", " + PhoneInfoUtils.getDeviceInfo()  + ", " + content;
                    Log.e("ceshi", "onClick: feedBack == " + content);
                    // The success toast below follows straight after this call, without waiting
                    // for any reply.
                    MobclickAgent.onEvent(this, "feedback_content", content);
                    editText.setText("");
                    ToastUtil.show("提交成功");
                }
                break;
            case R.id.activity_feedback_qqBtn:
                String qqNumStr = qqText.getText().toString();
                // Copies whatever the TextView currently shows, so the number comes from the
                // layout text, not from this class.
                ClipboardUtils.copyText(qqNumStr, this);
                ToastUtil.show("已经复制QQ号：" + qqNumStr);
                MobclickAgent.onEvent(this, "feedback_click", "feedback_qq");
                break;
            case R.id.activity_feedback_weixinBtn:
                String weixinNumStr = weixinText.getText().toString();
                ClipboardUtils.copyText(weixinNumStr, this);
                ToastUtil.show("已经复制微信号：" + weixinNumStr);
                MobclickAgent.onEvent(this, "feedback_click", "feedback_weixin");
                break;
        }
    }

    /**
     * Left empty; this screen handles no messages.
     */
    @Override
    public void handleMessage(Message message) {

    }

}
