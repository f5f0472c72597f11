/*
 * Tests the collections screen and the paging it shares with the history list, and holds helpers
 * that other tests reuse. fromMe opens a Me-tab row and builds the screen it starts, and shown and
 * row flatten view texts. backendWithMany seeds a fresh backend with n generated entries and logs
 * in, and scrollDown pages a list. The tests cover opening and removing a collection, leaving the
 * screen while an ended-session answer is on its way, and loading a second page versus a page that
 * comes back exactly full.
 */
package com.ixrolix.MU.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    /** Taps a row of the Me tab; the screen it starts, built. */
    static <T extends android.app.Activity> T fromMe(int rowId, Class<T> cls) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(100);
        main.findViewById(R.id.tv_tab_me).performClick();
        TestSupport.settle(50);
        NoDoubleClickUtils.initLastClickTime();
        main.findViewById(rowId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        TestSupport.texts(v, out);
        return out;
    }

    static List<String> row(ListView list, int i) {
        // Builds the view for item i from the adapter with no recycled view, so the texts come
        // from the current data rather than from what is on screen.
        return shown(list.getAdapter().getView(i, null, list));
    }

    /** A fresh backend whose 李明 has n collections and n learn records, a minute apart, newest first. */
    static void backendWithMany(int n) throws Exception {
        // Reads the seeded data file relative to the working directory, then replaces its collects
        // and records with generated ones.
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        int[] lessons = {102, 103, 104, 106, 107};
        JsonArray marks = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 500 + i);
            m.addProperty("uid", 1);
            // Lessons cycle through five ids. Entries 0, 5 and 20 all use 102, since 20 % 5 is 0.
            m.addProperty("catalogId", lessons[i % 5]);
            // Each entry is 60000 ms older than the one before, so generation order is already
            // newest first.
            m.addProperty("time", 1717600000000L - i * 60000L);
            marks.add(m);
        }
        root.add("collects", marks);
        // The same array is used for both collections and records, so both screens list the same n
        // entries.
        root.add("records", marks);
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // The property points the backend at the temp file only while it starts. Clearing it in
        // finally keeps later backend() calls on the default data even if starting fails.
        System.setProperty("backend.data", f.getPath());
        try {
            TestSupport.backend();
        } finally {
            System.clearProperty("backend.data");
        }
        TestSupport.login("13800000001", "123456");
    }

    /** Scrolls the list one screen down, as a finger would, then lets a frame pass. */
    static void scrollDown(ListView list) {
        // Scrolls by one list height, which is one screen. The looper idle then lets the scroll,
        // and any load it triggers, run.
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void collectionsFromMeOpenTheirPageAndLongPressRemoves() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        MyCollectActivity a = fromMe(R.id.ll__my_collect, MyCollectActivity.class);
        final ListView list = a.findViewById(R.id.listView);
        // A count of 2 is the single collection plus the trailing item.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("乘法口诀", "《数学思维入门》", "数与运算", "2024-06-05"), row(list, 0));

        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail page is opened marked as collected, with the lesson's title, its id 103 as a
        // string, and a URL ending in that lesson's page.
        assertTrue(page.getBooleanExtra("BUNDLE_KEY_COLLECT", false));
        assertEquals("乘法口诀", page.getStringExtra("BUNDLE_KEY_TITLE"));
        assertEquals("103", page.getStringExtra("BUNDLE_KEY_RESID"));
        assertTrue(page.getStringExtra("BUNDLE_KEY_URL").endsWith("page/lesson/103.html"));

        // long press, cancel keeps it; confirm removes it and the list refreshes to empty
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消收藏?"));
        // Cancel only closes the dialog. The second long press, followed by OK, removes the only
        // collection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        final View empty = a.findViewById(R.id.error_layout);
        TestSupport.waitUntil(() -> shown(empty).contains("暂无数据"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEndedSessionAnsweredAfterLeavingTheListIsLeftAlone() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        // Ends the session before the screen exists, so its list request is refused.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "Login/loginout")
                .post(new FormBody.Builder().add("token", AppContext.getInstance().getLoginToken()).build())
                .build()).execute().close();
        // Built step by step instead of with setup(), so the screen can be torn down while that
        // answer is pending. The test passes as long as nothing throws after destroy.
        ActivityController<MyCollectActivity> c = Robolectric.buildActivity(MyCollectActivity.class)
                .create().start().postCreate(null).resume().postResume();
        Thread.sleep(500); // the list's -6 answer is on its way while the user leaves
        c.pause().stop().destroy();
        TestSupport.settle(100);
    }

    @Test
    public void secondPageRowsOpenThemselvesAndAFullLastPageKeepsTheList() throws Exception {
        // With 21 entries the first page holds 20 and the second holds 1. The adapter therefore
        // reaches 21 rows plus the trailing item, 22 in all.
        backendWithMany(21);
        MyCollectActivity a = fromMe(R.id.ll__my_collect, MyCollectActivity.class);
        final ListView list = a.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> {
            // Scrolling inside the condition keeps reaching the end of the list until the second
            // page is in.
            scrollDown(list);
            return list.getAdapter().getCount() == 22;
        });
        // Position 20 is the 21st entry, from the second page. It is lesson 102, as traced in
        // backendWithMany.
        list.performItemClick(null, 20, 20);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("102", page.getStringExtra("BUNDLE_KEY_RESID"));
        assertEquals("加法的意义", page.getStringExtra("BUNDLE_KEY_TITLE"));

        // exactly 20: the next page answers 217, the footer ends and the rows stay in view
        backendWithMany(20);
        HistoryActivity h = fromMe(R.id.ll__my_historyrecord, HistoryActivity.class);
        final ListView records = h.findViewById(R.id.listView);
        // A count of 21 is 20 rows plus the trailing item.
        TestSupport.waitUntil(() -> records.getAdapter().getCount() == 21);
        // The footer is the trailing item's view. Its text becomes empty once paging has ended.
        final TextView footer = records.getAdapter().getView(20, null, records).findViewById(R.id.tv_footer);
        TestSupport.waitUntil(() -> {
            scrollDown(records);
            return footer.getText().length() == 0;
        });
        TestSupport.settle(200);
        // After the empty next page the error layout stays hidden and the count stays 21, so the
        // rows already loaded are kept.
        assertEquals(View.GONE, h.findViewById(R.id.error_layout).getVisibility());
        assertEquals(21, records.getAdapter().getCount());
    }
}
