/*
 * Checks that the fragment shows the Unity player view it is given and, once created, sends the
 * logged-in user's token and uid to the Unity side as a JSON message. The player class records
 * each sent message in a static list, which the test clears first and then counts. After the host
 * activity is recreated, the fragment manager restores the fragment, which shows a player again
 * and sends the login a second time.
 */
package com.ixrolix.MU.unity;

import android.support.v4.app.FragmentActivity;

import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.User;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityNativeFragmentTest {

    @Test
    public void showsThePlayerAndSendsTheLogin() throws Exception {
        TestSupport.backend();
        User user = TestSupport.login("13800000001", "123456");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        MyUnityPlayer player = new MyUnityPlayer(activity);
        // The list of sent messages is static and shared across tests, so it is cleared before the
        // fragment is added.
        UnityPlayer.sentMessages.clear();
        UnityNativeFragment fragment = new UnityNativeFragment(player);
        // commitNow runs the transaction at once, so the fragment's view exists and its message
        // has been sent when the next line runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertSame(player, fragment.getView());
        assertEquals(1, UnityPlayer.sentMessages.size());
        // The message goes to the "SendAndGetMessage" object's "AndroidGetMessage" method, with a
        // JSON body holding the token and uid.
        assertArrayEquals(new String[]{"SendAndGetMessage", "AndroidGetMessage",
                "{\"token\":\"" + user.getToken() + "\",\"uid\":\"" + user.getUid() + "\"}"},
                UnityPlayer.sentMessages.get(0));

        // the host recreated (as after process death): the fragment manager brings it back
        host.recreate();
        // The restored fragment is rebuilt without the player passed in before, yet it still shows
        // a MyUnityPlayer.
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView() instanceof MyUnityPlayer);
        assertEquals(2, UnityPlayer.sentMessages.size());
    }
}
