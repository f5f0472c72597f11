/*
 * Runs SignCountTimer for 3000 ms with 1000 ms ticks against a Handler on the main Looper and
 * records each message it posts as what:obj, in arrival order.
 */
package com.ixrolix.MU.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignCountTimerTest {

    @Test
    public void postsSecondsLeftThenTheEnd() {
        final List<String> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + ":" + msg.obj);
            }
        };
        new SignCountTimer(3000, 1000, handler).start();
        // Advancing 3500 ms of Looper time covers three ticks and the finish: each tick posts 1001
        // with the seconds left (3, 2, 1), and the end posts 1002 with the button's reset text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(Arrays.asList("1001:3", "1001:2", "1001:1", "1002:获取验证码"), got);
    }
}
