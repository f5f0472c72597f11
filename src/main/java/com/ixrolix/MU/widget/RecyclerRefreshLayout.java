/*
 * Wraps a RecyclerView in pull-to-refresh and reports both a pull and reaching the bottom to one
 * SuperRefreshLayoutListener. The layout is its own refresh listener. On the first layout pass it
 * finds its RecyclerView child and attaches a scroll listener to it. mLoading keeps load-more from
 * firing again until onComplete clears it, and setCanLoadMore switches the feature on or off.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView child; asks for more when the list cannot scroll further
 * down. Load-more stays off until setCanLoadMore(true).
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SuperRefreshLayoutListener mListener;
    private RecyclerView mRecyclerView;
    private boolean mCanLoadMore;
    private boolean mLoading;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check in the loop condition stops the search after the first RecyclerView, so
        // later layout passes add no second scroll listener.
        for (int i = 0; mRecyclerView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) getChildAt(i);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // canScrollVertically(1) returning false means the list is at its bottom.
                        // Load-more is skipped while a pull refresh runs, while an earlier load is
                        // still pending, or when no listener is set.
                        if (mCanLoadMore && !mLoading && !isRefreshing() && mListener != null
                                && !recyclerView.canScrollVertically(1)) {
                            mLoading = true;
                            mListener.onLoadMore();
                        }
                    }
                });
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

    /** Ends both the refresh and a load-more. */
    public void onComplete() {
        setRefreshing(false);
        // Without this reset mLoading stays true and no further load-more is ever requested.
        mLoading = false;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
