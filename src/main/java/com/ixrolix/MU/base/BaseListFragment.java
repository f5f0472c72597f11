/*
 * Base fragment for paged lists driven by pull-to-refresh and load-more, both of which call
 * requestData with a page number. mCallBack, built in initData, parses each response into a
 * ResultBean using getType and routes it to the success, error and finish hooks. mCurrentPage and
 * mIsRefresh are the shared state. A refresh sets the flag and asks for page 1, a successful
 * response resets the page to 1 when refreshing and then advances it, and onComplete clears the
 * flag. setListData replaces or appends adapter items and treats a short page as the last one, and
 * requests tagged with the context are cancelled on pause.
 */
package com.ixrolix.MU.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.SuperRefreshLayout;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 包含ListView的界面基类
 */
public abstract class BaseListFragment<T> extends BaseFragment implements
        SuperRefreshLayout.SuperRefreshLayoutListener,
        AdapterView.OnItemClickListener, BaseListAdapter.Callback,
        AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Defaults to the concrete subclass's fully qualified name, so each subclass gets a distinct
     * name.
     */
    protected String CACHE_NAME = getClass().getName();
    private String mTime;

    // 0=正常状态; 1=正在加载; 2=没有更多数据了(底部); 3=加载出错; 4=没有网络
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_LOADING = 1;
    public final static int TYPE_NO_MORE = 2;
    public final static int TYPE_ERROR = 3;
    public final static int TYPE_NET_ERROR = 4;

    /**
     * Next page to ask for on load-more: after a successful refresh it is 2, and each further
     * successful page adds one.
     */
    protected int mCurrentPage = 1;
    protected SuperRefreshLayout mRefreshLayout;
    protected ListView mListView;
    protected BaseListAdapter<T> mAdapter;
    protected EmptyLayout mErrorLayout;
    //是否需要刷新
    public boolean needResumeRefresh = true;
    //是否需要除第一页以外的第二页刷新
    protected boolean isNeedRefreshOnePage = true;
    private View mFooterView;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterText;
    protected Callback mCallBack;
    /**
     * Created lazily in setListData and holds only the data of the latest refresh, not appended
     * pages.
     */
    protected ResultBean<List<T>> mBean;
    /**
     * True from onRefreshing until onComplete; it decides whether a response replaces the list and
     * resets the page counter.
     */
    protected boolean mIsRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mListView = root.findViewById(R.id.listView);
        mRefreshLayout = root.findViewById(R.id.superRefreshLayout);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout = root.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(2);
        //设置刷新监听
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mFooterView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_list_view_footer, null);
        mFooterText = mFooterView.findViewById(R.id.tv_footer);
        mFooterProgressBar = mFooterView.findViewById(R.id.pb_footer);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setDividerHeight(1);
        // Must follow the footer findViewById calls, because setFooterType writes to the footer
        // text and progress bar.
        setFooterType(TYPE_LOADING);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the error layout is loading, so repeated taps do not
                // start duplicate refreshes.
                if (!mErrorLayout.isLoading()) {
                    onRefreshing();
                    mErrorLayout.setErrorType(2);
                }
            }
        });
        if (isNeedFooter()) {
            // Added as a non-selectable footer only when isNeedFooter is true; the footer views
            // exist either way, so setFooterType still works without it.
            mListView.addFooterView(mFooterView, null, false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // setListData and onRequestError use mAdapter directly, so getListAdapter must not return
        // null.
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        mCallBack = new Callback<ResultBean<List<T>>>() {
            @Override
            public ResultBean<List<T>> parseNetworkResponse(Response response, int id) throws IOException {
                // The whole body is read as a string and deserialised with Gson into the
                // subclass-supplied type.
                return AppContext.createGson().fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Skipped once the fragment is detached, so no views or resources are touched
                // afterwards.
                if (isAdded()) {
                    onRequestError(0);
                    onRequestFinish();
                }
            }

            @Override
            public void onResponse(ResultBean<List<T>> beans, int id) {
                boolean added = isAdded();
                try {
                    if (added) {
                        // onRequestSuccess runs only when data is non-null, so the page advances
                        // only then. setListData still runs on null data, where the empty list is
                        // shorter than a page and marks the end of the list.
                        if (beans != null && beans.isSuccess()) {
                            if (beans.getData() != null) {
                                //请求成功
                                onRequestSuccess(beans.getCode());
                            }
                            setListData(beans);
                        } else if (beans != null&&beans.getCode() == -6) {
                            // 登录失效 code=-6
                            getActivity().finish();
                            UIHelper.showLoginActivity(mContext);
                        } else if (beans != null&&beans.getCode()==217) {
                            // 需加载所有数据，客户端无需再加载
                            setFooterType(BaseListFragment.TYPE_NO_MORE);
                            mErrorLayout.setErrorType(7);
                        } else {
                            // A null bean or any other failure code shows the network-error
                            // footer.
                            onRequestError(0);
                        }
                        // Runs for every handled branch while attached, including the
                        // login-expired branch, so the refresh indicator is always reset.
                        onRequestFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown while handling a response are routed to onError, which
                    // shows the error state and finishes the request.
                    onError(null, e, id);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefreshing() {
        // The flag is set before the request so the response replaces the data and resets the page
        // counter.
        mIsRefresh = true;
        requestData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a forced refresh, resume only reloads while no page beyond the first was added.
        // After one refresh the page is 2 and resuming reloads; after one load-more it is 3 and
        // resuming keeps the list.
        if (needResumeRefresh) {
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        } else {
            if (isNeedRefreshOnePage) {
                if (mCurrentPage == 2 || mCurrentPage == 1) {
                    mRefreshLayout.setRefreshing(true);
                    onRefreshing();
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        TLog.log("BaseListFragment", "onLoadMore:" + getClass().getSimpleName());
        // Uses the counter as is, e.g. page 2 right after a refresh.
        requestData(mCurrentPage);
    }

    /**
     * 类型需要转换
     */
    protected abstract Type getType();

    /**
     * 返回 ListAdapter
     *
     * @return BaseListAdapter<T>
     */
    protected abstract BaseListAdapter<T> getListAdapter();

    /**
     * 请求数据
     *
     * @param pageIndex 请求的页码
     */
    protected void requestData(int pageIndex) {
        // The start hook runs first, then the footer switches to the loading state.
        onRequestStart();
        setFooterType(TYPE_LOADING);
    }

    /**
     * 数据请求之前
     */
    protected void onRequestStart() {
    }

    /**
     * 请求成功
     *
     */
    protected void onRequestSuccess(int code) {
        // Trace: a successful refresh sets 1 then 2; a successful load-more of page 2 makes it 3.
        if (mIsRefresh) {
            mCurrentPage = 1;
        }
        mCurrentPage++;
    }

    /**
     * 请求失败
     *
     * @param errorNo 错误码
     */
    protected void onRequestError(int errorNo) {
        setFooterType(TYPE_NET_ERROR);
        // The full error layout appears only when the list is empty; existing items stay and only
        // the footer shows the error.
        if (mAdapter.getDatas().size() == 0) mErrorLayout.setErrorType(1);
    }

    /**
     * 所有请求结束回调
     */
    protected void onRequestFinish() {
        onComplete();
    }

    /**
     * 请求流程完成后调用恢复刷新和加载状态
     */
    protected void onComplete() {
        mRefreshLayout.onLoadComplete();
        // Cleared only here, after setListData has used the flag, because onRequestFinish runs
        // after setListData.
        mIsRefresh = false;
    }

    /**
     * 处理并显示数据
     *
     * @param beans 查询结果
     */
    protected void setListData(ResultBean<List<T>> beans) {
        if (mBean == null) {
            mBean = new ResultBean<>();
        }
        // A new list is always built so the adapter never holds the response's list; null data
        // becomes an empty list.
        List<T> data = new ArrayList<>();
        if (beans.getData() != null) {
            data.addAll(beans.getData());
        }
        // A refresh replaces the contents and re-enables load-more; other responses are appended.
        if (mIsRefresh) {
            mBean.setData(data);
            mAdapter.clear();
            mAdapter.addItem(mBean.getData());
            mRefreshLayout.setCanLoadMore();
        } else {
            mAdapter.addItem(data);
        }
        // A page with fewer items than Constants.PAGE_COUNT, including an empty page, is treated
        // as the last one.
        if (data.size() < Constants.PAGE_COUNT) {
            setFooterType(TYPE_NO_MORE);
            mRefreshLayout.setNoMoreData();
        }
        // The choice depends on the adapter's total count, not on this page, so an empty later
        // page still shows the list.
        if (mAdapter.getDatas().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
        }
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    protected boolean isNeedFooter() {
        return true;
    }

    /**
     * 设置加载状态UI
     *
     * @param state 状态标识
     */
    protected void setFooterType(int state) {
        // TYPE_NORMAL looks the same as loading; TYPE_NO_MORE also stops load-more on the refresh
        // layout; unknown states leave the footer unchanged.
        switch (state) {
            case TYPE_NORMAL:
            case TYPE_LOADING:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_loading));
                mFooterProgressBar.setVisibility(View.VISIBLE);
                break;
            case TYPE_ERROR:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_error));
                mFooterProgressBar.setVisibility(View.GONE);
                break;
            case TYPE_NO_MORE:
                mFooterText.setText("");
                mFooterProgressBar.setVisibility(View.GONE);
                mRefreshLayout.setNoMoreData();
                break;
            case TYPE_NET_ERROR:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_net_error));
                mFooterProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //取消网络请求
        CustomOkHttpUtils.getInstance().cancelTag(getContext());
    }
}
