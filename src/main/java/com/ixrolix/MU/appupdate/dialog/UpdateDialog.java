/*
 * Shows an update prompt built from the shared DownloadManager singleton's configuration and apk
 * details, and starts DownloadService when the user accepts. init reads the download path,
 * forced-upgrade flag and button listener before inflating the layout, and initView and onClick
 * depend on those fields. In forced mode the cancel button is hidden, Back is swallowed, and
 * accepting keeps the dialog open with a disabled button. Otherwise either button dismisses the
 * dialog. The network hint is set when the view is built and again after a forced update starts.
 */
package com.ixrolix.MU.appupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.appupdate.activity.PermissionActivity;
import com.ixrolix.MU.appupdate.config.UpdateConfiguration;
import com.ixrolix.MU.appupdate.listener.OnButtonClickListener;
import com.ixrolix.MU.appupdate.manager.DownloadManager;
import com.ixrolix.MU.appupdate.service.DownloadService;
import com.ixrolix.MU.appupdate.utils.PermissionUtil;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.TDevice;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DownloadManager manager;
    private Button update;
    private Button noupdate;
    private TextView updateNetworkState;

    /**
     * These labels are compared case-insensitively with TDevice.getNetworkState in
     * setNetWorkState, which only checks the none, WiFi and 4G labels.
     */
    public String NETWORK_NONE = "没有网络连接";
    public String NETWORK_WIFI = "WIFI";
    public String NETWORK_2G = "2G";
    public String NETWORK_3G = "3G";
    public String NETWORK_4G = "4G";
    public String NETWORK_MOBILE = "手机流量";

    private boolean forcedUpgrade;//是否强制更新
    private String downloadPath;
    private OnButtonClickListener buttonClickListener;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        manager = DownloadManager.getInstance();
        // The configuration is dereferenced without a null check, so the manager must be
        // configured before this dialog is constructed.
        UpdateConfiguration configuration = manager.getConfiguration();
        downloadPath = manager.getDownloadPath();
        forcedUpgrade = configuration.isForcedUpgrade();
        buttonClickListener = configuration.getOnButtonClickListener();
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        setContentView(view);
        // Runs after setContentView so the window exists; the width is 70% of the screen, e.g.
        // 1080 px gives 756 px.
        setWindowSize(context);
        initView(view);
    }

    private void initView(View view) {

        TextView title = view.findViewById(R.id.updateTitle);
        TextView description = view.findViewById(R.id.updateDesc);
        update = view.findViewById(R.id.update);
        noupdate = view.findViewById(R.id.noUpdate);
        updateNetworkState = view.findViewById(R.id.updateNetworkState);
        update.setOnClickListener(this);
        noupdate.setOnClickListener(this);

        setNetWorkState();//设置网络状态

        if (forcedUpgrade) {
            noupdate.setVisibility(View.GONE);
            // Returning true for Back consumes the key, so a forced dialog cannot be closed that
            // way; other keys are passed on.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        // The title is replaced only when a version name exists; otherwise the layout's own title
        // text stays.
        if (!TextUtils.isEmpty(manager.getApkVersionName())) {
            title.setText("九斗" + manager.getApkVersionName() + ":");
        }
        description.setText(manager.getApkDescription());
    }

    private void setWindowSize(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.noUpdate) {//取消下载更新
            if (!forcedUpgrade) {
                dismiss();
            }
            // The listener is told about the cancel whether or not the dialog was dismissed.
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(OnButtonClickListener.CANCEL);
            }

        } else if (id == R.id.update) {//下载更新
            // A forced dialog stays open, so the button is disabled to keep a second tap from
            // starting the service again.
            if (forcedUpgrade) {
                update.setEnabled(false);
                update.setText("后台下载中...");
                setNetWorkState();//设置网络状态
            } else {
                dismiss();
            }
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(OnButtonClickListener.UPDATE);
            }

            // The app's own external cache directory needs no storage permission, so only other
            // paths go through the check. Without permission, PermissionActivity is opened instead
            // of starting the service.
            if (!downloadPath.equals(context.getExternalCacheDir().getPath())) {
                if (PermissionUtil.checkStoragePermission(context)) {
                    context.startService(new Intent(context, DownloadService.class));
                }else {
                    context.startActivity(new Intent(context, PermissionActivity.class));
                }
            } else {
                context.startService(new Intent(context, DownloadService.class));
            }
        }
    }

    /**
     * 根据当前网络状态设置提示文字，其他状态隐藏提示
     */
    private void setNetWorkState() {
        // The state is queried again for each branch. Any state other than none, WiFi or 4G, such
        // as 2G or 3G, hides the hint entirely.
        if (NETWORK_NONE.equalsIgnoreCase(TDevice.getNetworkState(context))) {
            updateNetworkState.setText("当前无网络连接,请打开网络后重试!");
            updateNetworkState.setTextColor(Color.parseColor("#10c4ee"));
        } else if (NETWORK_WIFI.equalsIgnoreCase(TDevice.getNetworkState(context))) {
            updateNetworkState.setText("当前为WiFi网络环境,可放心下载。");
            updateNetworkState.setTextColor(Color.parseColor("#629755"));
        } else if (NETWORK_4G.equalsIgnoreCase(TDevice.getNetworkState(context))) {
            updateNetworkState.setText("当前为移动网络环境,请注意您的流量哦！");
            updateNetworkState.setTextColor(Color.parseColor("#10c4ee"));
        } else {
            updateNetworkState.setVisibility(View.GONE);
        }
    }
}
