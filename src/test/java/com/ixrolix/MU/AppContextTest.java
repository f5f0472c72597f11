package com.ixrolix.MU;

import android.content.Context;

import com.ixrolix.MU.bean.User;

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
        ReflectionHelpers.callInstanceMethod(fresh, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        fresh.onCreate();
        assertTrue(fresh.isLogin());
        assertEquals("42", fresh.getLoginUid());
        assertEquals("t-42", fresh.getLoginToken());
        assertEquals("小明", fresh.getLoginUser().getUsername());

        fresh.Logout();
        assertFalse(fresh.isLogin());
        assertEquals("", fresh.getLoginUid());
        assertEquals(null, fresh.getLoginUser().getUid());
    }
}
