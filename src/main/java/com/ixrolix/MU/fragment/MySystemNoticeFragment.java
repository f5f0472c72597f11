/*
 * Shows system notices for the signed-in user as a paged list. BaseListFragment calls requestData
 * for each page; this override first runs the base implementation, then posts token, uid, page and
 * page size. It decodes the reply with getType and passes it to setListData. Codes are handled as
 * in the collection list: -6 leads to login, 217 marks the end of the list, and other failures
 * show a toast or an error state. Taps and long presses on a notice are not acted on.
 */
package com.ixrolix.MU.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.MySystemNoticeAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.SystemNoticeBean;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MySystemNoticeFragment extends BaseListFragment<SystemNoticeBean> {
    @Override
    protected BaseListAdapter<SystemNoticeBean> getListAdapter() {
        return new MySystemNoticeAdapter(this);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mListView = root.findViewById(R.id.listView);
        mListView.setDivider(getResources().getDrawable(R.color.color_f8f8f8));
        // The divider height is in pixels, and it is much taller than the collection list's 16, so
        // notices appear as separate blocks.
        mListView.setDividerHeight(60);
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        String url = AppContext.getInstance().getBaseURL() + "Message/systemMessageList";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("page", pageNum + "");
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
        CustomOkHttpUtils.post().url(url)
                .params(params).tag(getContext()).build()
                .execute(new Callback<ResultBean<List<SystemNoticeBean>>>() {
                    @Override
                    public ResultBean<List<SystemNoticeBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        // getType supplies the full generic type so Gson decodes each element as a
                        // SystemNoticeBean.
                        return AppContext.createGson()
                                    .fromJson(response.body().string(), getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A detached fragment skips both the error state and onRequestFinish.
                        if (!isAdded())
                            return;
                        onRequestError(0);
                        onRequestFinish();
                    }

                    @Override
                    public void onResponse(ResultBean<List<SystemNoticeBean>> response, int id) {
                        // as in onError: a detached fragment has no activity or views to update
                        if (!isAdded())
                            return;
                        if (response != null && response.isSuccess()) {
                            // Only a page with data counts toward onRequestSuccess; setListData
                            // still receives every successful response.
                            if (response.getData() != null) {
                                onRequestSuccess(mCurrentPage);
                            }
                            setListData(response);

                        } else if (response != null && response.getCode() == -6) {
                            UIHelper.showLoginActivity(mContext);
                            getActivity().finish();
                        } else if (response != null && response.getCode() == 217) {
                            //此时的数据为空，同时表明数据加载完毕
                            setFooterType(TYPE_NO_MORE);
                            // on load-more the rows already shown stay in view
                            if (mIsRefresh || mAdapter.getDatas().isEmpty()) mErrorLayout.setErrorType(7);
                        } else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        } else {
                            // With no response at all, error 0 is reported directly, and
                            // onRequestFinish below still runs once.
                            onRequestError(0);
                        }
                        onRequestFinish();
                    }
                });

    }

    @Override
    protected Type getType() {
        // The anonymous subclass keeps ResultBean<List<SystemNoticeBean>> available at runtime for
        // Gson.
        return new TypeToken<ResultBean<List<SystemNoticeBean>>>() {
        }.getType();
    }

    /**
     * Tapping a notice does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
