/*
 * Download lifecycle callbacks: start, progress as max and current, finished apk, cancellation,
 * error.
 */
package com.ixrolix.MU.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
