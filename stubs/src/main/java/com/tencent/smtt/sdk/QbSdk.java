// Stand-in for the Tencent X5 SDK init: the X5 WebView stand-in runs on android.webkit, so nothing to load.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public static void initX5Environment(Context context, Object callback) {
    }
}
