/*
 * Drives the search screen opened from the home tab's search bar, with every test calling
 * TestSupport.backend() and then logging in. tapSearchBar returns the intent the bar starts, and
 * open checks that this intent targets SearchActivity before building the screen from it. send
 * types a key and fires the keyboard's send action, then await blocks until the empty layout is
 * hidden or shows a final message. shown and rows flatten views into text lists, which are
 * compared against exact expected sequences. The tests cover hot words, suggestions, results,
 * per-user history and a session ended on the server.
 */
package com.ixrolix.MU.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.SearchResult;
import com.ixrolix.MU.ui.coursemodel.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Home's search bar, as the user taps it; the started intent. */
    private static Intent tapSearchBar() throws Exception {
        // setup() takes MainActivity through create, start and resume, and the settle calls space
        // the tap from setup and the launch check from the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(100);
        main.findViewById(R.id.rc_layout_search).performClick();
        TestSupport.settle(50);
        // Robolectric hands back the next recorded start and removes it from its queue, so a
        // second call would not return this intent again.
        return shadowOf(main).getNextStartedActivity();
    }

    private static SearchActivity open() throws Exception {
        Intent intent = tapSearchBar();
        // When nobody is logged in, the bar starts NewLoginActivity instead, as the last test
        // shows, so open needs a login first.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * A new list is made on each call, so await's repeated calls never add up texts from earlier
     * polls.
     */
    private static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        TestSupport.texts(v, out);
        return out;
    }

    /** The texts of the list's rows as drawn by its adapter. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds each row anew, so every adapter position is read
        // whether or not the ListView has laid out any children.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TestSupport.texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** Types the key and presses the IME send action; waits for the answer. */
    private static void send(SearchActivity a, String key) throws Exception {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        // Setting the text alone only asks for suggestions; the search itself runs on the send
        // action.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(a);
    }

    private static void await(SearchActivity a) throws Exception {
        final View empty = a.findViewById(R.id.empty_layout);
        // && binds tighter than ||, so get(0) is reached only when there is a text. A first text
        // beginning with 加载 keeps the wait going, while a message such as 没有找到相关内容 ends it.
        TestSupport.waitUntil(() -> empty.getVisibility() == View.GONE || shown(empty).size() > 0
                && !shown(empty).get(0).startsWith("加载"));
    }

    @Test
    public void searchFromHomeShowsHotWordsSuggestionsResultsAndOpensThem() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        final SearchActivity a = open();
        final View hot = a.findViewById(R.id.flowTagLayout_search_hot);
        // Hot words arrive asynchronously, so the test waits for all five tags before it checks
        // their order.
        TestSupport.waitUntil(() -> shown(hot).size() == 5);
        assertEquals(Arrays.asList("乘法口诀", "光合作用", "三角形", "汉字", "分数"), shown(hot));
        assertEquals(View.GONE, a.findViewById(R.id.rl_search_history).getVisibility());

        // typing asks for suggestions, each answer replacing the last; tapping one searches it
        final ListView suggest = a.findViewById(R.id.listView_search_list);
        ((EditText) a.findViewById(R.id.et_search)).setText("光");
        TestSupport.waitUntil(() -> suggest.getAdapter().getCount() == 1);
        ((EditText) a.findViewById(R.id.et_search)).setText("结构");
        // 光 gives one suggestion and 结构 gives two. Waiting for exactly 2, rather than 1 + 2 = 3,
        // shows that the second answer replaced the first list.
        TestSupport.waitUntil(() -> suggest.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("左右结构", "上下结构"), rows(suggest));
        // Position 1 is the second suggestion, 上下结构, so the search runs with that word.
        suggest.performItemClick(null, 1, 1);
        final ListView result = a.findViewById(R.id.listview_search_result);
        TestSupport.waitUntil(() -> result.getAdapter().getCount() == 1);
        // The single result item draws as three texts: the section heading followed by two content
        // texts.
        assertEquals(Arrays.asList("精选内容", "汉字书写", "上下结构"), rows(result));
        assertEquals(View.GONE, a.findViewById(R.id.empty_layout).getVisibility());

        // send key: courses first, then content; history newest first
        send(a, "数");
        // With 数 there are two adapter items, a course row (heading, title, author, intro)
        // followed by a content row. The clicks at positions 0 and 1 below rely on this order.
        assertEquals(Arrays.asList("课程", "数学思维入门", "作者：张老师", "从数与运算到图形与空间，用生活中的例子学数学。",
                "精选内容", "数学思维入门", "分数初识"), rows(result));
        a.onBackPressed();
        // Back from the results shows the start view, where the sent key 数 comes before the
        // earlier suggestion pick 上下结构.
        assertEquals(Arrays.asList("数", "上下结构"), shown(a.findViewById(R.id.flowTagLayout_search_history)));

        // a course opens its intro
        result.performItemClick(null, 0, 0);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, ((CourseListBean) course.getSerializableExtra("COURSE_LISTBEAN")).getCloudId());

        // a content row opens its page; collecting there comes back to the result list
        result.performItemClick(null, 1, 1);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and set to false.
        assertFalse(page.getBooleanExtra("BUNDLE_KEY_COLLECT", true));
        assertEquals("104", page.getStringExtra("BUNDLE_KEY_RESID"));
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, page).setup().get();
        web.findViewById(R.id.fl_period_collect).performClick();
        TestSupport.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shadowOf(web).getResultCode());
        // Activities built separately are not linked, so WebDetailActivity's result code 2 and its
        // intent are handed to the search screen by hand.
        shadowOf(a).receiveResult(page, 2, shadowOf(web).getResultIntent());
        result.performItemClick(null, 1, 1);
        // The default is false, so the reopened row must carry the collected state it took from
        // the result, without a new search.
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("BUNDLE_KEY_COLLECT", false));
        a.onBackPressed();
        ((ViewGroup) hot).getChildAt(4).performClick(); // the hot tag 分数
        await(a);
        // A fresh search for 分数 reads the state from the server, showing that the collect was
        // stored.
        assertEquals(1, ((SearchResult) result.getAdapter().getItem(0)).getIsCollect());
    }

    @Test
    public void noResultAndHistoryPerUserDedupedIgnoringCaseAndCleared() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        SearchActivity a = open();
        send(a, "zzz");
        assertEquals(Arrays.asList("没有找到相关内容"), shown(a.findViewById(R.id.empty_layout)));
        // ABC and then abc leave a single history entry in the later spelling, placed ahead of
        // zzz.
        send(a, "ABC");
        send(a, "abc");
        a.onBackPressed();
        assertEquals(Arrays.asList("abc", "zzz"), shown(a.findViewById(R.id.flowTagLayout_search_history)));

        TestSupport.login("13800000002", "abc12345");
        // The second account sees no history, so history is kept per user.
        assertEquals(View.GONE, open().findViewById(R.id.rl_search_history).getVisibility());

        TestSupport.login("13800000001", "123456");
        a = open();
        assertEquals(Arrays.asList("abc", "zzz"), shown(a.findViewById(R.id.flowTagLayout_search_history)));
        // Clearing hides the area at once, and reopening below confirms the stored history is gone
        // as well.
        a.findViewById(R.id.tv_clear_search_history).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_search_history).getVisibility());
        assertEquals(View.GONE, open().findViewById(R.id.rl_search_history).getVisibility());
    }

    @Test
    public void expiredSessionLogsOutAndLoggedOutSearchBarOpensLogin() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        // The intent is captured while logged in, because after the logout the bar would start the
        // login screen instead.
        Intent intent = tapSearchBar();
        // the session ends on the server side
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "Login/loginout")
                .post(new FormBody.Builder().add("token", AppContext.getInstance().getLoginToken()).build())
                .build()).execute().close();
        // The screen's first requests now carry a token the server has ended, which must log the
        // app out and start NewLoginActivity.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> !AppContext.getInstance().isLogin());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NewLoginActivity.class.getName(), tapSearchBar().getComponent().getClassName());
    }
}
