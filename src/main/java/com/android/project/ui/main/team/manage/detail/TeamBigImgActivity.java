/*
 * Shows a swipeable full-screen gallery of team images received through the launching intent. From
 * the bottom bar the user can share, save or delete the image on the current page. currentPosition
 * follows the ViewPager and is the index every action reads from the adapter's image list. Sharing
 * and saving download the image on a background executor and finish on the UI thread, while
 * deleting calls the server and shrinks the list in place. On close or back, finishWithResult
 * returns the remaining list with dataPosition, but only when the list size differs from the size
 * first received.
 */
package com.android.project.ui.main.team.manage.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.api.ApiUrls;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.CameraTeamImage;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.adapter.ImagePagerAdapter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.DialogUtils;
import com.android.project.util.ShareUtils;
import com.android.project.util.TaskExecutor;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;
import com.android.project.net.callback.RequestCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class TeamBigImgActivity extends BaseActivity {


    @BindView(R.id.activity_teambigimg_viewpage)
    ViewPager viewPager;
    @BindView(R.id.activity_teambigimg_titleRel)
    View titleRel;
    @BindView(R.id.activity_teambigimg_bottomRel)
    View bottomRel;
    @BindView(R.id.activity_teambigimg_title)
    TextView titleText;
    @BindView(R.id.activity_teambigimg_progressRel)
    RelativeLayout progressRel;

    /**
     * Its images list is the working copy that the delete, share and save actions index into and
     * that is returned as the result.
     */
    private ImagePagerAdapter adapter;
    /**
     * Index of the page on screen; it is set first from the intent and then by onPageSelected.
     */
    private int currentPosition;
    /**
     * Index supplied by the caller and handed back unchanged in the result, so the caller can tell
     * which of its rows the images belong to.
     */
    private int dataPosition;

    /**
     * Size of the list as received; finishWithResult compares against it to tell whether any image
     * was deleted.
     */
    private int dataCount;

    /**
     * Launches for a result with request code 100. The list travels as a serializable extra, and
     * position selects the page shown first.
     */
    public static void start(Activity activity, ArrayList<CameraTeamImage> values, int dataPosition, int position) {
        Intent intent = new Intent(activity, TeamBigImgActivity.class);
        intent.putExtra("data", values);
        intent.putExtra("dataPosition",dataPosition);
        intent.putExtra("currentPosition", position);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen runs as part of supplying the layout id.
        fullScreen();
        return R.layout.activity_teambigimg;
    }

    @Override
    protected void initViewsAndEvents() {
        ArrayList<CameraTeamImage> images = (ArrayList<CameraTeamImage>) getIntent().getSerializableExtra("data");
        // The defaults are the current field values, which are still 0 at this point.
        dataPosition = getIntent().getIntExtra("dataPosition",dataPosition);
        currentPosition = getIntent().getIntExtra("currentPosition", currentPosition);
        // Assumes the data extra is present; dataCount fixes the reference size for
        // finishWithResult.
        dataCount = images.size();
        Log.e("ceshi", "initViewsAndEvents: " + images.size());
        adapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes so the bottom actions work on the
                // visible image.
                currentPosition = position;
                // The title is 1-based: page 0 of 5 images reads "1/5".
                titleText.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting title is set directly because setCurrentItem to the page already current,
        // such as 0, does not change page, so the listener would not fire.
        titleText.setText((currentPosition + 1) + "/" + images.size());
        viewPager.setCurrentItem(currentPosition);
    }


    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Shows or hides the title bar and bottom bar together, keyed on the bottom bar's state. It
     * returns without change while the bottom bar is not bound.
     */
    public void toggleBars() {
        if (bottomRel == null) {
            return;
        }
        if (bottomRel.getVisibility() == View.VISIBLE) {
            bottomRel.setVisibility(View.GONE);
            titleRel.setVisibility(View.GONE);
        } else {
            bottomRel.setVisibility(View.VISIBLE);
            titleRel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.activity_teambigimg_closeImg, R.id.activity_teambigimg_bottom_shareLinear, R.id.activity_teambigimg_bottom_dowmoladLinear, R.id.activity_teambigimg_bottom_deleteLinear})
    public void onClick(View v) {
        // Each case matches an id registered in the @OnClick list; delete runs only after the user
        // confirms the dialog.
        switch (v.getId()) {

            case R.id.activity_teambigimg_closeImg:
                finishWithResult();
                break;

            case R.id.activity_teambigimg_bottom_shareLinear://分享
                shareOrDownload(true);
                break;

            case R.id.activity_teambigimg_bottom_dowmoladLinear://下载
                shareOrDownload(false);
                break;

            case R.id.activity_teambigimg_bottom_deleteLinear:
                DialogUtils.showDeleteDialog(this, new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) {
                            deleteCurrentImage();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The download runs on the shared executor because FutureTarget.get blocks until Glide has the
     * file. The result is copied under BitmapSaver's save directory with a name built from the
     * current time in milliseconds plus ".png". Both share and save then use that copy.
     */
    private void shareOrDownload(final boolean isShare) {
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // currentPosition is read on the worker thread when the task starts, not when the
                // button was tapped.
                CameraTeamImage cameraTeamImage = adapter.images.get(currentPosition);

                String imgPath = downloadImageFile(cameraTeamImage.url);
                final String sharePath = BitmapSaver.getSaveDir() + "/" + System.currentTimeMillis() + ".png";
                // Nothing is copied from the empty path of a failed download.
                final boolean copied = BitmapSaver.copyFile(imgPath, sharePath);

                Log.e("ceshi", "onClick: sharePath == " + sharePath);

                // Toasts and view changes are posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!copied) {
                            ToastUtil.show("图片下载失败");
                        } else if (isShare) {
                            shareToWeChat(sharePath);
                        } else {
                            /**
                             * 保存到相册
                             */
                            saveToAlbum(sharePath);
                        }

                        /**
                         * 隐藏进度条
                         */
                        progressRel.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat(String shareImgPath) {
        // Hands the file to ShareUtils with a fixed title and a fixed target package name.
        ShareUtils.shareFile(this, new File(shareImgPath), "打卡相机", "com.tencent.mm");
    }

    /**
     * Copies the temp file into the gallery work directory under the last path segment of the
     * image url: ".../2/abc.jpg" gives "abc.jpg". A url without "/" gives the whole url, since
     * lastIndexOf returns -1. An existing file of that name is kept, not overwritten, but the
     * gallery is notified and the toast shown either way.
     */
    private void saveToAlbum(String sharePath) {
        CameraTeamImage image = adapter.images.get(currentPosition);
        String name = image.url.substring(image.url.lastIndexOf("/") + 1);
        String savePath = GalleryUtils.getWorkPath() + "/" + name;
        Log.e("ceshi", "click: downloadLinear == "+ image.url + ", "+name + ", " + savePath + ", "+ BitmapSaver.exists(savePath));
        if (!BitmapSaver.exists(savePath)){
            BitmapSaver.copyFile(sharePath, savePath);
        }
        GalleryUtils.notifyGallery(this, false, savePath);
        ToastUtil.show("已经保存到相册中");
    }

    private String downloadImageFile(String url) {
        // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the file is fetched
        // without resizing; target.get blocks the calling thread.
        FutureTarget<File> target = Glide.with(this)
                .download(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File file = target.get();
            return file.getAbsolutePath();

        } catch (ExecutionException e) {
            e.printStackTrace();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An empty path tells the caller the download failed, and the caller's copy then reports
        // false.
        return "";
    }

    /**
     * Sends the image id of the current page to the delete endpoint; the local list changes only
     * when the server reports success.
     */
    private void deleteCurrentImage() {
        CameraTeamImage image = adapter.images.get(currentPosition);
        String imageId = image.id;
        HashMap<String, String> params = new HashMap<>();
        params.put("imageId", imageId);
        ApiClient.post(ApiUrls.imageDeleteUrl, params, BaseBean.class, new RequestCallback() {
            @Override
            public void onSuccess(Object object, int code, String msg) {
                if (object != null) {
                    BaseBean baseBean = (BaseBean) object;
                    if (isRequestSuccess(baseBean.success)) {
                        // Removing shifts later images down one index, so currentPosition now
                        // refers to the image that followed the deleted one.
                        adapter.images.remove(currentPosition);

                        // Deleting the last remaining image closes the screen; since the size now
                        // differs from dataCount, the empty list is returned to the caller.
                        if (adapter.images.size() == 0) {
                            finishWithResult();

                        } else {

                            adapter.notifyDataChanged();
                            // When the deleted image was the last page, currentPosition equals the
                            // new size and the title shows the last page. For example, with 3
                            // images at index 2, one delete leaves the title "2/2".
                            if (currentPosition < adapter.images.size()) {
                                titleText.setText((currentPosition + 1) + "/" + adapter.images.size());
                            } else {
                                titleText.setText(adapter.images.size() + "/" + adapter.images.size());
                            }
                        }
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so deletions reach the caller just as a close tap
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without a size change no result is set, so the caller receives Android's default canceled
     * result.
     */
    private void finishWithResult(){
        if (adapter.images.size() != dataCount){
            Intent intent = new Intent();
            intent.putExtra("dataPosition", dataPosition);
            intent.putExtra("data", adapter.images);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * This screen does not subscribe to the event bus, which is why subBusComming does nothing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }
}
