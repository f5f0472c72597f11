/*
 * Drives helper calls straight from the tests: the update check with its download and install, the
 * forced-update dialog, storing a like on a post, the class password dialog, and the screen shown
 * when a verification does not match. Each one runs against the test backend or a plain host
 * activity, and the test checks its effect through dialogs, started intents, files on disk or a
 * direct HTTP call.
 */
package com.ixrolix.MU.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.ui.AfterVerfyNotMatchActivity;
import com.ixrolix.MU.ui.dialog.InputPwdDialog;
import com.ixrolix.MU.widget.ForceUpdateDialog;
import com.ixrolix.MU.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Public calls nothing in the app starts yet. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void checkUpdateOffersTheNewVersionAndInstallsIt() throws Exception {
        TestSupport.backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckUpdateUtil.checkUpdate(Constants.BASE_URL + "Login/checkUpdate", activity);
        // The check runs in the background and shows its dialog later, so the test waits for the
        // dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("九斗1.1.0版本特性:", shadowOf(dialog).getTitle().toString());
        // A normal update can be put off, so its negative button is shown.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        // Accepting downloads the APK to external storage and then starts the installer with a
        // ViewIntent whose URI comes from the app's file provider.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.ixrolix.MU.provider", install.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "jiudoucheckupdatelib/jiudou.apk");
        // The file on disk holds the 4096 bytes the backend served, so the download finished
        // before the installer started.
        assertEquals(4096, apk.length());
        assertFalse(dialog.isShowing());

        // the silent check offers it too; the forced dialog cannot be put off
        CheckUpdateUtil.autoCheckUpdate(Constants.BASE_URL + "Login/checkUpdate", activity);
        // Waits for a second UpdateDialog, different from the first, to tell the silent check's
        // dialog apart from the earlier one.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        CheckUpdateUtil.showForceUpdateDialog(activity);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced instanceof ForceUpdateDialog);
        // The forced dialog hides its negative button and cannot be cancelled, so the user cannot
        // put the update off.
        assertFalse(((AlertDialog) forced).getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void praiseOfABoardIsStored() throws Exception {
        TestSupport.backend();
        com.ixrolix.MU.bean.User user = TestSupport.login("13800000002", "abc12345");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Liking post 2 turns the given view off while the request runs and back on when it ends,
        // so its enabled state marks when the request has finished.
        UpdateUserActionUtil.updateCircleContentCollectInfo(2, 0, 0, container);
        assertFalse(container.isEnabled());
        TestSupport.waitUntil(container::isEnabled);
        // Reads the post straight from the backend over HTTP with the user's token and uid, and
        // checks that the like was stored with a count of 1.
        Request info = new Request.Builder().url(Constants.BASE_URL + "Board/boardInfo").post(new FormBody.Builder()
                .add("token", user.getToken()).add("uid", user.getUid()).add("boardId", "2").build()).build();
        String body = new OkHttpClient().newCall(info).execute().body().string();
        assertTrue(body, body.contains("\"boardPraiseNum\":1") && body.contains("\"isPraise\":1"));
    }

    @Test
    public void passwordDialogAndVerifyResultScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputPwdDialog dialog = new InputPwdDialog(activity);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_class_pwd)).setText(" 8848 ");
        assertEquals("8848", dialog.getPwd());

        // The verify-result screen shows the reason passed in its content extra.
        Intent intent = new Intent(activity, AfterVerfyNotMatchActivity.class).putExtra("content", "证件照片不清晰");
        AfterVerfyNotMatchActivity after = Robolectric.buildActivity(AfterVerfyNotMatchActivity.class, intent).setup().get();
        assertEquals("证件照片不清晰", ((TextView) after.findViewById(R.id.verify_content)).getText().toString());
    }
}
