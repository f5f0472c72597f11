/*
 * Abstract downloader contract: fetch a URL into a local path, report to a listener, support
 * cancellation.
 */
package com.ixrolix.MU.appupdate.base;

import com.ixrolix.MU.appupdate.listener.OnDownloadListener;

public abstract class BaseHttpDownloadManager {

    public abstract void download(String url, String path, OnDownloadListener fileCallback);

    public abstract void cancel();

}
