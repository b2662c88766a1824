/*
 * Shows one photo from mediaList and, on save, draws a watermark onto it off the main thread.
 * showPicture records the chosen index, and saveWithWatermark later reads the file at that same
 * index, so mediaList and position must be set before a save. The watermark goes onto a
 * screen-width overlay built by buildOverlay and is handed with the source path to
 * WatermarkManager. The resulting path, or null on failure, comes back through showSaveResult,
 * which VideoEditFragment also uses.
 */
package com.android.project.ui.Localalbum.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.ScreenUtil;
import com.android.project.util.TaskExecutor;
import com.android.project.util.ToastUtil;
import com.android.project.util.camera.WatermarkManager;
import com.android.project.util.file.GalleryUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 给相册里已有的一张照片加水印：显示照片，保存时把水印画到原图上另存为新作品
 */
public class PictureEditFragment extends BaseFragment {

    /**
     * Set from outside; showPicture and saveWithWatermark both index it with position.
     */
    public ArrayList<LocalMediaItem> mediaList;
    public int position;

    private ImageView pictureImg;
    private String waterMarkTag;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localedit_media;
    }

    @Override
    protected void initViewsAndEvents() {
        pictureImg = getView().findViewById(R.id.fragment_localedit_media_img);
    }

    public void showPicture(int position) {
        // position is stored even when the image can't be shown yet, so a later save still uses
        // the chosen item.
        this.position = position;
        // Returns quietly if the view isn't created yet, no list was given, or the index is past
        // the end.
        if (pictureImg == null || mediaList == null || position >= mediaList.size()) {
            return;
        }
        Glide.with(this).load(new File(mediaList.get(position).path)).into(pictureImg);
    }

    /** 保存前由 LocalEditActivity 给出当前水印类型 */
    public void setWaterMarkTag(String tag) {
        this.waterMarkTag = tag;
    }

    /**
     * 在后台把水印画到原图上并保存（WatermarkManager.createWorkFromFile），完成后交回 LocalEditActivity。
     * isReverse（"Center"、"Red"）的水印居中放，其他放在左下角。
     */
    public void saveWithWatermark(final Bitmap waterMarkBitmap, final String filename, final boolean isReverse) {
        // The path is read on the calling thread before the task starts, so a later change to
        // position or mediaList doesn't change which file is saved.
        final String srcPath = mediaList.get(position).path;
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap overlay = null;
                if (waterMarkBitmap != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header's width and height are read, without decoding pixels,
                    // because the overlay needs just the aspect ratio. If decoding fails, outWidth
                    // is -1 and buildOverlay falls back to a square.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(srcPath, options);
                    // With a null watermark, overlay stays null and is passed on as is.
                    overlay = buildOverlay(options.outWidth, options.outHeight, waterMarkBitmap, isReverse);
                }
                final String workPath = WatermarkManager.getInstance().createWorkFromFile(srcPath, overlay,
                        GalleryUtils.createFileName(filename));
                // The result is posted through mHandler instead of being handled on the worker
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResult(PictureEditFragment.this, workPath);
                    }
                });
            }
        });
    }

    /**
     * 在主线程把保存结果交回 LocalEditActivity（照片与视频共用）：成功时进度到 100，失败时收起进度并提示
     */
    static void showSaveResult(BaseFragment fragment, String workPath) {
        // getActivity is null once the fragment is detached, so a save that finishes after the
        // screen closes is dropped.
        LocalEditActivity activity = (LocalEditActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (workPath == null) {
            activity.hideProgress();
            ToastUtil.show(fragment.getString(R.string.save_failed));
        } else {
            activity.updateProgress(workPath, 100);
            ToastUtil.show(fragment.getString(R.string.save_success) + workPath);
        }
    }

    /**
     * 屏幕宽、原图比例（srcWidth × srcHeight）的透明图层，水印按屏幕上的大小放在上面；保存时再把它按原图宽度放大
     * （照片由 createWorkFromFile，视频由 VideoEditFragment）
     */
    static Bitmap buildOverlay(int srcWidth, int srcHeight, Bitmap waterMarkBitmap, boolean isReverse) {
        // Example: on a 1080-px-wide screen with a 4000×3000 photo, height = 3000·1080/4000 = 810,
        // giving a 1080×810 overlay. The long cast keeps the product from overflowing int on very
        // large images.
        int width = ScreenUtil.getScreenWidth();
        int height = width;
        if (srcWidth > 0) {
            height = (int) ((long) srcHeight * width / srcWidth);
        }
        // The overlay is never shorter than the watermark, so a very wide, flat source still fits
        // it vertically.
        height = Math.max(height, waterMarkBitmap.getHeight());
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        float left;
        float top;
        // Example: in a 1080×810 overlay, a 400×200 mark centers at left = 340, top = 305.
        if (isReverse) {
            left = (width - waterMarkBitmap.getWidth()) / 2f;
            top = (height - waterMarkBitmap.getHeight()) / 2f;
        } else {
            // Otherwise the mark sits 10 dp from the left and bottom edges; top is clamped at 0
            // when the mark plus margin is taller than the overlay.
            int margin = ScreenUtil.dp2px(10);
            left = margin;
            top = Math.max(0, height - waterMarkBitmap.getHeight() - margin);
        }
        canvas.drawBitmap(waterMarkBitmap, left, top, null);
        return overlay;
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
