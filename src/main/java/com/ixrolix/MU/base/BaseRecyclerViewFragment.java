/*
 * Drives a paged list screen with pull-to-refresh. initWidget binds the recycler, refresh and
 * error views, and initData installs the subclass adapter and this fragment as listener. Refresh
 * (page 1) and load-more (pageNum) both call requestData, which a subclass overrides; it then
 * passes results to setListData and calls onRequestSuccess and onRequestFinish. setListData and
 * onRequestSuccess read mIsRefresh, so both must run before onRequestFinish clears it. One lazily
 * created wait dialog serves the DialogControl methods.
 */
package com.ixrolix.MU.base;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.ui.dialog.DialogControl;
import com.ixrolix.MU.util.DialogHelp;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.RecyclerRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

/**
 * description：通用的列表带刷新、分页、没有数据、网络请求错误的界面处理
 */

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment
        implements RecyclerRefreshLayout.SuperRefreshLayoutListener, BaseRecyclerAdapter.OnItemClickListener, DialogControl {

    protected RecyclerView mRecyclerView;
    protected RecyclerRefreshLayout mRefreshLayout;
    protected EmptyLayout mErrorLayout;
    protected BaseRecyclerAdapter<T> mAdapter;

    //当前处于刷新状态还是加载更多状态
    protected boolean mIsRefresh = false;
    //下一次加载的页码，从1开始
    protected int pageNum = 1;
    /**
     * While true, every onResume reloads from page 1.
     */
    protected boolean needRefresh = true;

    protected Button mBtDelete;
    /**
     * Becomes true in initData; before that, showWaitDialog returns null and hideWaitDialog does
     * nothing.
     */
    private boolean _isVisible;
    private ProgressDialog _waitDialog;
    protected FrameLayout flLayoutBase;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(View root) {
        mRecyclerView = root.findViewById(R.id.recyclerView);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mErrorLayout = root.findViewById(R.id.error_layout);
        flLayoutBase = root.findViewById(R.id.fl_layout_base);
        mErrorLayout.setErrorType(2);
        // A click while the error layout is loading is only logged; otherwise it reloads page 1
        // and sets error type 2 again.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mErrorLayout.isLoading()) {
                    TLog.log("mErrorLayout is click");
                } else {
                    onRefreshing();
                    mErrorLayout.setErrorType(2);
                }
            }
        });
        mBtDelete = root.findViewById(R.id.bt_delete);
    }

    @Override
    public void initData() {
        _isVisible = true;
        mAdapter = getRecyclerAdapter();
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }

    @Override
    public void onLoadMore() {
        TLog.log("BaseRecyclerViewFragment", "onLoadMore------pagenum:" + pageNum);
        requestData(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Posted to the refresh layout's queue, so the spinner and request run after onResume
            // returns rather than inside it.
            mRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                    onRefreshing();
                }
            });
        }

    }

    @Override
    public void onRefreshing() {
        // Flagging a refresh first makes setListData replace instead of append, and makes
        // onRequestSuccess restart the page counter.
        mIsRefresh = true;
        requestData(1);
    }

    /**
     * Empty hook that receives 1 from onRefreshing or the current pageNum from onLoadMore;
     * subclasses override it to fetch that page.
     */
    protected void requestData(final int pageNum) {

    }

    protected void onRequestStart() {

    }

    /**
     * Example: a refresh succeeds, so pageNum is reset to 1 and then incremented to 2, and the
     * next load-more asks for page 2. A load-more success then raises it to 3. The code argument
     * is not read.
     */
    protected void onRequestSuccess(final int code) {
        if (mIsRefresh) {
            pageNum = 1;
        }
        pageNum++;
    }

    protected void onRequestFinish() {
        onComplete();
    }

    protected void onComplete() {
        //取消刷新状态
        mRefreshLayout.onComplete();
        mIsRefresh = false;
    }

    protected void setListData(final List<T> list) {
        // Copying into a new list lets a null argument act as an empty page.
        final List<T> datas = new ArrayList<T>();
        if (list != null) {
            datas.addAll(list);
        }
        if (mIsRefresh) {
            //第一页
            mAdapter.clear();
            //设置新数据
            mAdapter.addAll(datas);
            mRefreshLayout.setCanLoadMore(true);
        } else {
            //设置加载的数据
            mAdapter.addAll(datas);
        }
        // A page shorter than Constants.PAGE_COUNT is treated as the last one. Load-more is
        // switched off, which overrides the re-enable done on refresh just above.
        if (datas.size() < Constants.PAGE_COUNT) {
            mAdapter.setState(1, true);
            mRefreshLayout.setCanLoadMore(false);
        }
        // This tests the adapter's total, not this page. An empty load-more page after earlier
        // data still gets type 4; only an empty adapter gets type 3.
        if (mAdapter.getCount() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
        }
    }

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected abstract Type getType();

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String str) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelp.getWaitDialog(getContext(), str);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(str);
                _waitDialog.show();
            }

            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // If dismiss throws, the exception is printed and the reference is kept for later calls.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
