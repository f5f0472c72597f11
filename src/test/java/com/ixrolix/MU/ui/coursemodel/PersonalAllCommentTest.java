/*
 * Follows the path from the group's new-comment banner to the list of comments addressed to the
 * current user. From that list it replies to two rows and then opens the post one of them belongs
 * to. Each reply opens a bottom editor whose hint names the person being answered. Sending hides
 * the editor and shows a toast, and the test then reads the stored reply back from the backend by
 * comment id.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ixrolix.MU.ui.coursemodel.CommentReplyTest.item;
import static com.ixrolix.MU.ui.coursemodel.CommentReplyTest.position;
import static com.ixrolix.MU.ui.coursemodel.CommentReplyTest.replies;
import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.next;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.openGroup;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.texts;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments about me: reply from the list by kind, open the post. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAllCommentTest {

    @Test
    public void repliesFromTheListAndOpensThePost() throws Exception {
        TestSupport.backend();
        CommunicationGroupActivity group = openGroup().get();
        View banner = group.findViewById(R.id.fl_new_comment_container);
        // The banner only appears once the group has loaded its unread-comment data, so the test
        // waits for it before clicking.
        TestSupport.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        click(banner);
        PersonalAllCommentActivity mine = next(group, PersonalAllCommentActivity.class).get();
        // Waits until the row for the latest comment is in the list, which means the list has
        // finished loading.
        TestSupport.waitUntil(() -> position(mine, "加油！") >= 0);
        assertTrue(texts(item(mine, "先记五的倍数，再从它往前后推。")).containsAll(Arrays.asList("张老师", "乘法口诀怎么记得快？")));
        assertTrue(texts(item(mine, "加油！")).containsAll(Arrays.asList("王芳", "我", "回复", "李明", "谢谢，我试试。")));

        EditText editor = mine.findViewById(R.id.et_reply);
        View box = mine.findViewById(R.id.sv_bottom_edit_container);
        // Replying to the teacher's comment targets that comment, and the editor hint becomes "回复"
        // plus the author's name.
        click(item(mine, "先记五的倍数，再从它往前后推。").findViewById(R.id.ll_comment_reply));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("回复张老师", editor.getHint().toString());
        editor.setText("谢谢老师");
        click(mine.findViewById(R.id.tv_send_reply));
        // The editor box is hidden only after the send request has succeeded, so its disappearance
        // marks the moment the reply has been stored.
        TestSupport.waitUntil(() -> box.getVisibility() == View.GONE);
        assertEquals("已发送", toast());
        // The first reply is checked under comment 12 in the backend.
        assertEquals("谢谢老师", replies("12").get(0).getAsJsonObject().get("bcComment").getAsString());

        click(item(mine, "加油！").findViewById(R.id.ll_comment_reply));
        editor.setText("你也加油");
        click(mine.findViewById(R.id.tv_send_reply));
        TestSupport.waitUntil(() -> box.getVisibility() == View.GONE);
        JsonArray under11 = replies("11");
        // This reply is checked at index 2 under comment 11, and its reply-to name is "王芳", the
        // author of that row, not the person quoted in it.
        assertEquals("你也加油", under11.get(2).getAsJsonObject().get("bcComment").getAsString());
        assertEquals("王芳", under11.get(2).getAsJsonObject().get("bcReplyName").getAsString());

        // Clicking the row's own comment area, not its reply button, opens the post with topic
        // content "1".
        click(item(mine, "加油！").findViewById(R.id.ll_comment_of_me));
        TopicDetailActivity topic = next(mine, TopicDetailActivity.class).get();
        assertEquals("1", topic.getIntent().getStringExtra(TopicDetailActivity.TOPIC_CONTENT));
        CommunicationGroupTest.waitRows(topic);
    }
}
