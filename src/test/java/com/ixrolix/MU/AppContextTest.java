/*
 * Checks under Robolectric that a saved login survives a fresh AppContext start and that Logout
 * clears it. The test saves a user through the running application, then builds a second
 * AppContext attached to the same base context so it reads the same stored data. It then stores a
 * session cookie in the cookie jar of the shared OkHttpUtils client and checks that Logout empties
 * both the jar and the login state.
 */
package com.ixrolix.MU;

import android.content.Context;

import com.ixrolix.MU.bean.User;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void storedSessionIsReadBackByAFreshStartAndLogoutClearsIt() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertTrue(AppContext.getInstance() == app);
        assertFalse(app.isLogin());

        User user = new User();
        user.setUid("42");
        user.setToken("t-42");
        user.setUsername("小明");
        app.saveUserInfo(user);

        AppContext fresh = new AppContext();
        // attach is not public on Application, so reflection gives the fresh instance the same
        // base context, and with it the same stored data.
        ReflectionHelpers.callInstanceMethod(fresh, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        fresh.onCreate();
        assertTrue(fresh.isLogin());
        assertEquals("42", fresh.getLoginUid());
        assertEquals("t-42", fresh.getLoginToken());
        assertEquals("小明", fresh.getLoginUser().getUsername());

        CookieJar jar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        HttpUrl url = HttpUrl.parse("http://127.0.0.1/Login/login");
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "PHPSESSID=s42")));
        // Confirms the cookie was actually stored, so the empty jar after logout shows that Logout
        // cleared it.
        assertEquals(1, jar.loadForRequest(url).size());

        fresh.Logout();
        assertTrue(jar.loadForRequest(url).isEmpty());
        assertFalse(fresh.isLogin());
        assertEquals("", fresh.getLoginUid());
        // After logout getLoginUser still returns a User, but one with no uid.
        assertEquals(null, fresh.getLoginUser().getUid());
    }
}
