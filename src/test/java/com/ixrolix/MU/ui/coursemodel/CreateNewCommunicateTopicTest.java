/*
 * Robolectric tests that open the new-post screen from the discussion group's overflow popup and
 * check how the chosen author, the title and the content gate the publish button and the request
 * it sends. openNew() reuses CommunicationGroupTest.openGroup(), so each test starts logged in
 * after TestSupport.backend(). pick() opens the author popup, waits for its two authors and taps
 * one row, then returns the popup so a test can confirm or cancel. A published post is read back
 * with CommunicationGroupTest.call() from the first page of Board/list.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.call;
import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.next;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.openGroup;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.texts;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new post: author from the popup, title, content, publish. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewCommunicateTopicTest {

    private static CreateNewCommunicateTopicActivity openNew() throws Exception {
        CommunicationGroupActivity group = openGroup().get();
        click(group.findViewById(R.id.iv_comm_group_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.ll_create_new_topic));
        return next(group, CreateNewCommunicateTopicActivity.class).get();
    }

    /**
     * The list is looked up in the latest popup each time, so this must run while the author popup
     * is the most recent one.
     */
    private static ListView authors() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_author_list);
    }

    /** Opens the author popup and taps the author at that row. */
    private static PopupWindow pick(CreateNewCommunicateTopicActivity a, int row) throws Exception {
        click(a.findViewById(R.id.tv_choose_author));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = authors();
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The tap passes a row view built by the adapter for that position, so a listener that
        // reads the clicked view receives one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return popup;
    }

    /**
     * Row 0 is picked and confirmed, which copies the author's name and course titles into
     * rl_author_info. After publishing, the screen finishes and the new post heads the server's
     * first page, with the chosen author as boardCallerName.
     */
    @Test
    public void publishesToTheChosenAuthor() throws Exception {
        TestSupport.backend();
        CreateNewCommunicateTopicActivity create = openNew();
        PopupWindow popup = pick(create, 0);
        assertTrue(texts(authors().getAdapter().getView(0, null, authors()))
                .containsAll(Arrays.asList("张老师", "《数学思维入门》 《汉字书写》 ")));
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());
        assertTrue(texts(create.findViewById(R.id.rl_author_info)).containsAll(Arrays.asList("张老师", "《数学思维入门》 《汉字书写》 ")));
        ((EditText) create.findViewById(R.id.et_topic_title)).setText("分数怎么比大小？");
        ((EditText) create.findViewById(R.id.tv_topic_content)).setText("三分之二和四分之三哪个大？");
        View publish = create.findViewById(R.id.tv_publish_topic);
        assertTrue(publish.isEnabled());
        click(publish);
        TestSupport.waitUntil(create::isFinishing);
        assertEquals("帖子已发送", toast());
        JsonObject first = call("Board/list", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("分数怎么比大小？", first.get("boardTitle").getAsString());
        assertEquals("三分之二和四分之三哪个大？", first.get("boardContent").getAsString());
        assertEquals("张老师", first.get("boardCallerName").getAsString());
    }

    /**
     * Publish needs a confirmed author, a non-blank title and content. Removing the author
     * disables it again and shows the author chooser.
     */
    @Test
    public void publishStaysOffUntilAuthorTitleAndContent() throws Exception {
        TestSupport.backend();
        CreateNewCommunicateTopicActivity create = openNew();
        View publish = create.findViewById(R.id.tv_publish_topic);
        assertFalse(publish.isEnabled());
        // a pick then cancel chooses no one
        PopupWindow popup = pick(create, 1);
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(popup.isShowing());
        EditText title = create.findViewById(R.id.et_topic_title);
        title.setText("标题");
        ((EditText) create.findViewById(R.id.tv_topic_content)).setText("内容");
        assertFalse(publish.isEnabled());
        // Reopening the popup after the cancel and confirming without tapping a row shows a toast,
        // which shows that the cancel cleared the earlier pick.
        click(create.findViewById(R.id.tv_choose_author));
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请选择一位作者", toast());
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, create.findViewById(R.id.rl_author_info).getVisibility());

        pick(create, 1);
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertTrue(publish.isEnabled());
        // A title made only of a space counts as empty.
        title.setText(" ");
        assertFalse(publish.isEnabled());
        title.setText("标题");
        assertTrue(publish.isEnabled());
        click(create.findViewById(R.id.iv_remove_author));
        assertFalse(publish.isEnabled());
        assertEquals(View.VISIBLE, create.findViewById(R.id.fl_choose_author).getVisibility());
    }

    /**
     * Dismissing the popup without confirming still enables publish. The later cancel clears the
     * pick, so the publish check fails with a toast, and no waiting dialog may remain showing.
     */
    @Test
    public void aFailedCheckLeavesNoWaitDialog() throws Exception {
        TestSupport.backend();
        CreateNewCommunicateTopicActivity create = openNew();
        PopupWindow popup = pick(create, 1);
        popup.dismiss(); // closed by the back key: the pick stays, unconfirmed
        ((EditText) create.findViewById(R.id.et_topic_title)).setText("标题");
        ((EditText) create.findViewById(R.id.tv_topic_content)).setText("内容");
        View publish = create.findViewById(R.id.tv_publish_topic);
        assertTrue(publish.isEnabled());
        click(create.findViewById(R.id.tv_choose_author));
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        click(publish);
        assertEquals("您必须选择一位作者", toast());
        // Passes both when no dialog was ever shown and when the latest dialog has been closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
