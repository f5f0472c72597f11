/*
 * Checks the text that the two progress views draw. Each is laid out at 600x40 without a parent
 * and drawn onto a Recorder, so the test sees the label and its x position.
 */
package com.ixrolix.MU.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgressTextTest {

    @Test
    public void barsDrawTheirProgressAsTextMovingWithIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithTextProgressbar bar = new WithTextProgressbar(activity);
        bar.layout(0, 0, 600, 40);
        bar.setProgress(40);
        Recorder at40 = draw(bar);
        bar.setProgress(80);
        Recorder at80 = draw(bar);
        // WithTextProgressbar labels the value with one decimal place, while WithTextProgress
        // below shows a whole number.
        assertEquals("40.0", at40.text);
        assertEquals("80.0", at80.text);
        assertTrue(at80.x > at40.x);

        WithTextProgress quiz = new WithTextProgress(activity);
        quiz.layout(0, 0, 600, 40);
        quiz.setProgress(7);
        assertEquals("7", draw(quiz).text);
        quiz.setProgress(50); // half of the default 100 stays on the bar
        assertTrue(draw(quiz).x < 600);
    }

    private static Recorder draw(View view) {
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas;
    }

    /**
     * Backed by a bitmap the size of the layout. This drawText overload records its arguments
     * instead of drawing, and each later call overwrites the earlier one.
     */
    private static final class Recorder extends Canvas {
        String text;
        float x;

        Recorder() {
            super(Bitmap.createBitmap(600, 40, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
            this.x = x;
        }
    }
}
