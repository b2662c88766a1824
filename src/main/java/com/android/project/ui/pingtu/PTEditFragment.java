/*
 * Holds the text for a collage's remark and header. Each header style index has its own remark,
 * top, bottom, left and right strings, while one common string is shared by all styles. openEditor
 * picks the style index and copies that style's stored strings into the six EditTexts. The confirm
 * button writes the edits back under the same index and asks PingTuActivity to refresh, and cancel
 * only hides the edit frame. The getters let other code read the stored text for any style without
 * the editor being open.
 */
package com.android.project.ui.pingtu;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.pingtu.helper.PingTuConfig;
import com.android.project.util.DateUtils;
import com.android.project.util.KeyboardUtils;

/**
 * 编辑拼图的留言和页眉文字；每种页眉样式各有一份，公共文字只有一份
 */
public class PTEditFragment extends BaseFragment {

    /**
     * There is one slot per entry in PingTuConfig.BACKGROUND_COLORS, so every header style index,
     * and so every editType, must be below this count.
     */
    private static final int TYPES = PingTuConfig.BACKGROUND_COLORS.length;

    private final String[] remarks = new String[TYPES];
    private final String[] topTexts = new String[TYPES];
    private final String[] bottomTexts = new String[TYPES];
    private final String[] leftTexts = new String[TYPES];
    private final String[] rightTexts = new String[TYPES];
    private String commonText = "";

    private int editType;

    private EditText remarkEdit;
    private EditText topEdit;
    private EditText bottomEdit;
    private EditText leftEdit;
    private EditText rightEdit;
    private EditText commonEdit;

    /**
     * This runs at construction, so the getters return defaults even before the view has been
     * created. Every style starts with the top text 工作记录, today's date on the left, and an empty
     * remark, bottom and right.
     */
    public PTEditFragment() {
        String today = DateUtils.formatDate(System.currentTimeMillis());
        for (int i = 0; i < TYPES; i++) {
            remarks[i] = "";
            topTexts[i] = "工作记录";
            bottomTexts[i] = "";
            leftTexts[i] = today;
            rightTexts[i] = "";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ptedit;
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        remarkEdit = root.findViewById(R.id.fragment_ptedit_remarkEdit);
        topEdit = root.findViewById(R.id.fragment_ptedit_topEdit);
        bottomEdit = root.findViewById(R.id.fragment_ptedit_bottomEdit);
        leftEdit = root.findViewById(R.id.fragment_ptedit_leftEdit);
        rightEdit = root.findViewById(R.id.fragment_ptedit_rightEdit);
        commonEdit = root.findViewById(R.id.fragment_ptedit_commonEdit);
        root.findViewById(R.id.fragment_ptedit_confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes go to the index last passed to openEditor, and the common text is saved
                // once for all styles. The soft keyboard is hidden before the activity refreshes.
                remarks[editType] = remarkEdit.getText().toString();
                topTexts[editType] = topEdit.getText().toString();
                bottomTexts[editType] = bottomEdit.getText().toString();
                leftTexts[editType] = leftEdit.getText().toString();
                rightTexts[editType] = rightEdit.getText().toString();
                commonText = commonEdit.getText().toString();
                KeyboardUtils.hideSoftInput(getActivity());
                ((PingTuActivity) getActivity()).refreshRemark();
            }
        });
        root.findViewById(R.id.fragment_ptedit_cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                ((PingTuActivity) getActivity()).editFrame.setVisibility(View.GONE);
            }
        });
    }

    /** 打开某个页眉样式的文字 */
    public void openEditor(int editType) {
        // The index is stored even when the views are not bound yet, so a confirm after the views
        // exist still saves under it. In that case this call does not fill the fields.
        this.editType = editType;
        if (remarkEdit == null) {
            return;
        }
        remarkEdit.setText(remarks[editType]);
        topEdit.setText(topTexts[editType]);
        bottomEdit.setText(bottomTexts[editType]);
        leftEdit.setText(leftTexts[editType]);
        rightEdit.setText(rightTexts[editType]);
        // The common text is loaded whatever editType is, because only one copy exists.
        commonEdit.setText(commonText);
    }

    /**
     * type is not bounds-checked, so a value outside 0 to TYPES minus one throws
     * ArrayIndexOutOfBoundsException. The same holds for the other per-style getters.
     */
    public String getRemark(int type) {
        return remarks[type];
    }

    public String getTopText(int type) {
        return topTexts[type];
    }

    public String getBottomText(int type) {
        return bottomTexts[type];
    }

    public String getLeftText(int type) {
        return leftTexts[type];
    }

    public String getRightText(int type) {
        return rightTexts[type];
    }

    public String getCommonText() {
        return commonText;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
