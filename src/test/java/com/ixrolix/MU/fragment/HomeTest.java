/*
 * Drives MainActivity's home screen against the backend, logged in or not, and checks the scene
 * message sent to UnityPlayer, the unread tip, the course popup, and which activity each entry,
 * course row or scene message starts. Each test reseeds the backend with TestSupport.backend(),
 * optionally logs in, and only then builds the activity through start(). Started intents are taken
 * one at a time from the activity shadow's queue, so each tap's result must be read before the
 * next tap.
 */
package com.ixrolix.MU.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.ui.SearchActivity;
import com.ixrolix.MU.ui.coursemodel.CommunicationGroupActivity;
import com.ixrolix.MU.ui.coursemodel.CourseDetailActivity;
import com.ixrolix.MU.ui.coursemodel.LearnCurveActivity;
import com.ixrolix.MU.ui.coursemodel.NewCoursePeriodDetailAty;
import com.ixrolix.MU.util.SharedPreferencesUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    private void start() throws Exception {
        // sentMessages is static on UnityPlayer, so it is cleared to keep an earlier test's
        // messages out of lastSceneMessage.
        UnityPlayer.sentMessages.clear();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets requests the activity started while being set up finish and deliver on the main
        // Looper.
        TestSupport.settle(100);
    }

    /** Taps the course-list entry and waits for the popup's 4 courses. */
    private ListView coursePopup() throws Exception {
        // The popup is found as the application's latest popup window; its list fills
        // asynchronously, so the helper waits until all four courses from the seeded backend are
        // in.
        home.findViewById(R.id.ll_course_list).performClick();
        TestSupport.settle(50);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        final ListView list = popup.getContentView().findViewById(R.id.listview_course_list);
        TestSupport.waitUntil(() -> list.getCount() == 4);
        return list;
    }

    private String tap(int id) throws Exception {
        home.findViewById(id).performClick();
        TestSupport.settle(50);
        // Returns the class of the activity the tap started, taken from the next queued intent.
        return started().getComponent().getClassName();
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    private String lastSceneMessage() {
        // Each sent message is a String array whose third entry holds the JSON payload asserted in
        // the tests.
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1)[2];
    }

    @Test
    public void homeShowsSceneUnreadTipCoursesAndEntries() throws Exception {
        TestSupport.backend();
        User user = TestSupport.login("13800000001", "123456");
        start();
        FrameLayout scene = home.findViewById(R.id.framelayout_unity_container_forest);
        // The Unity player view must be the first child of the scene container.
        assertSame(home.mUnityPlayer, scene.getChildAt(0));
        // A logged-in session hands the scene the saved token and uid as a JSON object.
        assertEquals("{\"token\":\"" + user.getToken() + "\",\"uid\":\"" + user.getUid() + "\"}", lastSceneMessage());
        // 李明 has unread comments on his board
        TestSupport.waitUntil(() -> home.findViewById(R.id.iv_message_tips).getVisibility() == View.VISIBLE);

        ListView list = coursePopup();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) TestSupport.texts(list.getAdapter().getView(i, null, list), names);
        assertEquals(Arrays.asList("数学思维入门", "汉字书写", "自然科学启蒙", "星空探索"), names);
        // enrolled with a last lesson: the study screen at it; not enrolled: the intro
        list.performItemClick(null, 0, 0);
        Intent study = started();
        assertEquals(NewCoursePeriodDetailAty.class.getName(), study.getComponent().getClassName());
        // The study screen gets the course's list item carrying its last lesson's catalog id, 103
        // in the seeded data.
        assertEquals(103, ((CourseListBean.ListBean) study.getSerializableExtra("CourseListBean.ListBean")).getFltrCatalogId());
        list.performItemClick(null, 1, 1);
        Intent intro = started();
        assertEquals(CourseDetailActivity.class.getName(), intro.getComponent().getClassName());
        // The second row maps to the course with cloudId 2, passed whole to the intro screen.
        assertEquals(2, ((CourseListBean) intro.getSerializableExtra("COURSE_LISTBEAN")).getCloudId());

        assertEquals(SearchActivity.class.getName(), tap(R.id.rc_layout_search));
        assertEquals(CommunicationGroupActivity.class.getName(), tap(R.id.ll_communicate_group));
        assertEquals(LearnCurveActivity.class.getName(), tap(R.id.ll_learn_curve));
    }

    @Test
    public void loggedOutHomeListsCoursesAndGatesEntries() throws Exception {
        TestSupport.backend();
        start();
        // Without a session the token and uid are sent as empty strings.
        assertEquals("{\"token\":\"\",\"uid\":\"\"}", lastSceneMessage());
        ListView list = coursePopup();
        // Checked after the popup has loaded, so pending requests have had time to show a tip if
        // any would.
        assertEquals(View.GONE, home.findViewById(R.id.iv_message_tips).getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
        // Each gated entry opens the login screen instead; tap consumes one queued intent per
        // pass.
        for (int id : new int[]{R.id.rc_layout_search, R.id.ll_communicate_group, R.id.ll_learn_curve}) {
            assertEquals(NewLoginActivity.class.getName(), tap(id));
        }
    }

    @Test
    public void enrolledCourseWithoutLastLessonOpensItsIntro() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000002", "abc12345");
        // a lesson opened before logging in leaves its id, but no record on the server
        SharedPreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "FLTR_CATALOG_ID2", 202);
        start();
        // The second course is opened for this user; the stored catalog id alone does not lead to
        // the study screen.
        coursePopup().performItemClick(null, 1, 1);
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sceneMessageOpensTheCourse() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        start();
        // The course list is loaded first; the scene message "1" then acts like the first row, "3"
        // opens the intro of the course with cloudId 3, and "9", which matches none of the four
        // courses, starts nothing.
        coursePopup();
        home.onUnityMessage("1");
        Intent study = started();
        assertEquals(NewCoursePeriodDetailAty.class.getName(), study.getComponent().getClassName());
        assertEquals(103, ((CourseListBean.ListBean) study.getSerializableExtra("CourseListBean.ListBean")).getFltrCatalogId());
        home.onUnityMessage("3");
        Intent intro = started();
        assertEquals(CourseDetailActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(3, ((CourseListBean) intro.getSerializableExtra("COURSE_LISTBEAN")).getCloudId());
        home.onUnityMessage("9");
        assertNull(started());
    }
}
