package com.ixrolix.MU;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, points the app at it, logs in, and waits for async results. */
public final class TestSupport {
    private static BackendServer server;
    private static OkHttpUtils appHttp;

    /**
     * A fresh backend stand-in (seeded anew) for each test, on the same port each time, since the app
     * keeps URLs made from Constants.BASE_URL in static fields; the app is pointed at it.
     */
    public static BackendServer backend() throws Exception {
        int port = 0;
        // answers to calls a former test left running must not reach this one (say, a -6 logging it out)
        if (appHttp != null) {
            appHttp.getOkHttpClient().dispatcher().cancelAll();
            appHttp.getDelivery().removeCallbacksAndMessages(null);
        }
        if (server != null) {
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
            server.stop();
        }
        server = BackendServer.start(port);
        Constants.BASE_URL = server.baseUrl();
        appHttp = OkHttpUtils.getInstance();
        // ButterKnife re-enables clicks through the main Looper, which a test may end before running
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Logs a stored user in by password (Login/login) and keeps the session as the login screen does. */
    public static User login(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(Constants.BASE_URL + "Login/login")
                .post(new FormBody.Builder().add("mobile", phone).add("password", password)
                        .add("clientId", "1").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        ResultBean<User> result = AppContext.createGson().fromJson(body,
                new TypeToken<ResultBean<User>>() {}.getType());
        User user = result.getData();
        user.setUserPhone(phone);
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }

    /** Runs the main Looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish for a short while. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view as a user would (the app's double-tap guard reset) and lets what it starts run. */
    public static void click(View v) throws Exception {
        NoDoubleClickUtils.initLastClickTime();
        v.performClick();
        settle(50);
    }

    /** Waits until the latest toast shows the text. */
    public static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
