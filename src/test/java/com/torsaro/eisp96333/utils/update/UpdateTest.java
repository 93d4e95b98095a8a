/*
 * Exercises the update path against the test server. The server is made to announce a newer
 * version, the app is relaunched, and an update dialog naming that version is expected. The
 * download service is then run from the captured intent, and its notification and the downloaded
 * file are read. The second test gives the service a URL the server cannot serve and expects the
 * failure notification. In these tests id 136 is the install notice and 137 the failure notice.
 */
package com.torsaro.eisp96333.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The version check on start, the update dialog, the download and its notifications. */
public class UpdateTest extends AppTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndReadyToInstall() throws Exception {
        StartPathTest.signInToMain("13800000002", "abc123");
        // The announced package is short text, so the downloaded file can be compared with it
        // directly below.
        Screens.operator("version", "{\"newVersion\":\"v3.1.0\",\"versionSize\":\"19.2M\",\"functions\":\"新增轨迹回放\",\"package\":\"APK-v3.1.0\"}");
        try {
            Screens.launch();
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            // The current-version answer is put back even if the dialog never shows, so later
            // tests are not offered an update.
            Screens.operator("version", "{\"newVersion\":\"v3.0.0\",\"versionSize\":\"18.6M\",\"functions\":\"当前已是最新版本\",\"url\":\"\"}");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.my_dialog_content)).getText().toString().contains("v3.1.0"));
        // The left button starts the download, and the app still goes on to Main.
        dialog.findViewById(R.id.my_dialog_left_btn).performClick();

        Intent download = Screens.startedService(UpdateDownloader.class);
        assertNotNull("update now starts the download", download);
        assertNotNull("splash goes on to main", Screens.startedScreen(MainActivity.class));

        // Robolectric only records a started service, so it is built from that intent and its
        // start command run by hand.
        Robolectric.buildService(UpdateDownloader.class, download).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue("tap to install", Screens.waitFor(() -> notifications.getNotification(136) != null));
        // Settling lets anything still queued run; the install notice must still be there
        // afterwards.
        Screens.settle();
        Notification install = notifications.getNotification(136);
        assertNotNull("the install notice stays", install);
        // The text is read by applying the notification's RemoteViews to get a real view.
        assertEquals("下载完成，点击安装", ((TextView) install.contentView.apply(app, null).findViewById(R.id.tv_info)).getText().toString());
        File dir = new File(MyApp.getInstance().getStorageDir(), "download");
        File[] apks = dir.listFiles();
        assertEquals(1, apks.length);
        assertEquals("APK-v3.1.0", new String(Files.readAllBytes(apks[0].toPath()), StandardCharsets.UTF_8));
    }

    /** A download the server can't serve ends in the failure notice, not in a notice to install nothing. */
    @Test
    public void failedDownloadIsReported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(UpdateDownloader.class, new Intent(app, UpdateDownloader.class).putExtra(
                "com.torsaro.eisp96333.update_url", "http://" + ServerManager.ip + ":9421/zhpt/app/files/none.apk")).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(Screens.waitFor(() -> notifications.getNotification(137) != null));
        Screens.settle();
        Notification failed = notifications.getNotification(137);
        assertEquals("更新失败", ((TextView) failed.contentView.apply(app, null).findViewById(R.id.tv_info)).getText().toString());
        assertNull(notifications.getNotification(136));
    }
}
