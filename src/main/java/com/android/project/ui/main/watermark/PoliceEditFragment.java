/*
 * Edits the police-style watermark: four rows (theme, title, address, remark) each show a text and
 * an on/off switch, and a four-column grid offers six preset themes. All of this state lives in
 * static PoliceConfig fields. Back colour and size come from BackColorConfig and ViewSizeConfig,
 * read under the sizeKey passed to setDataSource(). Taps on switches, the grid, the content editor
 * or the location picker write to these stores and then redraw through refreshViews(). confirm()
 * hands the current location name back to the ResultCallback.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.callback.ItemSelectCallback;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.adapter.PoliceEditAdapter;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BackColorConfig;
import com.android.project.ui.main.watermark.util.PoliceConfig;
import com.android.project.ui.main.watermark.util.ViewSizeConfig;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.view.BuildContentView;

public class PoliceEditFragment extends BaseFragment implements ItemSelectCallback {
    @BindView(R.id.fragment_build_edit_title)
    TextView titleText;
    @BindView(R.id.fragment_police_edit_sizeContent)
    TextView sizeContent;
    @BindView(R.id.fragment_police_edit_recycle)
    RecyclerView recycle;
    @BindView(R.id.fragment_police_edit_theme)
    RelativeLayout themeRel;
    @BindView(R.id.fragment_police_edit_title)
    RelativeLayout titleRel;
    @BindView(R.id.fragment_police_edit_address)
    RelativeLayout addressRel;
    @BindView(R.id.fragment_police_edit_remark)
    RelativeLayout remarkRel;
    @BindView(R.id.fragment_police_edit_buildContentView)
    BuildContentView buildContentView;
    @BindView(R.id.fragment_police_edit_viewSizeView)
    ViewSizeView viewSizeView;
    @BindView(R.id.fragment_police_edit_textColorView)
    TextColorView textColorView;
    @BindView(R.id.fragment_police_edit_colorView)
    View colorView;

    private PoliceEditAdapter adapter;

    private TextView themeText;
    private TextView titleContentText;
    private TextView addressText;
    private TextView remarkText;

    private ImageView themeSwitch;
    private ImageView titleSwitch;
    private ImageView addressSwitch;
    private ImageView remarkSwitch;

    /**
     * Text shown in any row whose stored content is empty; it is loaded from a string resource
     * when the views are set up.
     */
    private String emptyText;

    private static String themeLabel = "工作主题";
    private static String titleLabel = "标题";
    private static String addressLabel = "地点";
    private static String remarkLabel = "备注";


    /**
     * Order matters: onPositionSelected() indexes this array with the adapter position, so entries 0
     * to 5 map to grid cells 0 to 5.
     */
    private String[] themeNames = {"治安巡逻", "交警执法", "综合执法", "市场监督", "安全检查", "武警执勤"};

    /**
     * Key that selects which size and back-colour entry this editor reads and writes; it stays
     * null until setDataSource() is called.
     */
    private String sizeKey;

    /**
     * Address shown in the address row. refreshViews() falls back to
     * BaseWaterMarkView.getAoiName() while this is null.
     */
    public String locationName = BaseWaterMarkView.locationName;
    private PoliceEditFragment.ResultCallback callback;

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("编辑水印");
        emptyText = getResources().getString(R.string.content_hidden);
        // With four columns, the six theme names lay out as one full row of four and a second row
        // of two.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        recycle.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // The adapter reports grid taps back through onPositionSelected().
        adapter = new PoliceEditAdapter(getContext(), this);
        recycle.setAdapter(adapter);
        adapter.setOptions(themeNames);

        // Nested scrolling is off so the grid does not scroll on its own inside the page.
        recycle.setNestedScrollingEnabled(false);
        recycle.setHasFixedSize(false);
        recycle.setFocusable(false);

        themeText = themeRel.findViewById(R.id.item_buildedit_content);
        themeSwitch = themeRel.findViewById(R.id.item_buildedit_switchBtn);
        themeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(0);
            }
        });

        titleContentText = titleRel.findViewById(R.id.item_buildedit_content);
        titleSwitch = titleRel.findViewById(R.id.item_buildedit_switchBtn);
        titleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(1);
            }
        });

        addressText = addressRel.findViewById(R.id.item_buildedit_content);
        addressSwitch = addressRel.findViewById(R.id.item_buildedit_switchBtn);
        addressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(2);
            }
        });

        remarkText = remarkRel.findViewById(R.id.item_buildedit_content);
        remarkSwitch = remarkRel.findViewById(R.id.item_buildedit_switchBtn);
        remarkSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(3);
            }
        });

        setItemTitle(themeRel, themeLabel);
        setItemTitle(titleRel, titleLabel);
        setItemTitle(addressRel, addressLabel);
        setItemTitle(remarkRel, remarkLabel);

        // Receives what the user typed in the shared content editor; position is the row index
        // passed to showContentEditor().
        buildContentView.setClickListener(new BuildContentView.BuildContentClickListener() {
            @Override
            public void onContentSelected(int position, String title, String content) {
                // Empty input is ignored, so clearing the editor leaves the stored content and
                // switch unchanged.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The address row (2) is never edited here because tapping it opens the location
                // picker, so case 2 stores nothing.
                switch (position) {
                    case 0:
                        PoliceConfig.setThemeSelected(true);
                        PoliceConfig.setThemeContent(content);
                        // Hands the theme names to the adapter again after a custom theme is
                        // typed.
                        adapter.setOptions(themeNames);
                        break;
                    case 1:
                        PoliceConfig.setTitleSelected(true);
                        PoliceConfig.setTitleContent(content);
                        break;
                    case 2:
                        break;
                    case 3:
                        PoliceConfig.setRemarkSelected(true);
                        PoliceConfig.setRemarkContent(content);
                        break;
                }

                refreshViews();
            }
        });
    }

    /**
     * Takes a location picked elsewhere, switches the address row on and redraws.
     */
    public void setLocation(String location) {
        PoliceConfig.setAddressSelected(true);
        locationName = location;
        refreshViews();
    }

    /**
     * Must run before the size and colour rows are used, because refreshViews() reads both under
     * sizeKey. It resets locationName to BaseWaterMarkView.locationName, which drops any value set
     * earlier through setLocation().
     */
    public void setDataSource(String sizeKey, PoliceEditFragment.ResultCallback callback) {
        locationName = BaseWaterMarkView.locationName;

        this.sizeKey = sizeKey;
        this.callback = callback;
        refreshViews();
    }

    /**
     * Sets the label of a row built from the shared item layout; a null row is skipped.
     */
    public void setItemTitle(View view, String title) {
        if (view == null) {
            return;
        }
        TextView titleText = view.findViewById(R.id.item_buildedit_title);
        titleText.setText(title);
    }

    /**
     * The close icon and the confirm button both go through confirm(), so closing also reports the
     * location.
     */
    @OnClick({R.id.fragment_build_edit_closeImg, R.id.fragment_build_edit_confirm, R.id.fragment_police_edit_theme, R.id.fragment_police_edit_title, R.id.fragment_police_edit_address,
            R.id.fragment_police_edit_sizeRel, R.id.fragment_police_edit_remark, R.id.fragment_police_edit_colorRel})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fragment_build_edit_closeImg:
            case R.id.fragment_build_edit_confirm:
                confirm();
                break;
            case R.id.fragment_police_edit_address:
                // Hosts other than MainActivity or LocalEditActivity get no location picker, and
                // the tap does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showLocation(3);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).showLocationEdit(3);
                }
                break;

            case R.id.fragment_police_edit_theme:
                // Each row opens the editor with its own position, label and the text it shows
                // now, which may be the hidden-content placeholder.
                showContentEditor(0, themeLabel, themeText.getText().toString());
                break;

            case R.id.fragment_police_edit_title:
                showContentEditor(1, titleLabel, titleContentText.getText().toString());
                break;
            case R.id.fragment_police_edit_remark:
                showContentEditor(3, remarkLabel, remarkText.getText().toString());
                break;

            case R.id.fragment_police_edit_sizeRel:
                // The size dialog saves the new size itself; this listener only redraws the size
                // label.
                viewSizeView.show(sizeKey, new ViewSizeView.OnSizeChangeListener() {
                    @Override
                    public void onSizeChanged() {
                        refreshSize();
                    }
                });
                break;
            case R.id.fragment_police_edit_colorRel: {
                // The chosen position is stored and shown by applyColor(); the colour value passed
                // in is not used.
                textColorView.show(new TextColorView.OnColorSelectListener() {
                    @Override
                    public void onColorSelect(int position, int color) {
                        applyColor(position);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Without a callback the result is dropped.
     */
    public void confirm() {
        if (callback != null) {
            callback.onResult(locationName);
        }
    }

    /**
     * index follows the row order used everywhere in this class: 0 theme, 1 title, 2 address, 3
     * remark.
     */
    private void toggleSwitch(int index) {
        switch (index) {
            case 0:
                PoliceConfig.setThemeSelected(!PoliceConfig.isThemeSelected());
                break;
            case 1:
                PoliceConfig.setTitleSelected(!PoliceConfig.isTitleSelected());
                break;
            case 2:
                PoliceConfig.setAddressSelected(!PoliceConfig.isAddressSelected());
                break;
            case 3:
                // Without remark text the switch opens the editor instead of toggling
                if (TextUtils.isEmpty(PoliceConfig.getRemarkContent())) {
                    showContentEditor(3, remarkLabel, remarkText.getText().toString());
                } else {
                    PoliceConfig.setRemarkSelected(!PoliceConfig.isRemarkSelected());
                }
                break;
        }

        refreshViews();
    }

    /**
     * The editor is shown with no hint text (null) and prefilled with the row's current text.
     */
    private void showContentEditor(int position, String title, String content) {
        buildContentView.setVisibility(View.VISIBLE);
        buildContentView.setData(position, title, null, content);
    }


    /**
     * Rebuilds every row from PoliceConfig, then the colour swatch and the size label.
     */
    private void refreshViews() {
        if (TextUtils.isEmpty(PoliceConfig.getThemeContent())) {
            themeText.setText(emptyText);
        } else {
            themeText.setText(PoliceConfig.getThemeContent());
        }

        // When the theme is off, the grid highlight is cleared by setting the adapter index to -1
        // and redrawing the grid.
        if (PoliceConfig.isThemeSelected()) {
            themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
            themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        if (TextUtils.isEmpty(PoliceConfig.getTitleContent())) {
            titleContentText.setText(emptyText);
        } else {
            titleContentText.setText(PoliceConfig.getTitleContent());
        }
        if (PoliceConfig.isTitleSelected()) {
            titleSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            titleSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        if (locationName == null) {
            addressText.setText(BaseWaterMarkView.getAoiName());
        } else if (locationName != null) {
            addressText.setText(locationName);
        } else {
            addressText.setText("");
        }

        if (PoliceConfig.isAddressSelected()) {
            addressSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            addressSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        if (TextUtils.isEmpty(PoliceConfig.getRemarkContent())) {
            remarkText.setText(emptyText);
        } else {
            remarkText.setText(PoliceConfig.getRemarkContent());
        }
        if (PoliceConfig.isRemarkSelected()) {
            remarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            remarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        // Reapplies the stored colour position, which writes the same value back under sizeKey.
        applyColor(BackColorConfig.getBackColorPosition(sizeKey));

        refreshSize();
    }

    /**
     * position must be a valid index into BackColorConfig.colorResIds; it is stored under
     * sizeKey before being shown.
     */
    private void applyColor(int position) {
        BackColorConfig.setBackColorPosition(sizeKey, position);
        colorView.setBackgroundColor(getResources().getColor(BackColorConfig.colorResIds[position]));
    }


    /**
     * Exactly 1.0 is shown as the labelled standard size; any other value uses Float's string
     * form, for example 1.2f gives "1.2".
     */
    private void refreshSize() {
        float size = ViewSizeConfig.getViewSize(sizeKey);
        if (size == 1.0f) {
            sizeContent.setText("1（标准）");
        } else {
            sizeContent.setText(size + "");
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_police_edit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    /**
     * Called by the adapter when a grid cell is tapped. It updates the switch and text directly
     * instead of calling refreshViews(), and it saves the preset to PoliceConfig so the next
     * redraw shows the same theme.
     */
    @Override
    public void onPositionSelected(int position) {
        themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        themeText.setText(themeNames[position]);

        PoliceConfig.setThemeSelected(true);
        PoliceConfig.setThemeContent(themeNames[position]);
    }

    /**
     * Implemented by the host to receive the location name that is current when confirm() runs.
     */
    public interface ResultCallback {
        void onResult(String locationName);
    }
}
