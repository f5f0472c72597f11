// Stand-in for zhy okhttputils: logs each request's URL and the response code (and body when asked).
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d(tag, "url : " + chain.request().url());
        Response response = chain.proceed(chain.request());
        Log.d(tag, "code : " + response.code()
                + (showResponse ? " body : " + response.peekBody(1024 * 1024).string() : ""));
        return response;
    }
}
