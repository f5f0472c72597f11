/*
 * Device queries built on the application context from BaseApplication: app version name and code
 * from PackageManager, dp to px conversion, whether a network is connected and of what kind, and
 * showing or hiding the soft keyboard for a view. hasInternet and getNetworkState both go through
 * activeNetwork, which returns null when there is no ConnectivityManager or no active network.
 */
package com.ixrolix.MU.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixrolix.MU.base.BaseApplication;

/**
 * 设备信息：版本、网络、软键盘、尺寸
 */
public class TDevice {

    public static String getVersionName() {
        try {
            Context context = BaseApplication.context();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returned when PackageManager cannot find this app's own package.
            return "1.0.0";
        }
    }

    public static int getVersionCode(String packageName) {
        try {
            return BaseApplication.context().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Any package that is not installed reports version code 0.
            return 0;
        }
    }

    public static float dpToPixel(float dp) {
        // Unlike ScreenUtils.dp2px, this returns an unrounded float and uses the application's
        // display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.context().getResources().getDisplayMetrics());
    }

    public static boolean hasInternet() {
        NetworkInfo info = activeNetwork(BaseApplication.context());
        return info != null && info.isConnected();
    }

    /**
     * 网络状态，取值与 appupdate 的 UpdateDialog 比较的文字一致
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network and a network that is not connected both give the same no-connection
        // label.
        if (info == null || !info.isConnected()) return "没有网络连接";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        // For non-Wi-Fi networks the subtype picks the label; e.g. an LTE subtype gives "4G", and
        // any subtype not listed, such as HSPA, falls to the generic mobile-data label.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "手机流量";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        // Focus is requested first, since the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
