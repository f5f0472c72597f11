package com.ixrolix.MU.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 课程内容/答题页面 WebView 的初始化。
 */
public class InitTaskWeb {

    /**
     * Enables JavaScript (pages call into the app and are driven with javascript:), DOM storage
     * and file access (android_asset pages), and keeps navigation inside the view; callers may
     * set their own WebViewClient afterwards.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
