/*
 * Shows the account settings screen: rows that open the password, phone change, help, feedback and
 * about pages, a cache-size label with a confirm-to-clear dialog, and a bottom popup for logging
 * out. ButterKnife binds the views in onCreate, after which onClick dispatches by view id.
 * Clearing the cache and opening the logout popup run before the double-click guard; the
 * navigation rows run after it. onResume recomputes the cache size, and logout either sends a user
 * without a password to set one or clears the local session and posts a logout request.
 */
package com.ixrolix.MU.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.FileUtil;
import com.ixrolix.MU.util.MethodsCompat;
import com.ixrolix.MU.util.NoDoubleClickUtils;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

/**
 * 账户设置
 */
public class AccountSetActivity extends BaseActivity {

    @Bind(R.id.ll_find_pwd)
    LinearLayout llFindPwd;
    @Bind(R.id.ll_change_phone)
    LinearLayout llChangePhone;
    @Bind(R.id.ll_clear)
    LinearLayout llClear;
    @Bind(R.id.ll_me_exit)
    LinearLayout llMeExit;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_account_set_root)
    LinearLayout ll_account_set_root;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.ll_aboutus)
    LinearLayout llAboutus;

    private static User mUser;

    /**
     * initPopupWindow rebuilds this on every logout tap; exit and onPause dismiss whichever
     * instance is current.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TextView btnCancel;
    private TextView btnLogout;
    private AlertDialog dialog;
    private View customview;

    public static void show(Context context) {
        Intent intent = new Intent(context, AccountSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_set;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the toolbar calls below, because toolbar is assigned only by this
        // binding.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initWindow() {
        // Lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @SuppressLint("NewApi")
    private void initPopupWindow() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_logout, null);
        btnLogout = popupView.findViewById(R.id.button_logout);
        btnCancel = popupView.findViewById(R.id.button_cancel);
        // Full screen width, with the height fitted to the popup's content.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popupwindow_slide);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        // Restores full window opacity whenever the popup closes, whether by cancel, an outside
        // tap, exit or onPause, undoing the 0.5 dim applied when it was shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //退出登录之前判断用户是否设置密码，未设置则先去设置密码。
                if (AppContext.getInstance().getLoginUser().getHasPassword() != 1) {
                    CompletePwdActivity.show(AccountSetActivity.this, AppContext.getInstance().getLoginUser().getMobile(), 1);
                    finish();
                } else {
                    exit();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of this activity's whole window, where 1 is fully opaque; used to dim the
     * screen behind the logout popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    @OnClick({R.id.ll_find_pwd, R.id.ll_change_phone, R.id.ll_clear, R.id.ll_me_exit, R.id.ll_feedback, R.id.ll_aboutus, R.id.ll_help})
    public void onClick(View view) {
        // The first pass handles clear-cache and logout without the double-click guard, so even a
        // quick second tap on them still acts. The guarded switch below has no cases for those two
        // ids.
        switch (view.getId()) {
            case R.id.ll_clear:
                onClickCleanCache();
                break;
            case R.id.ll_me_exit:
                // A new popup is inflated on each tap, so its listeners always refer to the newest
                // instance.
                initPopupWindow();
                if (popupWindow != null) {
                    popupWindow.showAtLocation(ll_account_set_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.5f);
                }
                break;
        }

        // Returns early when NoDoubleClickUtils reports this tap as a double click, so the
        // navigation rows do nothing on that tap.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_find_pwd:   // 找回密码
                SettingPwdActivity.show(this, "设置账号密码");
                break;
            case R.id.ll_change_phone:       // 更换手机
                ChangePhoneActivity.show(this);
                break;
            case R.id.ll_help:
                WebPageActivity.show(this,Constants.HELP_URL,"帮助中心");
                break;
            case R.id.ll_feedback:
                FeedbackActivity.show(this);
                break;
            case R.id.ll_aboutus:
                AboutUsActivity.show(this);
                break;
        }
    }

    /**
     * Set by the clear-cache dialog's confirm and cancel buttons.
     */
    private Boolean isOK = false;

    //清除缓存
    private void onClickCleanCache() {
        showSelectDialog(this, "确定清除缓存?");
    }

    /**
     * Inflates a custom dialog with the given title text and shows it. Confirm clears the app
     * cache through UIHelper and blanks the size label; cancel only closes the dialog.
     */
    public boolean showSelectDialog(Context context, String title) {
        View customview = View.inflate(context, R.layout.custom_delectdialog, null);
        TextView tv_context = customview.findViewById(R.id.tv_context);
        tv_context.setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customview);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        //设置对话框的大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sizes the dialog from the display: the height is 45% of the screen width and the width
        // is 40% of the screen height. On a 1080x1920 display that gives 486 tall by 768 wide.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        lp.height = (int) (width * 0.45);
        lp.width = (int) (height * 0.40);
        dialog.getWindow().setAttributes(lp);

        // A transparent window background lets the custom layout draw without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        customview.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isOK = true;
                UIHelper.clearAppCache(AccountSetActivity.this);
                // The label is blanked rather than recomputed; onResume fills it again the next
                // time the screen resumes.
                mTvCacheSize.setText("");
            }
        });
        customview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isOK = false;
            }
        });
        return isOK;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the label reflects changes made while another screen was
        // in front.
        caculateCacheSize();
    }

    /**
     * Adds up the byte sizes of the internal files and cache directories. When the API check
     * passes, it also adds the external cache and the SD card HTTP cache path, then formats the
     * total.
     */
    private void caculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();

        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat
                    .getExternalCacheDir(this);
            fileSize += FileUtil.getDirSize(externalCacheDir);
            fileSize += FileUtil.getDirSize(new File(
                    FileUtils.getSDCardPath() + File.separator
                            + HttpConfig.CACHEPATH));
        }
        // A total of zero keeps the literal 0KB without formatting. For example, 0 bytes shows
        // 0KB, while 2048 bytes goes through formatFileSize.
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);
        mTvCacheSize.setText("" + cacheSize);
    }

    /**
     * 调用退出登录接口。
     */
    public void exit() {
        // Navigation, finish and the local logout do not wait for the server call.
        UIHelper.showLoginActivity(this,1,1);
        // Dismissing fires the popup's dismiss listener, which restores the window alpha before
        // the activity finishes.
        popupWindow.dismiss();
        finish();
        String mExitUrl = Constants.BASE_URL + "Login/loginout";
        Map<String, String> params = new HashMap<String, String>();
        // The token and uid are read here, before AppContext.Logout is called a few lines below.
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("clientId", "1");
        AppContext.getInstance().Logout();

        // tag(this) labels the request with this activity. Both callbacks are empty, so neither a
        // failure nor the server's reply affects the local logout that has already been done.
        CustomOkHttpUtils.post().
                url(mExitUrl).
                params(params).
                tag(this).
                build().
                execute(new Callback<ResultBean>() {
                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        // Parses the response body into a ResultBean, which is passed to
                        // onResponse and ignored there.
                        Gson gson = AppContext.createGson();
                        return gson.fromJson(response.body().string(), ResultBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                    }

                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the logout popup when the screen leaves the foreground; the dismiss listener then
        // resets the window alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
