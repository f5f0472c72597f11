package com.ixrolix.MU.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same list as MyMeasureListView (all rows measured, for use inside a ScrollView), under the name
 * the course intro uses.
 */
public class NoScrollListView extends MyMeasureListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
