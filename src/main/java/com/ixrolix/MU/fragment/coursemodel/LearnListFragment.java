/*
 * Loads the logged-in user's courses page by page from the server's Cloud/list endpoint and opens
 * a course screen when a row is tapped. requestData posts the login token, uid, a fixed type, the
 * page number and the page size. The callback parses the JSON body with Gson into ResultBean and
 * dispatches on the result. A success hands the page to the base list, code -6 sends the user to
 * login and closes the activity, and anything else reports an error. Every outcome ends with
 * onRequestFinish so the base list can end its loading state.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;
import android.widget.AdapterView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.MyCourseListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.CourseDetailActivity;
import com.ixrolix.MU.ui.coursemodel.NewCoursePeriodDetailAty;
import com.ixrolix.MU.util.ScreenUtils;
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

public class LearnListFragment extends BaseListFragment<CourseListBean> {

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mListView.setDivider(getResources().getDrawable(R.color.color_f8f8f8));
        // The 8 dp gap is converted to pixels so it keeps the same physical size on any screen
        // density.
        mListView.setDividerHeight(ScreenUtils.dp2px(8));
    }

    @Override
    protected BaseListAdapter<CourseListBean> getListAdapter() {
        return new MyCourseListAdapter(this);
    }

    @Override
    protected void requestData(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        // The type is always sent as "1"; page is the number the base list asked for, and pagesize
        // comes from Constants.PAGE_COUNT.
        params.put("type", "1");
        params.put("page", "" + pageNum);
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));

        String url = Constants.BASE_URL + "Cloud/list";
                                // The request is tagged with this fragment instance, so tag-based
                                // cancellation in the HTTP library can target this fragment's
                                // calls.
                                CustomOkHttpUtils
                                .post().url(url)
                                .params(params)
                                .tag(this)
                                .build()
                                .execute(new Callback<ResultBean<List<CourseListBean>>>() {

                                    @Override
                                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                                        // The body is read once as a string and parsed with the
                                        // same generic type that getType returns.
                                        return AppContext.createGson().fromJson(
                                                        response.body().string(),
                                                        new TypeToken<ResultBean<List<CourseListBean>>>(){}.getType());
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A transport failure reports error 0 and still finishes
                                        // the request, so loading indicators stop.
                                        onRequestError(0);
                                        onRequestFinish();
                                    }

                                    @Override
                                    public void onResponse(ResultBean<List<CourseListBean>> response,int id) {
                                        // pageNum is captured as final so the callback can report
                                        // the page it requested; success is reported before the
                                        // data is handed to the base list.
                                        if(response!=null&&response.isSuccess()) {
                                            onRequestSuccess(pageNum);
                                            setListData(response);
                                        }else if(response!=null&&response.getCode()==-6){
                                            UIHelper.showLoginActivity(mContext);
                                            getActivity().finish();
                                        }else{
                                            // Covers a null parse result and any non-success code
                                            // other than -6.
                                            onRequestError(0);
                                        }
                                        // Runs once after every outcome of onResponse.
                                        onRequestFinish();
                                    }
                                });

    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<CourseListBean>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A course whose list has at least one entry opens that list's first entry in the period
        // detail screen with 2 as the extra argument. For example, a bean with three entries opens
        // entry 0, while a null or empty list opens the course detail screen with the whole bean.
        if (mAdapter.getItem(position).getList() != null && !mAdapter.getItem(position).getList().isEmpty()) {
            NewCoursePeriodDetailAty.show(getContext(), mAdapter.getItem(position).getList().get(0), 2);
        } else {
            CourseDetailActivity.show(getContext(), mAdapter.getItem(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
