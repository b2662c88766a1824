package com.android.project.ui.main.team.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.ui.main.team.manage.detail.TeamBigImgActivity;
import com.android.project.util.file.GalleryUtils;
import static com.android.project.ui.main.team.manage.Team2Fixture.click;
import static com.android.project.ui.main.team.manage.Team2Fixture.row;
import static com.android.project.ui.main.team.manage.Team2Fixture.text;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TeamFeedTeam2Test extends AppTest {

    /** The centre of day's cell in the calendar's month view (six rows from the Sunday before the 1st). */
    private static float[] cell(View monthView, LocalDate day) {
        int i = index(day);
        float w = monthView.getWidth() / 7f, h = monthView.getHeight() / 6f;
        return new float[]{(i % 7) * w + w / 2, (i / 7) * h + h / 2};
    }

    /** The days that the calendar's month view marks (outlined circles), drawn onto a recording canvas. */
    private static Set<Integer> markedCells(View monthView) {
        Canvas canvas = new Canvas();
        monthView.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        Set<Integer> cells = new HashSet<>();
        float w = monthView.getWidth() / 7f, h = monthView.getHeight() / 6f;
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent c = drawn.getDrawnCircle(i);
            if (c.paint.getStyle() == Paint.Style.STROKE) cells.add((int) (c.centerY / h) * 7 + (int) (c.centerX / w));
        }
        return cells;
    }

    private static int index(LocalDate day) {
        return day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
    }

    /**
     * J32: the calendar marks the days with photos; tapping one shows that day's check-ins, newest
     * member first; the viewer deletes a photo and the feed row keeps the rest.
     */
    @Test
    public void feedForPickedDateAndDeleteInViewer() {
        LocalDate today = LocalDate.now();
        LocalDate d1 = today.withDayOfMonth(today.getDayOfMonth() == 2 ? 3 : 2);
        LocalDate d2 = today.withDayOfMonth(today.getDayOfMonth() == 9 ? 10 : 9);
        Team2Fixture team = new Team2Fixture("张队", "李工", "王工");
        team.as("李工");
        Team2Fixture.photo(d1.atTime(8, 0), "一号桥");
        Team2Fixture.photo(d1.atTime(17, 30), "一号桥");
        team.as("王工");
        Team2Fixture.photo(d1.atTime(10, 0), "二号桥");
        Team2Fixture.photo(d2.atTime(9, 0), "二号桥");
        team.as("张队");

        TeamManagerActivity activity = team.open();
        View header = activity.findViewById(R.id.fragment_dakacircle_teamWorkHeader);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_dakacircle_empty).getVisibility());

        click(header.findViewById(R.id.view_teamworkheader_dateRel));
        CalendarView calendar = activity.mCalendarView;
        calendar.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        calendar.getRootView().layout(0, 0, 480, 800);
        View month = calendar.getChildAt(1);
        assertEquals(new HashSet<>(Arrays.asList(index(d1), index(d2))), markedCells(month));

        float[] c = cell(month, d1);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0));
        RecyclerView feed = activity.findViewById(R.id.fragment_dakacircle_recycleView);
        StubBackend.await(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals(d1.toString(), text(header, R.id.view_teamworkheader_dateText));
        assertEquals("2", text(header, R.id.view_teamworkheader_signNum));
        assertEquals("1", text(header, R.id.view_teamworkheader_unSignNum));
        View first = row(feed, 0);
        assertEquals("李工", text(first, R.id.item_dakacircle_name));
        assertEquals("一号桥", text(first, R.id.item_dakacircle_address));
        RecyclerView pictures = first.findViewById(R.id.item_dakacircle_recycle);
        assertEquals(2, pictures.getAdapter().getItemCount());

        click(row(pictures, 1).findViewById(R.id.item_dakapicture_img));
        Intent viewerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity viewer = Robolectric.buildActivity(TeamBigImgActivity.class, viewerIntent).setup().get();
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.activity_teambigimg_title));
        click(viewer.findViewById(R.id.activity_teambigimg_bottom_deleteLinear));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        StubBackend.await(() -> text(viewer.getWindow().getDecorView(), R.id.activity_teambigimg_title).equals("1/1"));
        click(viewer.findViewById(R.id.activity_teambigimg_closeImg));
        assertTrue(viewer.isFinishing());
        shadowOf(activity).receiveResult(viewerIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, ((RecyclerView) row(feed, 0).findViewById(R.id.item_dakacircle_recycle)).getAdapter().getItemCount());
    }

    /** J32: the viewer saves the photo into the album folder and shares it as a file. */
    @Test
    public void viewerSavesAndSharesPhoto() throws Exception {
        Team2Fixture team = new Team2Fixture("张队");
        LocalDateTime at = LocalDate.now().atTime(8, 0);
        HttpURLConnection put = (HttpURLConnection) new URL(Team2Fixture.photoUrl(at)).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{1, 2, 3, 4});
        assertEquals(200, put.getResponseCode());
        Team2Fixture.photo(at, "一号桥");
        TeamManagerActivity activity = team.open();
        RecyclerView feed = activity.findViewById(R.id.fragment_dakacircle_recycleView);
        StubBackend.await(() -> feed.getAdapter().getItemCount() == 1);
        click(row((RecyclerView) row(feed, 0).findViewById(R.id.item_dakacircle_recycle), 0).findViewById(R.id.item_dakapicture_img));
        Activity viewer = Robolectric.buildActivity(TeamBigImgActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();

        click(viewer.findViewById(R.id.activity_teambigimg_bottom_dowmoladLinear));
        StubBackend.await(() -> "已经保存到相册中".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(GalleryUtils.getWorkPath(), new File(Team2Fixture.photoUrl(at)).getName());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));

        shadowOf(viewer).clearNextStartedActivities();
        click(viewer.findViewById(R.id.activity_teambigimg_bottom_shareLinear));
        StubBackend.await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
