/*
 * Inflates the header layout into this vertical LinearLayout and keeps the text views that callers
 * fill with the date and the two counts. The date row's click goes to the host's callback only
 * while picking a date is enabled. The same flag also shows or hides the check entry.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;

/**
 * Header of the check-in feed and the day attendance: the date (a tap asks the host to open the
 * calendar, when picking a date is allowed) and the counts of members who have not checked in and
 * who have. "manage" is the tip shown to plain members of a private team instead of the picker.
 */
public class TeamWorkHeader extends LinearLayout {

    public interface OnCallBackListener {
        void onCallBack();
    }

    /**
     * Looked up once in the constructor after inflation; each setter writes straight into one of
     * them.
     */
    private TextView dateText;
    private View checkView;
    private TextView manageText;
    private TextView unSignText;
    private TextView signText;

    /**
     * True until setDateSelectable or setCheckVisible turns it off.
     */
    private boolean dateSelectable = true;
    private OnCallBackListener callBackListener;

    public TeamWorkHeader(Context context) {
        this(context, null);
    }

    public TeamWorkHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_teamworkheader, this, true);
        dateText = findViewById(R.id.view_teamworkheader_dateText);
        checkView = findViewById(R.id.view_teamworkheader_checkText);
        manageText = findViewById(R.id.view_teamworkheader_manageText);
        unSignText = findViewById(R.id.view_teamworkheader_unSignNum);
        signText = findViewById(R.id.view_teamworkheader_signNum);
        findViewById(R.id.view_teamworkheader_dateRel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener or a disabled picker makes the tap do nothing.
                if (dateSelectable && callBackListener != null) {
                    callBackListener.onCallBack();
                }
            }
        });
    }

    public void setCallBackListener(OnCallBackListener listener) {
        this.callBackListener = listener;
    }

    public void setDate(String date) {
        dateText.setText(date);
    }

    /**
     * @param unSignNum 未打卡人数
     * @param signNum   已打卡人数
     */
    public void setData(int unSignNum, int signNum) {
        // Counts are shown as plain integers without formatting.
        unSignText.setText(String.valueOf(unSignNum));
        signText.setText(String.valueOf(signNum));
    }

    /** 是否可以点日期打开日历 */
    public void setDateSelectable(boolean selectable) {
        // The flag and the visibility of the check entry always change together.
        dateSelectable = selectable;
        checkView.setVisibility(selectable ? VISIBLE : GONE);
    }

    /** “查看其它日期”入口 */
    public void setCheckVisible(boolean visible) {
        // Same as setDateSelectable: hiding the entry also disables the date tap.
        setDateSelectable(visible);
    }

    /** 私密团队普通成员的提示 */
    public void setManageVisible(boolean visible) {
        manageText.setVisibility(visible ? VISIBLE : GONE);
    }
}
