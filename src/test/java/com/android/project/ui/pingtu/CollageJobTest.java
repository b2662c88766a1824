package com.android.project.ui.pingtu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.paths.StoragePaths;
import com.android.project.ui.Localalbum.AlbumJobTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobTest extends AppTest {

    private PingTuActivity activity;

    @Before
    public void emptyAlbumFolder() throws Exception {
        new AlbumJobTest().emptyAlbumFolder();
    }

    private void click(int id) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRow(int recyclerId, int position) {
        click(recyclerId);
        ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Longest run of pixels in column x close to the colour. */
    private static int run(Bitmap bitmap, int x, int color) {
        int best = 0;
        int current = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int p = bitmap.getPixel(x, y);
            boolean near = Math.abs(Color.red(p) - Color.red(color)) < 30 && Math.abs(Color.green(p) - Color.green(color)) < 30
                    && Math.abs(Color.blue(p) - Color.blue(color)) < 30;
            current = near ? current + 1 : 0;
            best = Math.max(best, current);
        }
        return best;
    }

    /**
     * J18: two album pictures picked in order, two columns, a dark header, 9:16 cells and a remark;
     * the collage is composed into one saved JPEG and previewed. Without pictures nothing is
     * composed.
     */
    @Test
    public void twoPicturesAreComposedSavedAndPreviewed() throws Exception {
        AlbumJobTest.writeJpeg(new File(StoragePaths.pictureDir, "red.jpg"), 1000000L, Color.RED);
        AlbumJobTest.writeJpeg(new File(StoragePaths.pictureDir, "green.jpg"), 2000000L, Color.GREEN);
        activity = Robolectric.buildActivity(PingTuActivity.class).setup().get();

        click(R.id.view_title_whitetext_confirm);
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_pingtu_progressRel).getVisibility());

        click(R.id.view_editselect_addPictureBtn);
        StubBackend.await(() -> activity.localPictures != null && activity.localPictures.size() == 2);
        clickRow(R.id.fragment_ptpicture_recycle, 1);
        clickRow(R.id.fragment_ptpicture_recycle, 0);
        click(R.id.fragment_ptpicture_confirmBtn);
        assertEquals(View.GONE, activity.pictureFrame.getVisibility());

        click(R.id.activity_pingtu_typesettingLinear);
        clickRow(R.id.activity_pingtu_bottomRecycle, 1);
        click(R.id.item_camera_bottom_themeLinear);
        clickRow(R.id.activity_pingtu_bottomRecycle, 2);
        click(R.id.activity_pingtu_sizeLinear);
        assertEquals("9 : 16", ((TextView) activity.findViewById(R.id.activity_pingtu_sizeText)).getText().toString());
        click(R.id.activity_pingtu_remarkRel);
        ((EditText) activity.findViewById(R.id.fragment_ptedit_remarkEdit)).setText("今日巡检");
        click(R.id.fragment_ptedit_confirmBtn);
        assertEquals("今日巡检", ((TextView) activity.findViewById(R.id.activity_pingtu_remarkText)).getText().toString());

        click(R.id.view_title_whitetext_confirm);
        TextView pathText = activity.findViewById(R.id.view_ptpreview_pathText);
        StubBackend.await(() -> pathText.getText().toString().startsWith(StoragePaths.pictureDir));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_pingtu_ptPreview).getVisibility());
        Bitmap collage = BitmapFactory.decodeFile(pathText.getText().toString());
        assertEquals(1080, collage.getWidth());
        // Two columns of 531 px cells, 944 px tall at 9:16; the first picked (red) comes first.
        int redRun = run(collage, 6 + 265, Color.RED);
        int greenRun = run(collage, 6 + 531 + 6 + 265, Color.GREEN);
        assertTrue("red " + redRun, Math.abs(redRun - 944) <= 2);
        assertTrue("green " + greenRun, Math.abs(greenRun - 944) <= 2);
        assertTrue(run(collage, 2, 0xFF333333) > 944);
    }
}
