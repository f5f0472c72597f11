/*
 * Covers WebDetailActivity, opened from the collection list or from a bare intent. The first test
 * toggles the collect icon, checking the result sent back to the caller and the server's
 * collection list after each step. It then checks how the notice entries and the "+" popup route
 * to the topic screen or to login, and that leaving the page adds a reading-time log. The second
 * test checks that an address without a scheme is loaded over http, and that back first closes a
 * full-screen video. icon, collections and started read state back from the drawable, the server
 * and the start queue.
 */
package com.ixrolix.MU.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.ui.coursemodel.CreateNewCommunicateTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebDetailTest {

    private static int icon(WebDetailActivity a) {
        // The drawable shadow reports which resource the background was inflated from, so the icon
        // state can be compared with R.drawable ids.
        return shadowOf(a.findViewById(R.id.iv_iscollect).getBackground()).getCreatedFromResId();
    }

    private static String collections() throws Exception {
        // The call posts the current token and uid directly and returns the raw body, so the
        // checks are substring matches on the JSON text.
        return new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "Member/collectionList")
                .post(new FormBody.Builder().add("token", AppContext.getInstance().getLoginToken())
                        .add("uid", AppContext.getInstance().getLoginUid()).build()).build()).execute().body().string();
    }

    private static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void collectedPageTogglesCollectTellsTheCallerAndKeepsReadingTime() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        MyCollectActivity list = MyCollectTest.fromMe(R.id.ll__my_collect, MyCollectActivity.class);
        // The list holds two collected rows; the first row opens a page that is already collected,
        // so the icon starts lit.
        TestSupport.waitUntil(() -> ((android.widget.ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 2);
        ((android.widget.ListView) list.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<WebDetailActivity> c = Robolectric.buildActivity(WebDetailActivity.class, intent).setup();
        final WebDetailActivity a = c.get();
        assertEquals("乘法口诀", WebPageTest.title(a));
        assertEquals(intent.getStringExtra("BUNDLE_KEY_URL"), WebPageTest.web(a).getLastLoadedUrl());
        assertEquals(R.drawable.ic_collection_lightup, icon(a));

        a.findViewById(R.id.fl_period_collect).performClick();
        TestSupport.waitUntil(() -> icon(a) == R.drawable.ic_collection_default);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The result carries code 2 with isCollect and catalogId, and the true default makes the
        // check require an explicit false.
        assertEquals(2, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("isCollect", true));
        assertEquals("103", shadowOf(a).getResultIntent().getStringExtra("catalogId"));
        assertTrue(collections().contains("\"code\":217"));
        TestSupport.settle(50);
        a.findViewById(R.id.fl_period_collect).performClick();
        TestSupport.waitUntil(() -> icon(a) == R.drawable.ic_collection_lightup);
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isCollect", false));
        // After collecting again, the server list has an entry for catalog 103, the same id the
        // result reported.
        assertTrue(collections().contains("\"ucCatalogId\":103"));

        // the notice entry and the "+" popup's new topic open the topic screen
        TestSupport.settle(50);
        a.findViewById(R.id.fl_period_notice).performClick();
        assertEquals(CreateNewCommunicateTopicActivity.class.getName(), started(a));
        TestSupport.settle(50);
        a.findViewById(R.id.fl_add).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ll_period_notice).performClick();
        // Choosing an item dismisses the popup before the topic screen starts.
        assertFalse(popup.isShowing());
        assertEquals(CreateNewCommunicateTopicActivity.class.getName(), started(a));
        // After a logout, the same popup entry starts login instead of the topic screen.
        AppContext.getInstance().Logout();
        TestSupport.settle(50);
        a.findViewById(R.id.fl_add).performClick();
        TestSupport.settle(50);
        popup.getContentView().findViewById(R.id.ll_period_notice).performClick();
        assertEquals(NewLoginActivity.class.getName(), started(a));

        // leaving keeps how long the page was read
        int logs = AppContext.getInstance().upUserLogList.size();
        // The log count is recorded before leaving, so the new entry is expected at index logs.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // pause() is driven by hand, and only after it does the list hold an entry for resource
        // 103 with 0 < startTime <= endTime.
        c.pause();
        JsonObject log = AppContext.createGson().toJsonTree(AppContext.getInstance().upUserLogList.get(logs)).getAsJsonObject();
        assertEquals("103", log.get("resourceId").getAsString());
        long start = log.get("startTime").getAsLong();
        assertTrue(start > 0 && log.get("endTime").getAsLong() >= start);
    }

    @Test
    public void anAddressWithoutSchemeLoadsOverHttpAndBackClosesAFullScreenVideoFirst() throws Exception {
        TestSupport.backend();
        String url = Constants.BASE_URL.substring("http://".length()) + "page/lesson/102.html";
        Intent intent = new Intent().setClassName("com.ixrolix.MU", WebDetailActivity.class.getName())
                .putExtra("BUNDLE_KEY_URL", url).putExtra("BUNDLE_KEY_RESID", "102");
        WebDetailActivity a = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        assertEquals("http://" + url, WebPageTest.web(a).getLastLoadedUrl());
        // onClickCopy is called directly, and its toast confirms the copy.
        a.onClickCopy("http://" + url); // no share popup on this screen
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // back from a full-screen video closes it and leaves the page as it was
        ShadowWebView web = WebPageTest.web(a);
        web.pushEntryToHistory("http://" + url);
        web.pushEntryToHistory("http://" + url + "#next");
        // Two history entries make going back possible, so the zero goBack count below shows that
        // back only closed the video.
        web.getWebChromeClient().onShowCustomView(new View(a), () -> { });
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.video_container).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(0, web.getGoBackInvocations());
    }
}
