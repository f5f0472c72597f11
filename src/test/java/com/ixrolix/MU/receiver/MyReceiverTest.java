/*
 * Feeds JPush-style broadcasts to the app and checks what its receiver does: received messages and
 * notifications are rebroadcast under the app's own actions, and an opened notification starts
 * MySystemNoticeActivity, with nothing done when no user is logged in. push sends one intent and
 * idles the main Looper; sent filters every broadcast the application recorded by action, so
 * counts build up across a test.
 */
package com.ixrolix.MU.receiver;

import android.app.Application;
import android.content.Intent;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.ui.MySystemNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application APP = RuntimeEnvironment.getApplication();

    /** A JPush broadcast as the push service sends it to the app. */
    private void push(String action, String extra, String message) throws Exception {
        // Action, category and package address the broadcast to this app; the notification id
        // extra is always present.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory("com.ixrolix.MU")
                .setPackage(APP.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 1);
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        if (message != null) intent.putExtra("cn.jpush.android.MESSAGE", message);
        // The pushed intent itself is recorded among the broadcasts too, which is why sent filters
        // by action.
        APP.sendBroadcast(intent);
        TestSupport.settle(50);
    }

    /** The broadcasts the app sent with this action. */
    private List<Intent> sent(String action) {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(APP).getBroadcastIntents()) if (action.equals(i.getAction())) out.add(i);
        return out;
    }

    @Test
    public void pushesAreRebroadcastAndAnOpenedNotificationOpensSystemNotices() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        push("MESSAGE_RECEIVED", "{\"type\":\"3\"}", "新消息");
        // One received message yields one rebroadcast to the main screen and one widget update.
        assertEquals(1, sent("send.jpush.message.tomain").size());
        assertEquals(1, sent("ixrolix.action.APPWIDGET_UPDATE").size());
        // The type from the extra JSON and the message text come through as the type and title
        // extras.
        Intent message = sent("send.jpush.message").get(0);
        assertEquals("3", message.getStringExtra("type"));
        assertEquals("新消息", message.getStringExtra("title"));
        // A message without the extra JSON is still rebroadcast, so the count reaches two.
        push("MESSAGE_RECEIVED", null, "新消息");
        assertEquals(2, sent("send.jpush.message").size());

        // Both fields of the notification's JSON are copied over as string extras.
        push("NOTIFICATION_RECEIVED", "{\"type\":\"7\",\"classId\":\"12\"}", null);
        Intent notice = sent("send.jpush.notices").get(0);
        assertEquals("7", notice.getStringExtra("type"));
        assertEquals("12", notice.getStringExtra("classId"));
        // a push without the app's extra JSON is passed on too
        push("NOTIFICATION_RECEIVED", null, null);
        assertEquals(2, sent("send.jpush.notices").size());

        push("NOTIFICATION_OPENED", "{\"type\":\"1\"}", null);
        Intent open = shadowOf(APP).getNextStartedActivity();
        assertEquals(MySystemNoticeActivity.class.getName(), open.getComponent().getClassName());
        // The activity is started from outside an activity, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nothingHappensWhenLoggedOut() throws Exception {
        TestSupport.backend();
        // Makes sure no session exists before the pushes arrive.
        AppContext.getInstance().Logout();
        push("MESSAGE_RECEIVED", "{\"type\":\"3\"}", "新消息");
        push("NOTIFICATION_OPENED", "{\"type\":\"1\"}", null);
        assertTrue(sent("send.jpush.message.tomain").isEmpty());
        assertTrue(sent("send.jpush.message").isEmpty());
        assertNull(shadowOf(APP).getNextStartedActivity());
    }
}
