/*
 * Robolectric tests for three helpers: DateTimeUtils reformatting and relative time spans,
 * ArgbEvaluator's blend of each channel, and GuideUtil's guide overlay. The guide test reaches the
 * overlay only through the views added to the activity's WindowManager. It steps through the
 * pictures with clicks, then checks that a second initGuide on the same activity adds nothing.
 */
package com.ixrolix.MU.util;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixrolix.MU.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilHelpersTest {

    @Test
    public void dateTimeUtilsConvertsAndGivesRelativeSpans() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The string is read with the full pattern and written with the short one, so the year and
        // the seconds drop out.
        assertEquals("03/05 14:07", DateTimeUtils.parseDateTime("2024-03-05 14:07:00", pattern, "MM/dd HH:mm"));
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        long now = ShadowSystem.currentTimeMillis(); // the clock DateUtils reads
        // 185000 ms is 3 min 5 s and 7205000 ms is 2 h 5 s, so each span is reported in whole
        // minutes or hours. Locale.US keeps the formatted digits plain.
        assertEquals("3 minutes ago", DateTimeUtils.getRelativeTimeSpan(format.format(new Date(now - 185000)), pattern));
        assertEquals("2 hours ago", DateTimeUtils.getRelativeTimeSpan(format.format(new Date(now - 7205000)), pattern));
        // Text that does not parse with the pattern yields an empty string rather than an
        // exception.
        assertEquals("", DateTimeUtils.getRelativeTimeSpan("yesterday", pattern));
    }

    @Test
    public void argbEvaluatorBlendsEachChannel() {
        ArgbEvaluator evaluator = ArgbEvaluator.getInstance();
        // The expected value matches start plus fraction times the difference, truncated toward
        // zero, for each channel: alpha 128-32=96, red 255-63=192, green 0, blue 0+63=63.
        assertEquals(0x60C0003F, evaluator.evaluate(0.25f, 0x80FF0000, 0x000000FF));
        assertEquals(0x000000FF, evaluator.evaluate(1f, 0x80FF0000, 0x000000FF));
    }

    @Test
    public void guideShowsEachPictureOnceThenGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] pictures = {R.drawable.img_yanzhengcaise, R.drawable.img_yanzhenghuise};
        GuideUtil.getInstance().initGuide(activity, pictures);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView guide = guide(activity);
        assertEquals(pictures[0], shadowOf(guide.getDrawable()).getCreatedFromResId());
        guide.performClick();
        assertEquals(pictures[1], shadowOf(guide.getDrawable()).getCreatedFromResId());
        guide.performClick();
        assertNull(guide(activity));

        GuideUtil.getInstance().initGuide(activity, pictures);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(guide(activity));
    }

    /**
     * The guide is looked for among the windows added through the activity's WindowManager,
     * because it is not part of the content view. Returns the first ImageView found, or null when
     * there is none.
     */
    private static ImageView guide(Activity activity) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        for (View view : windowManager.getViews()) {
            if (view instanceof ImageView) return (ImageView) view;
        }
        return null;
    }
}
