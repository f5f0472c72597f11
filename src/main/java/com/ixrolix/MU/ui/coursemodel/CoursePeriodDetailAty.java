/*
 * Shows one course's lessons: a web view shows the selected lesson's page, a slide-out expandable
 * list holds the chapters and their lessons, and a star button shows and toggles whether the
 * lesson is collected. The screen is launched either through show, with the chapter list already
 * loaded (isFrom 1), or through show2, with only a course summary, in which case the list is
 * fetched from the catalog endpoint. After initBundle reads the extras, initWidget builds the list
 * directly or after that fetch, and initPeriodList opens the start chapter. groupPosition and
 * childPosition form the shared selection: setPosition writes it, and the history, collect and
 * uncollect requests read it.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.PeriodDetailListAdapter;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.InitTaskWeb;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.FloatDragView;
import com.ixrolix.MU.widget.SlideMenu;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CoursePeriodDetailAty extends BaseActivity {

    @Bind(R.id.tv_titlebar)
    TextView tvTitlebar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    @Bind(R.id.slideMenu)
    SlideMenu slideMenu;
    @Bind(R.id.fl_period_collect)
    FrameLayout flPeriodCollect;
    @Bind(R.id.fl_period_notice)
    FrameLayout flPeriodNotice;
    @Bind(R.id.view_alpha)
    View viewAlpha;
    @Bind(R.id.iv_iscollect)
    ImageView ivIscollect;
    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;
    @Bind(R.id.main_activity)
    LinearLayout mainActivity;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;

    /**
     * Index into mPeriodList of the chapter being shown. It starts at 0 and is replaced either by
     * the POSITION extra (isFrom 1) or by the fetched chapter whose catalog id matches the
     * summary.
     */
    private int groupPosition = 0;
    /**
     * Index of the selected lesson inside the current chapter's catalog. Only setPosition changes
     * it, so it stays 0 after the initial load.
     */
    private int childPosition = 0;
    /**
     * A value of 1 means the chapter list came in the intent; any other value, including the
     * default 0, means the list must be fetched.
     */
    private int isFrom;
    /**
     * The chapters, each holding a catalog of lessons. Every selection path indexes into it, so it
     * must hold an entry at groupPosition before initPeriodList or setPosition runs.
     */
    private List<CoursePeriodBean> mPeriodList;
    private CourseListBean.ListBean courseListBean;


    /**
     * Starts the screen from a course summary, which initBundle reads back with
     * getSerializableExtra. isFrom is passed through unchanged, and any value other than 1 takes
     * the fetch path. The no-animation flag skips the transition.
     */
    public static void show2(Context mContext, CourseListBean.ListBean listBean, int isFrom) {
        Intent intent = new Intent(mContext, CoursePeriodDetailAty.class);
        intent.putExtra("CourseListBean.ListBean", listBean);
        intent.putExtra("isFrom", isFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(intent);//调用startActivity()方法启动新的Activity
    }

    /**
     * Starts the screen with the whole chapter result in the intent, and position becomes the
     * start chapter. initBundle reads this payload only when isFrom is 1.
     */
    public static void show(Context mContext, ResultBean<List<CoursePeriodBean>> coursePeriodBean, int position, int isFrom) {
        Intent intent = new Intent(mContext, CoursePeriodDetailAty.class);
        intent.putExtra("CoursePeriodBean", coursePeriodBean);
        intent.putExtra("POSITION", position);
        intent.putExtra("isFrom", isFrom);
        mContext.startActivity(intent);//调用startActivity()方法启动新的Activity
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_period_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        isFrom = getIntent().getIntExtra("isFrom", 0);
        if (isFrom == 1) {
            // POSITION selects the chapter to open first and defaults to 0 when the extra is
            // absent.
            groupPosition = getIntent().getIntExtra("POSITION", 0);
            ResultBean<List<CoursePeriodBean>> coursePeriodBean = (ResultBean<List<CoursePeriodBean>>) getIntent().getSerializableExtra("CoursePeriodBean");
            mPeriodList = coursePeriodBean.getData();
            if (bundle == null) {
                AppContext.showToast(R.string.bundle_null);
                return false;
            }
        } else {
            // Only the summary is kept here. Its cloud id drives the fetch in initWidget, and its
            // catalog id picks the start chapter once the response arrives.
            courseListBean = (CourseListBean.ListBean) getIntent().getSerializableExtra("CourseListBean.ListBean");
            if (courseListBean == null) {
                AppContext.showToast(R.string.bundle_null);
                return false;
            }
        }

        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // A translucent status bar lets the layout draw behind the system status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dim overlay becomes the menu's main view; tapping it closes the menu through
        // onViewClicked.
        slideMenu.setMainView(viewAlpha);
        // Adds a draggable floating button to the root layout; each tap on it opens or closes the
        // lesson menu.
        FloatDragView.addFloatDragView(this, relativeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideMenu.switchMenu();
            }
        });

        // With isFrom 1 the list is already in memory and is built at once. Otherwise the screen
        // stays empty until the response handler of requestPeriodList calls initPeriodList.
        if (isFrom == 1) {
            initPeriodList(mPeriodList);//初始化课程列表
        } else {
            requestPeriodList(courseListBean.getFltrCloudId());//请求课程列表数据
        }
    }


    /**
     * Every step indexes mPeriodList at groupPosition directly. For example, POSITION 2 in a
     * four-chapter list sets the title to chapter 2's name, expands only that group, loads chapter
     * 2's first lesson and sets the star from that lesson's flag.
     */
    private void initPeriodList(List<CoursePeriodBean> mPeriodList) {
        if (!TextUtils.isEmpty(mPeriodList.get(groupPosition).getCloudName())) {
            tvTitlebar.setText(mPeriodList.get(groupPosition).getCloudName());
        }
        // Each group in the adapter is a chapter and each child is one of its lessons.
        PeriodDetailListAdapter mAdapter = new PeriodDetailListAdapter(CoursePeriodDetailAty.this, mPeriodList);
        expandableListView.setAdapter(mAdapter);
        expandableListView.setDividerHeight(0);//不需要分割线
        expandableListView.setGroupIndicator(null);//右侧不要图标
        expandableListView.setDivider(null);
        // The start chapter is expanded before the listener is attached, so this first expansion
        // does not run the collapse loop.
        expandableListView.expandGroup(groupPosition);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();

                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i)
                        expandableListView.collapseGroup(i);
                }
            }
        });

        //默认加载第一节
        if (mPeriodList.get(groupPosition).getCatalog() != null && mPeriodList.get(groupPosition).getCatalog().size() > 0) {
            // Marks lesson 0 as current, which matches childPosition's initial 0, and opens its
            // page. A chapter with no lessons shows errorLayout with type 8 instead.
            mPeriodList.get(groupPosition).getCatalog().get(0).setCurrent(true);
            initWebView(mPeriodList.get(groupPosition).getCatalog().get(0).getCatalogUrl());
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(8);
        }
        if (mPeriodList.get(groupPosition).getCatalog() != null && mPeriodList.get(groupPosition).getCatalog().size() > 0) {
            // History is posted only when the chapter has lessons, because requestAddHistory reads
            // the lesson at childPosition.
            requestAddHistory(mPeriodList.get(groupPosition));
        }
        if (mPeriodList.get(groupPosition).getCatalog() != null && !mPeriodList.get(groupPosition).getCatalog().isEmpty()) {

            // The star follows lesson 0's collect flag, where 1 means collected.
            if (mPeriodList.get(groupPosition).getCatalog().get(0).getIsCollect() == 1) {
                ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
            } else {
                ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
            }
        }
    }

    /**
     * 请求课程列表
     *
     * @param cloudId 课程的ID
     */
    private void requestPeriodList(int cloudId) {
        // Posts token, uid and the cloud id as decimal text to the catalog endpoint.
        String url = AppContext.getInstance().getBaseURL() + "Cloud/catalog";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("cloudId", "" + cloudId);
        CustomOkHttpUtils.post().url(url).params(params).tag(this).build().execute(new Callback<ResultBean<List<CoursePeriodBean>>>() {

            @Override
            public ResultBean<List<CoursePeriodBean>> parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole body as JSON. The TypeToken keeps the List<CoursePeriodBean>
                // element type, which a plain class literal would lose.
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<List<CoursePeriodBean>>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or parse failure shows errorLayout with type 1, the same state as a
                // server-side failure below.
                errorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<CoursePeriodBean>> response, int id) {
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        errorLayout.setVisibility(View.GONE);
                        // Picks the chapter whose catalog id equals the summary's. If several
                        // match, the last one wins; if none match, groupPosition keeps its
                        // previous value, which is 0 on first load.
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i).getCatalogId() == courseListBean.getFltrCatalogId()) {
                                groupPosition = i;
                            }
                        }
                        // The field is set before initPeriodList so that later clicks and
                        // setPosition index the same list.
                        mPeriodList = response.getData();
                        initPeriodList(response.getData());
                    } else {
                        // A successful but empty list uses type 8, the same state as a chapter
                        // with no lessons.
                        errorLayout.setErrorType(8);
                    }
                } else {
                    errorLayout.setErrorType(1);
                }

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        // An empty or null url skips all web view setup and shows errorLayout with type 8.
        if (!TextUtils.isEmpty(url)) {
            errorLayout.setVisibility(View.GONE);
            InitTaskWeb.initWebView(webView, this);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.loadUrl(url);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {

                    // At 100 the bar is hidden; any lower value shows the bar and sets its
                    // progress, so a later load shows it again.
                    if (progress == 100) {
                        webProgressbar.setVisibility(View.GONE);
                    } else {
                        webProgressbar.setVisibility(View.VISIBLE);
                        webProgressbar.setProgress(progress);
                    }

                }
            });
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(8);
        }
    }


    //添加学习记录
    private void requestAddHistory(CoursePeriodBean coursePeriodBean) {

        // Reads the lesson at childPosition of the given chapter, so that chapter's catalog must
        // contain that index.
        String url = AppContext.getInstance().getBaseURL() + "Member/addLeaRneCord";

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        // The selected entry of the group; the cloud id comes from the group bean.
        params.put("catalogId", "" + coursePeriodBean.getCatalog().get(childPosition).getCatalogId());
        params.put("cloudId", "" + coursePeriodBean.getCatalogCloudId());

        CustomOkHttpUtils.post().url(url).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {

                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ResultBean bean, int id) {
                if (bean != null && bean.isSuccess()) {

                } else if (bean != null && bean.getCode() == 201) {

                } else {

                }
            }
        });
    }

    @OnClick({R.id.fl_period_collect, R.id.fl_period_notice, R.id.view_alpha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_period_collect:
                if (AppContext.getInstance().isLogin()) {
                    if (mPeriodList.get(groupPosition).getCatalog() != null && !mPeriodList.get(groupPosition).getCatalog().isEmpty()) {
                        // The star acts as a toggle: a lesson with flag 1 is removed by its
                        // catalog id, and any other value adds it.
                        if (mPeriodList.get(groupPosition).getCatalog().get(childPosition).getIsCollect() == 1) {
                            requestDelect(mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogId());
                        } else {
                            requestCollectPeriod(mPeriodList.get(groupPosition));
                        }
                    }
                } else {
                    UIHelper.showLoginActivity(this, 1);
                }
                break;
            case R.id.fl_period_notice:
                if (AppContext.getInstance().isLogin()) {
                    CreateNewCommunicateTopicActivity.show(this);
                } else {
                    UIHelper.showLoginActivity(this, 1);
                }

                break;
            case R.id.view_alpha:
                // Tapping the dim overlay closes the lesson menu.
                slideMenu.closeMenu();
                break;
        }
    }

    /**
     * ucId is the lesson's catalog id. On success the star returns to the default image and the
     * lesson at the current selection gets flag 0.
     */
    private void requestDelect(int ucId) {
        String assistantUrl = AppContext.getInstance().getBaseURL() + "Member/delCollection";
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", ucId + "");
        CustomOkHttpUtils.post().params(params).url(assistantUrl).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean bean, int id) {
                if (bean != null && bean.isSuccess()) {
                    AppContext.showToast(bean.getMsg());
                    ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
                    if (mPeriodList.get(groupPosition).getCatalog() != null && !mPeriodList.get(groupPosition).getCatalog().isEmpty()) {
                        mPeriodList.get(groupPosition).getCatalog().get(childPosition).setIsCollect(0);
                    }

                } else if (bean != null && bean.getCode() == -6) {
                    // Code -6 opens the login screen, using the overload without the extra
                    // argument.
                    UIHelper.showLoginActivity(CoursePeriodDetailAty.this);
                } else if (bean != null) {
                    AppContext.showToast(bean.getMsg());
                } else {
                    // A null result is treated like a transport failure and shows the network
                    // error toast; onError does not use its arguments.
                    onError(null, null, 0);
                }
            }
        });
    }

    /**
     * Adds the lesson at childPosition of the given chapter to the collection. On success the star
     * lights up and that lesson bean's flag becomes 1; code 201 only shows the server's message.
     */
    private void requestCollectPeriod(CoursePeriodBean coursePeriodBean) {

        String url = AppContext.getInstance().getBaseURL() + "Member/addCollect";

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("catalogId", "" + coursePeriodBean.getCatalog().get(childPosition).getCatalogId());

        CustomOkHttpUtils.post().url(url).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean bean, int id) {
                if (bean != null && bean.isSuccess()) {
                    AppContext.showToast(bean.getMsg());
                    ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
                    coursePeriodBean.getCatalog().get(childPosition).setIsCollect(1);

                } else if (bean != null && bean.getCode() == 201) {
                    AppContext.showToast(bean.getMsg());
                }
            }
        });
    }


    /**
     * Gives other code the same menu instance that the floating button toggles.
     */
    public SlideMenu getSlideMenu() {
        return slideMenu;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Switches to a lesson. Both indices are stored first because the history request and the star
     * lookup below read them; then the menu closes, the title takes the chapter's name and
     * catalogUrl loads, with an empty url showing the error state. For example, (1, 3, url)
     * records lesson 3 of chapter 1 when logged in and shows its collect state.
     */
    public void setPosition(int groupPosition, int childPosition, String catalogUrl) {

        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        slideMenu.closeMenu();
        //添加历史记录
        if (AppContext.getInstance().isLogin()) {
            requestAddHistory(mPeriodList.get(groupPosition));
        }
        if (mPeriodList.get(groupPosition).getCatalog() != null && !mPeriodList.get(groupPosition).getCatalog().isEmpty()) {

            if (mPeriodList.get(groupPosition).getCatalog().get(childPosition).getIsCollect() == 1) {
                ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
            } else {
                ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
            }
        }
        // Unlike initPeriodList, this sets the title even when the chapter name is empty.
        tvTitlebar.setText(mPeriodList.get(groupPosition).getCloudName());
        initWebView(catalogUrl);
    }


}
