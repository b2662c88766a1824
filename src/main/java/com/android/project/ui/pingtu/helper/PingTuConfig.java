/*
 * Builds one 1080-pixel-wide collage by stacking an optional header image, a grid of photos read
 * from file paths, an optional remark image and an optional bottom bar on a background chosen by
 * headerType. compose copies the paths, then runs composeBitmap on a background executor and saves
 * the result. On success it stores the path under "key_lastimg", the key PreviewActivity reads,
 * and notifies the gallery. composeBitmap fixes the canvas height first, then draws the sections
 * top to bottom, each draw returning the next top.
 */
package com.android.project.ui.pingtu.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.android.project.application.BaseApplication;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.TaskExecutor;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图的配色，以及把页眉、照片网格、留言和底栏拼成一张图并保存
 */
public class PingTuConfig {

    /** 按页眉样式（headerType）取的背景色 */
    public static final int[] BACKGROUND_COLORS = {0xFFFFFFFF, 0xFF049EF7, 0xFF333333, 0xFFFF8A00};
    /** 按页眉样式取的文字颜色 */
    public static final int[] TEXT_COLORS = {0xFF333333, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};

    /** 拼图宽度（像素） */
    private static final int WIDTH = 1080;
    /** 格子之间的间隔（像素） */
    private static final int GAP = 6;

    /**
     * The listener gets one call per compose whatever the outcome; a listener that updates views,
     * such as one calling PTPreviewView.showPreview, must post back to the main thread.
     */
    public interface OnSaveListener {
        /** 保存后的路径，失败时为 null；在后台线程回调 */
        void onSaved(String path);
    }

    /**
     * 在后台拼图：页眉、照片网格（spanCount 列，格子 3:4 或 9:16）、留言、底栏从上到下，保存到相册文件夹
     */
    public void compose(final Bitmap headerBitmap, final Bitmap bottomBitmap, final Bitmap remarkBitmap,
                        List<LocalMediaItem> pictures, final int headerType, final int sizeType,
                        final int spanCount, final OnSaveListener listener) {
        // The paths are copied before the task starts, so later changes to pictures do not reach
        // the background work.
        final List<String> paths = new ArrayList<>();
        for (LocalMediaItem item : pictures) {
            paths.add(item.path);
        }
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = composeBitmap(headerBitmap, bottomBitmap, remarkBitmap, paths, headerType, sizeType, spanCount);
                String path = BitmapSaver.saveBitmap(bitmap, GalleryUtils.createFileName(null));
                if (path != null) {
                    PreferenceUtil.getInstance().putString("key_lastimg", path);
                    GalleryUtils.notifyGallery(BaseApplication.getAppContext(), false, path);
                }
                listener.onSaved(path);
            }
        });
    }

    /**
     * headerType must be 0 to 3 to index BACKGROUND_COLORS, and spanCount must be at least 1;
     * sizeType 0 gives 3:4 cells and any other value gives 9:16.
     */
    public static Bitmap composeBitmap(Bitmap headerBitmap, Bitmap bottomBitmap, Bitmap remarkBitmap,
                                       List<String> paths, int headerType, int sizeType, int spanCount) {
        // With 3 columns, (1080 - 24) / 3 = 352 fills the width exactly; with 4 columns, (1080 -
        // 30) / 4 = 262, which leaves 2 background pixels at the right.
        int cellWidth = (WIDTH - GAP * (spanCount + 1)) / spanCount;
        int cellHeight = sizeType == 0 ? cellWidth * 4 / 3 : cellWidth * 16 / 9;
        // Ceiling division: 7 photos in 3 columns give 3 rows, and no photos give 0 rows, so the
        // grid is a single 6-pixel gap.
        int rows = (paths.size() + spanCount - 1) / spanCount;
        int gridHeight = rows * cellHeight + (rows + 1) * GAP;
        int height = scaledHeight(headerBitmap) + gridHeight + scaledHeight(remarkBitmap) + scaledHeight(bottomBitmap);

        Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(BACKGROUND_COLORS[headerType]);
        int top = drawFullWidth(canvas, headerBitmap, 0);
        for (int i = 0; i < paths.size(); i++) {
            // Cells are placed row by row: with 3 columns of 352 by 469 cells, index 4 lands in
            // column 1, row 1, at left 6 + 358 = 364 and top + 6 + 475.
            int left = GAP + (i % spanCount) * (cellWidth + GAP);
            int cellTop = top + GAP + (i / spanCount) * (cellHeight + GAP);
            Bitmap picture = decode(paths.get(i), cellWidth, cellHeight);
            if (picture != null) {
                canvas.drawBitmap(picture, centerCrop(picture, cellWidth, cellHeight),
                        new Rect(left, cellTop, left + cellWidth, cellTop + cellHeight), null);
                picture.recycle();
            }
        }
        top += gridHeight;
        top = drawFullWidth(canvas, remarkBitmap, top);
        drawFullWidth(canvas, bottomBitmap, top);
        return result;
    }

    /**
     * A 720 by 200 image becomes 300 high at the collage width; null or zero width gives 0, so
     * that section takes no space.
     */
    private static int scaledHeight(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return 0;
        }
        return bitmap.getHeight() * WIDTH / bitmap.getWidth();
    }

    /** 按拼图宽度画在 top 处，返回下一块的 top */
    private static int drawFullWidth(Canvas canvas, Bitmap bitmap, int top) {
        int h = scaledHeight(bitmap);
        if (h > 0) {
            canvas.drawBitmap(bitmap, null, new Rect(0, top, WIDTH, top + h), null);
        }
        return top + h;
    }

    /** 源图中与格子同比例、居中的区域 */
    private static Rect centerCrop(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Cross-multiplying in long compares aspect ratios without rounding or int overflow. A
        // wider source keeps its full height and trims both sides equally: 4000 by 3000 into 352
        // by 469 keeps a width of 2251 starting at x 874.
        if ((long) w * height > (long) h * width) {
            int cw = (int) ((long) h * width / height);
            return new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
        }
        int ch = (int) ((long) w * height / width);
        return new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
    }

    /** 按格子大小缩小解码 */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles while both halved sides would still cover the cell: 4000 by 3000
        // into 352 by 469 stops at sample 4, giving 1000 by 750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A file that cannot be decoded gives null here, and composeBitmap leaves that cell as
        // background.
        return BitmapFactory.decodeFile(path, options);
    }
}
