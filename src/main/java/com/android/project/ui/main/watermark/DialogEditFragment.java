/*
 * Saves the title typed into the watermark edit panel and applies choices for size, color, clock
 * theme and baby options. Those choices are written into shared static holders: BabyConfig,
 * BackColorConfig, ViewSizeConfig and WaterMarkRecordView3.themePosition. The host may be
 * MainActivity or LocalEditActivity; each host-specific call is guarded by instanceof, and any
 * other host simply skips that call. Saving runs through saveContent, which writes a preference
 * key chosen by type and then hands the trimmed text to the ContentListener.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BabyConfig;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView3;
import com.android.project.util.KeyboardUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;

/**
 * Edit panel for the title text of one watermark; what is saved, and where, depends on
 * watermarkType. That field is compared with equals, so setTypeAndListener must run before any
 * click or save.
 */
public class DialogEditFragment extends BaseFragment {

    @BindView(R.id.fragment_build_edit_title)
    TextView titleText;
    @BindView(R.id.fragment_dialogedit_titleEdit)
    EditText titleEdit;
    @BindView(R.id.fragment_dialogedit_contentLayout)
    RelativeLayout contentRel;
    @BindView(R.id.fragment_dialogedit_contentText)
    TextView contentText;
    @BindView(R.id.fragment_dialogedit_arrowRightImg)
    ImageView arrowRightImg;
    @BindView(R.id.fragment_dialogdit_sizeContent)
    TextView sizeContent;
    @BindView(R.id.fragment_dialogedit_colorView)
    View colorView;
    @BindView(R.id.fragment_dialogedit_viewSizeView)
    ViewSizeView viewSizeView;
    @BindView(R.id.fragment_dialogedit_textColorView)
    TextColorView textColorView;

    @BindView(R.id.fragment_dialogedit_dianzibiaoThemeLinear)
    LinearLayout shizhongThemeLinear;
    @BindView(R.id.fragment_dialogedit_dianzibiaoThemeText)
    TextView shizhongThemeText;
    @BindView(R.id.fragment_dialogedit_shizhongWhiteImg)
    ImageView shizhongWhiteImg;
    @BindView(R.id.fragment_dialogedit_shizhongBlackImg)
    ImageView shizhongBlackImg;


    @BindView(R.id.fragment_dialogedit_babyLinear)
    LinearLayout babyLinear;
    @BindView(R.id.fragment_dialogedit_babySelectImg)
    ImageView babySelectImg;

    /**
     * Compared against Punch, Cleaning, Baby, Electronics and Travel. Any other value writes no
     * preference but still notifies the listener with the text.
     */
    private String watermarkType;
    /**
     * Set only by saveContent, just before notifyResult reads it.
     */
    private String resultText;
    /**
     * May stay null. notifyResult checks it before calling, so saving without a listener still
     * writes preferences.
     */
    private ContentListener listener;

    public interface ContentListener {
        void onResult(String content);
    }

    /**
     * Only stores the two values and refreshes no view, so the panel shows whatever state its
     * views already hold.
     */
    public void setTypeAndListener(String type, ContentListener listener) {
        this.watermarkType = type;
        this.listener = listener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dialogedit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The header text is fixed and does not vary with watermarkType.
        titleText.setText("编辑水印");
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @OnClick({R.id.fragment_build_edit_confirm, R.id.fragment_build_edit_closeImg, R.id.fragment_dialogedit_contentLayout,
            R.id.fragment_dialogedit_shizhongWhiteLinear, R.id.fragment_dialogedit_shizhongBlackLinear,
            R.id.fragment_dialogdit_sizeRel, R.id.fragment_dialogedit_colorRel, R.id.fragment_dialogedit_babyLinear})
    public void onClick(View view) {
        // Confirm and close take the same path, so closing the panel also saves rather than
        // discarding the edit.
        switch (view.getId()) {
            case R.id.fragment_build_edit_confirm:
            case R.id.fragment_build_edit_closeImg:
                saveContent();
                // The keyboard is hidden even when saveContent returned early because a Punch or
                // Cleaning title was empty.
                KeyboardUtils.hideSoftInput(view);
                break;
            case R.id.fragment_dialogedit_contentLayout:
                // Baby opens the birthday dialog, which writes into contentText. Electronics and
                // Travel open location editing on whichever host is present. Any other type does
                // nothing on this row.
                if (watermarkType.equals("Baby")) {
                    BabyConfig.showBirthdayDialog(getContext(), contentText, 0);
                } else if (watermarkType.equals("Electronics") || watermarkType.equals("Travel")) {
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).showLocation(1);
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).showLocationEdit(1);
                    }
                }
                break;
            case R.id.fragment_dialogedit_shizhongBlackLinear:
                // The theme index is stored in a static field shared with the watermark view, so
                // it takes effect at once. It reaches preferences only when saveContent later runs
                // for Electronics.
                WaterMarkRecordView3.themePosition = 1;
                updateShizhongTheme();
                break;
            case R.id.fragment_dialogedit_shizhongWhiteLinear:
                WaterMarkRecordView3.themePosition = 0;
                updateShizhongTheme();
                break;
            case R.id.fragment_dialogdit_sizeRel:
                // The callback rereads ViewSizeConfig for this type rather than receiving the new
                // size as an argument.
                viewSizeView.show(watermarkType, new ViewSizeView.OnSizeChangeListener() {
                    @Override
                    public void onSizeChanged() {
                        updateSizeText();
                    }
                });
                break;
            case R.id.fragment_dialogedit_colorRel:
                textColorView.show(new TextColorView.OnColorSelectListener() {
                    @Override
                    public void onColorSelect(int index, int color) {
                        // color is ignored; only the index is applied.
                        applyTextColor(index);
                    }
                });
                break;
            case R.id.fragment_dialogedit_babyLinear:
                // The stored flag is flipped first, so showBabyOptions draws the new state.
                BabyConfig.toggleSelected();
                showBabyOptions();
                break;
        }
    }

    public void saveContent() {
        // Trimming means "  shop " is saved as "shop", and a title of only spaces counts as empty.
        String content = titleEdit.getText().toString().trim();
        // For Punch and Cleaning an empty title shows a toast and returns. Nothing is written, and
        // neither resultText nor the listener is touched.
        if (watermarkType.equals("Punch") || watermarkType.equals("Cleaning")) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(BaseApplication.getResString(R.string.plz_input_thing_name));
                return;
            }

            if (watermarkType.equals("Punch")) {
                PreferenceUtil.getInstance().putString("key_WaterMarkWorkView0_content", content);
            } else if (watermarkType.equals("Cleaning")) {
                PreferenceUtil.getInstance().putString("key_WaterMarkWorkView4_content", content);
            }
        } else if (watermarkType.equals("Baby")) {
            // For Baby an empty title keeps the previous name, but the host is still refreshed and
            // the listener is still notified with an empty string.
            if (!TextUtils.isEmpty(content)) {
                BabyConfig.setName(content);
            }

            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).refreshAll();
            } else if (getContext() instanceof LocalEditActivity) {
                ((LocalEditActivity) getContext()).refreshWatermark();
            }
        } else if (watermarkType.equals("Electronics")) {
            // For Electronics the theme index is stored as a long next to the content, and an
            // empty content is accepted.
            PreferenceUtil.getInstance().putLong("key_themeposition", WaterMarkRecordView3.themePosition);
            PreferenceUtil.getInstance().putString("key_WaterMarkRecordView3_content", content);
        } else if (watermarkType.equals("Travel")) {
            PreferenceUtil.getInstance().putString("key_WaterMarkTravelView0_title", content);
        }
        // Reached by every path except the Punch/Cleaning empty-title rejection, including unknown
        // types.
        resultText = content;
        notifyResult();
    }

    private void applyTextColor(int index) {
        // The index is stored per watermark type and then also used directly into colorResIds. An
        // index outside that array throws after the config has already been updated.
        BackColorConfig.setBackColorPosition(watermarkType, index);
        colorView.setBackgroundColor(getResources().getColor((BackColorConfig.colorResIds[index])));
    }

    private void updateSizeText() {
        float value = ViewSizeConfig.getViewSize(watermarkType);
        // Exact float equality: 1.0f shows the fixed label, while 1.2f falls through and shows
        // "1.2".
        if (value == 1) {
            sizeContent.setText("1（标准）");
        } else {
            sizeContent.setText(value + "");
        }
    }

    private void notifyResult() {
        if (listener != null) {
            listener.onResult(resultText);
        }
    }

    private void showBabyOptions() {
        // The row is made visible on every call, whatever the watermark type.
        babyLinear.setVisibility(View.VISIBLE);
        if (BabyConfig.isSelected()) {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
    }

    // 0 selects the white clock theme, anything else the black one
    private void updateShizhongTheme() {
        // Exactly one of the two icons is shown as selected after each call.
        if (WaterMarkRecordView3.themePosition == 0) {
            shizhongWhiteImg.setImageResource(R.drawable.icon_select);
            shizhongBlackImg.setImageResource(R.drawable.icon_unselect);
        } else {
            shizhongWhiteImg.setImageResource(R.drawable.icon_unselect);
            shizhongBlackImg.setImageResource(R.drawable.icon_select);
        }
    }


}
