/*
 * Robolectric tests that open the learning-curve screen from home and check the achievements tab,
 * the rank list, the help dialog, the medal wall and the my-courses tab. They also cover logout
 * when the session has expired and the retry after a failed course load. open() builds
 * MainActivity, taps the learning-curve entry and builds LearnCurveActivity from the started
 * intent. The courses tab is found as a LearnListFragment among the activity's support fragments.
 * Its ListView wraps its adapter in a HeaderViewListAdapter, so row counts come from the wrapped
 * adapter.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.fragment.coursemodel.LearnListFragment;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.widget.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnCurveTest {

    /** Home's learning-curve entry. */
    private static LearnCurveActivity open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_learn_curve).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LearnCurveActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LearnCurveActivity.class, intent).setup().get();
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the string, or
     * null. It is used to reach a tab by its label.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View myCourses(LearnCurveActivity curve) {
        // Throws when no LearnListFragment has been added to the activity yet.
        for (Fragment f : curve.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnListFragment) return f.getView();
        }
        throw new AssertionError("no course tab");
    }

    /**
     * Only holders for shown positions exist, so the position must be on screen. The drawable's
     * source resource id is compared with ids looked up by name.
     */
    private static int medal(RecyclerView wall, int position) {
        ImageView image = wall.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_medal_type);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * The user shows 30 coins and rank 8, and the rank list has nine rows. The first row has a
     * medal icon and no number, while the ninth shows its number and no medal.
     */
    @Test
    public void learningCurveShowsAchievementsMedalWallAndMyCourses() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        final LearnCurveActivity curve = open();
        assertEquals(Arrays.asList("学习成就", "学习课程"), texts(curve.findViewById(R.id.tablayout_learn_curve)));

        TestSupport.waitUntil(() -> "30".equals(((TextView) curve.findViewById(R.id.tv_coin_number)).getText().toString()));
        assertEquals("8", ((TextView) curve.findViewById(R.id.textview_range_number)).getText().toString());
        assertEquals(View.INVISIBLE, curve.findViewById(R.id.ll_medal2).getVisibility());
        ListView ranks = curve.findViewById(R.id.listview_rank_list);
        assertEquals(9, ranks.getCount());
        View first = ranks.getAdapter().getView(0, null, ranks), ninth = ranks.getAdapter().getView(8, null, ranks);
        assertEquals(Arrays.asList("赵强", "120", "金币"), texts(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_rank_medal).getVisibility());
        assertEquals(Arrays.asList("9", "陈晨", "20", "金币"), texts(ninth));
        assertEquals(View.GONE, ninth.findViewById(R.id.iv_rank_medal).getVisibility());

        curve.findViewById(R.id.iv_help_range).performClick();
        TestSupport.settle(50);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.tv_confirm).performClick();
        assertFalse(tips.isShowing());

        curve.findViewById(R.id.iv_into_wall).performClick();
        TestSupport.settle(50);
        Intent wallIntent = shadowOf(curve).getNextStartedActivity();
        // With CURRENT_LEVEL 1, the wall's first medal uses the lit drawable and the second the
        // unlit one, out of 57.
        assertEquals(1, wallIntent.getIntExtra("CURRENT_LEVEL", 0));
        LearnMedalWallActivity wallScreen = Robolectric.buildActivity(LearnMedalWallActivity.class, wallIntent).setup().get();
        TestSupport.settle(100);
        RecyclerView wall = wallScreen.findViewById(R.id.recyclerView);
        assertEquals(57, wall.getAdapter().getItemCount());
        int lit1 = wallScreen.getResources().getIdentifier("ic_light_1", "drawable", wallScreen.getPackageName());
        int unlit2 = wallScreen.getResources().getIdentifier("ic_unlit_2", "drawable", wallScreen.getPackageName());
        assertEquals(lit1 + " " + unlit2, medal(wall, 0) + " " + medal(wall, 1));
        // Position 56 is the last medal and is scrolled into view so that its holder exists; its
        // numeral is hidden.
        wall.scrollToPosition(56);
        TestSupport.settle(100);
        RecyclerView.ViewHolder last = wall.findViewHolderForAdapterPosition(56);
        View numeral = last.itemView.findViewById(R.id.tv_medal_type2);
        assertEquals(View.GONE, numeral.getVisibility());
        // the same holder reused for the first medal shows its numeral again
        wall.getAdapter().bindViewHolder(last, 0);
        assertEquals(View.VISIBLE, numeral.getVisibility());
        assertEquals("I", ((TextView) numeral).getText().toString());

        find(curve.findViewById(R.id.tablayout_learn_curve), "学习课程").performClick();
        assertEquals(1, ((ViewPager) curve.findViewById(R.id.viewpager_learn_curve)).getCurrentItem());
        final ListView courses = myCourses(curve).findViewById(R.id.listView);
        // The wrapped count leaves out the list's header and footer rows. The one course row shows
        // the course, its teacher and the last lesson, and tapping it starts the study screen with
        // FltrCatalogId 103 in the bean.
        TestSupport.waitUntil(() -> ((HeaderViewListAdapter) courses.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(Arrays.asList("数学思维入门", "张老师", "上次学习：乘法口诀"), texts(courses.getAdapter().getView(0, null, courses)));
        courses.performItemClick(null, 0, 0);
        Intent study = shadowOf(curve).getNextStartedActivity();
        assertEquals(NewCoursePeriodDetailAty.class.getName(), study.getComponent().getClassName());
        assertEquals(103, ((CourseListBean.ListBean) study.getSerializableExtra("CourseListBean.ListBean")).getFltrCatalogId());
    }

    /**
     * Logging out through the server before the screen opens leaves the app holding a rejected
     * token. The screen's request then logs the app out, starts the login screen and finishes.
     */
    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        TestSupport.backend();
        User u = TestSupport.login("13800000001", "123456");
        // logged out on another device
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "Login/loginout")
                .post(new FormBody.Builder().add("token", u.getToken()).add("uid", u.getUid()).build()).build()).execute();
        final LearnCurveActivity curve = open();
        TestSupport.waitUntil(curve::isFinishing);
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(curve).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An unreachable base URL makes the course load fail, so the error layout stops loading and
     * shows the retry text. After the server URL is restored, tapping the layout reloads, hides it
     * and fills the list with one course.
     */
    @Test
    public void failedCourseLoadOffersRetry() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        // BASE_URL is a static field, so this change stays in effect for all requests until it is
        // assigned again below.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        LearnCurveActivity curve = open();
        final EmptyLayout error = myCourses(curve).findViewById(R.id.error_layout);
        TestSupport.waitUntil(() -> !error.isLoading());
        assertEquals(Arrays.asList("网络异常，点击重新加载"), texts(error));
        Constants.BASE_URL = server.baseUrl();
        error.performClick();
        TestSupport.waitUntil(() -> error.getVisibility() == View.GONE);
        ListView courses = myCourses(curve).findViewById(R.id.listView);
        assertEquals(1, ((HeaderViewListAdapter) courses.getAdapter()).getWrappedAdapter().getCount());
    }
}
