/*
 * Adds a 48 dp image button near a RelativeLayout's bottom-right corner and lets the user move it
 * by translation while it stays inside the parent. The touch listener consumes every event, so the
 * click listener only runs through performClick when a touch ends without passing the touch slop.
 */
package com.ixrolix.MU.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Floating button that can be dragged around its parent; a tap (no drag) runs the listener.
 */
public class FloatDragView {

    public static void addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener listener) {
        ImageView view = new ImageView(activity);
        view.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        view.setBackgroundColor(0x9916BCBA);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are in units of size: e.g. at density 2, size is 96 px, so the button sits 48 px
        // from the right edge and 192 px above the bottom.
        lp.setMargins(0, 0, size / 2, size * 2);
        parent.addView(view, lp);
        view.setOnClickListener(listener);
        // Movement beyond this distance in either axis counts as a drag and suppresses the click.
        final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY, startX, startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        // Starting from the current translation makes a new drag continue from
                        // where the last one left the button.
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                        if (Math.abs(dx) > slop || Math.abs(dy) > slop) dragged = true;
                        if (dragged) {
                            View p = (View) v.getParent();
                            // Kept inside the parent.
                            v.setTranslationX(Math.max(-v.getLeft(), Math.min(p.getWidth() - v.getRight(), startX + dx)));
                            // e.g. with top 100 and bottom 196 in a 1000 px tall parent,
                            // translationY is clamped to the range -100 to 804.
                            v.setTranslationY(Math.max(-v.getTop(), Math.min(p.getHeight() - v.getBottom(), startY + dy)));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragged) v.performClick();
                        break;
                }
                // Returning true keeps MOVE and UP events coming to this listener after DOWN.
                return true;
            }
        });
    }
}
