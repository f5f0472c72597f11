package com.ixrolix.MU.widget.filpview;

import android.graphics.Canvas;

/**
 * Controls over-flipping visuals and calculations templates.
 */
public interface OverFlipper {

    /**
     * Gets the total accumulated over-flip.
     */
    float getTotalOverFlip();

    /**
     * Calculates the actual over-flip (in units since last call) given the
     * delta (given in units since the last call) by the user, the current over
     * flip value and the max over-flip possible.
     *
     * @param deltaUnconsumed deltaUnconsumed given in units since last call.
     * @param currentOverFlip current over flip value.
     * @param maxOverFlip the max over flip possible.
     * @return calculated over flip that should be consumed.
     */
    float calculate(float deltaUnconsumed, float currentOverFlip,
                    float maxOverFlip);

    /**
     * Should draw the over flip effect.
     *
     * @return whether to invalidate the view for future animations.
     */
    boolean draw(Canvas canvas);

    /**
     * Should free up memory reserved for drawing the over flip effect.
     */
    void overFlipEnded();
}
