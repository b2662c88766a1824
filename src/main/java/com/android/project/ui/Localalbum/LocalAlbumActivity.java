/*
 * Local media picker with two pages, pictures and videos, held in a swipeable pager whose title
 * bar also works as a tab switcher. The picture page reports loaded albums through onAlbumsLoaded,
 * which stores the album list, picks the selected album and builds the album popup. Choosing an
 * album from the popup reloads the picture page. currentPage drives the title colours and the
 * album arrow. On cancel or Back, the activity returns RESULT_OK only if a result for request code
 * 101 came back OK.
 */
package com.android.project.ui.Localalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.fragment.PictureFragment;
import com.android.project.ui.Localalbum.fragment.VideoFragment;
import com.android.project.ui.Localalbum.model.AlbumItem;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.Localalbum.popup.AlbumPopupWindow;
import com.android.project.ui.adapter.FragmentListAdapter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.view.XViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalAlbumActivity extends BaseActivity implements AlbumPopupWindow.AlbumSelectListener {

    @BindView(R.id.activity_localpicture_viewpage)
    XViewPager mXViewPager;

    @BindView(R.id.activity_localpicture_albumNameImg)
    public ImageView albumNameImg;

    @BindView(R.id.activity_localpicture_albumNameText)
    TextView albumNameText;

    @BindView(R.id.activity_localpicture_videoText)
    TextView videoText;

    @BindView(R.id.activity_localpicture_progressRel)
    public RelativeLayout progressRel;

    @BindView(R.id.activity_localpicture_space_line)
    View view_space_line;

    private PictureFragment pictureFragment;
    private VideoFragment videoFragment;
    private List<BaseFragment> pageFragments;

    /**
     * Index of the visible page: 0 is pictures and 1 is videos, matching the order of
     * pageFragments.
     */
    private int currentPage = 0;
    /**
     * 相册
     */
    private AlbumPopupWindow albumPopup;
    /**
     * Filled by onAlbumsLoaded. While it is null, the album popup is never built or shown.
     */
    private List<AlbumItem> albumList;
    /**
     * Album whose name and count appear in the title. While it is null, updateTitleColors leaves
     * the title text unchanged.
     */
    private AlbumItem selectedAlbum;
    /**
     * Set when a request-code-101 result returns OK. It decides whether finishing reports
     * RESULT_OK to the caller.
     */
    private boolean albumChanged;

    /**
     * Opens the picker for a result with request code 102, starting on the given page index.
     */
    public static void launch(Activity fromActivity, int selected) {
        Intent starter = new Intent(fromActivity, LocalAlbumActivity.class);
        starter.putExtra("position", selected);
        fromActivity.startActivityForResult(starter, 102);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_localpicture;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to the field's initial value of 0 when the caller supplied no position.
        this.currentPage = getIntent().getIntExtra("position", this.currentPage);
        this.albumChanged = false;
        initPages();
    }

    private void initPages() {
        MobclickAgent.onEvent(this, "camera_page", "LocalAlbumActivity");
        pictureFragment = new PictureFragment();
        videoFragment = new VideoFragment();
        // The order in which fragments are added defines the page indices used throughout:
        // pictures are 0 and videos are 1.
        pageFragments = new ArrayList<>();
        pageFragments.add(pictureFragment);
        pageFragments.add(videoFragment);
        mXViewPager.setEnableScroll(true);
        // The offscreen limit equals the page count, so both fragments stay alive while swiping
        // between them.
        mXViewPager.setOffscreenPageLimit(pageFragments.size());
        mXViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pageFragments));
        // The page listener is added after this jump, so the title is refreshed by the direct
        // updateAlbumArrow call at the end.
        mXViewPager.setCurrentItem(currentPage, true);
        mXViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes as well as with title taps.
                currentPage = position;
                updateAlbumArrow();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateAlbumArrow();
    }

    private void updateAlbumArrow() {
        // Resets the arrow to point down on every page change, undoing the up arrow set when the
        // popup opened.
        albumNameImg.setImageResource(R.drawable.icon_arrow_lower);
        // The arrow is shown only on the picture page, where album selection applies. Values other
        // than 0 and 1 leave its visibility unchanged.
        if (currentPage == 0) {
            albumNameImg.setVisibility(View.VISIBLE);
        } else if (currentPage == 1) {
            albumNameImg.setVisibility(View.GONE);
        }
        updateTitleColors();
    }

    /**
     * Callback from the picture page. Null or empty inputs are ignored, so the previous album
     * state stays in place.
     */
    public void onAlbumsLoaded(boolean justAll, List<AlbumItem> albums,
                               ArrayList<LocalMediaItem> mediaItems) {
        if (albums == null || mediaItems == null) {
            return;
        }
        if (albums.isEmpty() || mediaItems.isEmpty()) {
            return;
        }
        albumList = albums;
        // With justAll, the selection starts on the all-pictures album that the picture page
        // finds. Otherwise the first album, at index 0, is used.
        int index = justAll ? pictureFragment.indexOfAllAlbum(albums) : 0;
        selectedAlbum = albumList.get(index);
        // The title is not refreshed here; it picks up selectedAlbum on the next page change or
        // album choice. The popup is built only on the first call, and later calls do not rebuild
        // it.
        ensurePopup();
    }

    public void updateTitleColors() {
        // The active tab's label gets the highlight colour and the other label the normal colour.
        // For example, currentPage 1 highlights the video label.
        if (currentPage == 1) {
            albumNameText.setTextColor(ContextCompat.getColor(this, R.color.color_select_n));
            videoText.setTextColor(ContextCompat.getColor(this, R.color.color_049ef7));
        } else {
            albumNameText.setTextColor(ContextCompat.getColor(this, R.color.color_049ef7));
            videoText.setTextColor(ContextCompat.getColor(this, R.color.color_select_n));
        }
        if (selectedAlbum != null) {
            // Shows the album as name(count), so an album named Camera with 12 items reads
            // Camera(12).
            albumNameText.setText(selectedAlbum.name + "(" + selectedAlbum.count + ")");
        }
    }

    /**
     * Renders the video tab as the all_video string followed by the count in parentheses. This is
     * skipped when that string is empty.
     */
    public void updateVideoCount(int count) {
        String all = LocalAlbumActivity.this.getResources().getString(R.string.all_video);
        if (!TextUtils.isEmpty(all)) {
            videoText.setText(all + "(" + count + ")");
        }
    }

    private void ensurePopup() {
        // Created at most once, so the select listener is attached a single time.
        if (this.albumPopup == null) {
            this.albumPopup = new AlbumPopupWindow(this, this.albumList);
            this.albumPopup.setAlbumSelectListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @OnClick({R.id.activity_localpicture_cancelImg,
            R.id.activity_localpicture_albumNameLinear,
            R.id.activity_localpicture_videoRel})
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the album title on the video page first switches back to pictures. Only a tap
        // while already on pictures opens the popup, and only once albums have loaded.
        if (id == R.id.activity_localpicture_albumNameLinear) {
            if (currentPage == 1) {
                currentPage = 0;
                showCurrentPage();
            } else if (albumPopup != null) {
                if (albumList == null) {
                    return;
                }
                // The arrow points up while the popup shows below the divider line. A later
                // updateAlbumArrow resets it to point down.
                albumNameImg.setImageResource(R.drawable.icon_arrow_upper);
                albumPopup.showBelow(view_space_line);
            }
        } else if (id == R.id.activity_localpicture_cancelImg) {
            finishWithResult();
        } else if (id == R.id.activity_localpicture_videoRel) {
            // Switches to the video page; tapping while already there just shows it again.
            if (currentPage == 0) {
                currentPage = 1;
            }
            showCurrentPage();
        }
    }

    private void showCurrentPage() {
        mXViewPager.setCurrentItem(currentPage, true);
        updateAlbumArrow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result for request 101 marks the albums as changed; other codes leave the
        // flag as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            albumChanged = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithResult() {
        // Without a change, no result is set, and the caller receives the default RESULT_CANCELED.
        if (albumChanged) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it follows the same result path as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAlbumSelected(AlbumItem album) {
        // The title updates at once. The picture page then either shows every picture or loads
        // only the chosen album.
        selectedAlbum = album;
        updateTitleColors();
        // A name matching the all-pictures album calls showAllPictures(false). Any other album is
        // loaded from the directory in its path field.
        if (album.name.equals(PictureFragment.ALL_ALBUM_NAME)) {
            pictureFragment.showAllPictures(false);
        } else {
            File albumPath = new File(album.path);
            pictureFragment.loadAlbumPictures(albumPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
