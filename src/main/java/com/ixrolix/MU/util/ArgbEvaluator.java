package com.ixrolix.MU.util;

import android.animation.TypeEvaluator;

/**
 * TypeEvaluator for linearly interpolating between two integer values encoded as hexadecimal
 * colors in ARGB format.
 *
 */
public class ArgbEvaluator implements TypeEvaluator {

    /** Instance to be used if no custom TypeEvaluator is needed. */
    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    /**
     * Gets the single instance (common static instance of this class) from this accessor.
     * TypeEvaluators must be stateless so there is no need to instance more than one.
     * @return the shared ArgbEvaluator
     */
    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }
}
