package com.android.project.ui.main.set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.api.ApiUrls;
import com.android.project.pro.bean.VersionBean;
import com.android.project.ui.feedback.FeedBackActivity;
import com.android.project.ui.privacy.PrivacyActivity;
import com.android.project.ui.workspath.WorkPathActivity;
import com.android.project.util.DeviceUtils;
import com.android.project.util.SettingsUtils;
import com.android.project.util.file.BitmapSaver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class SettingsJobTest extends AppTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int drawn(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * J19: each switch flips its stored setting, which the code that uses it reads back; a new
     * settings screen shows the stored states; the definition picked is stored.
     */
    @Test
    public void switchesAndDefinitionAreStored() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        int[] ids = {R.id.activity_set_mirrorImagSwitch, R.id.activity_set_saveOriginPictureSwitch,
                R.id.activity_set_takeCameraAudioSwitch, R.id.activity_set_showWatermarkSwitch,
                R.id.activity_set_customFileNameSwitch, R.id.activity_set_waterMarkMoveSwitch};
        BooleanSupplier[] stored = {SettingsUtils::isMirrorPicture, SettingsUtils::isSaveOriginPicture,
                SettingsUtils::isTakeCameraAudio, SettingsUtils::isShowDefaultWatermark,
                SettingsUtils::isCustomFilename, SettingsUtils::isWatermarkMove};
        boolean[] before = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            before[i] = stored[i].getAsBoolean();
            click(activity, ids[i]);
            assertEquals("switch " + i, !before[i], stored[i].getAsBoolean());
        }
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            int expected = before[i] ? R.drawable.item_buildedit_switchbtn_n : R.drawable.item_buildedit_switchbtn_p;
            assertEquals("switch " + i, expected, drawn(again, ids[i]));
        }

        TextView definition = again.findViewById(R.id.activity_set_definitionText);
        assertEquals("高清", definition.getText().toString());
        click(again, R.id.activity_set_definitionRel);
        ViewGroup list = again.findViewById(R.id.view_definition_listLinear);
        list.getChildAt(2).performClick();
        assertEquals(2, SettingsUtils.getDefinition());
        assertEquals("超清", definition.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.activity_set_definitionView).getVisibility());
    }

    /**
     * J19: recommend opens the share page, whose button shares the share image; rate opens the
     * store page of this app; privacy, contact and work folder open their screens; without a newer
     * version the version row says it is the latest.
     */
    @Test
    public void rowsOpenTheirScreens() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("V" + DeviceUtils.getVersionName(),
                ((TextView) activity.findViewById(R.id.activity_set_versionText)).getText().toString());

        click(activity, R.id.activity_set_recommendationFriendsRel);
        Intent recommend = shadowOf(activity).getNextStartedActivity();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_set_recommendationFriendsTips).getVisibility());
        RecommendActivity share = Robolectric.buildActivity(RecommendActivity.class, recommend).setup().get();
        File image = new File(BitmapSaver.getSaveDir(), "invitefrand2");
        StubBackend.await(() -> image.length() > 0);
        click(share, R.id.activity_recommend_shareBtn);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(activity, R.id.activity_set_goTogScoreRel);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());

        int[] rows = {R.id.activity_set_privacyRel, R.id.activity_set_contactUsRel, R.id.activity_set_savePathRel};
        Class<?>[] screens = {PrivacyActivity.class, FeedBackActivity.class, WorkPathActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        assertEquals(privacy.getString(R.string.privacy_content),
                ((TextView) privacy.findViewById(R.id.activity_privacy_content)).getText().toString());

        click(activity, R.id.activity_set_versionRel);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * J6: a newer version in the stand-in's version file is offered on the settings screen; the
     * update downloads the APK and hands it to the installer.
     */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        StubBackend.server().setVersion(DeviceUtils.getVersionCode() + 1, 1, 0);
        VersionBean bean = (VersionBean) StubBackend.call(ApiUrls.versionUrl, null, VersionBean.class, false);
        SetActivity activity = Robolectric.buildActivity(SetActivity.class,
                new Intent().putExtra("versionBean", bean)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_set_versionRedCircle).getVisibility());

        click(activity, R.id.activity_set_versionRel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The installer is started 500 ms after the download ends: the wait lets the clock run.
        StubBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (install[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File[] apks = BitmapSaver.getSaveDir().listFiles((d, n) -> n.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertTrue(install[0].getData().toString().endsWith(apks[0].getName()));
        assertArrayEquals(StubBackend.server().apkBytes(), Files.readAllBytes(apks[0].toPath()));
    }

    /** J6: a download that fails (the APK is missing on the server) starts no installer. */
    @Test
    public void failedDownloadStartsNoInstaller() {
        StubBackend.server().setVersion(DeviceUtils.getVersionCode() + 1, 1, 1);
        VersionBean bean = (VersionBean) StubBackend.call(ApiUrls.versionUrl, null, VersionBean.class, false);
        bean.downloadUrl = bean.downloadUrl.replace("app.apk", "missing.apk");
        SetActivity activity = Robolectric.buildActivity(SetActivity.class,
                new Intent().putExtra("versionBean", bean)).setup().get();
        click(activity, R.id.activity_set_versionRel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, BitmapSaver.getSaveDir().listFiles((d, n) -> n.endsWith(".apk")).length);
    }
}
