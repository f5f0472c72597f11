/*
 * Shows the about screen and drives a manual update check. Tapping tv_update posts to the server's
 * Login/checkUpdate endpoint, and a successful reply with data starts a DownloadManager download
 * configured from CheckUpdateInfo. This activity is also the download listener: done stores the
 * APK and installs it. On Android O and later, when the install permission is missing, done first
 * sends the user to the unknown-sources settings page, and onActivityResult then installs the
 * stored file. Other taps open the version, agreement and privacy pages, and onDestroy cancels
 * requests tagged with this activity.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.appupdate.config.UpdateConfiguration;
import com.ixrolix.MU.appupdate.listener.OnDownloadListener;
import com.ixrolix.MU.appupdate.manager.DownloadManager;
import com.ixrolix.MU.appupdate.utils.ApkUtil;
import com.ixrolix.MU.appupdate.utils.PermissionUtil;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.NoDoubleClickUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.qiangxi.checkupdatelibrary.bean.CheckUpdateInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于界面
 */
public class AboutUsActivity extends BaseActivity implements OnDownloadListener {

    @Bind(R.id.tv_version)
    TextView tvVersion;//版本
    @Bind(R.id.tv_update)
    TextView tvUpdate;//检查更新
    @Bind(R.id.tv_imprint)
    TextView tvImprint;//功能
    @Bind(R.id.tv_http)
    TextView tvHttp;//官网
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Replaced each time an update download starts; DownloadManager.getInstance supplies the
     * instance.
     */
    private DownloadManager manager;
    /**
     * Written by done and read in onActivityResult, so the install can resume after the settings
     * page; it stays null until a download completes.
     */
    private File apkFile;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    /**
     * Entry point for other screens; no extras are passed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the toolbar and tvVersion lines below, which would otherwise see
        // null fields.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Puts the fixed app title and a space in front of the version name that TDevice reports.
        tvVersion.setText("管理大学堂" + " "+ TDevice.getVersionName());
    }


    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Handles the four views that have click listeners; any other id falls through the switch
     * untouched.
     */
    @OnClick({R.id.tv_update, R.id.tv_imprint, R.id.tv_user_protocol, R.id.tv_user_privacy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The endpoint path is appended directly, so the base URL must end with a path
                    // separator.
                    String mUpdateUrl = AppContext.getInstance().getBaseURL() + "Login/checkUpdate";
                    autoCheckUpdate(mUpdateUrl);
                }
                break;
            case R.id.tv_imprint:
                Intent intent = new Intent(this, VersionStateActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                UIHelper.showAgreementActivity(this);
                break;
            case R.id.tv_user_privacy:
                WebPageActivity.show(this, "https://www.vendor.example/GLprivacy/index.html", "隐私政策");
                break;
        }
    }

    private void autoCheckUpdate(String url) {

        // Tagging the request with this activity lets onDestroy cancel it by tag.
        CustomOkHttpUtils.post().tag(this).url(url).build().execute(new Callback<ResultBean<CheckUpdateInfo>>() {
            @Override
            public ResultBean<CheckUpdateInfo> parseNetworkResponse(Response response, int id) throws Exception {
                // TypeToken keeps the generic ResultBean<CheckUpdateInfo> type that a class
                // literal would erase, so Gson builds a CheckUpdateInfo for the payload instead of
                // a generic map.
                Type type = new TypeToken<ResultBean<CheckUpdateInfo>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows the network-error toast; no retry is made.
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean<CheckUpdateInfo> response, int id) {
                // A reply that is unsuccessful or carries no data ends silently, with no message
                // to the user.
                if (response.getData() != null && response.isSuccess()) {
                    startUpdateApk(response.getData());
                }
            }
        });
    }

    private void startUpdateApk(CheckUpdateInfo checkUpdateInfo) {
        // Download progress and completion come back through this activity's OnDownloadListener
        // methods.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setJumpInstallPage(false)
                .setBreakpointDownload(true) // 是否支持断点下载
                .setShowNotification(true) // 是否显示下载进度到通知栏
                .setForcedUpgrade(checkUpdateInfo.getIsForceUpdate() == 0)
                .setOnDownloadListener(this);
        manager = DownloadManager.getInstance(this);
        // The file name embeds the new version code, so code 12 gives "mu12.apk" and each release
        // downloads to a distinct name; authorities are set to the package name.
        manager.setApkName("mu" + checkUpdateInfo.getNewAppVersionCode() + ".apk")
                .setApkUrl(checkUpdateInfo.getNewAppUrl())
                .setSmallIcon(R.mipmap.app_icon)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(checkUpdateInfo.getNewAppVersionCode())
                .setApkVersionName(checkUpdateInfo.getNewAppVersionName())
                .setAuthorities(getPackageName())
                .setApkDescription(checkUpdateInfo.getNewAppUpdateDesc())
                .download();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any update check still in flight for this activity.
        CustomOkHttpUtils.getInstance().cancelTag(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == Constants.REQUEST_CODE_UNKNOWN_APP) {
            // 从未知来源安装设置页返回后继续安装
            ApkUtil.installApkWithAndroidOPermission(this, getPackageName(), apkFile);
        }
    }

    @Override
    public void start() {
        // start, downloading, cancel and error only log; progress values are not shown anywhere.
        TLog.log("DownLoadService", "------start------");
    }

    @Override
    public void downloading(int max, int progress) {
        TLog.log("DownLoadService", "------downloading------");

    }

    @Override
    public void done(File apk) {
        TLog.log("DownLoadService", "------done------");
        apkFile = apk;
        // From Android O, installing packages needs the per-app unknown-sources permission, so it
        // is checked first; earlier versions install straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtil.checkOreoInstallPermission(this)) {
                ApkUtil.installApkWithAndroidOPermission(this, getPackageName(), apk);
            } else {
                // The package: URI opens the settings page for this app, and the request code
                // routes the return to onActivityResult.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, Constants.REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            ApkUtil.installApkWithAndroidOPermission(this, getPackageName(), apk);
        }
    }

    @Override
    public void cancel() {
        TLog.log("DownLoadService", "------cancel------");
    }

    @Override
    public void error(Exception e) {
        TLog.log("DownLoadService", "------error------");
    }
}
