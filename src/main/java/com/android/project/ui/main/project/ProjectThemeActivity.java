/*
 * Lets the user pick one of five colors and one of two transparency options for project themes,
 * and stores each choice as a long in PreferenceUtil under its own key. onClick maps each row id
 * to an index and passes it to a save method, which writes the field and the preference.
 * refreshSelection then reads both keys back and redraws: only the matching color's check image is
 * shown, and the two transparency images switch between selected and unselected icons.
 * initViewsAndEvents must build the view arrays before the first refreshSelection, because that
 * method indexes them.
 */
package com.android.project.ui.main.project;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.PreferenceUtil;

public class ProjectThemeActivity extends BaseActivity {
    /**
     * These defaults are the fallback while a preference key has not been written yet; after that
     * the fields mirror the stored values.
     */
    private int colorPosition = 0;
    private int themePosition = 0;

    @BindView(R.id.activity_projecttheme_colorSelect0)
    ImageView colorSelect0;
    @BindView(R.id.activity_projecttheme_colorSelect1)
    ImageView colorSelect1;
    @BindView(R.id.activity_projecttheme_colorSelect2)
    ImageView colorSelect2;
    @BindView(R.id.activity_projecttheme_colorSelect3)
    ImageView colorSelect3;
    @BindView(R.id.activity_projecttheme_colorSelect4)
    ImageView colorSelect4;

    @BindView(R.id.buildtheme_transparent_allImg)
    ImageView allImg;
    @BindView(R.id.buildtheme_transparent_halfImg)
    ImageView halfImg;

    private ImageView[] colorViews;
    private ImageView[] transparentViews;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_projecttheme;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.close_grey);
        mHeadView.setTitle(getString(R.string.set_project_buildtheme));
        colorViews = new ImageView[]{colorSelect0, colorSelect1, colorSelect2, colorSelect3, colorSelect4};
        // Array order sets the stored transparency index: 0 is the half option and 1 is the all
        // option, matching the values saveThemePosition receives in onClick.
        transparentViews = new ImageView[]{halfImg, allImg};
        refreshSelection();
    }

    private void refreshSelection() {
        // The current field value is the fallback, so a key that was never saved keeps whatever
        // the field holds, which is 0 at first launch. A stored color outside 0 to 4, or a theme
        // outside 0 to 1, leaves every view in that group unselected.
        colorPosition = (int) PreferenceUtil.getInstance().getLong("key_project_theme_color_position", colorPosition);
        themePosition = (int) PreferenceUtil.getInstance().getLong("key_project_theme_position", themePosition);
        for (int i = 0; i < colorViews.length; i++) {
            if (i == colorPosition) {
                colorViews[i].setVisibility(View.VISIBLE);
            } else {
                colorViews[i].setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < transparentViews.length; i++) {
            if (i == themePosition) {
                transparentViews[i].setImageResource(R.drawable.icon_select);
            } else {
                transparentViews[i].setImageResource(R.drawable.icon_unselect);
            }
        }
    }


    @Override
    protected void subBusComming(EventCenter mEventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @OnClick({R.id.activity_projecttheme_colorRel0,
            R.id.activity_projecttheme_colorRel1,
            R.id.activity_projecttheme_colorRel2,
            R.id.activity_projecttheme_colorRel3,
            R.id.activity_projecttheme_colorRel4,
            R.id.buildtheme_transparent_allLinear,
            R.id.buildtheme_transparent_halfLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_projecttheme_colorRel0:
                saveColorPosition(0);
                break;
            case R.id.activity_projecttheme_colorRel1:
                saveColorPosition(1);
                break;
            case R.id.activity_projecttheme_colorRel2:
                saveColorPosition(2);
                break;
            case R.id.activity_projecttheme_colorRel3:
                saveColorPosition(3);
                break;
            case R.id.activity_projecttheme_colorRel4:
                saveColorPosition(4);
                break;
            case R.id.buildtheme_transparent_allLinear:
                saveThemePosition(1);
                break;
            case R.id.buildtheme_transparent_halfLinear:
                saveThemePosition(0);
                break;
        }
    }

    /**
     * The field and the preference are written before refreshSelection because that method reloads
     * from preferences and would otherwise read back the old value.
     */
    private void saveColorPosition(int position) {
        colorPosition = position;
        PreferenceUtil.getInstance().putLong("key_project_theme_color_position", colorPosition);
        refreshSelection();
    }

    private void saveThemePosition(int position) {
        themePosition = position;
        PreferenceUtil.getInstance().putLong("key_project_theme_position", themePosition);
        refreshSelection();
    }
}
