package com.ixrolix.MU.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose last child is a menu panel sliding in over the others (from the side its
 * layout_gravity puts it on). It starts closed. The main view set with setMainView (a dimming
 * overlay) is shown only while the menu is open.
 */
public class SlideMenu extends FrameLayout {

    private View mMainView;
    private boolean mOpen;

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) getMenu().setVisibility(INVISIBLE);
    }

    private View getMenu() {
        return getChildAt(getChildCount() - 1);
    }

    public void setMainView(View view) {
        mMainView = view;
        mMainView.setVisibility(mOpen ? VISIBLE : GONE);
    }

    public void switchMenu() {
        if (mOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        mOpen = true;
        View menu = getMenu();
        // From the left edge when the panel sits on the left half, else from the right.
        int w = menu.getWidth();
        menu.setTranslationX(menu.getLeft() < getWidth() - menu.getRight() ? -w : w);
        menu.setVisibility(VISIBLE);
        menu.animate().translationX(0).setDuration(250).start();
        if (mMainView != null) mMainView.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        mOpen = false;
        View menu = getMenu();
        menu.animate().cancel();
        menu.setVisibility(INVISIBLE);
        if (mMainView != null) mMainView.setVisibility(GONE);
    }
}
