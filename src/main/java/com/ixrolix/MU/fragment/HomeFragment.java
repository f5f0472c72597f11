/*
 * Hosts the home screen: an embedded Unity player view, a search entry, three shortcut buttons, a
 * new-message indicator and a popup list of courses. The host must be MainActivity, whose shared
 * Unity player is set up in initWidget and then resumed and paused alongside the fragment's
 * onResume and onPause. Each resume re-fetches the course list into both the popup's adapter and
 * courseListBeans, and, when logged in, the new-comment count that toggles ivMessageTips. The
 * activity reports Unity-side selections through onUnityCallback, which looks the id up in
 * courseListBeans and opens the matching course screen.
 */
package com.ixrolix.MU.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.CourseListAdapter;
import com.ixrolix.MU.base.BaseFragment;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.NewCommentCount;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.SearchActivity;
import com.ixrolix.MU.ui.coursemodel.CommunicationGroupActivity;
import com.ixrolix.MU.ui.coursemodel.CourseDetailActivity;
import com.ixrolix.MU.ui.coursemodel.LearnCurveActivity;
import com.ixrolix.MU.ui.coursemodel.NewCoursePeriodDetailAty;
import com.ixrolix.MU.unity.MyUnityPlayer;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.rclayout.RCRelativeLayout;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment implements BaseListAdapter.Callback,MainActivity.OnUnityCallback {

    @Bind(R.id.framelayout_unity_container_forest)
    FrameLayout unityContainer;
    @Bind(R.id.fragment_home)
    FrameLayout fragmentHome;
    @Bind(R.id.iv_message_tips)
    ImageView ivMessageTips;
    @Bind(R.id.rc_layout_search)
    RCRelativeLayout rcLayoutSearch;
    @Bind(R.id.ll_course_list)
    LinearLayout llCourseList;
    @Bind(R.id.ll_communicate_group)
    LinearLayout llCommunicateGroup;
    @Bind(R.id.ll_learn_curve)
    LinearLayout llLearnCurve;


    private MyUnityPlayer myUnityPlayer;
    private PopupWindow popupWindowCourseList;
    private EmptyLayout emptyLayout;
    private View popView;
    private ListView listView;
    private CourseListAdapter courseListAdapter;
    /**
     * Starts empty rather than null so onUnityCallback finds no match before the first successful
     * load; each successful load replaces it with the response list.
     */
    private List<CourseListBean> courseListBeans =new ArrayList<>();
    /**
     * Endpoint for the new-comment count, posted to in initNewComment.
     */
    private String newMessageUrl = Constants.BASE_URL + "Message/commentMessageNum";

    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not MainActivity; activity is then used by initWidget and
        // onActivityCreated, and is cleared in onDetach.
        activity =(MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initWidget(View root) {
        // initUnity reads activity, so onAttach must have run first; the four entry views start
        // disabled, and setOnUnityCallback registers this fragment to receive Unity selections.
        initUnity();
        initCourseListView();
        setViewEnable(false);

        activity.setOnUnityCallback(this);
    }

    private void setViewEnable(boolean b) {
        rcLayoutSearch.setEnabled(b);
        llCommunicateGroup.setEnabled(b);
        llCourseList.setEnabled(b);
        llLearnCurve.setEnabled(b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The comment count is requested only with a login, while the course list is requested on
        // every resume, with or without one.
        if(AppContext.getInstance().isLogin()){
            initNewComment();
        }
        requestCourseData(1);

        // Paired with pause in onPause so the Unity player runs only while the fragment is
        // resumed.
        myUnityPlayer.resume();
    }

    /**
     * Posts token and uid to the message-count endpoint; a count above zero shows ivMessageTips,
     * while a zero count or a network error hides it.
     */
    private void initNewComment() {
        Map<String, String> params = new HashMap<>();
        params.put("token",
                AppContext.getInstance().getLoginToken());
        params.put("uid" , AppContext.getInstance().getLoginUid()
        );
        CustomOkHttpUtils
                .post()
                .url(newMessageUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean<NewCommentCount>>() {
                    @Override
                    public ResultBean<NewCommentCount> parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(),
                                new TypeToken<ResultBean<NewCommentCount>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ivMessageTips.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ResultBean<NewCommentCount> response, int id) {
                        if (response!=null && response.isSuccess()) {
                            if (response.getData().getNum() > 0) {
                                ivMessageTips.setVisibility(View.VISIBLE);
                            } else {
                                ivMessageTips.setVisibility(View.GONE);
                            }
                        } else {
                            // Code -6 sends the user to the login screen; any other failed result
                            // only shows its message, and a null result changes nothing.
                            if (response!=null && response.getCode() == -6) {
                                UIHelper.showLoginActivity(getActivity());
                            } else if (response != null) {
                                AppContext.showToast(response.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Fetches up to 50 courses for the given page; the callers shown all pass 1, giving params
     * page=1 and pagesize=50, plus token and uid when logged in.
     */
    private void requestCourseData(int pageNum) {

        Map<String, String> params = new HashMap<>();
        if(AppContext.getInstance().isLogin()){
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", AppContext.getInstance().getLoginUid());
        }
        params.put("type", "0");
        params.put("page", "" + pageNum);
        params.put("pagesize", "50");
        String url = Constants.BASE_URL + "Cloud/list";
        CustomOkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback< ResultBean<List<CourseListBean>>>() {
                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(),
                                new TypeToken <ResultBean<List<CourseListBean>>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast("课程列表获取失败，请稍后重试");
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(ResultBean<List<CourseListBean>> response, int id) {
                        if (response!=null && response.isSuccess()) {
                            // The adapter is cleared before adding so that a repeated load, as on
                            // every resume, does not duplicate rows.
                            courseListAdapter.clear();
                            courseListAdapter.addItem(response.getData());
                            // courseListBeans holds the same response list the adapter was filled
                            // from, and it is what onUnityCallback searches.
                            courseListBeans = response.getData();
                            if(response.getData().isEmpty()){
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setErrorType(3);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // code -6 (not logged in) is ignored here
                            if (response == null || response.getCode() != -6) {
                                // Reuses the error path, so a null or failed result other than -6
                                // shows the toast and the error state of emptyLayout, just as a
                                // network failure does.
                                onError(null, null, 0);
                            }
                        }

                    }
                });
    }

    private void initUnity() {

        // The Unity player belongs to the activity; this fragment only initialises it and places
        // its view.
        myUnityPlayer = activity.mUnityPlayer;
        // Gives the window's surface over to the Unity view and sets an opaque RGBX_8888 pixel
        // format before the player is initialised with the saved gles_mode, which defaults to 1.
        getActivity().getWindow().takeSurface(null);
        getActivity().getWindow().setFormat(PixelFormat.RGBX_8888);
        int glesMode = myUnityPlayer.getSettings().getInt("gles_mode", 1);
        myUnityPlayer.init(glesMode, false);
        myUnityPlayer.windowFocusChanged(true);
        TLog.log("initUnity" ,"{\"token\":\"***\",\"uid\":\""+AppContext.getInstance().getLoginUid()+"\"}");
        // Passes the login token and uid to Unity as a JSON string, through the AndroidGetMessage
        // method of the SendAndGetMessage object.
        MyUnityPlayer.UnitySendMessage("SendAndGetMessage", "AndroidGetMessage", "{\"token\":\"" + AppContext.getInstance().getLoginToken()
                + "\",\"uid\":\"" + AppContext.getInstance().getLoginUid() + "\"}");
        // Clearing the container first keeps the player's view from being added to it twice when
        // the widget is set up again.
        unityContainer.removeAllViews();
        unityContainer.addView(myUnityPlayer.getView());
        myUnityPlayer.requestFocus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-enables the entry views that initWidget disabled, and tells the activity to enable
        // its views through its own setViewEnable.
        activity.setViewEnable(true);
        setViewEnable(true);
    }

    @OnClick({R.id.rc_layout_search, R.id.ll_course_list, R.id.ll_communicate_group, R.id.ll_learn_curve})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rc_layout_search:
                // Search, the group and the learning curve all require a login and otherwise open
                // the login screen with argument 1; the course list does not require one.
                if(AppContext.getInstance().isLogin()){
                    SearchActivity.show(getContext());
                }else {
                    UIHelper.showLoginActivity(getContext(),1);
                }
                break;
            case R.id.ll_course_list:
                // The window behind the popup is dimmed to 0.7 alpha while it shows; the dismiss
                // listener set in initCourseListView restores full opacity.
                if(popupWindowCourseList !=null){
                    backgroundAlpha(0.7f);
                    popupWindowCourseList.showAtLocation(fragmentHome, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll_communicate_group:
                if(AppContext.getInstance().isLogin()){
                    CommunicationGroupActivity.show(getContext());
                }else {
                    UIHelper.showLoginActivity(getContext(),1);
                }

                break;
            case R.id.ll_learn_curve:
                if(AppContext.getInstance().isLogin()){
                    LearnCurveActivity.show(getContext());
                }else {
                    UIHelper.showLoginActivity(getContext(),1);
                }
                break;
        }
    }

    private void initCourseListView() {
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_course_list, null);
        emptyLayout = popView.findViewById(R.id.empty_layout);
        // Tapping the empty or error layout retries the first page.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCourseData(1);
            }
        });
        listView = popView.findViewById(R.id.listview_course_list);
        listView.setDividerHeight(0);
        courseListAdapter = new CourseListAdapter(this);
        listView.setAdapter(courseListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A course that is not enrolled always opens its detail page. An enrolled course
                // opens the detail page when it has no last-learned entry, else that entry.
                if (courseListAdapter.getItem(position).getIsEnroll() == 1) {
                    if (courseListAdapter.getItem(position).getList() == null || courseListAdapter.getItem(position).getList().size() <= 0) {
                        CourseDetailActivity.show(getContext(), courseListAdapter.getItem(position));
                    } else {
                        NewCoursePeriodDetailAty.show(getContext(), courseListAdapter.getItem(position).getList().get(0), 2);
                    }
                } else {
                    CourseDetailActivity.show(getContext(), courseListAdapter.getItem(position));
                }
            }
        });
        // The popup has a fixed size of 235 by 335 dp; a background drawable together with
        // outside-touch and focus lets a tap outside it or the back key dismiss it, which triggers
        // the alpha reset.
        popupWindowCourseList = new PopupWindow(ScreenUtils.dp2px(235), ScreenUtils.dp2px(335));
        popupWindowCourseList.setTouchable(true);
        popupWindowCourseList.setBackgroundDrawable(new ColorDrawable());
        popupWindowCourseList.setOutsideTouchable(true);
        popupWindowCourseList.setFocusable(true);
        popupWindowCourseList.setContentView(popView);
        popupWindowCourseList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    //透明度
    //1:不透明,   0:透明
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so the fragment must still be attached to
        // an activity when this runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here also restores the window alpha through the dismiss listener, so a pause
        // never leaves the screen dimmed.
        hidePopupWindow();
        myUnityPlayer.pause();
    }

    private void hidePopupWindow() {
        if(popupWindowCourseList !=null && popupWindowCourseList.isShowing()){
            popupWindowCourseList.dismiss();
        }
    }

    @Override
    public Date getSystemTime() {
        return null;
    }

    @Override
    public void onUnityCallback(String s) {
        // s is compared case-insensitively with each course's cloud id as a string, so id 42
        // matches "42". A matching course with a non-empty list opens its first entry with
        // argument 2; otherwise it opens the course's detail page.
        if(!StringUtils.isEmpty(s)&& courseListBeans!=null && courseListBeans.size()>0){
            for(int i =0;i<courseListBeans.size();i++){
                if((""+courseListBeans.get(i).getCloudId()).equalsIgnoreCase(s)){
                    if (courseListBeans.get(i).getList() != null && courseListBeans.get(i).getList().size() > 0) {

                        NewCoursePeriodDetailAty.show(getContext(), courseListBeans.get(i).getList().get(0), 2);
                    } else {
                        CourseDetailActivity.show(getContext(), courseListBeans.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration so that the Unity player can adjust to it.
        myUnityPlayer.configurationChanged(newConfig);
        TLog.log("UnityBehaiver" , "UnityNativeFragment onConfigurationChanged");
    }
}
