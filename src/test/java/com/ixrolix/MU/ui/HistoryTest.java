/*
 * Checks the learning-record screen reached from the Me tab. It covers records grouped under day
 * headers with the newest first, a lesson opened from the home course list moving into today's
 * group, an account with no records showing the empty view, and an ended session sending the user
 * to login. openHistory builds MainActivity, taps through to the history row and builds
 * HistoryActivity from the captured intent. rows flattens the list's texts, and post calls the
 * backend directly with the saved token and uid.
 */
package com.ixrolix.MU.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.ui.coursemodel.NewCoursePeriodDetailAty;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Set by each openHistory call, so the second half of the first test can switch tabs on the
     * same main screen that opened the history.
     */
    private MainActivity main;

    /** Me tab → 学习记录. */
    private ActivityController<HistoryActivity> openHistory() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(100);
        main.findViewById(R.id.tv_tab_me).performClick();
        TestSupport.settle(50);
        NoDoubleClickUtils.initLastClickTime();
        main.findViewById(R.id.ll__my_historyrecord).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity, so the caller can pause and resume the
        // screen.
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup();
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Stops one short of the count because the last adapter item is not a record row. With a
        // count of 3 it reads items 0 and 1, each adding a header, a lesson and a course text, six
        // strings in all.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            TestSupport.texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** Calls the backend stand-in as the logged-in user. */
    private static String post(String path) throws Exception {
        // Uses its own OkHttpClient and returns the raw body unparsed, so two answers can be
        // compared as whole strings.
        return new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + path)
                .post(new FormBody.Builder().add("token", AppContext.getInstance().getLoginToken())
                        .add("uid", AppContext.getInstance().getLoginUid()).build()).build()).execute().body().string();
    }

    @Test
    public void historyShowsOpenedLessonsNewestFirstUnderDayHeaders() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        ActivityController<HistoryActivity> h = openHistory();
        final ListView list = h.get().findViewById(R.id.listView);
        // A count of 3 means two record rows plus the trailing item.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("2024-06-05", "乘法口诀", "《数学思维入门》", "2024-06-04", "加法的意义", "《数学思维入门》"),
                rows(list));

        // the user opens the course's last lesson from home; back on the list it is today's
        String before = post("Member/recordList");
        // The history screen is paused while the user is elsewhere and resumed afterwards, as when
        // returning to it. `before` is the raw record list taken before the lesson opens.
        h.pause();
        main.findViewById(R.id.tv_tab_home).performClick();
        TestSupport.settle(50);
        main.findViewById(R.id.ll_course_list).performClick();
        final ListView courses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview_course_list);
        // The popup's list fills asynchronously. Once it has at least three courses, the first one
        // is tapped.
        TestSupport.waitUntil(() -> courses.getAdapter().getCount() >= 3);
        courses.performItemClick(null, 0, 0);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCoursePeriodDetailAty.class.getName(), lesson.getComponent().getClassName());
        Robolectric.buildActivity(NewCoursePeriodDetailAty.class, lesson).setup();
        // Waits until the record-list answer differs from the snapshot, so the lesson visit is on
        // the backend before the screen resumes.
        TestSupport.waitUntil(() -> !post("Member/recordList").equals(before));
        h.resume();
        // Today's header, computed at run time in the same yyyy-MM-dd form that the rows use.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestSupport.waitUntil(() -> rows(list).contains(today));
        // The first group's header is now today, while the second group is unchanged.
        assertEquals(Arrays.asList(today, "乘法口诀", "《数学思维入门》", "2024-06-04", "加法的意义", "《数学思维入门》"),
                rows(list));
    }

    @Test
    public void noRecordsShowsEmptyAndAnEndedSessionGoesToLogin() throws Exception {
        TestSupport.backend();
        // This account has no records, so the error layout shows the empty-data text.
        TestSupport.login("13800000002", "abc12345");
        final HistoryActivity empty = openHistory().get();
        TestSupport.waitUntil(() -> {
            List<String> out = new ArrayList<>();
            TestSupport.texts(empty.findViewById(R.id.error_layout), out);
            return out.contains("暂无数据");
        });

        // Ends the session on the backend only. The app still holds the token that is now dead.
        post("Login/loginout");
        final HistoryActivity h = openHistory().get();
        // The second history screen finishes itself, and the next activity it starts is the login
        // screen.
        TestSupport.waitUntil(h::isFinishing);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
    }
}
