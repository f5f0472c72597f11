/*
 * Checks a server endpoint for a newer app build and shows an update dialog. Both check methods
 * post to the given url and parse the body into a ResultBean holding CheckUpdateInfo. They store
 * that data in a shared static field and compare its version code with the installed one;
 * showForceUpdateDialog and showUpdateDialog then read the same field to fill the dialog.
 * checkUpdate toasts on network errors and when no update exists, while autoCheckUpdate shows
 * nothing in either case. The show methods need a prior successful check, since they dereference
 * the stored info.
 */
package com.ixrolix.MU.util;

import android.content.Context;
import android.os.Environment;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.ForceUpdateDialog;
import com.ixrolix.MU.widget.UpdateDialog;
import com.google.gson.reflect.TypeToken;
import com.qiangxi.checkupdatelibrary.bean.CheckUpdateInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更新应用的工具类
 */
public class CheckUpdateUtil {

    /**
     * Info from the last successful check, shared by both check paths and read by the dialog
     * builders; each later successful response overwrites it.
     */
    private static CheckUpdateInfo mCheckUpdateInfo;
    /**
     * Release time from the last manual check, as returned by StringUtils.millisToDataYMD; only
     * checkUpdate writes it.
     */
    private static String time;

    /**
     * 检查更新
     */
    public static void checkUpdate(final String url, final Context context) {
        CustomOkHttpUtils.post()
                .url(url)
                .build()
                .execute(new Callback<ResultBean<CheckUpdateInfo>>() {
                    @Override
                    public ResultBean<CheckUpdateInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        // The TypeToken keeps the generic ResultBean<CheckUpdateInfo> type, so
                        // Gson can fill the nested data field.
                        Type type = new TypeToken<ResultBean<CheckUpdateInfo>>() {
                        }.getType();
                        return AppContext.createGson().fromJson(response.body().string(), type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast(R.string.state_network_error);
                    }

                    @Override
                    public void onResponse(ResultBean<CheckUpdateInfo> response, int id) {
                        // A response that is not a success is dropped without any message.
                        if (response.isSuccess()) {
                            mCheckUpdateInfo = response.getData();
                            // The release time must be a decimal millisecond count; any other
                            // string makes Long.parseLong throw here.
                            time = StringUtils.millisToDataYMD(Long.parseLong(mCheckUpdateInfo.getNewAppReleaseTime()));
                            // Only a strictly higher version code counts: server 12 against
                            // installed 11 opens a dialog, while 11 against 11 shows the no-update
                            // toast.
                            if (mCheckUpdateInfo.getNewAppVersionCode() > TDevice.getVersionCode(context.getPackageName())) {
                                // A force flag of 0 selects the forced dialog; any other value
                                // selects the normal one.
                                if (mCheckUpdateInfo.getIsForceUpdate() == 0) {
                                    showForceUpdateDialog(context);
                                } else {
                                    showUpdateDialog(context);
                                }
                            } else {
                                AppContext.showToast("暂无更新!");
                            }
                        }
                    }
                });
    }

    /**
     * 自动检查更新
     */
    public static void autoCheckUpdate(final String url, final Context context) {
        CustomOkHttpUtils.post()
                .url(url)
                .build()
                .execute(new Callback<ResultBean<CheckUpdateInfo>>() {
                    @Override
                    public ResultBean<CheckUpdateInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        Type type = new TypeToken<ResultBean<CheckUpdateInfo>>() {
                        }.getType();
                        return AppContext.createGson().fromJson(response.body().string(), type);
                    }

                    // Errors are ignored, so a failed background check shows nothing.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ResultBean<CheckUpdateInfo> response, int id) {
                        if (response.isSuccess()) {
                            mCheckUpdateInfo = response.getData();
                            // Same version rule as checkUpdate, but no release time is parsed and
                            // nothing is shown when the app is already current.
                            if (mCheckUpdateInfo.getNewAppVersionCode() > TDevice.getVersionCode(context.getPackageName())) {
                                if (mCheckUpdateInfo.getIsForceUpdate() == 0) {
                                    showForceUpdateDialog(context);
                                } else {
                                    showUpdateDialog(context);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 显示强制更新弹出框
     */
    public static void showForceUpdateDialog(Context context) {

        // The stored flag is set to 0 before the dialog is built, so afterwards the shared info
        // reads as forced.
        mCheckUpdateInfo.setIsForceUpdate(0);

        if (mCheckUpdateInfo.getIsForceUpdate() == 0) {

            // If StringUtils.isEmpty reports the server description empty, a fixed upgrade notice
            // is used instead.
            String updateDesc = "";
            if (!StringUtils.isEmpty(mCheckUpdateInfo.getNewAppUpdateDesc())) {
                updateDesc = mCheckUpdateInfo.getNewAppUpdateDesc();
            } else {
                updateDesc = "由于系统修复及功能提升,需要您对应用进行升级,请您更新到最新版本！";
            }
            ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(context);
            // The download is saved as jiudou under jiudoucheckupdatelib on external storage, and
            // the title includes the new version name.
            forceUpdateDialog
                    .setAppSize(mCheckUpdateInfo.getNewAppSize())
                    .setDownloadUrl(mCheckUpdateInfo.getNewAppUrl())
                    .setTitle("九斗" + mCheckUpdateInfo.getNewAppVersionName() + "版本特性:")
                    .setUpdateDesc(updateDesc)
                    .setFileName("jiudou")
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/jiudoucheckupdatelib")
                    .show();
        }
    }

    /**
     * 显示普通的更新弹出框
     */
    public static void showUpdateDialog(Context context) {

        // Marks the stored info as non-forced, mirroring the forced path.
        mCheckUpdateInfo.setIsForceUpdate(1);
        if (mCheckUpdateInfo.getIsForceUpdate() == 1) {
            UpdateDialog updateDialog = new UpdateDialog(context);
            String updateDesc = "";
            if (!StringUtils.isEmpty(mCheckUpdateInfo.getNewAppUpdateDesc())) {
                updateDesc = mCheckUpdateInfo.getNewAppUpdateDesc();
            } else {
                updateDesc = "由于系统修复及功能提升,需要您对应用进行升级,请您更新到最新版本！";
            }
            // Same fields as the forced dialog, plus a download progress display, the app icon and
            // the app name sent by the server.
            updateDialog.setAppSize(mCheckUpdateInfo.getNewAppSize())
                    .setDownloadUrl(mCheckUpdateInfo.getNewAppUrl())
                    .setTitle("九斗" + mCheckUpdateInfo.getNewAppVersionName() + "版本特性:")
                    .setUpdateDesc(updateDesc)
                    .setFileName("jiudou")
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/jiudoucheckupdatelib")
                    .setShowProgress(true)
                    .setIconResId(R.mipmap.app_icon)
                    .setAppName(mCheckUpdateInfo.getAppName())
                    .show();
        }
    }

}
