package com.android.project.ui.Localalbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.paths.StoragePaths;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.SettingsUtils;
import com.android.project.ui.Localalbum.fragment.PictureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumJobTest extends AppTest {

    /** StoragePaths keeps the first test's folder for the run: each test starts it empty. */
    @Before
    public void emptyAlbumFolder() throws Exception {
        File root = new File(StoragePaths.rootDir);
        if (root.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(root.toPath())) {
                paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    public static File writeJpeg(File file, long time) throws Exception {
        return writeJpeg(file, time, Color.rgb(40, 120, 200));
    }

    public static File writeJpeg(File file, long time, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        file.setLastModified(time);
        return file;
    }

    private static <T extends View> T laidOut(View root, int id) {
        T view = root.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** J16: pictures and videos in the album folders listed newest first, grouped into albums. */
    @Test
    public void albumListsPicturesVideosAndAlbums() throws Exception {
        writeJpeg(new File(StoragePaths.pictureDir, "a.jpg"), 1000000L);
        writeJpeg(new File(StoragePaths.pictureDir, "b.jpg"), 3000000L);
        writeJpeg(new File(StoragePaths.rootDir + "/trip", "c.jpg"), 2000000L);
        new File(StoragePaths.rootDir + "/trip/notes.txt").createNewFile();
        File video = new File(StoragePaths.videoDir, "v.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[16]);

        LocalAlbumActivity activity = Robolectric.buildActivity(LocalAlbumActivity.class).setup().get();
        TextView albumName = activity.findViewById(R.id.activity_localpicture_albumNameText);
        TextView videoText = activity.findViewById(R.id.activity_localpicture_videoText);
        StubBackend.await(() -> albumName.getText().toString().equals("所有照片(3)")
                && videoText.getText().toString().equals("所有视频(1)"));

        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        RecyclerView pictures = laidOut(pages.get(0).getView(), R.id.fragment_localmedia_recycle);
        assertEquals(3, pictures.getAdapter().getItemCount());

        activity.findViewById(R.id.activity_localpicture_albumNameLinear).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView albums = laidOut(popup.getContentView(), R.id.popup_album_recycle);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.item_album_name)).getText() + ""
                    + ((TextView) row.findViewById(R.id.item_album_count)).getText());
        }
        assertEquals(Arrays.asList("所有照片(3)", "picture(2)", "trip(1)"), names);

        albums.getChildAt(2).performClick();
        assertTrue(!popup.isShowing());
        StubBackend.await(() -> pictures.getAdapter().getItemCount() == 1);
        assertEquals("trip(1)", albumName.getText().toString());

        ((RecyclerView) laidOut(pages.get(0).getView(), R.id.fragment_localmedia_recycle)).getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(LocalEditActivity.localAlbumList.get(edit.getIntExtra("position", -1)).path.endsWith("trip/c.jpg"));
    }

    /**
     * The album folder and a chosen work folder are scanned once each, whichever holds the other:
     * no picture is listed twice.
     */
    @Test
    public void workFolderPicturesAreListedOnce() throws Exception {
        writeJpeg(new File(StoragePaths.pictureDir, "a.jpg"), 1000000L);
        String outside = new File(StoragePaths.rootDir).getParent() + "/works";
        writeJpeg(new File(outside, "b.jpg"), 2000000L);
        String above = new File(StoragePaths.rootDir).getParent();
        for (String workPath : new String[]{StoragePaths.pictureDir, StoragePaths.rootDir, outside, above}) {
            PreferenceUtil.getInstance().putString("key_workpath_filepath", workPath);
            int expected = workPath.startsWith(StoragePaths.rootDir) ? 1 : 2;
            assertEquals(workPath, expected, PictureFragment.scanPictures().size());
        }
    }

    /**
     * J17: a template picked from the watermark list is drawn onto an existing photo, saved as a
     * new JPEG in the work folder; the original stays as it was.
     */
    @Test
    public void templateIsSavedOntoACopyOfAnExistingPhoto() throws Exception {
        File original = writeJpeg(new File(StoragePaths.pictureDir, "old.jpg"), 1000000L);
        byte[] originalBytes = Files.readAllBytes(original.toPath());
        LocalEditActivity.localAlbumList = new ArrayList<>(Arrays.asList(new LocalMediaItem(original.getPath(), 1000000L)));
        Intent intent = new Intent().putExtra("position", 0).putExtra("isVideo", false);
        ActivityController<LocalEditActivity> controller = Robolectric.buildActivity(LocalEditActivity.class, intent).setup();
        LocalEditActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.item_localedit_bottom_watermark).performClick();
        laidOut(activity.getWindow().getDecorView(), R.id.activity_localedit_waterMarkContainer);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView templates = null;
        for (Fragment f : activity.waterMarkFragment.getChildFragmentManager().getFragments()) {
            RecyclerView list = laidOut(f.getView(), R.id.fragment_watermark_item_MyRecyclerView);
            if (templates == null && list.getChildCount() > 0) {
                templates = list;
            }
        }
        templates.getChildAt(0).performClick();
        String tag = activity.waterMarkFragment.tag;
        assertTrue(tag != null);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.VISIBLE, activity.mFrameLayout0.getVisibility());
        View mark = activity.waterMarkView;
        mark.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        mark.layout(0, 0, mark.getMeasuredWidth(), mark.getMeasuredHeight());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.item_localedit_bottom_recordButton).performClick();
        File[] works = new File[1];
        StubBackend.await(() -> {
            File[] files = new File(StoragePaths.pictureDir).listFiles((d, n) -> !n.equals("old.jpg"));
            works[0] = files != null && files.length == 1 ? files[0] : null;
            return works[0] != null && activity.findViewById(R.id.activity_localedit_progressRel).getVisibility() == View.GONE;
        });
        assertArrayEquals(originalBytes, Files.readAllBytes(original.toPath()));
        Bitmap saved = BitmapFactory.decodeFile(works[0].getPath());
        assertEquals(400, saved.getWidth());
        int changed = 0;
        for (int x = 0; x < 400; x += 4) {
            for (int y = 0; y < 300; y += 4) {
                int p = saved.getPixel(x, y);
                if (Math.abs(Color.blue(p) - 200) > 40 || Math.abs(Color.red(p) - 40) > 40) {
                    changed++;
                }
            }
        }
        assertTrue("watermark pixels: " + changed, changed > 20);
        assertTrue(works[0].getName().endsWith(".jpg"));
        controller.pause().stop().destroy();
    }

    /**
     * J17 for a video, with custom file names on: the name typed into the dialog names the saved
     * copy; an empty name saves nothing.
     */
    @Test
    public void videoIsSavedUnderTheTypedName() throws Exception {
        File video = new File(StoragePaths.videoDir, "v.mp4");
        video.getParentFile().mkdirs();
        byte[] bytes = new byte[100000];
        new java.util.Random(1).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        SettingsUtils.setCustomFilename(true);
        LocalEditActivity.localAlbumList = new ArrayList<>(Arrays.asList(new LocalMediaItem(video.getPath(), 1L)));
        Intent intent = new Intent().putExtra("position", 0).putExtra("isVideo", true);
        LocalEditActivity activity = Robolectric.buildActivity(LocalEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (String name : new String[]{" ", "工地1"}) {
            activity.findViewById(R.id.item_localedit_bottom_recordButton).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0).getTouchables().get(0)).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        File copy = new File(StoragePaths.pictureDir, "工地1.mp4");
        StubBackend.await(() -> copy.length() == bytes.length
                && activity.findViewById(R.id.activity_localedit_progressRel).getVisibility() == View.GONE);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertEquals(1, new File(StoragePaths.pictureDir).list().length);
    }
}
