package com.ixrolix.MU.ui;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseActivity;
import com.ixrolix.MU.bean.UpUserLog;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.CreateNewCommunicateTopicActivity;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WebDetailActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView mWebView;

    /**
     * customView is non-null only while page video is shown full screen. inCustomView() tests it,
     * and onHideCustomView() clears it after handing the screen back through mCallBack.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    @Bind(R.id.tv_mToolbar)
    TextView title;
    @Bind(R.id.notice_tool_bar)
    Toolbar toolbar;
    @Bind(R.id.video_container)
    FrameLayout mVideoContainer;
    @Bind(R.id.main_View)
    FrameLayout mainView;
    @Bind(R.id.ll_web_container)
    LinearLayout llWebContainer;

    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private String mUrl;
    private String mTitle;
    private CrmClient crmClient;
    @Bind(R.id.fl_period_collect)
    FrameLayout flPeriodCollect;
    @Bind(R.id.fl_add)
    FrameLayout flAdd;

    public static final String BUNDLE_KEY_COLLECT = "BUNDLE_KEY_COLLECT";
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_RESID = "BUNDLE_KEY_RESID";

    private String resourceId;

    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    private String type;

    //是否收藏
    private boolean collect;

    @Bind(R.id.web_progressbar)
    ProgressBar web_progressbar;

    @Bind(R.id.iv_iscollect)
    ImageView ivIscollect;

    /**
     * Both are wall-clock milliseconds. endTime is set only by the two back handlers, so a pause
     * before any back press logs an endTime of 0.
     */
    private long startTime;
    private long endTime;
    private PopupWindow popupWindow;
    private LinearLayout ll_period_notice;

    public static void show(Context context, boolean collect, String url, String title, String res_id) {
        Intent intent = new Intent(context, WebDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_COLLECT, collect);
        intent.putExtra(BUNDLE_KEY_URL, url);
        intent.putExtra(BUNDLE_KEY_TITLE, title);
        intent.putExtra(BUNDLE_KEY_RESID, res_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webdetail_new;
    }

    @Override
    protected void initWidget() {
    }

    /**
     * A missing title falls back to a fixed default. An empty url only shows a toast here;
     * initView() repeats the check and skips loading.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        collect = getIntent().getBooleanExtra(BUNDLE_KEY_COLLECT, false);
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        mTitle = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
        resourceId = getIntent().getStringExtra(BUNDLE_KEY_RESID);
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = "网页";
        }
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
        }
    }

    /**
     * Uses result code 2. It runs after each confirmed add or delete, so the caller receives the
     * latest favourite state whenever the screen closes.
     */
    private void setOnActivityResult(){
        Intent intent = new Intent();
        intent.putExtra("isCollect", collect);
        intent.putExtra("catalogId", resourceId);
        setResult(2,intent);
    }

    @Override
    @OnClick({R.id.fl_period_collect, R.id.fl_period_notice,R.id.fl_add })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_period_collect://标记
                // The local flag picks the request: a collected item is deleted, otherwise it is
                // added. Since the flag flips only on a server success, a failed call leaves both
                // flag and icon as they were.
                if (collect) {
                    requestDelect(resourceId);
                } else {
                    requestCollect();
                }
                break;
            case R.id.fl_period_notice:
                CreateNewCommunicateTopicActivity.show(this);
                break;

            case R.id.fl_add:
                // Dims the window while the menu is open; the menu's dismiss listener restores
                // alpha 1.
                backgroundAlpha(0.7f);
                // The x offset shifts the menu left of flAdd by a share of the screen width plus
                // 30 px. On a 1080 px screen that is 1080*30/125 = 259 in integer division, so the
                // offset is -289. The y offset of -40 lifts the menu onto the button.
                popupWindow.showAsDropDown(flAdd, -(ScreenUtils.getScreenWidth(this)*30 / 125)-30, -40);
                break;
        }
    }

    private LinearLayout ll_share;
    private PopupWindow share_popupWindow;
    /**
     * The menu is 19/52 of the screen width, which is 394 px on a 1080 px screen. flAdd is passed
     * as the first content view but is replaced by the inflated popView before the popup is ever
     * shown.
     */
    private void initPopupWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_period_add, null);
        ll_period_notice = popView.findViewById(R.id.ll_period_notice);
        ll_share = popView.findViewById(R.id.ll_share);
        popupWindow = new PopupWindow(flAdd, (ScreenUtils.getScreenWidth(WebDetailActivity.this)*19)/52, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // The empty background, together with outside-touchable and focusable, lets a tap outside
        // the menu or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window. The menu uses 0.7, the share sheet 0.5, and
     * a dismiss resets it to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 - 1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Copies the url to the clipboard, then closes the share popup if there is one.
     */
    public void onClickCopy(String url) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", url);
        cm.setPrimaryClip(mClipData);
        AppContext.showToast("复制成功");
        if (share_popupWindow != null) {
            share_popupWindow.dismiss();
        }
    }

    private void initPopupWindowItemClickListener() {
        ll_period_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to the login screen with request code 1 instead. The menu
                // closes in both cases.
                if (AppContext.getInstance().isLogin()) {
                    CreateNewCommunicateTopicActivity.show(WebDetailActivity.this);
                } else {
                    UIHelper.showLoginActivity(WebDetailActivity.this, 1);
                }
                popupWindow.dismiss();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // A share sheet appears only when share_popupWindow is non-null; otherwise the tap
                // just closes the menu.
                if (share_popupWindow != null){
                    share_popupWindow.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Posts uid, token and catalogId to the delete endpoint. "" + ucId turns a null id into the
     * text "null".
     */
    private void requestDelect(final String ucId) {
        String assistantUrl = AppContext.getInstance().getBaseURL() + "Member/delCollection";

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", "" + ucId);


        CustomOkHttpUtils.post().params(params)
                .url(assistantUrl)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean>() {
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
                    public void onResponse(ResultBean response, int id) {
                        // Success clears the flag, resets the icon and updates the result. Code -6
                        // opens the login screen, and any other answer shows its message. A null
                        // body reuses onError so that the network-error toast appears.
                        if (response != null && response.isSuccess()) {
                            AppContext.showToast(response.getMsg());
                            collect = false;
                            //改变状态
                            ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
                            setOnActivityResult();
                        } else if (response != null && response.getCode() == -6) {
                            UIHelper.showLoginActivity(WebDetailActivity.this);
                        } else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        } else {
                            onError(null, null, 0);
                        }
                    }
                });
    }

    /**
     * 标记
     */
    private void requestCollect() {
        // A failed request shows the network-error toast; of the answers only success and code
        // 201 show a message.
        String url = AppContext.getInstance().getBaseURL() + "Member/addCollect";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("catalogId", "" + resourceId);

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
            public void onResponse(ResultBean response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast(response.getMsg());
                    collect = true;
                    //改变状态
                    ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
                    setOnActivityResult();
                } else if (response != null && response.getCode() == 201) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * The steps run in a fixed order: the menu is built, its listeners attached, the WebView and
     * its clients set up, then the icon, toolbar and title. The url is loaded last, so the first
     * load already goes through both clients.
     */
    @Override
    public void initView() {
        super.initWidget();
        TLog.log("Collect:" + collect);
        // initPopupWindow must come first, because the listener setup dereferences
        // ll_period_notice and ll_share, which it fills.
        initPopupWindow();
        initPopupWindowItemClickListener();

        UIHelper.initWebView(mWebView, this);

        crmClient = new CrmClient();
        mWebView.setWebViewClient(new OWebClient());
        mWebView.setWebChromeClient(crmClient);

        // The starting icon follows the favourite state passed in the intent.
        if (collect) {
            ivIscollect.setBackgroundResource(R.drawable.ic_collection_lightup);
        } else {
            ivIscollect.setBackgroundResource(R.drawable.ic_collection_default);
        }
        crmClient = new CrmClient();

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mWebView == null) return; // already leaving
                endTime = System.currentTimeMillis();

                // Page history is walked back first. Only when it is exhausted does the screen
                // close, loading a blank page and destroying the WebView, or closing a full-screen
                // video instead. mWebView is then nulled, so the guards in both back handlers,
                // onPause and onResume skip it.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (inCustomView()) {
                        hideCustomView();
                    } else {
                        mWebView.loadUrl("about:blank");
                        mWebView.destroy();
                        mWebView = null;
                    }
                    finish();
                }
            }
        });

        // The extras are read again with the same defaults as init(). An empty url leaves the
        // title set but loads nothing.
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        mTitle = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = "网页";
        }
        title.setText(mTitle);
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
            return;
        }

        if (!mUrl.startsWith("http://") && !mUrl.startsWith("https://")) {
            mUrl = "http://" + mUrl;
        }

        TLog.log(getClass().getName(), "url:" + mUrl);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void initData() {

    }

    /**
     * true after a change to portrait and false after one to landscape. Any other orientation
     * leaves it as it was.
     */
    private boolean islandport;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<< onConfigurationChanged >>>=====");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", " 现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", " 现在是竖屏1");
            islandport = true;
        }
    }

    class CrmClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // 隐藏本地View，显示全屏视频View
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            llWebContainer.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);

            // The layout is already hidden and landscape requested before this check. A second
            // video is refused through its own callback, and the first keeps the screen.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            } else {
                mVideoContainer.addView(view);
                customView = view;
                mCallBack = callback;

                mVideoContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView: portrait is restored, the video view removed, the engine
            // told through mCallBack, and the page views shown again. Nothing happens when no
            // video is shown.
            if (customView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                customView.setVisibility(View.GONE);
                mVideoContainer.removeView(customView);
                customView = null;
                mVideoContainer.setVisibility(View.GONE);
                mCallBack.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);

                llWebContainer.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar. Any lower value shows it at that value, so 40 gives a
            // visible bar at 40.
            if (newProgress == 100) {
                web_progressbar.setVisibility(View.GONE);
            } else {
                web_progressbar.setVisibility(View.VISIBLE);
                web_progressbar.setProgress(newProgress);
            }
        }
    }

    private class OWebClient extends WebViewClient {

        OWebClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the url itself and records it in loadHistoryUrls, so every redirected or
            // clicked url is appended; true keeps the WebView from loading it a second time.
            view.loadUrl(url);
            loadHistoryUrls.add(url);
            return true;
        }
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * crmClient holds the instance created last in initView, not the one given to the WebView.
     * onHideCustomView reads only activity fields, so either instance gives the same result.
     */
    public void hideCustomView() {
        crmClient.onHideCustomView();
    }

    boolean isOnPause ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // This time is recorded once per creation and reused by every later pause record.
        startTime = System.currentTimeMillis();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // A record is added on each pause, so pausing and resuming three times adds three records
        // with the same startTime.
        UpUserLog upUserLog = new UpUserLog();
        upUserLog.setResourceId(resourceId);
        upUserLog.setStartTime("" + startTime);
        upUserLog.setEndTime("" + endTime);
        AppContext.getInstance().upUserLogList.add(upUserLog);
        try {
            // The WebView is paused only while it still exists; after a back exit it is null.
            if (mWebView != null) {
                mWebView.onPause();
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Mirrors onPause and clears isOnPause once the WebView has resumed.
            if (mWebView != null) {
                mWebView.onResume();
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags, a flag that
     * the platform provides from KitKat on.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (mWebView == null) return; // already leaving
        endTime = System.currentTimeMillis();
        // Same order as the toolbar back button, so both exits record endTime and release the page
        // in the same way; a full-screen video (the toolbar is hidden then) closes first and the
        // page stays where it was.
        if (inCustomView() && mWebView.canGoBack()) {
            hideCustomView();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (inCustomView()) {
                hideCustomView();
            } else {
                mWebView.loadUrl("about:blank");
                mWebView.destroy();
                mWebView = null;
            }
            finish();
        }
    }

}
