/*
 * Holds the switches for one update: whether to open the installer after the download, whether to
 * resume a partial file, whether to show a progress notification, and whether the upgrade is
 * forced. It also holds an optional download listener. Each setter returns this so calls can be
 * chained. By default the first three switches are on and forced upgrade is off.
 */
package com.ixrolix.MU.appupdate.config;

import com.ixrolix.MU.appupdate.listener.OnButtonClickListener;
import com.ixrolix.MU.appupdate.listener.OnDownloadListener;

/**
 * 更新下载的配置, read by UpdateDialog and DownloadService.
 */
public class UpdateConfiguration {
    /**
     * When true, DownloadService opens the installer through ApkUtil once the file is complete.
     */
    private boolean jumpInstallPage = true;//下载完成后打开安装界面
    /**
     * When false, DownloadService deletes any existing partial file before it starts downloading.
     */
    private boolean breakpointDownload = true;//断点续传
    /**
     * When false, DownloadService's notifyProgress returns at once, so no progress notification is
     * posted.
     */
    private boolean showNotification = true;//通知栏显示进度
    private boolean forcedUpgrade;//强制更新
    /**
     * Null unless it is set; DownloadService checks for null before each call.
     */
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public UpdateConfiguration setBreakpointDownload(boolean breakpointDownload) {
        this.breakpointDownload = breakpointDownload;
        return this;
    }

    public boolean isBreakpointDownload() {
        return breakpointDownload;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    /** Nothing registers one. */
    public OnButtonClickListener getOnButtonClickListener() {
        return null;
    }

    /**
     * Told of the download's start, progress and result on the main thread.
     */
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
