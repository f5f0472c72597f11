/*
 * Walks AboutUsActivity's update flow against the backend: the version line, the update dialog
 * built from the backend's version info, the download service writing the APK, the unknown-sources
 * settings request, and the install intent, then the release-notes screen. Each step reads what
 * the previous one queued in the shadows (dialog, service, activity for result, activity), so the
 * steps must run in this order.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.appupdate.dialog.UpdateDialog;
import com.ixrolix.MU.appupdate.manager.DownloadManager;
import com.ixrolix.MU.appupdate.service.DownloadService;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkUpdateDownloadsTheNewApkAndOpensTheInstaller() throws Exception {
        TestSupport.backend();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("管理大学堂 1.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));

        // Resets the double-tap guard so this tap is not dropped.
        NoDoubleClickUtils.initLastClickTime();
        about.findViewById(R.id.tv_update).performClick();
        // The version check goes over HTTP, so the dialog only appears once its answer is
        // delivered.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("九斗1.1.0:", text(dialog.getWindow().getDecorView(), R.id.updateTitle));
        assertEquals("1. 新增竞技答题\n2. 修复已知问题", text(dialog.getWindow().getDecorView(), R.id.updateDesc));
        dialog.findViewById(R.id.update).performClick();
        // Tapping update closes the dialog and queues a start of DownloadService.
        assertFalse(dialog.isShowing());

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run queued services, so the test builds DownloadService with that
        // intent and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // done: AboutUs asks for the "install unknown apps" setting first
        TestSupport.waitUntil(() -> shadowOf(about).peekNextStartedActivityForResult() != null);
        File apk = new File(DownloadManager.getInstance().getDownloadPath(), "mu2.apk");
        // The APK is saved as mu2.apk under the download manager's path and must hold all 4096
        // bytes.
        assertEquals(4096, apk.length());
        ShadowActivity.IntentForResult settings = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // The request code 2010 is how the activity matches the settings result when it comes
        // back.
        assertEquals(2010, settings.requestCode);

        // Returning RESULT_OK lets the activity go on to the install step.
        shadowOf(about).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's FileProvider authority, as Android
        // requires for sharing file URIs.
        assertEquals("com.ixrolix.MU.fileProvider", install.getData().getAuthority());

        about.findViewById(R.id.tv_imprint).performClick();
        TestSupport.settle(50);
        Intent notes = shadowOf(about).getNextStartedActivity();
        assertEquals(VersionStateActivity.class.getName(), notes.getComponent().getClassName());
        // Building the notes screen with the queued intent checks that it starts up without
        // throwing.
        Robolectric.buildActivity(VersionStateActivity.class, notes).setup();
    }
}
