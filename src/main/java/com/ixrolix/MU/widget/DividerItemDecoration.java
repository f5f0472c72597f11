package com.ixrolix.MU.widget;

import android.content.Context;

/**
 * Divider between RecyclerView rows (the theme's listDivider); orientation 1 = vertical list.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
