/*
 * Shows a paged list of the logged-in member's records, fetched by form POST with the stored token
 * and uid and parsed into ResultBean<List<HistoryBean>>. The base list fragment drives paging
 * through requestData. The response handler then chooses between a login redirect, a no-more
 * footer, an error toast, or appending rows to an accumulated list that is handed to the adapter.
 * A separate delete request refreshes the list on success, and a helper builds a sized custom
 * dialog. Item clicks and long clicks do nothing.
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
import com.ixrolix.MU.adapter.HistoryAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.HistoryBean;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HistoryFragment extends BaseListFragment<HistoryBean> {

    /**
     * Same instance returned by getListAdapter, kept so onResponse can hand it the full
     * accumulated list.
     */
    private HistoryAdapter historyAdapter;
    private List<HistoryBean> mHistoryList = new ArrayList<HistoryBean>();
    /**
     * Last dialog and view built by showSelectDialog; each call replaces both.
     */
    private AlertDialog dialog;
    private View customview;

    @Override
    protected void initWidget(View parent) {
        super.initWidget(parent);
        // Rebinds mListView to R.id.listView after the base setup, then hides row dividers with a
        // transparent drawable and zero height.
        mListView = parent.findViewById(R.id.listView);
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        mListView.setDividerHeight(0);
    }
    @Override
    protected BaseListAdapter<HistoryBean> getListAdapter() {
        // Creates a new adapter on each call and keeps a reference to the one returned to the base
        // class.
        historyAdapter=new HistoryAdapter(this);
        return historyAdapter;
    }

    /**
     * Sends pageindex as the page parameter with Constants.PAGE_COUNT rows per page, using the
     * stored login token and uid.
     */
    @Override
    protected void requestData(int pageindex) {
        String assistantUrl;

            assistantUrl = AppContext.getInstance().getBaseURL()+"Member/recordList";
        Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", AppContext.getInstance().getLoginUid());
            params.put("page", "" + pageindex);
            params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
            PostFormBuilder postFormBuilder = CustomOkHttpUtils.post();
            postFormBuilder.params(params).url(assistantUrl).tag(getContext()).build().execute(new Callback<ResultBean<List<HistoryBean>>>() {
                @Override
                public ResultBean<List<HistoryBean>> parseNetworkResponse(Response response, int id) throws Exception {
                    String bodyStr = response.body().string();
                    // Reuses getType so the parser and the base class agree on
                    // ResultBean<List<HistoryBean>>.
                    return AppContext.createGson().fromJson(bodyStr, getType());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Callbacks can arrive after the fragment is detached; the isAdded check keeps
                    // error handling from touching a missing host.
                    if (isAdded()) {
                        onRequestError(0);
                        onRequestFinish();
                    }
                }

                @Override
                public void onResponse(ResultBean<List<HistoryBean>> response, int id) {
                    if (!isAdded()) return;
                    if (response == null || !response.isSuccess()) {
                        // Code -6 sends the user to login and closes the current activity;
                        // getActivity is usable here because isAdded was checked first.
                        if (response != null && response.getCode() == -6) {
                            UIHelper.showLoginActivity(mContext);
                            getActivity().finish();
                        }else if (response!=null&&response.getCode()==217){
                            setFooterType(TYPE_NO_MORE);
                            // on load-more the rows already shown stay in view
                            if (mIsRefresh || mAdapter.getDatas().isEmpty()) mErrorLayout.setErrorType(7);
                        } else {
                            // Any other failure shows the server message, while a null response,
                            // where nothing was parsed, counts as request error 0.
                            if (response != null)
                                AppContext.showToast(response.getMsg());
                            else onRequestError(0);

                        }
                    } else {
                        // onRequestSuccess runs only when data is present, but setListData always
                        // receives the response, even with null data.
                        if (response.getData() != null) {
                            onRequestSuccess(mCurrentPage);
                        }
                        setListData(response);
                        if (response.getData() != null) {
                            // Each page is appended to mHistoryList, which a refresh starts anew,
                            // and the adapter always gets the whole accumulated list.
                            if (mIsRefresh) mHistoryList.clear();
                            mHistoryList.addAll(response.getData());
                        }
                        // Runs even when data is null, so the adapter still gets the current
                        // accumulated list.
                        historyAdapter.setData(mHistoryList);
                    }
                    // Reached on every path once the fragment is added, including after the login
                    // redirect.
                    onRequestFinish();
                }

            });

    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<HistoryBean>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

/**
 * Posts the record id tlId with uid and token. On success it toasts the server message and calls
 * onRefreshing to reload the list.
 */
private void requestDelect(int tlId){
    String assistantUrl = AppContext.getInstance().getBaseURL()+"Member/delLeaRneCord ";
    Map<String, String> params = new HashMap<>();
    params.put("uid", AppContext.getInstance().getLoginUid());
    params.put("token", AppContext.getInstance().getLoginToken());
    params.put("tlId", "" + tlId);
    PostFormBuilder postFormBuilder = CustomOkHttpUtils.post();
    postFormBuilder.params(params).url(assistantUrl).tag(getContext()).build().execute(new Callback<ResultBean>() {
        @Override
        public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
            Type type = new TypeToken<ResultBean>() {
            }.getType();
            String bodyStr = response.body().string();
            return AppContext.createGson().fromJson(bodyStr, type);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure shows a fixed error toast.
            AppContext.showToast(R.string.state_network_error);
        }

        @Override
        public void onResponse(ResultBean response, int id) {
            // A null response is routed to onError with null arguments; that handler only shows a
            // toast, so the nulls are never read.
            if (response == null || !response.isSuccess()) {
                if(response!=null&&response.getCode()==-6){
                    UIHelper.showLoginActivity(getContext());
                }   else if (response != null)
                    AppContext.showToast(response.getMsg());
                else onError(null, null,0);
            } else {
                AppContext.showToast(response.getMsg());
                onRefreshing();
            }

        }
    });
}

    /**
     * Inflates the custom layout, puts str into its text view and shows a cancelable dialog, then
     * resizes the shown window.
     */
    public void showSelectDialog(Context context, String str) {
        customview = View.inflate(context, R.layout.custom_delectdialog, null);
        final TextView tv_context = customview.findViewById(R.id.tv_context);

        tv_context.setText(str);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setView(customview);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        //修改弹出对话框的宽度高度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // Height is 45% of the screen width and width is 40% of the screen height; a 1080x1920
        // display gives height 486 and width 768.
        lp.height = (int) (width * 0.45);
        lp.width = (int) (height * 0.4);
        dialog.getWindow().setAttributes(lp);

        // Removes the default dialog background behind the custom view.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
