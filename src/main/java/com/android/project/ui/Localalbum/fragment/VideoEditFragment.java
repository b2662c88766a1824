package com.android.project.ui.Localalbum.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.TaskExecutor;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 给相册里已有的一段视频加水印：显示视频首帧，保存时把视频存成新作品并报告进度
 */
public class VideoEditFragment extends BaseFragment {

    public String videoPath;

    private ImageView previewImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localedit_media;
    }

    @Override
    protected void initViewsAndEvents() {
        previewImg = getView().findViewById(R.id.fragment_localedit_media_img);
    }

    /** 重新显示视频首帧 */
    public void refreshPreview() {
        if (previewImg == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        Glide.with(this).load(new File(videoPath)).into(previewImg);
    }

    /**
     * 在后台把视频存到作品目录（名字为 filename，为空时用时间），边写边报百分比，写完交回 LocalEditActivity。
     * 水印图和 isReverse 未用上：把水印烧进视频帧要解码、叠加、再编码，这里还没有
     */
    public void saveWithWatermark(Bitmap waterMarkBitmap, String filename, boolean isReverse) {
        final String name = TextUtils.isEmpty(filename) ? String.valueOf(System.currentTimeMillis()) : filename;
        final File target = new File(BitmapSaver.getSaveDir(), name + ".mp4");
        final Context context = getContext().getApplicationContext();
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String workPath = null;
                try {
                    copyWithProgress(new File(videoPath), target);
                    workPath = target.getPath();
                    GalleryUtils.notifyGallery(context, true, workPath);
                } catch (IOException e) {
                    target.delete();
                }
                final String result = workPath;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LocalEditActivity activity = (LocalEditActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (result == null) {
                            activity.hideProgress();
                            ToastUtil.show(getString(R.string.save_failed));
                        } else {
                            activity.updateProgress(result, 100);
                            ToastUtil.show(getString(R.string.save_success) + result);
                        }
                    }
                });
            }
        });
    }

    private void copyWithProgress(File src, File target) throws IOException {
        target.getParentFile().mkdirs();
        long total = Math.max(1, src.length());
        long done = 0;
        int lastProgress = -1;
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                final int progress = (int) (done * 99 / total);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LocalEditActivity activity = (LocalEditActivity) getActivity();
                            if (activity != null) {
                                activity.updateProgress(null, progress);
                            }
                        }
                    });
                }
            }
        } finally {
            in.close();
            out.close();
        }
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
