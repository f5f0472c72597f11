/*
 * Robolectric tests that walk from the home screen's course popup into the course intro, the study
 * screen and an older study screen. They check enrolment, lesson choice, study records,
 * collecting, the quiz entry and the login prompts. fromHome() builds MainActivity, keeps it in
 * the home field and returns the intent that a course row started, and open() builds the expected
 * activity from that intent. Outside the UI, post() calls the server as a given user so tests can
 * read or change records and collections. savedLesson() reads the lesson id the app stored for
 * each course in shared preferences.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest {
    /**
     * Set by each fromHome call. The older-screen test starts its activity from this instance and
     * reads the started intent back from it.
     */
    private MainActivity home;

    /** Taps a course in the home screen's course popup; returns the screen it starts. */
    private Intent fromHome(int row) throws Exception {
        // Which screen a row starts varies: logged in, row 3 starts CourseDetailActivity and row 0
        // starts NewCoursePeriodDetailAty, while logged out row 0 starts CourseDetailActivity. The
        // wait covers the popup loading its four courses asynchronously.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_course_list).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView list = popup.getContentView().findViewById(R.id.listview_course_list);
        TestSupport.waitUntil(() -> list.getCount() == 4);
        // The view argument is null, and the position and id are both the row index.
        list.performItemClick(null, row, row);
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Returns the class name of the activity the click started within settle(50), or null when
     * none started. Reading the intent also consumes it.
     */
    private static String click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        TestSupport.settle(50);
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The last shown text of each row (the name). */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            List<String> t = new ArrayList<>();
            // getView with a null convertView builds a new row for each position, so every row is
            // read whether it is on screen or not. A row with no text at all would make t.get(-1)
            // throw.
            TestSupport.texts(list.getAdapter().getView(i, null, list), t);
            out.add(t.get(t.size() - 1));
        }
        return out;
    }

    private static String page(Activity a) {
        // Keeps only what follows the last slash, so a URL ending in /103.html gives 103.html. If
        // nothing has been loaded, url is null and substring throws.
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static String post(User u, String path, String... kv) throws Exception {
        FormBody.Builder f = new FormBody.Builder().add("token", u.getToken()).add("uid", u.getUid());
        for (int i = 0; i < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + path).post(f.build()).build())
                .execute().body().string();
    }

    private static String lastRecord(User u) throws Exception {
        // The lazy DOTALL regex keeps only the first tlCatalogName value in the reply. If the key
        // is absent, replaceAll returns the whole reply unchanged, which the callers' equality
        // waits never match.
        return post(u, "Member/recordList").replaceAll("(?s).*?\"tlCatalogName\":\"([^\"]*)\".*", "$1");
    }

    private static int savedLesson(int cloudId) {
        // The key is FLTR_CATALOG_ID followed by the course id, so course 4 reads
        // FLTR_CATALOG_ID4; -1 means nothing was saved.
        return SharedPreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "FLTR_CATALOG_ID" + cloudId, -1);
    }

    /**
     * Row 3 is a course this user has not joined, so its intro opens. The brief toggles between
     * 800 and 4 maximum lines. Tapping start enrols the user, which hides the button and adds
     * course 4 after course 1 in the server's enrolled list.
     */
    @Test
    public void courseIntroShowsCourseEnrolsAndOpensFirstLessonOnce() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        CourseDetailActivity intro = open(CourseDetailActivity.class, fromHome(3));
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.tv_cover_name, R.id.tv_author, R.id.tv_status_num, R.id.tv_brief}) {
            shown.add(((TextView) intro.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("星空探索", "刘老师", "0", "认识行星、恒星和星座。"), shown);
        TextView brief = intro.findViewById(R.id.tv_brief);
        click(intro, R.id.fl_up_and_down);
        assertEquals(800, brief.getMaxLines());
        click(intro, R.id.fl_up_and_down);
        assertEquals(4, brief.getMaxLines());
        final ListView catalog = intro.findViewById(R.id.course_list);
        TestSupport.waitUntil(() -> catalog.getCount() == 2);
        assertEquals(Arrays.asList("太阳系", "星座"), rows(catalog));

        final View start = intro.findViewById(R.id.tv_start_learn);
        click(intro, R.id.tv_start_learn);
        TestSupport.waitUntil(() -> start.getVisibility() == View.GONE);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1, 4), server.user("13800000001").get("enrolled"));

        // The second chapter has no content, so the tap only shows a toast and starts nothing.
        catalog.performItemClick(null, 1, 1);
        assertEquals("该条目下暂无内容，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(intro).getNextStartedActivity());
        // a chapter of two sections opens its first lesson, once
        catalog.performItemClick(null, 0, 0);
        // The second read proves that only one activity started. Lesson 403 is saved for course 4
        // before the study screen opens, and that screen lists the chapters with their sections
        // and loads 403.html.
        Intent study = shadowOf(intro).getNextStartedActivity();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(403, savedLesson(4));
        NewCoursePeriodDetailAty s = open(NewCoursePeriodDetailAty.class, study);
        assertEquals(Arrays.asList("太阳系", "行星", "地球和月亮", "火星", "恒星", "星座"), rows((ListView) s.findViewById(R.id.lv_period)));
        assertEquals("403.html", page(s));
    }

    /**
     * Row 0 is a course that opens the study screen directly at lesson 103. The content layout's
     * last child shows the view_alpha overlay. Picking row 1 hides the overlay, loads 102.html,
     * saves 102 for course 1 and records the lesson on the server, which lastRecord polls.
     */
    @Test
    public void studyScreenRecordsCollectsAndOpensQuizAndTopic() throws Exception {
        TestSupport.backend();
        User u = TestSupport.login("13800000001", "123456");
        NewCoursePeriodDetailAty s = open(NewCoursePeriodDetailAty.class, fromHome(0));
        final ListView tree = s.findViewById(R.id.lv_period);
        TestSupport.waitUntil(() -> tree.getCount() == 5);
        assertEquals(Arrays.asList("数与运算", "加法的意义", "乘法口诀", "分数初识", "图形与空间"), rows(tree));
        assertEquals("103.html", page(s));
        assertEquals("数学思维入门", ((TextView) s.findViewById(R.id.tv_titlebar)).getText().toString());
        // onClickCopy is called directly, not through a view.
        s.onClickCopy("103.html");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        RelativeLayout content = s.findViewById(R.id.relative_layout);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.view_alpha).getVisibility());
        tree.performItemClick(null, 1, 1);
        assertEquals(View.GONE, s.findViewById(R.id.view_alpha).getVisibility());
        assertEquals("102.html", page(s));
        assertEquals(102, savedLesson(1));
        TestSupport.waitUntil(() -> lastRecord(u).equals("加法的意义"));

        // Each collect toggle is checked against the server's collection list, not only against
        // the toast.
        click(s, R.id.fl_period_collect);
        TestSupport.waitToast("收藏成功");
        assertTrue(post(u, "Member/collectionList").contains("加法的意义"));
        click(s, R.id.fl_period_collect);
        TestSupport.waitToast("已取消收藏");
        assertFalse(post(u, "Member/collectionList").contains("加法的意义"));
        // collected meanwhile on another device: the server says so
        post(u, "Member/addCollect", "catalogId", "102");
        click(s, R.id.fl_period_collect);
        TestSupport.waitToast("已收藏");

        // Tapping row 4 expands that chapter, which puts its quiz entry at row 7. The quiz intent
        // carries catalog id 105 as a string extra.
        tree.performItemClick(null, 4, 4);
        assertEquals("竞技答题", rows(tree).get(7));
        tree.performItemClick(null, 7, 7);
        Intent quiz = shadowOf(s).getNextStartedActivity();
        assertEquals(CourseAnswerActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("105", quiz.getStringExtra("CatalogId"));

        // The add popup's notice item closes the popup and starts the new-topic screen.
        click(s, R.id.fl_add);
        PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        add.getContentView().findViewById(R.id.ll_period_notice).performClick();
        assertFalse(add.isShowing());
        assertEquals(CreateNewCommunicateTopicActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logged out, row 0 opens the intro instead of the study screen, and start leads to the login
     * screen. A catalog tap still opens the study screen at 102.html. There, collect, the
     * new-topic item and the quiz entry each start the login screen instead.
     */
    @Test
    public void loggedOutStudyAsksForLogin() throws Exception {
        TestSupport.backend();
        CourseDetailActivity intro = open(CourseDetailActivity.class, fromHome(0));
        final ListView catalog = intro.findViewById(R.id.course_list);
        TestSupport.waitUntil(() -> catalog.getCount() == 2);
        assertEquals(NewLoginActivity.class.getName(), click(intro, R.id.tv_start_learn));
        catalog.performItemClick(null, 0, 0);
        NewCoursePeriodDetailAty s = open(NewCoursePeriodDetailAty.class, shadowOf(intro).getNextStartedActivity());
        assertEquals("102.html", page(s));
        assertEquals(NewLoginActivity.class.getName(), click(s, R.id.fl_period_collect));
        click(s, R.id.fl_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_period_notice).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        ListView tree = s.findViewById(R.id.lv_period);
        tree.performItemClick(null, 4, 4);
        tree.performItemClick(null, 7, 7);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * show2 is called directly, with home as the starter and the bean that the home row put into
     * its intent, so the started intent is read back from home. The first group's children are
     * three lessons and the quiz entry.
     */
    @Test
    public void olderStudyScreenLoadsRecordsAndOpensGroupQuiz() throws Exception {
        TestSupport.backend();
        User u = TestSupport.login("13800000001", "123456");
        CourseListBean.ListBean last = (CourseListBean.ListBean) fromHome(0).getSerializableExtra("CourseListBean.ListBean");
        CoursePeriodDetailAty.show2(home, last, 2);
        CoursePeriodDetailAty a = open(CoursePeriodDetailAty.class, shadowOf(home).getNextStartedActivity());
        final ExpandableListView list = a.findViewById(R.id.expandableListView);
        TestSupport.waitUntil(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            TestSupport.texts(adapter.getChildView(0, i, false, null, list), names);
        }
        assertEquals(Arrays.asList("加法的意义", "乘法口诀", "分数初识", "竞技答题"), names);
        assertEquals("102.html", page(a));

        // A row built by getChildView with a null convertView still reaches the activity when
        // clicked: 104.html loads and that lesson is recorded.
        adapter.getChildView(0, 2, false, null, list).findViewById(R.id.ll_period_content).performClick();
        assertEquals("104.html", page(a));
        TestSupport.waitUntil(() -> lastRecord(u).equals("分数初识"));
        // the quiz entry added to a group opens that group's quiz
        list.expandGroup(1);
        // The quiz entry is the last child of a group, so once group 1 is expanded its index is
        // the child count minus one.
        int quiz = adapter.getChildrenCount(1) - 1;
        adapter.getChildView(1, quiz, false, null, list).findViewById(R.id.ll_period_content).performClick();
        Intent lobby = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseAnswerActivity.class.getName(), lobby.getComponent().getClassName());
        assertEquals("105", lobby.getStringExtra("CatalogId"));
    }
}
