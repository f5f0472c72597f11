/*
 * Exercises AccountSetActivity: the cache size shown and its clearing, the help, feedback and
 * about rows, and logout, which must end the session both in the app and on the server. click
 * resets the double-tap guard and settles the Looper; next reads the next started activity
 * together with its title extra.
 */
package com.ixrolix.MU.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ixrolix.MU.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSetTest {

    private static String next(AccountSetActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // A missing title extra comes back null and prints as "null", which the expected strings
        // rely on.
        return i.getComponent().getClassName() + " " + i.getStringExtra(WebPageActivity.BUNDLE_KEY_TITLE);
    }

    @Test
    public void rowsOpenTheirScreensAndTheCacheIsCleared() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        // A 2048-byte file in the cache dir is shown as 2048 / 1024 = 2.00KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.tmp");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        ActivityController<AccountSetActivity> controller = Robolectric.buildActivity(AccountSetActivity.class).setup();
        AccountSetActivity set = controller.get();
        TextView size = set.findViewById(R.id.tv_cache_size);
        assertEquals("2.00KB", size.getText().toString());

        click(set.findViewById(R.id.ll_clear));
        // Clearing asks for confirmation first; the tap on tv_ok does the clearing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存?", ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
        // The toast comes asynchronously, so the test waits for it before checking the file is
        // gone.
        TestSupport.waitUntil(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists());
        // The size label is recomputed on resume; an empty cache shows "0KB" without decimals.
        controller.pause().resume();
        assertEquals("0KB", size.getText().toString());

        click(set.findViewById(R.id.ll_help));
        // Only the help row passes a page title; the others give "null".
        assertEquals(WebPageActivity.class.getName() + " 帮助中心", next(set));
        click(set.findViewById(R.id.ll_feedback));
        assertEquals(FeedbackActivity.class.getName() + " null", next(set));
        click(set.findViewById(R.id.ll_aboutus));
        assertEquals(AboutUsActivity.class.getName() + " null", next(set));
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() throws Exception {
        TestSupport.backend();
        User user = TestSupport.login("13800000001", "123456");
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        click(set.findViewById(R.id.ll_me_exit));
        // The exit row opens a popup whose logout button confirms.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.button_logout));

        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("CLOSE", 0));
        // The login screen opens with CLOSE set to 1 while this screen finishes and the session is
        // cleared.
        assertTrue(set.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
        // The old token is sent to a board call; the backend answers code -6 once that session has
        // ended.
        Request info = new Request.Builder().url(Constants.BASE_URL + "Board/boardInfo").post(new FormBody.Builder()
                .add("token", user.getToken()).add("uid", user.getUid()).add("boardId", "1").build()).build();
        // The server-side logout is sent asynchronously, so the board call is repeated until the
        // -6 answer appears.
        TestSupport.waitUntil(() -> new OkHttpClient().newCall(info).execute().body().string().contains("\"code\":-6"));
    }
}
