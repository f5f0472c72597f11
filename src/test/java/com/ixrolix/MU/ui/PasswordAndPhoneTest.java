/*
 * Covers setting a password for an account that has none, both from the logout path and from
 * account settings, and changing the bound phone. post sends form pairs straight to the backend
 * and parses the JSON reply. smsLogin uses post to log the passwordless teacher account in through
 * three SMS calls, then saves the user into AppContext. Each test then builds its screens from the
 * intents that the previous step started.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting a password before logout (CompletePwdActivity) or from the settings (SettingPwdActivity); changing the phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest {
    private static final String TEACHER = "13800000003"; // seeded without a password

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Arguments alternate key, then value. An odd count throws at kv[i + 1] for the last key.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(Constants.BASE_URL + path).post(form.build()).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Logs the teacher in by SMS code, as the login screen does. */
    private static User smsLogin(BackendServer server) throws Exception {
        // Step one reads a pre-message string from the data field. Step two sends it back with
        // MD5Util of its characters 4 through 17. Step three logs in with the code the server
        // issued.
        String pre = post("Sms/preSmsMsg").get("data").getAsString();
        post("Sms/login", "mobile", TEACHER, "preMsg", pre, "smsCode", MD5Util.encrypt(pre.substring(4, 18)));
        JsonObject data = post("Login/smsCodeLogin", "mobile", TEACHER, "code", server.lastSmsCode(TEACHER),
                "clientId", "1").getAsJsonObject("data");
        // Builds the user from the reply's data object with the app's Gson setup. The phone is set
        // by hand before the user is saved as the logged-in user.
        User user = AppContext.createGson().fromJson(data, User.class);
        user.setUserPhone(TEACHER);
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }

    @Test
    public void logoutWithoutPasswordSetsOneFirst() throws Exception {
        BackendServer server = TestSupport.backend();
        User user = smsLogin(server);
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        click(set.findViewById(R.id.ll_me_exit));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming logout on an account without a password finishes the settings screen but
        // keeps the session, and a password screen is started next.
        click(popup.getContentView().findViewById(R.id.button_logout));
        assertTrue(set.isFinishing());
        assertTrue(AppContext.getInstance().isLogin());

        CompletePwdActivity complete = Robolectric.buildActivity(CompletePwdActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        // The phone is shown in full, with no masking.
        assertEquals(TEACHER, ((TextView) complete.findViewById(R.id.tv_user_phone_number)).getText().toString());
        click(complete.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        type(complete, R.id.et_smscode, server.lastSmsCode(TEACHER));
        type(complete, R.id.et_user_pwd, "teach123");
        click(complete.findViewById(R.id.bt_commit));
        waitToast("密码设置成功,请重新登录!");

        // Once the password is set, the server holds it, the app is logged out, and the screen
        // hands over to login.
        assertEquals("teach123", server.user(TEACHER).get("password"));
        Intent login = shadowOf(complete).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(complete.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
        // The old token is then dead on the server: a board request made with it answers code -6.
        TestSupport.waitUntil(() -> post("Board/boardInfo", "token", user.getToken(), "uid", user.getUid(),
                "boardId", "1").get("code").getAsInt() == -6);
    }

    @Test
    public void closingTheType0ScreenKeepsTheSession() throws Exception {
        BackendServer server = TestSupport.backend();
        smsLogin(server);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens type 0 directly. Closing it starts nothing and keeps the user logged in, unlike
        // the logout path above.
        CompletePwdActivity.show(start, TEACHER, 0);
        CompletePwdActivity complete = Robolectric.buildActivity(CompletePwdActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        click(complete.findViewById(R.id.iv_close));
        assertTrue(complete.isFinishing());
        assertNull(shadowOf(complete).getNextStartedActivity());
        assertTrue(AppContext.getInstance().isLogin());
    }

    @Test
    public void accountPasswordNeedsTwoMatchingEntries() throws Exception {
        BackendServer server = TestSupport.backend();
        smsLogin(server);
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        click(set.findViewById(R.id.ll_find_pwd));
        SettingPwdActivity setting = Robolectric.buildActivity(SettingPwdActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("设置账号密码", ((TextView) setting.findViewById(R.id.tv_title)).getText().toString());
        EditText pwd = setting.findViewById(R.id.et_user_pwd);
        click(setting.findViewById(R.id.iv_hide_show_pwd));
        // The eye toggle switches the field to visible-password text input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());

        click(setting.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        type(setting, R.id.et_smscode, server.lastSmsCode(TEACHER));
        type(setting, R.id.et_user_pwd, "secret77");
        type(setting, R.id.et_user_pwd2, "secret78");
        click(setting.findViewById(R.id.bt_commit));
        // Entries that don't match are refused on the device with a toast. After a settle, the
        // server still holds the seeded password.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(200);
        assertEquals("", server.user(TEACHER).get("password"));

        type(setting, R.id.et_user_pwd2, "secret77");
        // With matching entries the server stores the password, and the saved user's hasPassword
        // becomes 1.
        click(setting.findViewById(R.id.bt_commit));
        waitToast("密码设置成功");
        assertTrue(setting.isFinishing());
        assertEquals("secret77", server.user(TEACHER).get("password"));
        assertEquals(1, AppContext.getInstance().getLoginUser().getHasPassword());
    }

    @Test
    public void theBoundPhoneIsChangedToAFreeNumber() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        click(set.findViewById(R.id.ll_change_phone));
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();

        // A number already bound to another account is refused before any code is sent.
        type(change, R.id.et_username, "13800000002");
        click(change.findViewById(R.id.bt_sms));
        waitToast("该手机号已被绑定");

        type(change, R.id.et_username, "13900000007");
        click(change.findViewById(R.id.bt_sms));
        waitToast("验证码已发送");
        type(change, R.id.et_smscode, server.lastSmsCode("13900000007"));
        click(change.findViewById(R.id.bt_commit));
        waitToast("修改成功，请重新登录！");

        // The account with uid 1 now sits under the new number, and the app logs out and goes to
        // the login screen.
        assertEquals(1, server.user("13900000007").get("uid"));
        Intent login = shadowOf(change).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(change.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
    }
}
