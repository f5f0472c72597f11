/*
 * Robolectric tests that drive the course discussion group from the home screen against a
 * BackendServer. They check the board list, the unread banner, the my-posts screen, reporting and
 * what happens when the login has expired. Each test first calls TestSupport.backend(), and most
 * then use openGroup(), which logs in, builds MainActivity, taps the group entry and follows the
 * started intent into CommunicationGroupActivity. openGroup() returns only once that screen's
 * adapter has rows. call() posts straight to Constants.BASE_URL with the current login's token and
 * uid, so tests can change or read server state outside the UI. CreateNewCommunicateTopicTest and
 * LearnCurveTest import the static helpers here, so changing their signatures affects those
 * classes too.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.widget.RecyclerRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ixrolix.MU.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course discussion group: board list, unread banner, my posts, report. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationGroupTest {

    /** Follows the activity the screen started last into a live activity of that class. */
    static <A extends Activity> ActivityController<A> next(Activity from, Class<A> cls) {
        // getNextStartedActivity consumes the latest started intent. Calling next twice for one
        // start therefore fails, and a screen that started nothing gives null, which makes
        // getComponent throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through create, start, resume and visible, so the returned
        // activity is laid out before any assertion.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Wraps TestSupport.texts, which fills a list the caller passes, into one that returns a fresh
     * list. Some callers compare these lists exactly, so the order is whatever order
     * TestSupport.texts adds the strings.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        TestSupport.texts(v, out);
        return out;
    }

    /** Home (李明 logged in) → 课程交流群, its first page loaded. */
    static ActivityController<CommunicationGroupActivity> openGroup() throws Exception {
        // The login comes before MainActivity is built, so home and the group screen both start as
        // a logged-in user. settle(200) lets home's pending work run before the entry is tapped.
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(200);
        click(main.findViewById(R.id.ll_communicate_group));
        ActivityController<CommunicationGroupActivity> group = next(main, CommunicationGroupActivity.class);
        // Waiting here means every caller can read counts and rows without a wait of its own.
        waitRows(group.get());
        return group;
    }

    /**
     * Used for both CommunicationGroupActivity and PersonalCommunicateGroupActivity, so both
     * layouts must keep R.id.recyclerView with a BaseRecyclerAdapter behind it.
     */
    static BaseRecyclerAdapter<?> adapter(Activity a) {
        return (BaseRecyclerAdapter<?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    static void waitRows(final Activity a) throws Exception {
        // The null check is needed because the adapter may not be attached yet when the wait
        // begins.
        TestSupport.waitUntil(() -> adapter(a) != null && adapter(a).getCount() > 0);
    }

    /** The shown row (scrolled to) of a RecyclerView whose texts hold the text. */
    static View row(Activity a, String text) throws Exception {
        // Each position is scrolled to first, because a RecyclerView binds holders only for shown
        // positions and findViewHolderForAdapterPosition gives null for the rest. settle(20) lets
        // the layout pass run. The first row whose texts contain the exact string wins; if none
        // does, an AssertionError naming the text is thrown.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.settle(20);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError("no row " + text);
    }

    /** Calls the backend stand-in as the logged-in user; returns its answer. */
    static JsonObject call(String path, String... kv) throws Exception {
        // The kv arguments are read as alternating field name and value and are added after token
        // and uid. An odd count makes kv[i + 1] throw on the last key. Because token and uid come
        // from the app's current login, call() must follow a login.
        FormBody.Builder form = new FormBody.Builder().add("token", AppContext.getInstance().getLoginToken())
                .add("uid", AppContext.getInstance().getLoginUid());
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(Constants.BASE_URL + path).post(form.build()).build();
        // The request runs synchronously on the test thread, and the whole body is parsed as one
        // JSON object; a reply that is not an object throws.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    static String toast() {
        // Only the latest toast is read, so each check must come right after the action that shows
        // its toast and before any other toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The server's starting data gives this user three unread comment messages and three boards.
     * The banner is waited on because the unread count arrives after the screen opens.
     */
    @Test
    public void groupFromHomeShowsBoardsAndMarksCommentsRead() throws Exception {
        TestSupport.backend();
        ActivityController<CommunicationGroupActivity> c = openGroup();
        CommunicationGroupActivity group = c.get();
        View banner = group.findViewById(R.id.fl_new_comment_container);
        TestSupport.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(texts(banner).contains("您有3条消息"));
        // the report icon only on others' posts
        assertEquals(3, adapter(group).getCount());
        // row() is called again for each assertion instead of keeping a view, because scrolling to
        // another row can recycle the earlier holder's view.
        assertTrue(texts(row(group, "植物为什么朝着光长？")).containsAll(Arrays.asList("王芳", "窗台上的豆苗都歪向窗外。", "赞0", "评论1")));
        assertEquals(View.VISIBLE, row(group, "植物为什么朝着光长？").findViewById(R.id.iv_communicate_more).getVisibility());
        assertEquals(View.GONE, row(group, "乘法口诀怎么记得快？").findViewById(R.id.iv_communicate_more).getVisibility());
        // "作者已回复" only where the addressed author has commented, not on an author's own board
        assertEquals(View.VISIBLE, row(group, "乘法口诀怎么记得快？").findViewById(R.id.ll_communicate_author_tag).getVisibility());
        assertEquals(View.GONE, row(group, "本周学习安排").findViewById(R.id.ll_communicate_author_tag).getVisibility());

        click(banner);
        next(group, PersonalAllCommentActivity.class);
        // Opening the all-comments screen marks the messages read on the server, which is polled
        // here until the count is 0.
        TestSupport.waitUntil(() -> call("Message/commentMessageNum").getAsJsonObject("data").get("num").getAsInt() == 0);
        // Pausing and resuming the group screen makes it read the count again, which hides the
        // banner.
        c.pause().resume();
        TestSupport.waitUntil(() -> banner.getVisibility() == View.GONE);
    }

    /**
     * With the 21 boards created here and the three from the start, the server holds 24 boards.
     * The first page shows 20, and scrolling to the last item loads the remaining four. The oldest
     * starting board therefore appears only after that second page.
     */
    @Test
    public void boardListPagesByTwentyAndRefreshes() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        for (int i = 1; i <= 21; i++) call("Board/create", "authorId", "1", "title", "帖子" + i, "comment", "内容");
        CommunicationGroupActivity group = openGroup().get();
        assertEquals(20, adapter(group).getCount());
        RecyclerView list = group.findViewById(R.id.recyclerView);
        list.scrollToPosition(adapter(group).getItemCount() - 1);
        TestSupport.waitUntil(() -> adapter(group).getCount() == 24);
        assertTrue(texts(row(group, "本周学习安排")).contains("张老师"));

        call("Board/create", "authorId", "2", "title", "新帖", "comment", "新内容");
        ((RecyclerRefreshLayout) group.findViewById(R.id.refreshLayout)).onRefresh();
        // onRefresh reloads page one, so the 25 boards on the server again give 20 rows. The board
        // just created is among them, because the list shows newer boards first.
        TestSupport.waitUntil(() -> adapter(group).getCount() == 20);
        assertTrue(texts(row(group, "新帖")).contains("新内容"));
    }

    /**
     * The overflow popup's my-topic item closes the popup and opens the user's own boards, of
     * which there is one (board 1). After that board is deleted through the server, a refresh
     * leaves no rows and the error layout shows the empty-data text.
     */
    @Test
    public void myPostsListsOwnBoardsOrEmpty() throws Exception {
        TestSupport.backend();
        CommunicationGroupActivity group = openGroup().get();
        click(group.findViewById(R.id.iv_comm_group_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.ll_my_topic));
        assertFalse(popup.isShowing());
        PersonalCommunicateGroupActivity mine = next(group, PersonalCommunicateGroupActivity.class).get();
        waitRows(mine);
        assertEquals(1, adapter(mine).getCount());
        row(mine, "乘法口诀怎么记得快？");

        call("Board/delete", "boardId", "1");
        ((RecyclerRefreshLayout) mine.findViewById(R.id.refreshLayout)).onRefresh();
        TestSupport.waitUntil(() -> adapter(mine).getCount() == 0);
        assertTrue(texts(mine.findViewById(R.id.error_layout)).contains("暂无数据"));
    }

    /**
     * The commit button stays disabled until a reason is chosen. The server then receives board 2,
     * reportType 2 for the harm reason and uid 1 for this user, and the screen finishes with a
     * success toast.
     */
    @Test
    public void reportSendsTheChosenReason() throws Exception {
        BackendServer server = TestSupport.backend();
        CommunicationGroupActivity group = openGroup().get();
        click(row(group, "植物为什么朝着光长？").findViewById(R.id.iv_communicate_more));
        CommunicateReportActivity report = next(group, CommunicateReportActivity.class).get();
        View commit = report.findViewById(R.id.bt_commit);
        assertFalse(commit.isEnabled());
        click(report.findViewById(R.id.rb_harm));
        assertTrue(commit.isEnabled());
        click(commit);
        TestSupport.waitUntil(report::isFinishing);
        assertEquals("成功举报", toast());
        List<Map<String, Object>> reports = server.reports();
        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0).get("boardId"));
        assertEquals(2, reports.get(0).get("reportType"));
        assertEquals(1, reports.get(0).get("uid"));
    }

    /**
     * Home is allowed to finish its unread-tip request before the server is replaced. After that,
     * the group screen's first request uses a token the server rejects, so the app logs out,
     * finishes the screen and starts the login screen.
     */
    @Test
    public void expiredLoginGoesToLogin() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home's unread tip answered first: after the restart its -6 would open the login screen too
        TestSupport.waitUntil(() -> main.findViewById(R.id.iv_message_tips).getVisibility() == View.VISIBLE);
        TestSupport.backend(); // a fresh store knows no token
        click(main.findViewById(R.id.ll_communicate_group));
        CommunicationGroupActivity group = next(main, CommunicationGroupActivity.class).get();
        TestSupport.waitUntil(group::isFinishing);
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }
}
