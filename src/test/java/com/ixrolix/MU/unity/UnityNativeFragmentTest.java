package com.ixrolix.MU.unity;

import android.support.v4.app.FragmentActivity;

import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.User;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class UnityNativeFragmentTest {

    @Test
    public void showsThePlayerAndSendsTheLogin() throws Exception {
        TestSupport.backend();
        User user = TestSupport.login("13800000001", "123456");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyUnityPlayer player = new MyUnityPlayer(activity);
        UnityPlayer.sentMessages.clear();
        UnityNativeFragment fragment = new UnityNativeFragment(player);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertSame(player, fragment.getView());
        assertEquals(1, UnityPlayer.sentMessages.size());
        assertArrayEquals(new String[]{"SendAndGetMessage", "AndroidGetMessage",
                "{\"token\":\"" + user.getToken() + "\",\"uid\":\"" + user.getUid() + "\"}"},
                UnityPlayer.sentMessages.get(0));
    }
}
