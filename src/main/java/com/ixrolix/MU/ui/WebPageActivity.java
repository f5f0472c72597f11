/*
 * Shows a page in a Tencent X5 WebView, with a toolbar title and a load progress bar. show()
 * passes a URL and a title as extras. initView reads them, gives an empty title a default,
 * attaches both clients and loads the URL. CrmClient swaps the page views for a full-screen video
 * container and back, and customView records which state is active. The toolbar arrow and the back
 * key step through web history first. After that they close the video, or destroy the web view,
 * and finish. Once destroyed, mWebView is null, and every later handler guards against that.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @描述 Tencent X5内核Webview
 */
public class WebPageActivity extends com.ixrolix.MU.base.BaseActivity {
    /**
     * Extra keys that show() writes and that both init and initView read back.
     */
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    @Bind(R.id.notice_tool_bar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.web_progressbar)
    ProgressBar web_progressbar;
    @Bind(R.id.tv_mToolbar)
    TextView title;
    @Bind(R.id.ll_web_container)
    LinearLayout llWebContainer;
    @Bind(R.id.video_container)
    FrameLayout mVideoContainer;
    private String mUrl;
    private String mTitle;
    /**
     * Kept as a field so hideCustomView can call the same client's onHideCustomView that the web
     * view uses.
     */
    private CrmClient crmClient;
    /**
     * Non-null only while a full-screen video view sits in mVideoContainer; inCustomView and both
     * back handlers test it.
     */
    private View customView;
    /**
     * Callback handed to onShowCustomView; it is told the video is hidden when onHideCustomView
     * removes the view.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Set by onPause and cleared by onResume, and only when a web view still exists.
     */
    boolean isOnPause;
    /**
     * onConfigurationChanged sets this to true after a change to portrait and to false after a
     * change to landscape.
     */
    private boolean islandport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webpage;
    }

    /**
     * A missing URL only raises a toast; startup goes on. An empty or null title becomes the fixed
     * label.
     */
    @Override
    protected void init(Bundle initState) {
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        mTitle = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = "网页";
        }
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
        }
    }

    @Override
    public void initView() {
        super.initWidget();
        // Created before setWebChromeClient so the same instance is stored and later reachable
        // from hideCustomView.
        crmClient = new CrmClient();
        UIHelper.initWebView(mWebView, this);
        mWebView.setWebViewClient(new OWebClient());
        mWebView.setWebChromeClient(crmClient);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView == null) return; // already leaving
                if(mWebView.canGoBack()) {
                    mWebView.goBack();// 返回前一个页面
                }else {
                    // No web history is left. A video that is showing is closed and the web view
                    // is kept. Otherwise the web view is blanked, destroyed and nulled. finish()
                    // runs in both cases.
                    if (inCustomView()){
                        hideCustomView();
                    }else {
                        // Loading a blank page replaces the current content before destroy(). The
                        // field is then nulled so that later onPause, onResume and back calls stop
                        // at their null checks.
                        mWebView.loadUrl("about:blank");
                        mWebView.destroy();
                        mWebView = null;
                    }
                    finish();
                }
            }
        });
        // Repeats init's reading of the extras, title fallback and empty-URL toast. loadUrl below
        // still runs when the URL is empty or null.
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        mTitle = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = "网页";
        }
        title.setText(mTitle);
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
        }
        mWebView.loadUrl(mUrl);
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * Does nothing when no video is shown, because onHideCustomView checks customView first.
     */
    public void hideCustomView() {
        crmClient.onHideCustomView();
    }

    /**
     * Requests landscape when the current configuration reports portrait, and portrait otherwise.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation
                == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The url and title given here become the BUNDLE_KEY_URL and BUNDLE_KEY_TITLE extras.
     */
    public static void show(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(BUNDLE_KEY_URL, url);
        intent.putExtra(BUNDLE_KEY_TITLE, title);

        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
    }

    /**
     * Forwards the pause to the web view only while it exists. Exceptions are printed and
     * swallowed, so the activity's own pause is unaffected.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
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
            if (mWebView != null) {
                mWebView.onResume();
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the translucent-status bit is changed: OR sets it and AND with its complement clears
     * it. All other window flags stay as they were.
     */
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

    /**
     * super.onBackPressed is never called, so the activity closes only through the finish() calls
     * below.
     */
    @Override
    public void onBackPressed() {
        if (mWebView == null) return; // already leaving
        // a full-screen video (the toolbar is hidden then) closes first and the page stays where
        // it was
        if (inCustomView() && mWebView.canGoBack()) {
            hideCustomView();
        } else if(mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        }else {
            // This is reached only with no web history left. When no video is shown, the web view
            // is torn down as in the toolbar handler.
            if (inCustomView()){
                hideCustomView();
            }else {
                mWebView.loadUrl("about:blank");
                mWebView.destroy();
                mWebView = null;
            }
            finish();
        }
    }

    /**
     * Only logs and records the new orientation in islandport; layout and web view are left as
     * they are.
     */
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

    /**
     * Static, so it holds no reference to the activity. Every link is loaded into the same web
     * view, and returning true stops the default handling.
     */
    private static class OWebClient extends WebViewClient {
        OWebClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            TLog.log("onPageFinished");
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 在当前 WebView 中打开链接，而不是跳转到系统浏览器
            TLog.log("shouldOverrideUrlLoading");
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Non-static because it switches the activity's views between the page layout and the video
     * container.
     */
    class CrmClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            llWebContainer.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            // Only one video view is kept. A second request is refused at once through its own
            // callback, but the page views above are already hidden by then.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                mVideoContainer.addView(view);
                customView = view;
                mCallBack = customViewCallback;
                mVideoContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The guard on customView makes repeat calls harmless. The video view is removed and the
         * stored callback notified before the page, container and toolbar are shown again.
         */
        @Override
        public void onHideCustomView() {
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
        public void onProgressChanged(WebView webView, int newProgress) {
            // Any value below 100 shows the bar with that progress; exactly 100 hides it, e.g. 42
            // shows 42 and 100 hides the bar.
            if (newProgress == 100) {
                web_progressbar.setVisibility(View.GONE);
            } else {
                web_progressbar.setVisibility(View.VISIBLE);
                web_progressbar.setProgress(newProgress);
            }
        }
    }
}
