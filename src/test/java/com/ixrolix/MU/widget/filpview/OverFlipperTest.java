/*
 * Exercises both over-flip modes that OverFlipperFactory builds for a FlipView laid out at 400x800
 * without a parent. GLOW leaves the page where it is and keeps the overflow as its total for the
 * edge glow. RUBBER_BAND moves the page by a resisted amount, traced below.
 */
package com.ixrolix.MU.widget.filpview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OverFlipperTest.GlowEdgeEffect.class)
public class OverFlipperTest {

    /** Robolectric turns EdgeEffect off; the app's target SDK 28 gives the glow. */
    @Implements(EdgeEffect.class)
    public static class GlowEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0;
        }
    }

    @Test
    public void glowKeepsPagesAndDrawsRubberBandResists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlipView flipView = new FlipView(activity, null);
        flipView.layout(0, 0, 400, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));

        OverFlipper glow = OverFlipperFactory.create(flipView, OverFlipMode.GLOW);
        // Nothing has over-flipped yet, so draw reports that nothing was drawn.
        assertFalse(glow.draw(canvas));
        // Glow consumes none of the 80 and returns 0, but records 80 as the total, which makes the
        // next draw return true.
        assertEquals(0f, glow.calculate(80, 0, 200), 0);
        assertEquals(80f, glow.getTotalOverFlip(), 0);
        assertTrue(glow.draw(canvas));
        glow.overFlipEnded();
        assertEquals(0f, glow.getTotalOverFlip(), 0);

        OverFlipper band = OverFlipperFactory.create(flipView, OverFlipMode.RUBBER_BAND);
        // current is 0, and its signum never equals a non-zero delta's, so the whole 80 passes
        // without resistance.
        assertEquals(80f, band.calculate(80, 0, 200), 0);
        assertEquals(48f, band.calculate(80, 80, 200), 0.01); // 80 * (1 - 80/200)
        // The total is the position after the last call, 80 + 48, not a running sum kept across
        // the caller's values.
        assertEquals(128f, band.getTotalOverFlip(), 0.01);
        assertEquals(-60f, band.calculate(-60, 128, 200), 0.01); // back toward the edge: no resistance
        // Starting at 0 the full -500 applies without resistance, and the result is clamped to
        // -200.
        assertEquals(-200f, band.calculate(-500, 0, 200), 0.01); // never beyond the max
        band.overFlipEnded();
        assertEquals(0f, band.getTotalOverFlip(), 0);
    }
}
