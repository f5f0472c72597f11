/*
 * Plays the chapter quiz from start to finish against the test backend, driving the quiz's WebView
 * by hand. The lobby helper goes from home through the course picker, and through the course intro
 * when one opens, to the quiz node of the study tree. Start launches the detail screen for a
 * result with request code 1. Play answers each question through the page's JavaScript bridge and
 * presses next. Results are handed back to the lobby with receiveResult, which lets the tests
 * check the best score, rank and coin popup for a better and for a worse result.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.widget.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import backend.BackendServer;

import static com.ixrolix.MU.ui.coursemodel.CourseStudyTest.open;
import static com.ixrolix.MU.ui.coursemodel.CourseStudyTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Home → 数学思维入门 (its intro first when never studied) → the quiz node of 图形与空间. */
    private static CourseAnswerActivity lobby() throws Exception {
        // The course picker is a popup window, not an activity, so the list is taken from the
        // latest popup once the header is clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_course_list).performClick();
        final ListView courses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_course_list);
        TestSupport.waitUntil(() -> courses.getCount() == 4);
        courses.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        // A course with no study record opens its intro first; row 1 of its catalog then leads to
        // the study screen. Otherwise the home screen goes straight to the study screen.
        if (next.getComponent().getClassName().equals(CourseDetailActivity.class.getName())) {
            CourseDetailActivity intro = open(CourseDetailActivity.class, next);
            final ListView catalog = intro.findViewById(R.id.course_list);
            TestSupport.waitUntil(() -> catalog.getCount() == 2);
            catalog.performItemClick(null, 1, 1);
            next = shadowOf(intro).getNextStartedActivity();
        }
        NewCoursePeriodDetailAty study = open(NewCoursePeriodDetailAty.class, next);
        final ListView tree = study.findViewById(R.id.lv_period);
        TestSupport.waitUntil(() -> tree.getCount() >= 5);
        // The quiz row only shows once its chapter is expanded; when it is missing, row 4 is
        // clicked to expand that chapter.
        if (!rows(tree).contains("竞技答题")) tree.performItemClick(null, 4, 4);
        int quiz = rows(tree).indexOf("竞技答题");
        tree.performItemClick(null, quiz, quiz);
        CourseAnswerActivity lobby = open(CourseAnswerActivity.class, shadowOf(study).getNextStartedActivity());
        // Gives the lobby 200 ms on the main looper to send its first request before the caller
        // starts waiting on its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return lobby;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ShadowActivity.IntentForResult start(CourseAnswerActivity lobby) throws Exception {
        lobby.findViewById(R.id.tv_start_answer).performClick();
        TestSupport.settle(50);
        ShadowActivity.IntentForResult start = shadowOf(lobby).getNextStartedActivityForResult();
        // The lobby starts the quiz for a result with request code 1; the result is later
        // delivered back under that same code.
        assertEquals(1, start.requestCode);
        return start;
    }

    private static CourseAnswerDetailActivity quiz(Intent intent) throws Exception {
        final CourseAnswerDetailActivity quiz = open(CourseAnswerDetailActivity.class, intent);
        // The answer count row only becomes visible after the questions have loaded, so it marks a
        // quiz that is ready to play.
        TestSupport.waitUntil(() -> quiz.findViewById(R.id.rl_answer_num).getVisibility() == View.VISIBLE);
        return quiz;
    }

    /** Shows and answers each question as the page would, then "next"; returns the first page call. */
    private static String play(CourseAnswerDetailActivity quiz, String answers) throws Exception {
        WebView web = quiz.findViewById(R.id.web_view);
        String first = null;
        for (int i = 0; i < answers.length(); i++) {
            // The progress bar counts the current question from 1, so question i shows progress i
            // + 1.
            assertEquals(i + 1, ((ProgressBar) quiz.findViewById(R.id.progress_answer)).getProgress());
            // Robolectric never loads the HTML page, so the page-finished callback is called by
            // hand; the activity answers by loading a javascript:init call carrying the question
            // as JSON.
            shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/course_answer/index.html");
            String shown = shadowOf(web).getLastLoadedUrl();
            assertTrue(shown.startsWith("javascript:init('{"));
            if (first == null) first = shown;
            // Looks up the bridge object registered under the name "android" and calls its
            // getSelectAnswer method by reflection with one answer letter, just as the page script
            // would.
            Object page = shadowOf(web).getJavascriptInterface("android");
            Method m = page.getClass().getMethod("getSelectAnswer", String.class);
            // setAccessible lets the call go through even if the bridge's class is not public.
            m.setAccessible(true);
            m.invoke(page, answers.substring(i, i + 1));
            quiz.findViewById(R.id.tv_next).performClick();
            TestSupport.settle(50);
        }
        return first;
    }

    @Test
    public void quizIsPlayedAndABetterScoreIsPostedAndShown() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        final CourseAnswerActivity lobby = lobby();
        // A user with no quiz record sees this message and a best score of 0.
        TestSupport.waitUntil(() -> text(lobby, R.id.tv_answer_number).equals("尚未参加本章答题,"));
        assertEquals("0", text(lobby, R.id.tv_best));
        ShadowActivity.IntentForResult start = start(lobby);
        // The lobby passes on the catalog id it was opened with, here 105.
        assertEquals("105", start.intent.getStringExtra("catalogCloudId"));
        final CourseAnswerDetailActivity quiz = quiz(start.intent);
        assertTrue(play(quiz, "BAAAA").contains("3 × 4 等于多少？")); // 3 right
        TestSupport.waitUntil(quiz::isFinishing);
        assertEquals("恭喜获得30金币", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(quiz).getResultIntent();
        // Three right answers against a best of 0 make a new record, so the score is posted; the
        // result carries best score 3, rank 2, 30 coins and 3 correct answers.
        assertEquals("3 2 30 3", result.getIntExtra("bestScore", 0) + " " + result.getIntExtra("rank", 0) + " "
                + result.getIntExtra("point", 0) + " " + result.getIntExtra("correctCount", 0));
        // The backend user now holds 60 points, so the coins were stored on the server and not
        // only shown.
        assertEquals(60, server.user("13800000001").get("points"));

        // Hands the quiz's result back to the lobby, as the system would once the quiz finishes.
        shadowOf(lobby).receiveResult(start.intent, shadowOf(quiz).getResultCode(), result);
        assertEquals("3 2 答对3题", text(lobby, R.id.tv_best) + " " + text(lobby, R.id.tv_rank) + " " + text(lobby, R.id.tv_answer_number));
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.iv_answer_finish).getVisibility());
        // A better score shows a popup telling how many coins were won.
        PopupWindow coins = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(coins.isShowing());
        assertEquals("30金币收入囊中", ((TextView) coins.getContentView().findViewById(R.id.tv_gold_number)).getText().toString());
    }

    @Test
    public void aWorseScoreIsNotPostedAndGivingUpAsksFirst() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000002", "abc12345");
        final CourseAnswerActivity lobby = lobby();
        // This user already has a best score of 4, so the lobby shows rank 1 and urges a new
        // record.
        TestSupport.waitUntil(() -> text(lobby, R.id.tv_best).equals("4"));
        assertEquals("1 努力刷新记录,", text(lobby, R.id.tv_rank) + " " + text(lobby, R.id.tv_answer_number));
        ShadowActivity.IntentForResult start = start(lobby);
        CourseAnswerDetailActivity quiz = quiz(start.intent);
        play(quiz, "BBBBB"); // 1 right, below the best 4: finishes without a request
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getResultIntent();
        // No rank extra means the score was never posted.
        assertFalse(result.hasExtra("rank"));
        shadowOf(lobby).receiveResult(start.intent, shadowOf(quiz).getResultCode(), result);
        // The lobby keeps best score 4 but shows this round's count of 1 correct answer.
        assertEquals("4 1 答对1题", text(lobby, R.id.tv_best) + " " + text(lobby, R.id.tv_rank) + " " + text(lobby, R.id.tv_answer_number));
        // The latest popup is still the course picker from lobby(), which has no coin view, so no
        // coin popup was shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gold_number));

        quiz = quiz(start(lobby).intent);
        Toolbar bar = quiz.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child with no id, so it is found by
        // type.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃本次竞答", ((TextView) ask.findViewById(R.id.tv_context)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog and leaves the quiz running.
        assertFalse(ask.isShowing() || quiz.isFinishing());
        // Keys other than back are not consumed by the quiz.
        assertFalse(quiz.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back asks the same question as the toolbar button; confirming with ok ends the quiz.
        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void onlyTheLastChoiceOfAQuestionCounts() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        // Opens the quiz directly with the two extras the lobby would pass, skipping the lobby;
        // here bestScore is a string extra.
        CourseAnswerDetailActivity quiz = quiz(new Intent(RuntimeEnvironment.getApplication(), CourseAnswerDetailActivity.class)
                .putExtra("catalogCloudId", "105").putExtra("bestScore", "0"));
        Object page = shadowOf((WebView) quiz.findViewById(R.id.web_view)).getJavascriptInterface("android");
        Method m = page.getClass().getMethod("getSelectAnswer", String.class);
        m.setAccessible(true);
        m.invoke(page, "B"); // the right answer, twice, then a wrong one below
        m.invoke(page, "B");
        play(quiz, "ABBBB"); // none right: nothing beats the best 0
        assertTrue(quiz.isFinishing());
        // The earlier right answers do not count: only the choice last made before pressing next
        // is scored, so the count stays 0.
        assertEquals(0, shadowOf(quiz).getResultIntent().getIntExtra("correctCount", -1));
    }

    @Test
    public void lobbyOffersARetryWhenTheScoreIsRefused() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        TestSupport.backend(); // a fresh store knows no token: the login has expired
        CourseAnswerActivity lobby = open(CourseAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseAnswerActivity.class).putExtra("CatalogId", "105"));
        // The lobby's request fails with the expired token and sends the user to the login screen.
        TestSupport.waitUntil(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        final EmptyLayout state = lobby.findViewById(R.id.emptyLayout);
        // After the failure the empty layout shows its error state, not the loading one; clicking
        // it retries.
        assertFalse(state.isLoading());
        TestSupport.login("13800000001", "123456");
        // After a fresh login the retry succeeds, and the layout is hidden once the data has
        // loaded.
        state.performClick();
        TestSupport.waitUntil(() -> state.getVisibility() == View.GONE);
        assertEquals("尚未参加本章答题,", text(lobby, R.id.tv_answer_number));
    }
}
