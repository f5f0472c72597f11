/*
 * Checks that the launched main screen holds a home fragment and a me fragment under the tags
 * "home" and "me", shows home first, and swaps which one is visible when the Me tab is tapped.
 */
package com.ixrolix.MU.ui;

import android.support.v4.app.Fragment;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.fragment.HomeFragment;
import com.ixrolix.MU.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsHomeAndSwitchesToMe() throws Exception {
        TestSupport.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(300);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("me");
        // Each lookup must return the expected fragment type. instanceof also fails on null, so a
        // missing tag fails here.
        assertTrue(home instanceof HomeFragment && me instanceof MeFragment);
        assertTrue(home.isVisible());
        assertFalse(me.isVisible());

        // After the tap and a settle, the me fragment is visible and the home fragment is not.
        activity.findViewById(R.id.tv_tab_me).performClick();
        TestSupport.settle(100);
        assertTrue(me.isVisible());
        assertFalse(home.isVisible());
    }
}
