/*
 * Checks a post's detail screen against the test backend: liking and unliking the post and one of
 * its comments, commenting on the post, replying to a comment, and deleting one's own post.
 * openTopic reaches the screen from the group list and waits until its comments have loaded. The
 * tests check each action twice, in the counts on screen and in what the backend returns when read
 * back through call.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.adapter;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.call;
import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.next;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.openGroup;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.row;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.texts;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.toast;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A post with its comments: likes, comments, replies, delete. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    /** The group's row with this title → its detail, comments loaded. */
    static ActivityController<TopicDetailActivity> openTopic(String title) throws Exception {
        // The detail screen is opened by clicking the post's row in the group list, so it gets the
        // same intent the app builds.
        CommunicationGroupActivity group = openGroup().get();
        click(row(group, title));
        ActivityController<TopicDetailActivity> topic = next(group, TopicDetailActivity.class);
        // Waits for the comment rows, so callers can read them straight away.
        waitRows(topic.get());
        return topic;
    }

    /**
     * Reads the post's stored state from the backend, such as isPraise, for the current user.
     */
    static JsonObject info(String boardId) throws Exception {
        return call("Board/boardInfo", "boardId", boardId).getAsJsonObject("data");
    }

    @Test
    public void postLikedTwiceAndCommentLiked() throws Exception {
        TestSupport.backend();
        ActivityController<TopicDetailActivity> c = openTopic("乘法口诀怎么记得快？");
        TopicDetailActivity topic = c.get();
        // The header row is the post itself, with its like and comment counts and a delete link
        // for the author.
        assertTrue(texts(row(topic, "乘法口诀怎么记得快？")).containsAll(Arrays.asList(
                "七和八的那几句总是背错，有什么好办法吗？", "赞1", "评论2", "删除")));
        // A comment row also shows its replies inline.
        assertTrue(texts(row(topic, "编成顺口溜，每天早上念一遍。")).containsAll(Arrays.asList("王芳", "谢谢，我试试。", "加油！")));

        TextView like = topic.findViewById(R.id.tv_discuss_like);
        // The first click likes the post: the count goes from 1 to 2, the label turns to "已赞" and
        // the backend stores isPraise 1. The second click undoes all three.
        click(topic.findViewById(R.id.fl_discuss_like));
        TestSupport.waitUntil(() -> texts(row(topic, "乘法口诀怎么记得快？")).contains("赞2"));
        assertEquals("已赞", like.getText().toString());
        assertEquals(1, info("1").get("isPraise").getAsInt());
        click(topic.findViewById(R.id.fl_discuss_like));
        TestSupport.waitUntil(() -> texts(row(topic, "乘法口诀怎么记得快？")).contains("赞1"));
        assertEquals("点赞", like.getText().toString());
        assertEquals(0, info("1").get("isPraise").getAsInt());

        // a comment's like; then, back from its replies, the header keeps its counts
        click(row(topic, "先记五的倍数，再从它往前后推。").findViewById(R.id.ll_like));
        // The comment's like count rises from 0 to 1.
        TestSupport.waitUntil(() -> texts(row(topic, "先记五的倍数，再从它往前后推。")).contains("1"));
        click(row(topic, "编成顺口溜，每天早上念一遍。"));
        // Opening a comment's replies and then pausing and resuming the detail screen is the same
        // as coming back from the reply screen.
        next(topic, CommentReplyActivity.class);
        c.pause().resume();
        click(topic.findViewById(R.id.fl_discuss_like));
        // After the refresh on resume, liking again still counts correctly, and the comment count
        // stays at 2.
        TestSupport.waitUntil(() -> texts(row(topic, "乘法口诀怎么记得快？")).containsAll(Arrays.asList("赞2", "评论2")));
    }

    @Test
    public void commentOnPostAndReplyToComment() throws Exception {
        TestSupport.backend();
        TopicDetailActivity topic = openTopic("植物为什么朝着光长？").get();
        EditText editor = topic.findViewById(R.id.et_comment);
        View send = topic.findViewById(R.id.tv_send_comment);
        click(topic.findViewById(R.id.fl_discuss_comment));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.ll_bottom_edit_container).getVisibility());
        // The send button stays off while the editor is empty.
        assertFalse(send.isEnabled());
        editor.setText("晒太阳的一面长得快");
        click(send);
        // The new comment adds one row to the list.
        TestSupport.waitUntil(() -> adapter(topic).getCount() == 2);
        assertEquals("已发送", toast());
        assertTrue(texts(row(topic, "植物为什么朝着光长？")).contains("评论2"));
        assertTrue(texts(row(topic, "晒太阳的一面长得快")).contains("李明"));

        // Clicking a comment's reply count makes the next send a reply to that comment, not a new
        // comment on the post.
        click(row(topic, "因为它要光来做光合作用。").findViewById(R.id.tv_comment_sum));
        editor.setText("对，叶子要晒太阳");
        click(send);
        TestSupport.waitUntil(() -> texts(row(topic, "因为它要光来做光合作用。")).contains("对，叶子要晒太阳"));
        // A reply does not change the post's comment count.
        assertTrue(texts(row(topic, "植物为什么朝着光长？")).contains("评论2"));
        JsonArray comments = call("BoardComment/list", "boardId", "2", "page", "1", "pagesize", "20").getAsJsonArray("data");
        // The first comment is at index 1 of the backend list, with its replies nested under
        // reply.
        JsonObject top = comments.get(1).getAsJsonObject();
        assertEquals("因为它要光来做光合作用。", top.get("bcComment").getAsString());
        assertEquals(1, top.get("bcReplyNum").getAsInt());
        assertEquals("对，叶子要晒太阳", top.getAsJsonArray("reply").get(0).getAsJsonObject().get("bcComment").getAsString());
    }

    @Test
    public void ownPostDeletedAfterConfirming() throws Exception {
        TestSupport.backend();
        TopicDetailActivity topic = openTopic("乘法口诀怎么记得快？").get();
        click(row(topic, "乘法口诀怎么记得快？").findViewById(R.id.tv_delete_topic_of_me));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling sends no request, so the test just lets the looper run and then checks that
        // all 3 posts remain.
        TestSupport.settle(200);
        assertEquals(3, call("Board/list", "page", "1").getAsJsonArray("data").size());

        click(row(topic, "乘法口诀怎么记得快？").findViewById(R.id.tv_delete_topic_of_me));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes the post, closes the screen and shows a toast; the backend list drops
        // to 2 posts.
        TestSupport.waitUntil(topic::isFinishing);
        assertEquals("已删除", toast());
        assertEquals(2, call("Board/list", "page", "1").getAsJsonArray("data").size());
    }
}
