/*
 * Starts the login and agreement screens, sets up the imported WebView's settings, and clears the
 * app cache on a background thread. The three showLoginActivity overloads chain into the
 * two-argument one, which passes close as the login screen's CLOSE extra.
 */
package com.ixrolix.MU.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.AppManager;
import com.ixrolix.MU.ui.NewLoginActivity;
import com.ixrolix.MU.ui.WebPageActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 界面跳转与通用界面操作。
 */
public class UIHelper {

    /**
     * Login screen with its close button.
     */
    public static void showLoginActivity(Context context) {
        showLoginActivity(context, 0);
    }

    /**
     * @param close value of NewLoginActivity's "CLOSE" extra: 0 shows the close button, other
     *              values hide it
     */
    public static void showLoginActivity(Context context, int close) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.putExtra("CLOSE", close);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param clearStack 1 finishes every open screen first (logout), so none keeps showing the
     *                   old account
     */
    public static void showLoginActivity(Context context, int close, int clearStack) {
        if (clearStack == 1) {
            // Screens are finished before the login screen is started, so the new login screen is
            // not among those finished.
            AppManager.getAppManager().finishAllActivity();
        }
        showLoginActivity(context, close);
    }

    /**
     * 用户协议
     */
    public static void showAgreementActivity(Context context) {
        WebPageActivity.show(context, AppContext.getInstance().getBaseURL() + "page/agreement.html", "用户协议");
    }

    public static void initWebView(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Clears the caches off the main thread, then toasts the outcome.
     */
    public static void clearAppCache(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                String msg = "缓存清除成功";
                try {
                    // Runs on the worker thread; any exception switches the message to the failure
                    // text instead of ending the thread.
                    AppContext.getInstance().clearAppCache();
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "缓存清除失败";
                }
                // Copied into a final local so the inner Runnable can capture it, because msg is
                // reassigned.
                final String text = msg;
                // The toast is posted to the main thread because UI cannot be touched from the
                // worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppContext.showToast(text);
                    }
                });
            }
        }.start();
    }
}
