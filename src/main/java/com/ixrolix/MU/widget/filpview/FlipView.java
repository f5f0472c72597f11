package com.ixrolix.MU.widget.filpview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view an OverFlipper draws on (flipping vertically).
 */
public class FlipView extends FrameLayout {

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
