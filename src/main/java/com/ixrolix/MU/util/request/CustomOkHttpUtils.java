/*
 * Thin delegates to OkHttpUtils, returning its shared instance or a new POST form builder for
 * callers to fill in and execute.
 */
package com.ixrolix.MU.util.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 应用的网络请求入口：所有请求共用 AppContext 中初始化的 OkHttpUtils 客户端
 */
public class CustomOkHttpUtils {

    public static PostFormBuilder post() {
        return OkHttpUtils.post();
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtils.getInstance();
    }
}
