/*
 * Wraps an AbsListView in pull-to-refresh and reports a pull, or a scroll to the last row, to one
 * listener. The layout is its own refresh listener. On the first layout pass it takes the first
 * AbsListView child and becomes that list's scroll listener, replacing any scroll listener set on
 * it before. mLoading blocks repeat load-more calls until onLoadComplete, and setCanLoadMore and
 * setNoMoreData switch the feature on and off.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Pull-to-refresh around a list child; asks for more when the list is scrolled to its last row.
 * Load-more stays off until setCanLoadMore().
 */
public class SuperRefreshLayout extends SwipeRefreshLayout implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    private SuperRefreshLayoutListener mListener;
    private AbsListView mListView;
    private boolean mCanLoadMore;
    private boolean mLoading;

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check in the loop condition ends the search once a list is found, so the scroll
        // listener is set only once.
        for (int i = 0; mListView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                mListView = (AbsListView) getChildAt(i);
                mListView.setOnScrollListener(this);
            }
        }
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        if (mListener != null) mListener.onRefreshing();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount > 0 keeps an empty list from counting as scrolled to the end. With 20
        // rows, the first visible row at 15 and 5 rows visible, 15 + 5 >= 20 and one load is
        // requested.
        if (mCanLoadMore && !mLoading && !isRefreshing() && mListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }

    /** Ends both the refresh and a load-more. */
    public void onLoadComplete() {
        setRefreshing(false);
        mLoading = false;
    }

    public void setCanLoadMore() {
        mCanLoadMore = true;
    }

    public void setNoMoreData() {
        // Turns load-more off until setCanLoadMore is called again; a load already running still
        // has to end through onLoadComplete.
        mCanLoadMore = false;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
