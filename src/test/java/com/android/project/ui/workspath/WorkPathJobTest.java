package com.android.project.ui.workspath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.paths.StoragePaths;
import com.android.project.ui.Localalbum.AlbumJobTest;
import com.android.project.ui.Localalbum.fragment.PictureFragment;
import com.android.project.ui.Localalbum.model.LocalMediaItem;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class WorkPathJobTest extends AppTest {

    /** The row of the folder list that shows the name, laid out first. */
    private static View row(Activity activity, String name) {
        ViewGroup list = activity.findViewById(R.id.activity_setworkpath_recycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_workpathlist_filepath);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * J22: the work folder is shown; the chooser lists sub-folders, goes up with back, creates a
     * folder and chooses it; the work folder then holds new works, which the album lists.
     */
    @Test
    public void folderIsCreatedChosenAndUsedForWorks() throws Exception {
        new AlbumJobTest().emptyAlbumFolder();
        new File(StoragePaths.pictureDir).mkdirs();
        ActivityController<WorkPathActivity> shown = Robolectric.buildActivity(WorkPathActivity.class).setup();
        TextView path = shown.get().findViewById(R.id.activity_workpath_path);
        assertEquals(StoragePaths.pictureDir, path.getText().toString());
        shown.get().findViewById(R.id.activity_workpath_setBtn).performClick();
        Intent next = shadowOf(shown.get()).getNextStartedActivity();
        shown.pause();

        SetWorkPathActivity chooser = Robolectric.buildActivity(SetWorkPathActivity.class, next).setup().get();
        TextView current = chooser.findViewById(R.id.activity_setworkpath_rootPath);
        assertEquals(StoragePaths.rootDir, current.getText().toString());
        assertTrue(row(chooser, "picture") != null);
        chooser.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        String parent = new File(StoragePaths.rootDir).getParent();
        assertEquals(parent, current.getText().toString());

        chooser.findViewById(R.id.activity_setworkpath_newCreateBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0).getTouchables().get(0)).setText("工程A");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File chosen = new File(parent, "工程A");
        assertTrue(chosen.isDirectory());
        // A folder without sub-folders is not entered.
        row(chooser, "工程A").findViewById(R.id.item_workpathlist_rootRel).performClick();
        assertEquals(parent, current.getText().toString());
        row(chooser, "工程A").findViewById(R.id.item_workpathlist_selectRel).performClick();
        assertEquals(chosen.getPath(), PreferenceUtil.getInstance().getString("key_workpath_filepath"));
        assertEquals(R.drawable.icon_select, shadowOf(((android.widget.ImageView) row(chooser, "工程A")
                .findViewById(R.id.item_workpathlist_selectImg)).getDrawable()).getCreatedFromResId());

        shown.resume();
        assertEquals(chosen.getPath(), path.getText().toString());
        String work = BitmapSaver.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), GalleryUtils.createFileName(null));
        assertEquals(chosen.getPath(), new File(work).getParent());
        boolean listed = false;
        for (LocalMediaItem item : PictureFragment.scanPictures()) {
            listed |= item.path.equals(work);
        }
        assertTrue(listed);
    }
}
