/*
 * Lists discussion topics page by page in a RecyclerView and opens a topic's detail screen on tap.
 * initBundle reads TYPE, which decides whether requestData also sends the logged-in user as
 * boardUid. Each response is parsed with Gson and handed to the base fragment through
 * onRequestSuccess and setListData, while failures show the error layout. getRecyclerAdapter,
 * getType and getLayoutManager supply the pieces the base fragment uses to show the rows.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.adapter.CommunicateListAdapter;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.base.BaseRecyclerViewFragment;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.TopicDetailActivity;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程详情-- 讨论
 */

public class CommunicationListFragment extends BaseRecyclerViewFragment<CommunicateContent> {

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Adds a vertical divider between rows on top of the base setup.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    }

    private String topicListUrl = Constants.BASE_URL + "Board/list";
    /**
     * List mode from the TYPE extra. A value of 1 adds the boardUid parameter; any other value,
     * including 0 when the extra is missing, sends no boardUid.
     */
    private int type;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getInt("TYPE");
    }

    @Override
    protected BaseRecyclerAdapter<CommunicateContent> getRecyclerAdapter() {
        return new CommunicateListAdapter(getContext());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<CommunicateContent>>>() {
        }.getType();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void requestData(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        // With type 1, boardUid is the logged-in user's id, the same value sent as uid.
        if (type == 1) {
            params.put("boardUid", AppContext.getInstance().getLoginUid());
        }
        params.put("page", pageNum + "");
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
        // Tagged with the context and limited to a 2000 ms connect timeout; a timeout lands in
        // onError.
        CustomOkHttpUtils.post().params(params).url(topicListUrl).tag(getContext()).build()
                .connTimeOut(2000).execute(new Callback<ResultBean<List<CommunicateContent>>>() {
            @Override
            public ResultBean<List<CommunicateContent>> parseNetworkResponse(Response response, int i) throws Exception {
                return AppContext.createGson().fromJson
                        (response.body().string(), new TypeToken<ResultBean<List<CommunicateContent>>>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                onRequestFinish();
                // Failures end the loading state and show the error layout rather than a toast.
                mErrorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<CommunicateContent>> listResultBean, int i) {
                if (listResultBean != null) {

                    if (listResultBean.isSuccess()) {
                        // Only a successful response reports the page to the base fragment before
                        // its rows are set.
                        onRequestSuccess(pageNum);
                        setListData(listResultBean.getData());
                    } else {
                        // A -6 code logs the user out and opens the login screen.
                        if (listResultBean.getCode() == -6) {
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(getContext());
                        } else {
                            // Other failures show the error layout, as onError does.
                            mErrorLayout.setErrorType(1);
                        }
                    }
                    onRequestFinish();
                } else {
                    // An empty body parses to null and is handled as a failed request.
                    onError(null, null, 1);
                }
            }


        });
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // Opens the detail screen for the tapped topic, passing its board id as a string.
        TopicDetailActivity.show(getContext(), mAdapter.getItem(position).getBoardId() + "");
    }
}
