/*
 * Edits the settings of one watermark, chosen by a type string, in a fragment whose layout holds a
 * common panel and a phone-brand panel. setTypeAndListener decides which panel and which rows are
 * visible for that type and then calls refreshViews. refreshViews reads the stored settings from
 * the config helpers and preferences and writes them into the bound views. Click handling opens
 * picker views (time list, color, size, string list, content editor); their callbacks store the
 * new choice and call refreshViews again. confirm hands the current address to the registered
 * callback, and type must be set before refreshViews or any handler runs, because they call
 * type.equals on it.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeListView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BabyConfig;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.DateFormatUtils;
import com.android.project.ui.main.watermark.util.PhoneBrandUtils;
import com.android.project.ui.main.watermark.util.TimeFormatConfig;
import com.android.project.ui.main.watermark.util.TimeShowConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView3;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView0;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.BuildContentView;

public class CommonEditFragment extends BaseFragment {

    /**
     * Set only by setTypeAndListener; confirm does nothing while it is null.
     */
    private AddressCallback listener;

    /**
     * Key that selects which rows are shown and under which entry each config helper stores its
     * value. It is null until setTypeAndListener runs, so refreshViews and the visibility checks
     * throw NullPointerException if called earlier.
     */
    private String type;

    /**
     * Written by setAddress; when it is empty, refreshViews shows BaseWaterMarkView.getAoiName()
     * instead, but confirm still passes the raw value, which may be null.
     */
    public String address;

    /**
     * Receives the fragment's address when confirm runs, from either the confirm button or the
     * close icon.
     */
    public interface AddressCallback {
        void onAddressChanged(String address);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_commonedit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    /**
     * Shown or hidden by isAddressVisible in setTypeAndListener.
     */
    @BindView(R.id.fragment_commonedit_addressRel)
    View addressRel;

    @OnClick({R.id.fragment_commonedit_closeImg, R.id.fragment_commonedit_confirm,
            R.id.fragment_commonedi_work0LongLatLinear, R.id.fragment_commonedit_titleRel,
            R.id.fragment_commonedit_timeRel, R.id.fragment_commonedit_timeFormateRel,
            R.id.fragment_commonedi_work0LongLatSelectImg, R.id.fragment_commonedit_addressRel,
            R.id.fragment_commonedit_sizeRel, R.id.fragment_commonedit_colorRel, R.id.fragment_commonedit_logoLinear,
            R.id.fragment_commonedit_phoneModelLinear, R.id.fragment_commonedit_phoneTitleLinear,
            R.id.fragment_commonedit_logoSelectImg, R.id.fragment_commonedit_phoneModelSelectImg,
            R.id.fragment_commonedit_phoneTitleSelectImg, R.id.fragment_dialogedit_shizhongWhiteLinear,
            R.id.fragment_dialogedit_shizhongBlackLinear, R.id.view_baby_babyLinear, R.id.view_baby_birthdayRel})
    public void onClick(View view) {
        // Most branches write the new state through a static config helper and then redraw, either
        // with refreshViews or a narrower update method. The picker branches only open a view;
        // their callbacks do the storing later.
        switch (view.getId()) {
            case R.id.fragment_commonedit_timeRel:
                // The stored time-show position is the preselected entry.
                timeListView.show(0, TimeShowConfig.getTimeShowPosition(type), new TimeListView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int position) {
                        // The position is stored per type, so each watermark type keeps its own
                        // time-show choice.
                        TimeShowConfig.setTimeShowPosition(type, position);
                        refreshViews();
                    }
                });
                break;
            case R.id.view_baby_birthdayRel :
                // The birthday row's TextView is handed to the dialog helper together with the
                // flag 0; this fragment does not refresh it here.
                BabyConfig.showBirthdayDialog(getContext(),birthdayContent,0);
                break;
            case R.id.view_baby_babyLinear :
                // Only the baby switch image is redrawn; the rest of the panel is left as it is.
                BabyConfig.toggleSelected();
                updateBabySelection();
                break;
            case R.id.fragment_commonedit_timeFormateRel:
                // The same TimeListView serves both rows; mode 1 lists formats, mode 0 lists show
                // options, and the stored format position is preselected.
                timeListView.show(1, TimeFormatConfig.getTimeFormatPosition(type), new TimeListView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int position) {
                        TimeFormatConfig.setTimeFormatPosition(type, position);
                        refreshViews();
                    }
                });
                break;
            case R.id.fragment_commonedit_addressRel:
                // Address editing is delegated to the host activity with the argument 4; any other
                // host does nothing. The new value reaches this fragment only through setAddress.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showLocation(4);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).showLocationEdit(4);
                }
                break;
            case R.id.fragment_commonedit_titleRel:
                // The fixed header literal is passed as the editor title; for non-PhoneBrand types
                // showTitleEditor picks the storage key from type, not from this title.
                showTitleEditor("编辑标题", titleContent.getText().toString());
                break;
            case R.id.fragment_commonedit_phoneTitleLinear:
                // The row's own label text becomes the editor title. showTitleEditor later
                // compares the title against the three label texts to pick the PhoneBrandUtils
                // setter, so the labels must be distinct.
                showTitleEditor(phoneTitleTitle.getText().toString(), phoneTitleContent.getText().toString());
                break;
            case R.id.fragment_commonedit_colorRel:
                // Only the position is stored; the color argument is ignored because refreshViews
                // maps the position back through BackColorConfig.colorResIds.
                textColorView.show(new TextColorView.OnColorSelectListener() {
                    @Override
                    public void onColorSelect(int position, int color) {
                        BackColorConfig.setBackColorPosition(type, position);
                        refreshViews();
                    }
                });
                break;
            case R.id.fragment_commonedit_sizeRel:
                // ViewSizeView receives the type and does the storing itself; the callback only
                // redraws.
                viewSizeView.show(type, new ViewSizeView.OnSizeChangeListener() {
                    @Override
                    public void onSizeChanged() {
                        refreshViews();
                    }
                });
                break;
            // Confirm and close both fall through to confirm, so closing also reports the current
            // address.
            case R.id.fragment_commonedit_confirm:
            case R.id.fragment_commonedit_closeImg:
                confirm();
                break;
            case R.id.fragment_commonedi_work0LongLatLinear://打卡中的经纬度
                // Opens the string list in mode 1; the chosen entry comes back to the listener set
                // in initViewsAndEvents, which handles only flag 1.
                stringListView.setVisibility(View.VISIBLE);
                stringListView.setType(1,-1);
                break;
            case R.id.fragment_commonedi_work0LongLatSelectImg://打卡中的经纬度
                // Flipping the static switch makes refreshViews show either the coordinates or the
                // hidden text.
                WaterMarkWorkView0.setLongLatSelect(!WaterMarkWorkView0.isLongLatSelect());
                refreshViews();
                break;
            case R.id.fragment_dialogedit_shizhongBlackLinear:
                // themePosition is a static field on the record view; 1 selects the black clock
                // theme and 0 the white one, and updateShizhongSelection also writes it to
                // preferences.
                WaterMarkRecordView3.themePosition = 1;
                updateShizhongSelection();
                break;
            case R.id.fragment_dialogedit_shizhongWhiteLinear:
                WaterMarkRecordView3.themePosition = 0;
                updateShizhongSelection();
                break;
            case R.id.fragment_commonedit_logoSelectImg:
                // Each of the three switch icons below flips its default flag in PhoneBrandUtils,
                // and refreshViews redraws all three.
                PhoneBrandUtils.setLogoDefault(!PhoneBrandUtils.isLogoDefault());
                refreshViews();
                break;
            case R.id.fragment_commonedit_phoneModelSelectImg:
                PhoneBrandUtils.setPhoneModelDefault(!PhoneBrandUtils.isPhoneModelDefault());
                refreshViews();
                break;
            case R.id.fragment_commonedit_phoneTitleSelectImg:
                PhoneBrandUtils.setTitleDefault(!PhoneBrandUtils.isTitleDefault());
                refreshViews();
                break;
        }
    }

    /**
     * Reports the address field as it stands, without the AOI-name fallback that the address row
     * displays.
     */
    public void confirm() {
        if (listener != null) {
            listener.onAddressChanged(address);
        }
    }

    /**
     * Touches bound views directly, so it must run after the view is bound. Example: with "Punch"
     * the time row is shown, the format row is shown (Punch is not excluded), the address row is
     * hidden and the title row is shown.
     */
    public void setTypeAndListener(String type, AddressCallback listener) {
        this.listener = listener;
        this.type = type;

        // For PhoneBrand only the brand panel is shown; the common rows keep their earlier
        // visibility, but commonLinear is hidden, so refreshViews takes its phone-brand branch.
        if ("PhoneBrand".equals(type)) {
            phoneBrandLinear.setVisibility(View.VISIBLE);
            commonLinear.setVisibility(View.GONE);
        } else {
            phoneBrandLinear.setVisibility(View.GONE);
            commonLinear.setVisibility(View.VISIBLE);

            if (isTimeVisible()) {
                timeRel.setVisibility(View.VISIBLE);
            } else {
                timeRel.setVisibility(View.GONE);
            }
            if (isTimeFormatVisible()) {
                timeFormateRel.setVisibility(View.VISIBLE);
            } else {
                timeFormateRel.setVisibility(View.GONE);
            }

            if (isAddressVisible()) {
                addressRel.setVisibility(View.VISIBLE);
            } else {
                addressRel.setVisibility(View.GONE);
            }

            if (isTitleVisible()) {
                titleRel.setVisibility(View.VISIBLE);
            } else {
                titleRel.setVisibility(View.GONE);
            }

        }

        // Fills the newly visible rows straight away, so the caller needs no separate refresh.
        refreshViews();
    }

    /**
     * Redraws at once so the address row shows the new value, or the AOI name if the value is
     * empty.
     */
    public void setAddress(String address) {
        this.address = address;
        refreshViews();
    }

    /**
     * Allow-list: the time row appears only for these five types, so an unknown type hides it.
     */
    private boolean isTimeVisible() {
        if (type.equals("Date")) {
            return true;
        }

        if (type.equals("Address")) {
            return true;
        }

        if (type.equals("Punch")) {
            return true;
        }

        if (type.equals("Travel")) {
            return true;
        }

        if (type.equals("Baby")) {
            return true;
        }
        return false;
    }

    /**
     * Block-list: every type except Center, Address and Electronics shows the format row,
     * including unknown types.
     */
    private boolean isTimeFormatVisible() {
        if (type.equals("Center")) {
            return false;
        }

        if (type.equals("Address")) {
            return false;
        }
        if (type.equals("Electronics")) {
            return false;
        }

        return true;
    }

    /**
     * Block-list: the address row is hidden only for Clock, Punch and Baby.
     */
    private boolean isAddressVisible() {

        if (type.equals("Clock")) {
            return false;
        }

        if (type.equals("Punch")) {
            return false;
        }

        if (type.equals("Baby")) {
            return false;
        }
        return true;
    }

    /**
     * The same five types have a title branch in both showTitleEditor and refreshViews, so a title
     * row shown here always has a value to read and a key to save to.
     */
    private boolean isTitleVisible() {
        if (type.equals("Punch")) {
            return true;
        }
        if (type.equals("Cleaning")) {
            return true;
        }
        if (type.equals("Travel")) {
            return true;
        }
        if (type.equals("Electronics")) {
            return true;
        }
        if (type.equals("Baby")) {
            return true;
        }
        return false;
    }


    /**
     * Shared content editor used for the common title row and for the phone-brand title row.
     */
    @BindView(R.id.fragment_commonedit_buildContentView)
    BuildContentView buildContentView;

    @BindView(R.id.fragment_commonedit_commonLinear)
    LinearLayout commonLinear;
    @BindView(R.id.fragment_commonedit_timeRel)
    View timeRel;
    @BindView(R.id.fragment_commonedit_timeContent)
    TextView timeContent;
    @BindView(R.id.fragment_commonedit_timeFormateRel)
    View timeFormateRel;
    @BindView(R.id.fragment_commonedit_timeFormateContent)
    TextView timeFormateContent;
    @BindView(R.id.fragment_commonedit_addressContent)
    TextView addressContent;

    @BindView(R.id.fragment_commonedit_titleRel)
    View titleRel;
    @BindView(R.id.fragment_commonedit_titleContent)
    TextView titleContent;

    @BindView(R.id.fragment_commonedit_work0Tips)
    View work0Tips;

    @BindView(R.id.fragment_commonedi_work0LongLatLinear)
    View work0LongLatLinear;
    @BindView(R.id.fragment_commonedit_longLatContent)
    TextView longLatContent;
    @BindView(R.id.fragment_commonedi_work0LongLatSelectImg)
    ImageView work0LongLatSelectImg;//是否显示长经纬度

    /**
     * One list view serves both the time-show row and the time-format row, told apart by the mode
     * passed to show.
     */
    @BindView(R.id.fragment_commonedit_timeListView)
    TimeListView timeListView;

    @BindView(R.id.fragment_commonedit_colorView)
    View colorView;

    @BindView(R.id.fragment_commonedit_sizeContent)
    TextView sizeContent;

    @BindView(R.id.fragment_commonedit_viewSizeView)
    ViewSizeView viewSizeView;

    @BindView(R.id.fragment_commonedit_textColorView)
    TextColorView textColorView;

    @BindView(R.id.fragment_commonedit_stringListView)
    StringListView stringListView;

    /**
     * Shows the editor prefilled with content; on selection the value is stored according to type
     * and the panel is redrawn. For a type outside these branches the value is dropped, but the
     * redraw still happens.
     */
    private void showTitleEditor(String title, String content) {
        buildContentView.setVisibility(View.VISIBLE);
        buildContentView.setData(0, title, null, content);
        buildContentView.setClickListener(new BuildContentView.BuildContentClickListener() {
            @Override
            public void onContentSelected(int flag, String name, String value) {

                if (type.equals("Punch")) {
                    // These preference keys must match the ones refreshViews reads, or an edited
                    // title will not appear.
                    PreferenceUtil.getInstance().putString("key_WaterMarkWorkView0_content", value);
                } else if (type.equals("Cleaning")) {
                    PreferenceUtil.getInstance().putString("key_WaterMarkWorkView4_content", value);
                } else if (type.equals("Travel")) {
                    PreferenceUtil.getInstance().putString("key_WaterMarkTravelView0_title", value);
                } else if (type.equals("Electronics")) {
                    PreferenceUtil.getInstance().putString("key_WaterMarkRecordView3_content", value);
                } else if (type.equals("Baby")) {
                    // An empty value or one equal to the placeholder is ignored, so the
                    // placeholder shown by refreshViews is never saved as the baby's name.
                    String defaultStr = BaseApplication.getResString(R.string.plz_input_baby_name);
                    if (!TextUtils.isEmpty(value) && !defaultStr.equals(value)) {
                        BabyConfig.setName(value);
                    }
                } else if (type.equals("PhoneBrand")) {
                    // The setter is chosen by matching the editor title against each label's
                    // current text; if no label matches, nothing is stored.
                    if (title.equals(phoneLogoTitle.getText().toString())) {
                        PhoneBrandUtils.setLogo(value);
                    } else if (title.equals(phoneModelTitle.getText().toString())) {
                        PhoneBrandUtils.setPhoneModel(value);
                    } else if (title.equals(phoneTitleTitle.getText().toString())) {
                        PhoneBrandUtils.setTitle(value);
                    }
                }

                refreshViews();
            }
        });
    }

    @BindView(R.id.fragment_dialogedit_shizhongBlackImg)
    ImageView shizhongBlackImg;
    @BindView(R.id.fragment_dialogedit_shizhongWhiteImg)
    ImageView shizhongWhiteImg;

    /**
     * Redraws every visible row from stored state. The common panel and the brand panel are
     * mutually exclusive branches, while the color swatch and size rows are filled for both.
     */
    public void refreshViews() {

        //时钟部件
        if (type.equals("Electronics")) {
            // updateShizhongSelection also writes key_themeposition, so every refresh of an
            // Electronics watermark persists the theme.
            electronicclockTheme.setVisibility(View.VISIBLE);
            updateShizhongSelection();
        } else {
            electronicclockTheme.setVisibility(View.GONE);
        }

        if (type.equals("Baby")) {
            babyLinear.setVisibility(View.VISIBLE);
        }else{
            babyLinear.setVisibility(View.GONE);
        }

        // commonLinear's visibility, set in setTypeAndListener, decides which branch runs.
        if (commonLinear.getVisibility() == View.VISIBLE) {
            int timeShowPosition = TimeShowConfig.getTimeShowPosition(type);

            int timeFormatPosition = TimeFormatConfig.getTimeFormatPosition(type);

            // Both rows read the same option list for the stored format. Example: show position 2
            // and format position 1 put entry 2 of format 1's list in the time row, and entry 3 in
            // the format row. The list needs at least four entries and a valid show position, or
            // get throws IndexOutOfBoundsException.
            timeContent.setText(DateFormatUtils.getDateTimeOptionsByFormat(timeFormatPosition).get(timeShowPosition));

            timeFormateContent.setText(DateFormatUtils.getDateTimeOptionsByFormat(timeFormatPosition).get(3));

            // An empty or null address falls back to the AOI name for display only; the address
            // field is left unchanged.
            if (TextUtils.isEmpty(address)) {
                addressContent.setText(BaseWaterMarkView.getAoiName());
            } else {
                addressContent.setText(address);
            }

            // Skipped when the row is hidden, so types without a title neither read nor show one.
            if (titleRel.getVisibility() == View.VISIBLE) {
                String titleStr = "";
                // Each type reads its own preference key and uses a resource default when nothing
                // is stored yet.
                if (type.equals("Punch")) {
                    titleStr = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content");
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = BaseApplication.getResString(R.string.work_daka);
                    }
                } else if (type.equals("Cleaning")) {
                    titleStr = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView4_content");
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = BaseApplication.getResString(R.string.maintenance_record);
                    }
                } else if (type.equals("Travel")) {
                    titleStr = PreferenceUtil.getInstance().getString("key_WaterMarkTravelView0_title");
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = BaseApplication.getResString(R.string.travel_title_default);
                    }
                } else if (type.equals("Electronics")) {
                    titleStr = PreferenceUtil.getInstance().getString("key_WaterMarkRecordView3_content");
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = BaseApplication.getResString(R.string.real_time_title_default);
                    }
                } else if (type.equals("Baby")) {
                    // The Baby branch also redraws the birthday and the switch;
                    // updateBabySelection forces babyLinear visible, as the check above already
                    // did.
                    updateBabySelection();
                    birthdayContent.setText(BabyConfig.getBirthday());

                    String nameStr = BabyConfig.getName();
                    if (TextUtils.isEmpty(nameStr)) {
                        nameStr = BaseApplication.getResString(R.string.plz_input_baby_name);
                    }
                    titleStr = nameStr;
                }
                titleContent.setText(titleStr);
            }

            // The Punch type alone gets the tip and the coordinate row, whose switch image and
            // text follow WaterMarkWorkView0.isLongLatSelect.
            if (type.equals("Punch")) {
                work0Tips.setVisibility(View.VISIBLE);
                work0LongLatLinear.setVisibility(View.VISIBLE);
                if (WaterMarkWorkView0.isLongLatSelect()) {
                    longLatContent.setText(WaterMarkWorkView0.getLongitudelatitude());
                    work0LongLatSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
                } else {
                    work0LongLatSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
                    // When the switch is off, a fixed literal replaces the coordinate text.
                    longLatContent.setText("已隐藏");
                }
            } else {
                work0Tips.setVisibility(View.GONE);
                work0LongLatLinear.setVisibility(View.GONE);
            }

        } else if (phoneBrandLinear.getVisibility() == View.VISIBLE) {
            // The brand panel shows the stored values, and a switch is drawn as on (the _p image)
            // whenever its default flag is true.
            phoneLogoContent.setText(PhoneBrandUtils.getLogo());
            phoneModelContent.setText(PhoneBrandUtils.getPhoneModel());
            phoneTitleContent.setText(PhoneBrandUtils.getTitle());

            if (PhoneBrandUtils.isLogoDefault()) {
                logoSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
            } else {
                logoSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
            }

            if (PhoneBrandUtils.isPhoneModelDefault()) {
                phoneModelSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
            } else {
                phoneModelSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
            }

            if (PhoneBrandUtils.isTitleDefault()) {
                phoneTitleSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
            } else {
                phoneTitleSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
            }
        }

        // The stored position is used as an index into colorResIds, so a value outside that array
        // throws.
        int selectColorPosition = BackColorConfig.getBackColorPosition(type);
        colorView.setBackgroundColor(getResources().getColor(BackColorConfig.colorResIds[selectColorPosition]));

        float sizeContentFloat = ViewSizeConfig.getViewSize(type);
        // Exactly 1 shows the literal standard label; any other value is printed as a float, for
        // example 1.2 becomes "1.2".
        if (sizeContentFloat == 1) {
            sizeContent.setText("1（标准）");
        } else {
            sizeContent.setText("" + sizeContentFloat);
        }

    }


    //baby
    @BindView(R.id.fragment_commonedit_babyLinear)
    LinearLayout babyLinear;
    @BindView(R.id.view_baby_birthdayContent)
    TextView birthdayContent;
    @BindView(R.id.view_baby_babySelectImg)
    ImageView babySelectImg;

    //elacttion
    @BindView(R.id.fragment_commonedit_electronicclockTheme)
    RelativeLayout electronicclockTheme;

    @BindView(R.id.fragment_commonedit_phoneBrandLinear)
    LinearLayout phoneBrandLinear;

    @BindView(R.id.fragment_commonedit_logoTitle)
    TextView phoneLogoTitle;
    @BindView(R.id.fragment_commonedit_logoContent)
    TextView phoneLogoContent;
    @BindView(R.id.fragment_commonedit_logoSelectImg)
    ImageView logoSelectImg;

    @BindView(R.id.fragment_commonedit_phoneModelTitle)
    TextView phoneModelTitle;
    @BindView(R.id.fragment_commonedit_phoneModelContent)
    TextView phoneModelContent;
    @BindView(R.id.fragment_commonedit_phoneModelSelectImg)
    ImageView phoneModelSelectImg;

    @BindView(R.id.fragment_commonedit_phoneTitleTitle)
    TextView phoneTitleTitle;
    @BindView(R.id.fragment_commonedit_phoneTitleContent)
    TextView phoneTitleContent;
    @BindView(R.id.fragment_commonedit_phoneTitleSelectImg)
    ImageView phoneTitleSelectImg;

    @Override
    protected void initViewsAndEvents() {

        // Only flag 1, the Punch coordinate list, is handled: picking an entry also turns the
        // coordinate switch on and stores the chosen index before redrawing.
        stringListView.setClickListener(new StringListView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, int flag) {
                if (flag == 1) {
                    WaterMarkWorkView0.setLongLatSelect(true);
                    WaterMarkWorkView0.setKeyLongitudelatitudeposition(position);
                    refreshViews();
                }
            }
        });
    }

    /**
     * Exactly one of the two clock icons is marked selected, and the theme is saved as a long
     * under key_themeposition.
     */
    private void updateShizhongSelection() {
        if (WaterMarkRecordView3.themePosition == 0) {
            shizhongWhiteImg.setImageResource(R.drawable.icon_select);
            shizhongBlackImg.setImageResource(R.drawable.icon_unselect);
        } else {
            shizhongWhiteImg.setImageResource(R.drawable.icon_unselect);
            shizhongBlackImg.setImageResource(R.drawable.icon_select);
        }
        PreferenceUtil.getInstance().putLong("key_themeposition", WaterMarkRecordView3.themePosition);
    }

    /**
     * Also forces the baby panel visible, because the click handler calls it without going through
     * refreshViews.
     */
    private void updateBabySelection() {
        babyLinear.setVisibility(View.VISIBLE);
        if (BabyConfig.isSelected()) {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
    }

}
