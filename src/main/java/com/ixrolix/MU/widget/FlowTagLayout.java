/*
 * Measures all children, then runs the same row walk twice: once in onMeasure only to count the
 * height and once in onLayout to place each child, both with a 10 dp gap between items and between
 * rows.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when one does not fit.
 */
public class FlowTagLayout extends ViewGroup {

    private final int mGap;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the row never wraps, so all children are placed on one row.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - getPaddingLeft() - getPaddingRight();
        // Children are measured with the row width as an upper bound, so none is measured wider
        // than a row.
        measureChildren(MeasureSpec.makeMeasureSpec(Math.max(0, max), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = layoutRows(max, false);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Places (or only counts) the rows; returns the content height. */
    private int layoutRows(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 lets a child start a row even when wider than maxWidth, so it takes a row of
            // its own. E.g. max 300, gap 20, widths 100, 150, 80: the first two sit at x 0 and
            // 120, x becomes 290, and 290 + 80 > 300 wraps the third.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + x, top = getPaddingTop() + y;
                child.layout(left, top, left + w, top + h);
            }
            x += w + mGap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
