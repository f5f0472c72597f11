/*
 * Draws an over-flip as edge glows instead of moving the pages. calculate() feeds each unconsumed
 * delta to the top glow (negative) or the bottom glow (positive), adds it to a running total and
 * returns 0, so none of it is applied as movement. draw() paints the glows that are still active,
 * and overFlipEnded() releases them and resets the total.
 */
package com.ixrolix.MU.widget.filpview;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Over-flip shown as an edge glow at the top (before the first page) or bottom (after the last);
 * the pages themselves do not move past the edge.
 */
public class GlowOverFlipper implements OverFlipper {

    private final FlipView mFlipView;
    private final EdgeEffect mTopEdge;
    private final EdgeEffect mBottomEdge;
    private float mTotalOverFlip;

    public GlowOverFlipper(FlipView v) {
        mFlipView = v;
        mTopEdge = new EdgeEffect(v.getContext());
        mBottomEdge = new EdgeEffect(v.getContext());
    }

    @Override
    public float getTotalOverFlip() {
        return mTotalOverFlip;
    }

    @Override
    public float calculate(float deltaUnconsumed, float currentOverFlip, float maxOverFlip) {
        // The delta as a fraction of the view height, which is what EdgeEffect.onPull expects: 60
        // px on a 600 px view pulls by 0.1.
        float pull = deltaUnconsumed / mFlipView.getHeight();
        if (deltaUnconsumed < 0) {
            mTopEdge.onPull(-pull);
        } else if (deltaUnconsumed > 0) {
            mBottomEdge.onPull(pull);
        }
        mTotalOverFlip += deltaUnconsumed;
        mFlipView.invalidate();
        return 0;
    }

    @Override
    public boolean draw(Canvas canvas) {
        int w = mFlipView.getWidth(), h = mFlipView.getHeight();
        boolean more = false;
        if (!mTopEdge.isFinished()) {
            mTopEdge.setSize(w, h);
            more = mTopEdge.draw(canvas);
        }
        if (!mBottomEdge.isFinished()) {
            int save = canvas.save();
            // EdgeEffect draws along the top edge; a half turn about the centre puts that glow at
            // the bottom.
            canvas.rotate(180, w / 2f, h / 2f);
            mBottomEdge.setSize(w, h);
            more |= mBottomEdge.draw(canvas);
            canvas.restoreToCount(save);
        }
        // True while either glow is still animating, telling the caller to keep redrawing.
        return more;
    }

    @Override
    public void overFlipEnded() {
        mTopEdge.onRelease();
        mBottomEdge.onRelease();
        mTotalOverFlip = 0;
    }
}
