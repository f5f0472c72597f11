/*
 * Exercises the login screens against a fresh backend created before each test. The tests cover an
 * SMS-code login from the Me tab that creates a new user, a wrong code being refused with a
 * one-minute resend countdown, password login, the agreement and privacy links, double back to
 * exit, the close button, and password recovery. The type and text helpers set and read a view by
 * id, and click and waitToast come from TestSupport. server.lastSmsCode reads the code the backend
 * issued, so each test can enter a valid or deliberately invalid code.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.util.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Reassigned in setUp, so every test reads issued codes and stored users from its own new
     * backend.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.backend();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsCodeLoginFromTheMeTabCreatesTheUser() throws Exception {
        // The alias is a static field that outlives a single test. Clearing it first means the
        // later wait can only pass once this login sets it to the new uid.
        JPushInterface.alias = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(300);
        click(main.findViewById(R.id.tv_tab_me));
        click(main.findViewById(R.id.ll_username));
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        // When the login screen is started from the Me tab, the close button is hidden.
        // otherControlsOfTheLoginScreen checks the opposite case.
        assertEquals(View.GONE, login.findViewById(R.id.iv_close).getVisibility());

        // This number has no account yet. Logging in by code creates one, and its uid is read back
        // from the server below.
        type(login, R.id.et_phone_number, "13900000009");
        click(login.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        // The code button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.bt_sms).isEnabled());
        type(login, R.id.et_verify_code, server.lastSmsCode("13900000009"));
        click(login.findViewById(R.id.bt_commit));
        TestSupport.waitUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User user = AppContext.getInstance().getLoginUser();
        // The server's uid is prefixed with "" so it can be compared with the app's string uid.
        assertEquals("" + server.user("13900000009").get("uid"), user.getUid());
        assertEquals("13900000009", user.getUserPhone());
        TestSupport.waitUntil(() -> user.getUid().equals(JPushInterface.alias));

        // Rebuilds the main screen from the intent the login screen started, then reads the Me
        // tab's name and phone.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.settle(300);
        click(main.findViewById(R.id.tv_tab_me));
        assertEquals("昵称未设置", text(main, R.id.tv_username));
        // The middle four digits are masked: 139, then ****, then 0009.
        assertEquals("139****0009", text(main, R.id.tv_user_phone_number));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The button's label before any code is sent, kept to compare with once the countdown has
        // ended.
        String label = text(login, R.id.bt_sms);
        type(login, R.id.et_phone_number, "13800000001");
        click(login.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        assertEquals("60 s", text(login, R.id.bt_sms));
        // Picks a code that cannot match the one sent: "111111" when the issued code is "000000",
        // otherwise "000000".
        type(login, R.id.et_verify_code, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
        click(login.findViewById(R.id.bt_commit));
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
        // the code button counts a minute down, then offers itself again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(label, text(login, R.id.bt_sms));
        assertTrue(login.findViewById(R.id.bt_sms).isEnabled());
    }

    @Test
    public void passwordLogin() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Switches the screen to password mode, which makes the password row visible.
        click(login.findViewById(R.id.bt_login_pwd));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_pwd).getVisibility());
        type(login, R.id.et_phone_number, "13800000002");
        // This is one character short of the account's password, so the server refuses it and no
        // login is saved.
        type(login, R.id.et_pwd, "abc1234");
        click(login.findViewById(R.id.bt_commit));
        waitToast("手机号或密码错误");
        assertFalse(AppContext.getInstance().isLogin());

        // With the correct password the login succeeds, and the saved user is this account with
        // uid "2".
        type(login, R.id.et_pwd, "abc12345");
        click(login.findViewById(R.id.bt_commit));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王芳", AppContext.getInstance().getLoginUser().getUsername());
        assertEquals("2", AppContext.getInstance().getLoginUid());
    }

    @Test
    public void otherControlsOfTheLoginScreen() throws Exception {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the login screen through UIHelper from a plain activity. Built from that intent,
        // the login screen shows its close button.
        UIHelper.showLoginActivity(start);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();

        click(login.findViewById(R.id.tv_user_protocol));
        // Both links open WebPageActivity: the agreement passes a URL under BASE_URL, and the
        // privacy link passes its title.
        assertEquals(Constants.BASE_URL + "page/agreement.html",
                shadowOf(login).getNextStartedActivity().getStringExtra(WebPageActivity.BUNDLE_KEY_URL));
        click(login.findViewById(R.id.tv_user_privacy));
        assertEquals("隐私政策", shadowOf(login).getNextStartedActivity().getStringExtra(WebPageActivity.BUNDLE_KEY_TITLE));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // uptime starts near 0 here
        // The first back press shows the exit tip and keeps the screen open. The second press
        // starts the home-category intent and finishes the screen.
        login.onBackPressed();
        TestSupport.settle(20);
        assertEquals(login.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());

        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_close).getVisibility());
        // Built with no intent at all. Its close button only finishes it and starts no other
        // screen.
        NewLoginActivity closable = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        click(closable.findViewById(R.id.iv_close));
        assertTrue(closable.isFinishing());
        assertNull(shadowOf(closable).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_find_pwd));
        NewFindPwdActivity find = Robolectric.buildActivity(NewFindPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("找回密码", text(find, R.id.tv_title));

        // An unregistered number is refused before any code is sent, and the code button stays
        // enabled for another try.
        type(find, R.id.et_username, "13900000008");
        click(find.findViewById(R.id.bt_sms));
        waitToast("该手机号未注册");
        assertTrue(find.findViewById(R.id.bt_sms).isEnabled());

        type(find, R.id.et_username, "13800000001");
        click(find.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        // The issued code plus a new password enable submit. On success the server holds the new
        // password, and the screen finishes without starting another.
        type(find, R.id.et_smscode, server.lastSmsCode("13800000001"));
        type(find, R.id.et_user_pwd, "newpass99");
        assertTrue(find.findViewById(R.id.bt_commit).isEnabled());
        click(find.findViewById(R.id.bt_commit));
        waitToast("找回密码成功,请重新登录!");
        assertTrue(find.isFinishing());
        assertEquals("newpass99", server.user("13800000001").get("password"));
        assertNull(shadowOf(find).getNextStartedActivity());
    }
}
