/*
 * Lists the signed-in user's collected items page by page and lets a long press remove one after a
 * confirmation dialog. BaseListFragment drives paging through requestData. The reply is decoded
 * with the type from getType and handed to setListData, while server codes choose between login,
 * an end-of-list state and a toast. A tap opens the item's URL in WebDetailActivity. A confirmed
 * long press posts the item's id to the delete endpoint and, on success, calls onRefreshing.
 */
package com.ixrolix.MU.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.MyCollectAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.CollectListBean;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.WebDetailActivity;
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

public class MyCollectFragment extends BaseListFragment<CollectListBean> {
    private AlertDialog dialog;
    private View customview;
    private boolean isOK;
    private MyCollectAdapter myCollectAdapter;
    /**
     * Holds only the list from the most recent successful response.
     */
    private List<CollectListBean> mData;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Points mListView at the layout's listView after the base setup, then sets a 16 pixel
        // divider drawn from the color_f8f8f8 resource.
        mListView = root.findViewById(R.id.listView);
        mListView.setDivider(getResources().getDrawable(R.color.color_f8f8f8));
        mListView.setDividerHeight(16);
    }

    @Override
    protected BaseListAdapter<CollectListBean> getListAdapter() {
        // The adapter is kept in its own field so the click handlers can read the CollectListBean
        // at a given position.
        myCollectAdapter = new MyCollectAdapter(this);
        return myCollectAdapter;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // showSelectDialog must run first because it inflates a new customview and dialog on every
        // long press. The two listeners below are attached to that fresh view.
        showSelectDialog(getContext(), "取消收藏?");
        customview.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time using the captured position and sends its
                // getUcCatalogId value as the catalog id to delete.
                requestDelect(myCollectAdapter.getItem(position).getUcCatalogId());
                dialog.dismiss();
            }
        });
        customview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returning true consumes the long press, so the same gesture does not also fire
        // onItemClick.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CollectListBean item = myCollectAdapter.getItem(position);
        // The id goes over as a string, so 42 becomes "42"; the true flag is passed straight
        // through to WebDetailActivity.show.
        WebDetailActivity.show(getContext(), true, item.getCatalogUrl(), item.getCatalogName(), item.getUcCatalogId()+"");
    }

    @Override
    protected void requestData(int pageNum) {
        // Sends the login token and uid with the page number and Constants.PAGE_COUNT as page
        // size, all as string form parameters.
        String url = AppContext.getInstance().getBaseURL() + "Member/collectionList";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("page", pageNum + "");
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
        CustomOkHttpUtils.post().url(url)
                .params(params).tag(getContext()).build()
                .execute(new Callback<ResultBean<List<CollectListBean>>>() {
                    // Decodes the body with getType so Gson builds CollectListBean items rather
                    // than generic maps.
                    @Override
                    public ResultBean<List<CollectListBean>> parseNetworkResponse(Response response, int id) throws Exception {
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
                    public void onResponse(ResultBean<List<CollectListBean>> response, int id) {
                        // as in onError: a detached fragment has no activity or views to update
                        if (!isAdded())
                            return;
                        // onRequestSuccess is told only about a page that carried data, while
                        // setListData receives every successful response.
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null) {
                                onRequestSuccess(mCurrentPage);
                            }
                            mData = response.getData();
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
                            // Any other code that comes with a response only shows the server's
                            // message and leaves the list as it was.
                            AppContext.showToast(response.getMsg());
                        } else {

                            // A null response goes to this callback's own onError, which reports
                            // error 0 and calls onRequestFinish before the call below runs it
                            // again.
                            onError(null, null, id);
                        }
                        onRequestFinish();
                    }
                });
    }

    /**
     * Posts uid, token and the catalog id to the delete endpoint. The reply only produces toasts
     * and, on success, a call to onRefreshing; the adapter is not edited in place.
     */
    private void requestDelect(int ucId) {
        String assistantUrl = AppContext.getInstance().getBaseURL() + "Member/delCollection";
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", ucId + "");
        CustomOkHttpUtils.post().params(params).url(assistantUrl).tag(getContext()).build().execute
                (new Callback<ResultBean>() {
                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        // A raw ResultBean is enough here because only the success flag, code and
                        // message are read.
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        return AppContext.createGson()
                                .fromJson(response.body().string(), type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast(R.string.state_network_error);
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {

                        if (response != null && response.isSuccess()) {

                            AppContext.showToast(response.getMsg());
                            onRefreshing();
                        } else if (response != null && response.getCode() == -6) {
                            UIHelper.showLoginActivity(getContext());
                        } else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        } else {
                            // Inside this anonymous Callback, onError resolves to the method
                            // above, so a null response shows the network error toast.
                            onError(null, null, 0);
                        }
                    }
                });
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to fill
        // the list with CollectListBean objects.
        return new TypeToken<ResultBean<List<CollectListBean>>>() {
        }.getType();
    }


    /**
     * Sizes the dialog from the display after show. Its height is 45% of the screen width and its
     * width 40% of the screen height, so a 1080 by 1920 display gives a dialog 486 pixels high and
     * 768 wide.
     */
    public void showSelectDialog(Context context, String title) {
        customview = View.inflate(context, R.layout.custom_delectdialog, null);
        final TextView tv_context = customview.findViewById(R.id.tv_context);
        tv_context.setText(title);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customview);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.height = (int) (width * 0.45);
        lp.width = (int) (height * 0.4);
        dialog.getWindow().setAttributes(lp);
        //getWindow 一定要在dialog.create()执行之后才可以调用
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
