package com.ixrolix.MU.widget.filpview;

import android.graphics.Canvas;

/**
 * Over-flip that moves the page past the edge against growing resistance, like stretching a
 * rubber band: the further out, the less of each delta is taken, never beyond maxOverFlip.
 */
public class RubberBandOverFlipper implements OverFlipper {

    private float mTotalOverFlip;

    @Override
    public float getTotalOverFlip() {
        return mTotalOverFlip;
    }

    @Override
    public float calculate(float deltaUnconsumed, float currentOverFlip, float maxOverFlip) {
        float delta = deltaUnconsumed;
        // Pulling further out is resisted; moving back toward the edge is not.
        if (Math.signum(delta) == Math.signum(currentOverFlip)) {
            delta *= Math.max(0, 1 - Math.abs(currentOverFlip) / maxOverFlip);
        }
        float next = Math.max(-maxOverFlip, Math.min(maxOverFlip, currentOverFlip + delta));
        mTotalOverFlip = next;
        return next - currentOverFlip;
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }

    @Override
    public void overFlipEnded() {
        mTotalOverFlip = 0;
    }
}
