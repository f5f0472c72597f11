/*
 * Covers the reply screen for one top comment: replying to the comment, replying to one of its
 * replies, and liking a reply. position finds a row by its text across every adapter position,
 * header included, so the indexes it returns work directly with performItemClick. item returns a
 * freshly built row for a text. replies reads board 1's reply list from the server, so the UI can
 * be checked against stored data. The call, next, row, texts and toast helpers come from
 * CommunicationGroupTest.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.call;
import static com.ixrolix.MU.TestSupport.click;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.next;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.row;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.texts;
import static com.ixrolix.MU.ui.coursemodel.CommunicationGroupTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A comment's replies: reply to the comment or to a reply, like a reply. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {

    /** The ListView position (header counted) whose row shows the text, or -1. */
    static int position(Activity a, String text) {
        ListView list = a.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // Null views are skipped, and -1 is returned when no row shows the text.
            if (v != null && texts(v).contains(text)) return i;
        }
        return -1;
    }

    static View item(Activity a, String text) {
        ListView list = a.findViewById(R.id.listView);
        int i = position(a, text);
        assertTrue("no row " + text, i >= 0);
        return list.getAdapter().getView(i, null, list);
    }

    static JsonArray replies(String top) throws Exception {
        // Only page 1 with 20 items is read, which is enough for the five replies the test ends
        // with.
        return call("BoardComment/replyList", "boardId", "1", "topCommentId", top, "page", "1", "pagesize", "20")
                .getAsJsonArray("data");
    }

    @Test
    public void repliesToCommentAndToReplyAndLikesReply() throws Exception {
        TestSupport.backend();
        TopicDetailActivity topic = TopicDetailTest.openTopic("乘法口诀怎么记得快？").get();
        click(row(topic, "编成顺口溜，每天早上念一遍。"));
        CommentReplyActivity replyScreen = next(topic, CommentReplyActivity.class).get();
        // Position 0 is the header showing the top comment, so a match at a position > 0 means the
        // reply rows have loaded.
        TestSupport.waitUntil(() -> position(replyScreen, "加油！") > 0);
        assertTrue(texts(item(replyScreen, "编成顺口溜，每天早上念一遍。")).containsAll(Arrays.asList("王芳", "赞1", "评论2")));
        assertTrue(texts(item(replyScreen, "加油！")).containsAll(Arrays.asList("王芳", "回复", "李明")));

        EditText editor = replyScreen.findViewById(R.id.et_reply);
        View send = replyScreen.findViewById(R.id.tv_send_reply);
        editor.setText("早上念最好");
        click(send);
        TestSupport.waitUntil(() -> position(replyScreen, "早上念最好") > 0);
        assertEquals("已发送", toast());
        // Sending without a target replies to the comment, raising its count from 评论2 to 评论3.
        assertTrue(texts(item(replyScreen, "编成顺口溜，每天早上念一遍。")).contains("评论3"));

        // a reply row chosen as the target, then dropped once sent
        ListView list = replyScreen.findViewById(R.id.listView);
        int p = position(replyScreen, "加油！");
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        // Tapping a reply makes it the target, which the hint shows.
        assertEquals("回复王芳", editor.getHint().toString());
        editor.setText("一起加油");
        click(send);
        TestSupport.waitUntil(() -> position(replyScreen, "一起加油") > 0);
        assertTrue(texts(item(replyScreen, "一起加油")).containsAll(Arrays.asList("李明", "回复", "王芳")));
        editor.setText("再补一句");
        click(send);
        TestSupport.waitUntil(() -> position(replyScreen, "再补一句") > 0);
        // The two original replies plus the three sent make five, so index 4 is the last one sent.
        // Its empty bcReplyName shows that the earlier target was dropped after sending.
        JsonObject last = replies("11").get(4).getAsJsonObject();
        assertEquals("再补一句", last.get("bcComment").getAsString());
        assertEquals("", last.get("bcReplyName").getAsString());

        click(item(replyScreen, "加油！").findViewById(R.id.ll_like_and_num_container));
        TestSupport.waitUntil(() -> texts(item(replyScreen, "加油！")).contains("1"));
        // 加油！ is second in the server's order, so index 1 must now be marked as praised.
        assertEquals(1, replies("11").get(1).getAsJsonObject().get("isPraise").getAsInt());
    }
}
