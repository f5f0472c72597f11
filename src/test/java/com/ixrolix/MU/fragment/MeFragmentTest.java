/*
 * Checks the me tab of MainActivity: the name and masked phone it shows, which screen each of its
 * five rows opens logged in or out, and how it refreshes on pause and resume after the session
 * changes. meTab builds MainActivity, lets startup requests settle, then taps the tab; open taps
 * one row and reports the started activity's short class name, with the CLOSE extra appended when
 * the intent has one.
 */
package com.ixrolix.MU.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.ui.AccountSetActivity;
import com.ixrolix.MU.ui.HistoryActivity;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.MyCollectActivity;
import com.ixrolix.MU.ui.MySystemNoticeActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.ui.PersonalDataActivity;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Same order as the screens array in the first test, which pairs the two by index.
     */
    private static final int[] ROWS = {R.id.ll_username, R.id.ll__my_collect, R.id.ll__my_historyrecord,
            R.id.ll_me_systeminfo, R.id.ll_setting};

    private static ActivityController<MainActivity> meTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the activity's startup requests finish before the tab is switched.
        TestSupport.settle(300);
        controller.get().findViewById(R.id.tv_tab_me).performClick();
        TestSupport.settle(50);
        return controller;
    }

    /** The screen each row opens. */
    private static String open(MainActivity main, int row) throws Exception {
        // Rows are tapped in quick succession, so the double-tap guard is reset or the second tap
        // would be ignored.
        NoDoubleClickUtils.initLastClickTime();
        main.findViewById(row).performClick();
        TestSupport.settle(50);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Example: a login intent with CLOSE set to 1 yields ".ui.NewLoginActivity1"; an intent
        // without CLOSE yields only the short class name.
        return next.getComponent().getShortClassName() + (next.hasExtra("CLOSE") ? next.getIntExtra("CLOSE", 0) : "");
    }

    @Test
    public void showsTheUserAndOpensItsRows() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000002", "abc12345");
        MainActivity main = meTab().get();
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        // The phone keeps its first three and last four digits, with the middle four replaced by
        // asterisks.
        assertEquals("138****0002", ((TextView) main.findViewById(R.id.tv_user_phone_number)).getText().toString());
        Class<?>[] screens = {PersonalDataActivity.class, MyCollectActivity.class, HistoryActivity.class,
                MySystemNoticeActivity.class, AccountSetActivity.class};
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals(".ui." + screens[i].getSimpleName(), open(main, ROWS[i]));
        }
    }

    @Test
    public void loggedOutRowsOpenTheLoginScreen() throws Exception {
        TestSupport.backend();
        MainActivity main = meTab().get();
        for (int row : ROWS) {
            // Every row, when logged out, opens the login screen with CLOSE set to 1.
            assertEquals(".ui." + NewLoginActivity.class.getSimpleName() + "1", open(main, row));
        }
    }

    @Test
    public void aUserWithoutPhoneShowsAndLogoutClearsTheTab() throws Exception {
        TestSupport.backend();
        User user = new User();
        user.setUid("2");
        user.setUsername("王芳");
        // Saved directly instead of through login, so the stored user has no phone and the
        // empty-phone case is shown.
        AppContext.getInstance().saveUserInfo(user); // no phone bound
        ActivityController<MainActivity> controller = meTab();
        TextView name = (TextView) controller.get().findViewById(R.id.tv_username);
        TextView phone = (TextView) controller.get().findViewById(R.id.tv_user_phone_number);
        assertEquals("王芳", name.getText().toString());
        assertEquals("", phone.getText().toString());

        TestSupport.login("13800000002", "abc12345");
        // The tab only reflects a changed session after resuming, so the activity is cycled
        // through pause and resume.
        controller.pause().resume();
        assertEquals("138****0002", phone.getText().toString());
        AppContext.getInstance().Logout();
        controller.pause().resume();
        // After logout the name falls back to the login prompt and the phone is emptied.
        assertEquals("点击登录", name.getText().toString());
        assertEquals("", phone.getText().toString());
    }
}
