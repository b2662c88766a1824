/*
 * Drives a photo-collage screen where pictures are chosen in an overlay fragment and previewed in
 * a grid RecyclerView using a chosen column count, header style and aspect ratio. On confirm, it
 * captures the header, footer and remark views as bitmaps and passes them with the picture list to
 * PingTuConfig.compose, which reports a saved path for preview. The three layout choices live in
 * int fields that are restored from PreferenceUtil at startup and written back on every
 * updateLayout call. Pictures are read from pictureFragment.selectedPictures and texts from
 * editFragment, so both fragments must exist before updateLayout or refreshRemark runs.
 */
package com.android.project.ui.pingtu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.pingtu.adapter.PingTuBottomAdapter;
import com.android.project.ui.pingtu.adapter.PingTuContentAdapter;
import com.android.project.ui.pingtu.helper.PingTuConfig;
import com.android.project.ui.pingtu.view.PTBottomView;
import com.android.project.ui.pingtu.view.PTPreviewView;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PingTuActivity extends BaseActivity {

    @BindView(R.id.activity_pingtu_bottomRecycle)
    RecyclerView bottomRecycle;
    @BindView(R.id.activity_pingtu_contentRecycle)
    RecyclerView contentRecycle;
    @BindView(R.id.view_editselect_addPictureTopRel)
    RelativeLayout addPictureTopRel;
    @BindView(R.id.view_editselect_addPictureTopView0)
    View addPictureTopView0;
    @BindView(R.id.view_editselect_addPictureBtn)
    RelativeLayout addPictureBtn;
    @BindView(R.id.activity_pingtu_pictureFrame)
    public FrameLayout pictureFrame;
    @BindView(R.id.activity_pingtu_pictureBigFrame)
    public FrameLayout pictureBigFrame;
    @BindView(R.id.activity_pingtu_editFrame)
    public FrameLayout editFrame;
    @BindView(R.id.activity_pingtu_ptPreview)
    PTPreviewView ptPreviewView;
    @BindView(R.id.activity_pingtu_progressRel)
    RelativeLayout progressRel;
    @BindView(R.id.activity_pingtu_ptBottomView)
    PTBottomView ptBottomView;
    @BindView(R.id.activity_pingtu_remarkText)
    TextView remarkText;
    @BindView(R.id.activity_pingtu_remarkRel)
    RelativeLayout remarkRel;
    @BindView(R.id.activity_pingtu_sizeText)
    TextView sizeText;
    @BindView(R.id.activity_pingtu_sizeImg)
    ImageView sizeImg;
    @BindView(R.id.activity_pingtu_typesettingImg)
    ImageView typesettingImg;
    @BindView(R.id.activity_pingtu_themeImg)
    ImageView themeImg;

    /**
     * Each fragment fills its own FrameLayout (pictureFrame, pictureBigFrame, editFrame), and the
     * activity shows or hides a fragment by toggling that frame's visibility.
     */
    public PTPictureFragment pictureFragment;
    public PTPictureBigFragment pictureBigFragment;
    public PTEditFragment editFragment;

    private PingTuBottomAdapter bottomAdapter;
    private PingTuContentAdapter contentAdapter;

    public ArrayList<LocalMediaItem> localPictures;

    /**
     * One instance is kept for the activity's lifetime and reused by every confirm click.
     */
    private PingTuConfig composer;

    public int selectedIndex;

    @BindView(R.id.img)
    public ImageView imageView;


    /**
     * These defaults apply only when no preference has been stored yet, because initViewsAndEvents
     * passes the current field values as fallbacks.
     */
    private int spanCount = 3;
    private int headerType = 1;
    private int sizeType = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, PingTuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_pingtu;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        MobclickAgent.onEvent(this, "camera_page", "PingTuActivity");
        // Preferences are stored as long, so each value is narrowed back to int here.
        headerType = (int) PreferenceUtil.getInstance().getLong("key_headerType", headerType);
        spanCount = (int) PreferenceUtil.getInstance().getLong("key_spancount", spanCount);
        sizeType = (int) PreferenceUtil.getInstance().getLong("key_sizeType", sizeType);
        composer = new PingTuConfig();
        pictureFragment = new PTPictureFragment();
        // The fragments are created before updateLayout because it and refreshRemark dereference
        // pictureFragment and editFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_pingtu_pictureFrame, pictureFragment).commit();
        pictureBigFragment = new PTPictureBigFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_pingtu_pictureBigFrame, pictureBigFragment).commit();
        editFragment = new PTEditFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_pingtu_editFrame, editFragment).commit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bottomRecycle.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The bottom adapter takes a zero-based column index, so the default spanCount of 3 is
        // passed as 2.
        bottomAdapter = new PingTuBottomAdapter(this, spanCount - 1, headerType);
        bottomRecycle.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemSelectListener(new PingTuBottomAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, int type) {
                // type 0: column count, type 1: header style
                if (type == 0) {
                    // Adds the 1 back, so selecting index 1 yields a two-column grid.
                    spanCount = index + 1;
                } else if (type == 1) {
                    headerType = index;
                }
                // Every choice rebuilds the grid and persists the new settings.
                updateLayout();
            }
        });
        updateLayout();
        // Syncs the typesetting and theme icons with whichever tab the bottom adapter starts on.
        updateThemeIcons(bottomAdapter.selectedType);
        updateSizeView();
    }

    private void updateLayout() {
        // Saves all three settings on every call, including sizeType changes coming from the size
        // toggle.
        PreferenceUtil.getInstance().putLong("key_headerType", headerType);
        PreferenceUtil.getInstance().putLong("key_spancount", spanCount);
        PreferenceUtil.getInstance().putLong("key_sizeType", sizeType);
        ptBottomView.setHeaderType(headerType);
        // headerType indexes both BACKGROUND_COLORS and TEXT_COLORS, so it must be a valid index
        // into each array.
        contentRecycle.setBackgroundColor(PingTuConfig.BACKGROUND_COLORS[headerType]);
        // A new layout manager and adapter are built each time because the adapter receives
        // headerType, spanCount and sizeType only through its constructor; the picture list and
        // texts are then reapplied.
        contentRecycle.setLayoutManager(new GridLayoutManager(this, spanCount));
        contentAdapter = new PingTuContentAdapter(this, headerType, spanCount, sizeType);
        contentRecycle.setAdapter(contentAdapter);
        contentAdapter.setPictures(pictureFragment.selectedPictures);
        refreshRemark();
        // This runs after refreshRemark and overrides its remark visibility, so the remark row
        // stays hidden for headerType 0 and is shown for any other value even when the remark is
        // empty.
        if (headerType == 0) {
            addPictureTopView0.setVisibility(View.GONE);
            remarkRel.setVisibility(View.GONE);
        } else {
            remarkRel.setVisibility(View.VISIBLE);
            addPictureTopView0.setVisibility(View.VISIBLE);
        }
        remarkRel.setBackgroundColor(PingTuConfig.BACKGROUND_COLORS[headerType]);
        remarkText.setTextColor(PingTuConfig.TEXT_COLORS[headerType]);
    }

    private void updateThemeIcons(int selectedIndex) {
        // Only 0 and 1 are handled; any other index leaves both icons unchanged.
        switch (selectedIndex) {
            case 0://排版
                typesettingImg.setImageResource(R.drawable.icon_typesetting_p);
                themeImg.setImageResource(R.drawable.icon_theme);
                break;
            case 1://主题
                typesettingImg.setImageResource(R.drawable.icon_typesetting);
                themeImg.setImageResource(R.drawable.icon_theme_p);
                break;
        }
    }

    /**
     * Swaps the empty-state add buttons for the grid and hands it the fragment's current
     * selection.
     */
    public void showPictures() {
        addPictureBtn.setVisibility(View.GONE);
        addPictureTopRel.setVisibility(View.GONE);
        contentRecycle.setVisibility(View.VISIBLE);
        contentAdapter.setPictures(pictureFragment.selectedPictures);
    }

    @OnClick({R.id.view_editselect_addPictureBtn, R.id.activity_pingtu_addLinear,
            R.id.activity_pingtu_typesettingLinear, R.id.item_camera_bottom_themeLinear,
            R.id.activity_pingtu_sizeLinear,
            R.id.activity_pingtu_remarkRel,
            R.id.view_title_whitetext_confirm,
            R.id.view_title_whitetext_closeImg
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_pingtu_addLinear:
            case R.id.view_editselect_addPictureBtn:
                // Both add entries open the same selector and reveal its overlay frame, which the
                // back key can hide again.
                pictureFragment.showPictureSelector();
                pictureFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_pingtu_typesettingLinear:
                // Switches the bottom list to its first tab and highlights the matching icon.
                bottomAdapter.selectTab(0);
                updateThemeIcons(0);
                break;
            case R.id.item_camera_bottom_themeLinear:
                bottomAdapter.selectTab(1);
                updateThemeIcons(1);
                break;
            case R.id.activity_pingtu_sizeLinear:
                // Flips between the two ratios; updateLayout then persists the value and rebuilds
                // the adapter so cells use the new size.
                if (sizeType == 0) {
                    sizeType = 1;
                } else {
                    sizeType = 0;
                }
                updateLayout();
                updateSizeView();
                break;
            case R.id.activity_pingtu_remarkRel://编辑留言
                openEditor(headerType);
                break;
            case R.id.view_title_whitetext_confirm:
                // Stops the export when nothing is selected, showing a toast instead.
                if (pictureFragment.selectedPictures.size() == 0) {
                    ToastUtil.show("请添加照片");
                    return;
                }
                progressRel.setVisibility(View.VISIBLE);
                Bitmap headerBitmap = null;
                Bitmap bottomBitmap = null;
                Bitmap remarkBitmap = null;
                // With headerType 0, all three bitmaps stay null and only the pictures are
                // composed.
                if (headerType != 0) {
                    headerBitmap = BitmapUtil.captureView(contentAdapter.headerView);
                    bottomBitmap = ptBottomView.getBitmap();
                    // The remark strip is captured only when it has text, otherwise null is
                    // passed.
                    if (!TextUtils.isEmpty(remarkText.getText().toString())) {
                        remarkBitmap = BitmapUtil.captureView(remarkRel);
                    }
                }
                // The current column count, header style and size type go along with the bitmaps,
                // so the output matches the on-screen layout.
                composer.compose(headerBitmap, bottomBitmap, remarkBitmap, pictureFragment.selectedPictures, headerType,
                        sizeType, spanCount, new PingTuConfig.OnSaveListener() {
                            @Override
                            public void onSaved(final String path) {
                                // The callback is posted to the UI thread before it touches views;
                                // it hides the progress overlay and previews the saved file at
                                // path.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressRel.setVisibility(View.GONE);
                                        ptPreviewView.showPreview(path);
                                    }
                                });
                            }
                        });
                MobclickAgent.onEvent(this, "pingtu_click");
                break;
            case R.id.view_title_whitetext_closeImg:
                finish();
                break;
        }
    }

    private void updateSizeView() {
        // sizeType 0 shows 3 : 4, and any other value shows 9 : 16, matching the two states of the
        // size toggle.
        if (sizeType == 0) {
            sizeImg.setImageResource(R.drawable.icon_size34);
            sizeText.setText("3 : 4");
        } else {
            sizeImg.setImageResource(R.drawable.icon_size916);
            sizeText.setText("9 : 16");
        }
    }

    public void openEditor(int editType) {
        editFrame.setVisibility(View.VISIBLE);
        editFragment.openEditor(editType);
    }

    public void refreshRemark() {
        // Hiding editFrame here means refreshRemark also closes the editor after a remark is
        // edited.
        editFrame.setVisibility(View.GONE);
        // Remarks are stored per header style, so switching headerType can show a different
        // remark.
        if (TextUtils.isEmpty(editFragment.getRemark(headerType))) {
            remarkRel.setVisibility(View.GONE);
        } else {
            remarkRel.setVisibility(View.VISIBLE);
        }
        remarkText.setText(editFragment.getRemark(headerType));
        String topText = editFragment.getTopText(headerType);
        String bottomText = editFragment.getBottomText(headerType);
        String leftText = editFragment.getLeftText(headerType);
        String rightText = editFragment.getRightText(headerType);
        String commonText = editFragment.getCommonText();
        // The common text is not tied to headerType, unlike the four edge texts.
        contentAdapter.setTexts(topText, bottomText, leftText, rightText, commonText);
    }

    public void resetPictures() {
        addPictureBtn.setVisibility(View.VISIBLE);
        addPictureTopRel.setVisibility(View.VISIBLE);
        // The fragment's list is cleared in place, and the same emptied list is handed back to the
        // adapter.
        pictureFragment.selectedPictures.clear();
        contentAdapter.setPictures(pictureFragment.selectedPictures);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The large preview is checked before the picker, so each back press closes only the
            // topmost open overlay and consumes the key by returning true.
            if (pictureBigFrame.getVisibility() == View.VISIBLE) {
                pictureBigFrame.setVisibility(View.GONE);
                return true;
            }
            if (pictureFrame.getVisibility() == View.VISIBLE) {
                pictureFrame.setVisibility(View.GONE);
                return true;
            }
        }
        // With no overlay open, the default back behaviour runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false keeps the activity off the event bus, so subBusComming receives nothing.
        return false;
    }

    @Override
    protected void subBusComming(EventCenter msg) {

    }
}
