/*
 * Shows a course's catalog as a tree in a slide-out menu and plays the selected lesson's url in a
 * WebView. The catalog arrives in one of two ways: ready-made in the launch intent when isFrom is
 * 1, or fetched by requestPeriodList from the course bean's cloud id. Both paths run
 * initPeriodList, which flattens up to three levels into mDatas, sorts the nodes by id and hands
 * them to SimpleTreeAdapter. Picking a lesson stores its id in SharedPreferences under
 * FLTR_CATALOG_ID plus the catalog cloud id. initDatas reads that id back on the next visit to
 * preselect the lesson and expand its parents. currentNode is shared state: the collect, uncollect
 * and history requests all act on it.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.InitTaskWeb;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.SharedPreferencesUtils;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.FloatDragView;
import com.ixrolix.MU.widget.SlideMenu;
import com.ixrolix.MU.widget.multilevellist.Node;
import com.ixrolix.MU.widget.multilevellist.SimpleTreeAdapter;
import com.ixrolix.MU.widget.multilevellist.TreeListViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新版近期大患那个课程详情界面
 */

public class NewCoursePeriodDetailAty extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_progressbar)
    ProgressBar webProgressbar;

    @Bind(R.id.lv_period)
    ListView lvPeriod;
    @Bind(R.id.tv_titlebar)
    TextView tvTitlebar;
    @Bind(R.id.iv_iscollect)
    ImageView ivIscollect;
    @Bind(R.id.fl_period_collect)
    FrameLayout flPeriodCollect;

    /**
     * Set only on the path where isFrom is not 1. It supplies the cloud id to fetch and the
     * fallback lesson id to preselect.
     */
    private CourseListBean.ListBean courseListBean;
    @Bind(R.id.main_activity)
    LinearLayout mainActivity;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;

    private LinearLayout ll_period_notice;
    private LinearLayout ll_share;
    @Bind(R.id.view_alpha)
    View viewAlpha;
    @Bind(R.id.slideMenu)
    SlideMenu slideMenu;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;

    @Bind(R.id.fl_add)
    FrameLayout flAdd;
    private PopupWindow share_popupWindow;
    /**
     * Cloud id sent with every learning-history record. It comes from the first list entry when
     * isFrom is 1, otherwise from the course bean.
     */
    private int cloudId;
    /**
     * Selects the data path in initBundle and initWidget; 1 means the catalog list came in the
     * intent.
     */
    private int isFrom;

    @Override
    protected int getContentView() {
        return R.layout.activity_course_period_new;
    }

    /**
     * Launches with a course bean only. The catalog is then fetched, because isFrom other than 1
     * makes initBundle read this extra.
     */
    public static void show(Context mContext, CourseListBean.ListBean listBean,int isFrom) {

        Intent intent = new Intent(mContext, NewCoursePeriodDetailAty.class);
        intent.putExtra("CourseListBean.ListBean", listBean);
        intent.putExtra("isFrom", isFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//无切换动画
        mContext.startActivity(intent);
    }
    /**
     * Launches with an already fetched catalog. initBundle reads the "CoursePeriodBean" extra only
     * when isFrom is 1.
     */
    public static void show(Context mContext, ResultBean<List<CoursePeriodBean>> coursePeriodBean,int position,int isFrom) {

        Intent intent = new Intent(mContext, NewCoursePeriodDetailAty.class);
        intent.putExtra("CoursePeriodBean", coursePeriodBean);
        intent.putExtra("POSITION", position);
        intent.putExtra("isFrom", isFrom);
        mContext.startActivity(intent);
    }


    /**
     * Returning false reports missing launch data to the base class after a toast. On the intent
     * path, the first element must exist because get(0) runs before any check; on the other path
     * the course bean must be non-null.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        isFrom = getIntent().getIntExtra("isFrom", 0);
        if (isFrom == 1 ) {
            ResultBean<List<CoursePeriodBean>> coursePeriodBean = (ResultBean<List<CoursePeriodBean>>) getIntent().getSerializableExtra("CoursePeriodBean");
            mPeriodList =coursePeriodBean.getData();
            cloudId = mPeriodList.get(0).getCatalogCloudId();
            if (bundle == null)
            {
                AppContext.showToast(R.string.bundle_null);
                return false;
            }
        }else{
            courseListBean = (CourseListBean.ListBean) getIntent().getSerializableExtra("CourseListBean.ListBean");
            if (courseListBean == null)
            {
                AppContext.showToast(R.string.bundle_null);
                return false;
            }
            cloudId = courseListBean.getFltrCloudId();
        }

        return super.initBundle(bundle);
    }

    private SimpleTreeAdapter mAdapter;


    @Override
    protected void initWindow() {
        super.initWindow();
        //透明化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The toolbar's back arrow just finishes the activity. The floating drag button toggles the
     * catalog menu.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//点击回退按钮finish
            }
        });
        // viewAlpha is the slide menu's main view. A tap on it reaches onViewClicked, which closes
        // the menu.
        slideMenu.setMainView(viewAlpha);
        FloatDragView.addFloatDragView(this, relativeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideMenu.switchMenu();
            }
        });
        // The intent path builds the tree at once. The other path builds it only once the catalog
        // request succeeds.
        if (isFrom == 1) {
            initPeriodList(mPeriodList);
        } else {
            requestPeriodList(courseListBean.getFltrCloudId());
        }

    }

    /**
     * Must run after initDatas, because it hands over mDatas and the totleGrade computed there.
     */
    private void initAdapter() {
        lvPeriod.setDivider(getResources().getDrawable(R.color.divider_color));
        lvPeriod.setDividerHeight(1);
        mAdapter = new SimpleTreeAdapter();
        lvPeriod.setAdapter(mAdapter);
        mAdapter.setDatas(lvPeriod,this,mDatas, 0,totleGrade);
        //设置树节点的点击事件
        initTreeNodeClickListener();
    }

    /**
     * Only two node kinds react. A leaf with catalogType 1 is a playable lesson; catalogType 2
     * opens the answer screen for the node's parent id. Any other type does nothing.
     */
    private void initTreeNodeClickListener() {
        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {

                if (node.isLeaf() && node.getCatalogType() == 1) {
                    // Exactly one node ends up selected, matched by id. For example, clicking id 7
                    // sets id 7 true and every other node false.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (node.getId() == mDatas.get(i).getId()){
                            mDatas.get(i).setSelect(true);
                        }else {
                            mDatas.get(i).setSelect(false);
                        }
                    }
                    currentNode = node;
                    // The adapter is refreshed before the web view loads, so the highlight moves
                    // even if the page is slow.
                    mAdapter.setUpdate(mDatas);
                    if (AppContext.getInstance().isLogin()) {
                        requestAddHistory(currentNode.getId());
                    }
                    if (currentNode.getIsCollect()==1){
                        ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
                    }else {
                        ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
                    }
                    slideMenu.closeMenu();
                    initWebView(currentNode.getUrl());
                    // The key is the prefix plus the first entry's catalog cloud id, so each
                    // course remembers its own last lesson. initDatas reads this back.
                    SharedPreferencesUtils.putInt(NewCoursePeriodDetailAty.this,FLTR_CATALOG_ID+mPeriodList.get(0).getCatalogCloudId(),node.getId());
                    TLog.log("fltr_catalog_id", "点击内容: fltr_catalog_id = " + node.getId()+"--cloudId = "+mPeriodList.get(0).getCatalogCloudId());
                }else if (node.getCatalogType() == 2){

                    // Answering requires login; otherwise the login screen opens with request
                    // argument 1.
                    if (AppContext.getInstance().isLogin()) {
                        CourseAnswerActivity.show(NewCoursePeriodDetailAty.this, node.getpId());
                    } else {
                        UIHelper.showLoginActivity(NewCoursePeriodDetailAty.this, 1);
                    }
                }

            }
        });
    }

    /**
     * The list must be non-empty, because get(0) supplies the title. Both callers guarantee this:
     * the fetch path checks size > 0, and the intent path already called get(0).
     */
    private void initPeriodList(List<CoursePeriodBean> mPeriodList) {
        initDatas(mPeriodList);
        initAdapter();
        if (!TextUtils.isEmpty(mPeriodList.get(0).getCloudName())) {
            tvTitlebar.setText(mPeriodList.get(0).getCloudName());
        }
        // currentNode is set by initDatas only when a node matched the preselected id; otherwise
        // the icon shows the default state.
        if (currentNode != null && currentNode.getIsCollect()==1) {
            ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
        }else {
            ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
        }

        // currentNode stays the blank Node (id 0) when no lesson matched, and records are kept only
        // for a logged-in user, as in the click handler.
        if (currentNode.getId() != 0 && AppContext.getInstance().isLogin()) {
            requestAddHistory(currentNode.getId());
        }

    }

    /**
     * Raw catalog entries as delivered. Several methods read get(0) for the catalog cloud id.
     */
    private List<CoursePeriodBean> mPeriodList = new ArrayList<>();
    private List<Node> mDatas = new ArrayList<Node>();//总的数据源

    private Node currentNode = new Node();
    /**
     * Lesson id to preselect. The stored preference wins when present; the fetch path first seeds
     * it from the course bean. It stays 0 when neither applies.
     */
    private int fltrCatalogId;
    /**
     * Preference key prefix; the catalog cloud id is appended to it.
     */
    private String  FLTR_CATALOG_ID = "FLTR_CATALOG_ID";
    /**
     * Depth passed to the adapter: 1 for a flat list, 2 once a top-level entry has catalogType 0,
     * and 3 once a second-level entry does.
     */
    private int totleGrade = 1;

    @OnClick({R.id.fl_period_collect, R.id.fl_period_notice, R.id.fl_add, R.id.view_alpha})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_period_collect:
                if (AppContext.getInstance().isLogin()) {
                    // Toggles the state: an already collected node is removed from collections,
                    // otherwise it is added. With no lesson picked yet (the blank node, id 0)
                    // there is nothing to collect.
                    if (currentNode.getId() == 0) {
                        break;
                    }
                    // The choice follows the node's isCollect flag, which the request callbacks
                    // keep in step with the server.
                    if (currentNode.getIsCollect() == 1){
                        requestDelect();
                    }else {
                        requestCollectPeriod();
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
            case R.id.fl_add:
                if (popupWindow == null) {
                    initPopupWindow();
                }
                // The window is dimmed to 0.7 while the popup shows; the dismiss listener restores
                // 1.
                backgroundAlpha(0.7f);
                // Offsets the popup left from the add button. On a 1080-pixel screen, 1080*30/125
                // = 259 with integer division, so x = -259 - 30 = -289 and y = -40.
                popupWindow.showAsDropDown(flAdd,-ScreenUtils.getScreenWidth(this)*30/125-30, -40);
                break;
            // The overlay is only tappable while the menu covers content, and a tap closes the
            // menu.
            case R.id.view_alpha:
                slideMenu.closeMenu();
                break;
        }
    }

    private PopupWindow popupWindow;

    /**
     * Also called from initDatas while the tree is being built, so a remembered lesson starts
     * loading before the adapter exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        // An empty or null url shows the error layout with type 8 instead of loading.
        if (!TextUtils.isEmpty(url)) {
            errorLayout.setVisibility(View.GONE);
            InitTaskWeb.initWebView(webView, this);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    // The bar is hidden at 100% and shown with the current value below that.
                    if (progress == 100) {
                        webProgressbar.setVisibility(View.INVISIBLE);
                    } else {
                        webProgressbar.setVisibility(View.VISIBLE);
                        webProgressbar.setProgress(progress);
                    }
                }
            });
        }else {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(8);
        }
    }


    /**
     * Built lazily on the first tap of the add button and then reused.
     */
    private void initPopupWindow() {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_period_add, null);
        ll_period_notice = popView.findViewById(R.id.ll_period_notice);
        ll_share = popView.findViewById(R.id.ll_share);
        // "发起讨论" does what the toolbar's topic button does.
        ll_period_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and the window brightness is restored by the
                // dismiss listener. The notice tap then goes through onViewClicked, so the login
                // check applies.
                popupWindow.dismiss();
                onViewClicked(findViewById(R.id.fl_period_notice));
            }
        });
        // Width is 19/52 of the screen; on 1080 pixels that is 20520/52 = 394. flAdd is only the
        // initial content; setContentView below replaces it with popView.
        popupWindow = new PopupWindow(flAdd, ScreenUtils.getScreenWidth(this) * 19 / 52, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // A background drawable is needed for outside touches and the back key to dismiss a
        // PopupWindow on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);//失去焦点外边可触摸
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popView);
        // Any dismissal, including an outside touch, undoes the dimming applied before
        // showAsDropDown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }


    // 初始化dates数据源
    private void initDatas(List<CoursePeriodBean> mPeriodList) {
        //读取本地存储的课程目录 fltrCatalogId

        if (mPeriodList.size() >0 && SharedPreferencesUtils.getInt(this,FLTR_CATALOG_ID+mPeriodList.get(0).getCatalogCloudId(),-1)!=-1){
             // A stored lesson id overrides the one seeded from the course bean. -1 means no
             // stored value.
             fltrCatalogId = SharedPreferencesUtils.getInt(this,FLTR_CATALOG_ID+mPeriodList.get(0).getCatalogCloudId(),-1);
        }

        for (int i = 0; i < mPeriodList.size(); i++) {
            // A level-2 result never lowers a 3 that an earlier entry's children already set.
            if (mPeriodList.get(i).getCatalogType() == 0 && totleGrade != 3) {
                totleGrade = 2;
            }
            int catalogId = mPeriodList.get(i).getCatalogId();
            int catalogType = mPeriodList.get(i).getCatalogType();
            String catalogTitle = mPeriodList.get(i).getCatalogTitle();
            String catalogName = mPeriodList.get(i).getCatalogName();
            String catalogUrl = mPeriodList.get(i).getCatalogUrl();
            boolean isSelect = mPeriodList.get(i).isSelect();
            int isCollect = mPeriodList.get(i).getIsCollect();//1=收藏，0=否
            // Top-level nodes get parent id 0. The node matching fltrCatalogId is forced selected,
            // starts loading its url and becomes currentNode.
            if (catalogId==fltrCatalogId){
                mDatas.add(new Node(catalogId, 0, 1, catalogTitle, catalogName, catalogUrl, catalogType, true,isCollect,false));
                initWebView(catalogUrl);
                currentNode = new Node(catalogId, 0, 1, catalogTitle, catalogName, catalogUrl, catalogType, true,isCollect,false);
            }else {
                mDatas.add(new Node(catalogId, 0, 1, catalogTitle, catalogName, catalogUrl, catalogType, isSelect,isCollect,false));
            }
            // Second-level nodes take the top-level catalogId as their parent id.
            if (mPeriodList.get(i).getCatalog().size() > 0) {
                List<CoursePeriodBean.CatalogBean> subCatalog = mPeriodList.get(i).getCatalog();
                for (int j = 0; j < subCatalog.size(); j++) {
                    if (subCatalog.get(j).getCatalogType() == 0) {
                        totleGrade = 3;
                    }
                    int subCatalogId = subCatalog.get(j).getCatalogId();
                    int subCatalogType = subCatalog.get(j).getCatalogType();
                    String subCatalogTitle = subCatalog.get(j).getCatalogTitle();
                    String subCatalogName = subCatalog.get(j).getCatalogName();
                    String subCatalogUrl = subCatalog.get(j).getCatalogUrl();
                    boolean subCatalogIsSelect = subCatalog.get(j).isSelect();
                    int subIsCollect = subCatalog.get(j).getIsCollect();//1=收藏，0=否
                    // When a second-level node is the remembered lesson, its parent is replaced by
                    // a copy whose last argument is true, the expanded flag per the existing note.
                    // The copy is appended at the end; the final sort puts it back in id order.
                    if (subCatalogId==fltrCatalogId){
                        mDatas.add(new Node(subCatalogId, catalogId, 2, subCatalogTitle, subCatalogName, subCatalogUrl, subCatalogType, true,subIsCollect,false));
                        initWebView(subCatalogUrl);
                        currentNode = new Node(subCatalogId, catalogId, 2, subCatalogTitle, subCatalogName, subCatalogUrl, subCatalogType, true,subIsCollect,false);
                        //父级目录展开
                        for (int x = 0; x < mDatas.size(); x++) {
                            if (mDatas.get(x).getId() == catalogId) {
                                mDatas.remove(mDatas.get(x));
                                mDatas.add(new Node(catalogId, 0, 1, catalogTitle, catalogName, catalogUrl, catalogType, isSelect,isCollect,true));
                            }
                        }
                    }else {
                        mDatas.add(new Node(subCatalogId, catalogId, 2, subCatalogTitle, subCatalogName, subCatalogUrl, subCatalogType, subCatalogIsSelect,subIsCollect,false));
                    }

                    // Third-level nodes take the second-level id as their parent and are always
                    // built with the last argument true.
                    if (mPeriodList.get(i).getCatalog().get(j).getCatalog().size() > 0) {
                        List<CoursePeriodBean.CatalogBean> childCatalog = mPeriodList.get(i).getCatalog().get(j).getCatalog();
                        for (int z = 0; z < childCatalog.size(); z++) {
                            int childCatalogId = childCatalog.get(z).getCatalogId();
                            int childCatalogType = childCatalog.get(z).getCatalogType();
                            String childCatalogTitle = childCatalog.get(z).getCatalogTitle();
                            String childCatalogName = childCatalog.get(z).getCatalogName();
                            String childCatalogUrl = childCatalog.get(z).getCatalogUrl();
                            boolean childCatalogIsSelect = childCatalog.get(z).isSelect();
                            int childIsCollect = childCatalog.get(z).getIsCollect();//1=收藏，0=否
                            // For a remembered third-level lesson, both the top-level and
                            // second-level ancestors are re-added as expanded copies before the
                            // child itself is added.
                            if (childCatalogId==fltrCatalogId){
                                //父级目录展开
                                for (int x = 0; x < mDatas.size(); x++) {
                                    if (mDatas.get(x).getId() == catalogId) {
                                        mDatas.remove(mDatas.get(x));
                                        mDatas.add(new Node(catalogId, 0, 1, catalogTitle, catalogName, catalogUrl, catalogType, isSelect,isCollect,true));
                                    }
                                    if (mDatas.get(x).getId() == subCatalogId) {
                                        mDatas.remove(mDatas.get(x));
                                        mDatas.add(new Node(subCatalogId, catalogId, 2, subCatalogTitle, subCatalogName, subCatalogUrl, subCatalogType, subCatalogIsSelect,subIsCollect,true));
                                    }
                                }
                                mDatas.add(new Node(childCatalogId, subCatalogId, 3, childCatalogTitle, childCatalogName, childCatalogUrl, childCatalogType, true,childIsCollect,true));
                                initWebView(childCatalogUrl);
                                currentNode = new Node(childCatalogId, subCatalogId, 3, childCatalogTitle, childCatalogName, childCatalogUrl, childCatalogType, true,childIsCollect,true);
                            }else {
                                mDatas.add(new Node(childCatalogId, subCatalogId, 3, childCatalogTitle, childCatalogName, childCatalogUrl, childCatalogType, childCatalogIsSelect,childIsCollect,true));
                            }

                        }
                    }
                }
            }
        }

        // The re-added parent copies sit at the end of the list, so sorting by id is what restores
        // a stable order for the adapter.
        sortDatasById();

    }

    private void sortDatasById() {
        Collections.sort(mDatas, new Comparator<Node>() {
            @Override
            public int compare(Node o1, Node o2) {
                // Ascending by id. For example, ids 12 and 3 give 12 - 3 = 9 > 0, so 3 comes
                // first.
                return o1.getId()-o2.getId();
            }
        });
    }

    /**
     * Posts token, uid and cloudId. The reply is parsed with Gson into a ResultBean wrapping the
     * CoursePeriodBean list.
     */
    private void requestPeriodList(int cloudId) {
        String url = AppContext.getInstance().getBaseURL() + "Cloud/catalog";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("cloudId", "" + cloudId);
        CustomOkHttpUtils
                .post().url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean<List<CoursePeriodBean>>>() {


                    @Override
                    public ResultBean<List<CoursePeriodBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<List<CoursePeriodBean>>>() {
                        }.getType());
                    }

                    // A network failure shows error type 1 without making the error layout visible
                    // here.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        errorLayout.setErrorType(1);
                    }


                    @Override
                    public void onResponse(ResultBean<List<CoursePeriodBean>> response, int id) {
                        // A success with data builds the tree, a success with an empty list shows
                        // type 8, and a failed result shows type 1.
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                errorLayout.setVisibility(View.GONE);

                                // Seeds the preselected lesson from the course bean. initDatas may
                                // still replace it with the stored preference.
                                fltrCatalogId = courseListBean.getFltrCatalogId();
                                TLog.log("fltrCatalogId", "fltrCatalogId = " + fltrCatalogId);
                                mPeriodList = response.getData();
                                initPeriodList(response.getData());
                            } else {
                                errorLayout.setErrorType(8);
                            }
                        } else {
                            errorLayout.setErrorType(1);
                        }
                    }
                });
    }

    /**
     * Records a visit to catalogId under the screen's cloudId. The callers only send it for a
     * logged-in user and a real lesson id.
     */
    private void requestAddHistory(int catalogId) {

        String url = AppContext.getInstance().getBaseURL() + "Member/addLeaRneCord";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("catalogId", "" + catalogId);
        params.put("cloudId", "" + cloudId);
        CustomOkHttpUtils
                .post().url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean>() {


                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }


                    // The reply is parsed, but none of the branches changes the screen.
                    @Override
                    public void onResponse(ResultBean response, int id) {
                        if (response != null && response.isSuccess()) {
                        } else if (response != null && response.getCode() == 201) {
                        } else {
                        }
                    }
                });
    }

    /**
     * Removes currentNode from collections. On success, the icon, the matching mDatas entry and
     * currentNode are all set to not collected.
     */
    private void requestDelect() {
        String assistantUrl = AppContext.getInstance().getBaseURL() + "Member/delCollection";
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", "" + currentNode.getId());
        CustomOkHttpUtils.post().params(params).url(assistantUrl).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int i) throws Exception {
                Type type = new TypeToken<ResultBean>() {}.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean response, int i) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast(response.getMsg());
                    ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
                    // 修改mDatas treeNode的是否收藏状态
                    for (int x = 0; x < mDatas.size(); x++) {
                        // currentNode may be a separate object from the list entry, since
                        // initDatas builds it with new Node, so both are updated.
                        if (mDatas.get(x).getId() == currentNode.getId()) {
                            mDatas.get(x).setIsCollect(0);
                            currentNode.setIsCollect(0);
                        }
                    }
                } else if (response != null && response.getCode() == -6) {
                    // Code -6 opens the login screen.
                    UIHelper.showLoginActivity(NewCoursePeriodDetailAty.this);
                } else {
                    if (response != null){
                        AppContext.showToast(response.getMsg());
                    }else {
                        // A null reply reuses this callback's onError, which shows the network
                        // error toast.
                        onError(null,null,0);
                    }
                }

            }
        });

    }


    /**
     * Adds the current node to collections. Code 201 only shows the server message, a network
     * error shows the network toast, and other failures are silent.
     */
    private void requestCollectPeriod() {
        String url = AppContext.getInstance().getBaseURL() + "Member/addCollect";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("catalogId", "" + currentNode.getId());
        CustomOkHttpUtils
                .post().url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean>() {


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
                    public void onResponse(ResultBean response, int id) {
                        if (response != null && response.isSuccess()) {
                            AppContext.showToast(response.getMsg());
                            ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
                            // 修改mDatas treeNode的是否收藏状态
                            for (int x = 0; x < mDatas.size(); x++) {
                                // Matched by id for the same reason as in requestDelect:
                                // currentNode and the list entry may be different objects.
                                if (mDatas.get(x).getId() == currentNode.getId()) {
                                    mDatas.get(x).setIsCollect(1);
                                    currentNode.setIsCollect(1);
                                }
                            }

                        } else if (response != null && response.getCode() == 201) {
                            AppContext.showToast(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Sets the whole window's alpha, from 0 to 1, to dim the screen behind the add popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Copies the url to the clipboard as plain text, then closes the share popup if there is one.
     */
    public void onClickCopy(String url) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", url);
        cm.setPrimaryClip(mClipData);
        AppContext.showToast("复制成功");
        if (share_popupWindow != null) {
            share_popupWindow.dismiss();
        }
    }

}
