/*
 * Singleton holding the settings for one app update: apk URL, file name, download folder, icon,
 * version data, FileProvider authority and an UpdateConfiguration. Callers chain setters on
 * getInstance(Context) and then call download(). download() fills in a default configuration if
 * none was set, and shows UpdateDialog only when the apk's version code is above the installed
 * app's. DownloadService later reads this same instance through getInstance() with no argument, so
 * the setters must run before the service starts.
 */
package com.ixrolix.MU.appupdate.manager;

import android.content.Context;
import android.widget.Toast;

import com.ixrolix.MU.appupdate.config.UpdateConfiguration;
import com.ixrolix.MU.appupdate.dialog.UpdateDialog;
import com.ixrolix.MU.util.TDevice;

/**
 * Holds what the update dialog and DownloadService need. download() offers the update when the
 * apk's version code is above the installed one.
 */
public class DownloadManager {

    /**
     * Created on first use and never reset, so values set for one update remain for the next one
     * unless they are overwritten.
     */
    private static DownloadManager manager;

    private Context context;
    private String apkUrl = "";
    private String apkName = "";
    /**
     * Null until the first getInstance(Context), which sets it to the external cache directory;
     * later calls keep that first value.
     */
    private String downloadPath;
    /**
     * -1 means unset; DownloadService uses this value only when it is above 0 and otherwise falls
     * back to the app's own icon.
     */
    private int smallIcon = -1;
    private boolean showNewerToast;
    private UpdateConfiguration configuration;
    /**
     * If this is never set, MIN_VALUE keeps the check in download() from passing, so no dialog is
     * shown.
     */
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String authorities = "";
    private String apkDescription = "";

    /**
     * context shows the dialog, so pass an Activity.
     */
    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        // The context is replaced on every call, so the dialog and the toast use the latest
        // caller.
        manager.context = context;
        if (manager.downloadPath == null) {
            manager.downloadPath = context.getExternalCacheDir().getPath();
        }
        return manager;
    }

    /**
     * Null until getInstance(Context) has run.
     */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public String getAuthorities() {
        return authorities;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public String getApkDescription() {
        return apkDescription;
    }

    public void download() {
        // DownloadService reads getConfiguration() without a null check, so download() must have
        // run before the service starts.
        if (configuration == null) {
            configuration = new UpdateConfiguration();
        }
        // Example: an apk version code of 12 against an installed 11 shows the dialog. 11 against
        // 11 shows nothing, or only the toast when showNewerToast is set.
        if (apkVersionCode > TDevice.getVersionCode(context.getPackageName())) {
            new UpdateDialog(context).show();
        } else if (showNewerToast) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
