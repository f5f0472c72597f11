/*
 * Clips the whole layout, background and children, to a rounded rectangle rebuilt on every draw
 * from the current size.
 */
package com.ixrolix.MU.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout clipped (background and children) to a rounded rectangle whose corner radius is
 * half its shorter side.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final Path mPath = new Path();

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup with no background may have draw() skipped in favour of drawing only its
        // children; clearing the flag keeps draw() and its clip in the drawing path.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is half the shorter side: a 200x80 layout gets 40 px corners, so its short
        // ends are fully round.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }
}
