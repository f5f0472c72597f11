/*
 * Lets a user set a new password for a phone number by requesting an SMS code and then submitting
 * that code with the new password. Tapping bt_sms chains two posts: msgUrl returns a pre-message,
 * callback hashes part of it and posts it with the phone number to getCodeUrl, and codeCallBack
 * starts the button countdown on success. Two text watchers share codeFlag and pwdFlag, so the
 * commit button is enabled only while both fields hold more than five trimmed characters;
 * handleCommit then posts to commitUrl, and mFindCallBack handles the reply. initData must build
 * the three callbacks before any request is sent, because they are null until then.
 */
package com.ixrolix.MU.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.AppManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseActivity;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.DialogHelp;
import com.ixrolix.MU.util.MD5Util;
import com.ixrolix.MU.util.SharedPreferencesUtils;
import com.ixrolix.MU.util.StringUtil;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.CountDownButton;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CompletePwdActivity extends BaseActivity {

    /**
     * Comes from the USER_PHONE extra, or from the saved USER_NO when that extra is empty. It is
     * sent as "mobile" both when fetching the code and when committing.
     */
    private String mPhone;
    /**
     * mSmsCode and mPwd are filled by prepareCommit, trimmed, just before the commit request reads
     * them.
     */
    private String mSmsCode;
    private String mPwd;
    /**
     * Each flag is true only while its field has more than five trimmed characters. Each watcher
     * reads the other flag to decide whether to enable the commit button.
     */
    private boolean codeFlag;
    private boolean pwdFlag;
    /**
     * Holds the data string returned by msgUrl; it is sent unchanged as preMsg and also hashed to
     * form smsCode.
     */
    private String message = "";
    /**
     * Starts false, so the first tap on iv_hide_show_pwd takes the else branch.
     */
    private boolean isShowingPwd;
    /**
     * Taken from the TYPE extra, default 0. Value 0 makes close and success call finish; any other
     * value calls exit() instead. Value 1 also opens the login screen when the server answers with
     * code -6.
     */
    private int type = 0;
    private String msgUrl = Constants.BASE_URL + "Sms/preSmsMsg";
    private String getCodeUrl = Constants.BASE_URL + "Sms/fopass";
    private String commitUrl = Constants.BASE_URL + "Login/fopass";

    @Bind(R.id.et_smscode)
    AppCompatEditText mEtSmsCode;
    @Bind(R.id.et_user_pwd)
    AppCompatEditText mEtPwd;
    @Bind(R.id.bt_sms)
    CountDownButton mBtSms;
    @Bind(R.id.bt_commit)
    Button bt_commit;
    @Bind(R.id.iv_hide_show_pwd)
    ImageView iv_hide_show_pwd;
    @Bind(R.id.tv_user_phone_number)
    TextView tv_user_phone_number;

    private Callback<ResultBean<String>> callback;
    private Callback<ResultBean<Object>> mFindCallBack;
    private Callback<ResultBean> codeCallBack;

    public static void show(Context context, String phone, int type) {
        Intent intent = new Intent(context, CompletePwdActivity.class);
        intent.putExtra("USER_PHONE", phone);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Adds or removes only the FLAG_TRANSLUCENT_STATUS bit: |= sets that bit and &= ~bits clears
     * it, leaving every other window flag as it was. The change applies only once setAttributes is
     * called.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_pwd;
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        mPhone = getIntent().getStringExtra("USER_PHONE");
        // An empty or missing USER_PHONE extra falls back to the stored USER_NO, so the shown
        // number and the "mobile" parameter come from preferences.
        if (StringUtils.isEmpty(mPhone)) mPhone = SharedPreferencesUtils.getString(this, "USER_NO");
        type = getIntent().getIntExtra("TYPE", 0);
        tv_user_phone_number.setText(mPhone);
        initEditText();
        initListener();
    }

    /**
     * 初始化输入框，限制空格
     */
    private void initEditText() {
        StringUtil.setEditTextInhibitInputSpace(mEtPwd, 15);
        StringUtil.setEditTextInhibitInputSpace(mEtSmsCode, 6);
    }

    private void initListener() {
        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty after trim. The test is length > 5, so
                // "12345" keeps codeFlag false and "123456" sets it. The button turns on only if
                // pwdFlag is already true.
                if (StringUtils.isEmpty(editable.toString().trim())) {
                    codeFlag = false;
                    setBtCommitStatus(false);
                } else if (editable.toString().trim().length() > 5) {
                    codeFlag = true;
                    if (pwdFlag) {
                        setBtCommitStatus(true);
                    } else {
                        setBtCommitStatus(false);
                    }
                } else {
                    codeFlag = false;
                    setBtCommitStatus(false);
                }
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the code watcher: "abc12" disables commit, while "abc123" sets pwdFlag
                // and enables commit only if codeFlag is already true.
                if (StringUtils.isEmpty(editable.toString().trim())) {
                    pwdFlag = false;
                    setBtCommitStatus(false);
                } else if (editable.toString().trim().length() > 5) {
                    pwdFlag = true;
                    if (codeFlag) {
                        setBtCommitStatus(true);
                    } else {
                        setBtCommitStatus(false);
                    }
                } else {
                    pwdFlag = false;
                    setBtCommitStatus(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Second step of the SMS chain: Gson parses the whole body from the getCodeUrl post into a
        // raw ResultBean.
        codeCallBack = new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // handleSmsCode disabled the button before the first request, so each failure path
                // re-enables it to allow a retry.
                mBtSms.setEnabled(true);
                AppContext.showToast(R.string.state_network_error);
                CompletePwdActivity.this.hideWaitDialog();
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                CompletePwdActivity.this.hideWaitDialog();
                // On success the countdown starts and the server message is shown. On failure the
                // button is re-enabled, and the message is shown only when a response was parsed.
                if (response != null && response.isSuccess()) {
                    mBtSms.startCountDown();
                    AppContext.showToast(response.getMsg());
                } else {
                    mBtSms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }
        };

        // First step of the SMS chain: handles the msgUrl reply, whose data is the pre-message.
        callback = new Callback<ResultBean<String>>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mBtSms.setEnabled(true);
                AppContext.showToast(R.string.state_network_error);
                CompletePwdActivity.this.hideWaitDialog();
            }

            @Override
            public void onResponse(ResultBean<String> response, int id) {
                if (response != null && response.isSuccess()) {
                    message = response.getData();
                    // The pre-message is cut with StringUtils.getSubString(4, 18, ...) and hashed
                    // by MD5Util.encrypt. The full message and the hash are then posted together.
                    // The wait dialog stays open across this second request and is hidden by
                    // codeCallBack.
                    String code = MD5Util.encrypt(StringUtils.getSubString(4, 18, message));
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mPhone);
                    params.put("preMsg", message);
                    params.put("smsCode", code);
                    CustomOkHttpUtils.post()
                            .params(params)
                            .tag(CompletePwdActivity.this)
                            .url(getCodeUrl)
                            .build()
                            .execute(codeCallBack);
                } else if (response != null && response.getCode() == -6) {
                    mBtSms.setEnabled(true);
                    CompletePwdActivity.this.hideWaitDialog();
                    if (type == 1) {
                        UIHelper.showLoginActivity(CompletePwdActivity.this);
                    }
                    finish();
                } else {
                    CompletePwdActivity.this.hideWaitDialog();
                    mBtSms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }

                }
            }
        };

        // Handles the commit reply. Unlike the SMS callbacks it checks for code 200 rather than
        // isSuccess.
        mFindCallBack = new Callback<ResultBean<Object>>() {
            @Override
            public ResultBean<Object> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<Object>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
                CompletePwdActivity.this.hideWaitDialog();
            }

            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                CompletePwdActivity.this.hideWaitDialog();
                if (response != null && response.getCode() == 200) {
                    AppContext.showToast("密码设置成功,请重新登录!");
                    if (type == 0) {
                        finish();
                    } else {
                        // For any type other than 0, success logs the user out through exit(),
                        // which opens login and ends the session.
                        exit();
                    }
                } else if (response != null && response.getCode() == -6) {
                    if (type == 1) {
                        UIHelper.showLoginActivity(CompletePwdActivity.this);
                    }
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }

            }
        };
    }

    /**
     * The ids match the four listeners set by the view binder, so every click on these views
     * arrives here.
     */
    @OnClick({R.id.iv_close, R.id.bt_sms, R.id.bt_commit, R.id.iv_hide_show_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sms:
                handleSmsCode();
                break;
            case R.id.bt_commit:
                handleCommit();
                break;
            case R.id.iv_close:
                // Closing follows the same type rule as a successful commit.
                if (type == 0) {
                    finish();
                } else {
                    exit();
                }
                break;
            case R.id.iv_hide_show_pwd:
                // Each tap flips isShowingPwd, switches the input type between visible-password
                // and password, and swaps the icon.
                if (isShowingPwd) {
                    isShowingPwd = false;
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_hide_show_pwd.setImageResource(R.drawable.icon_land_display);
                    mEtPwd.setTypeface(Typeface.MONOSPACE);
                } else {
                    isShowingPwd = true;
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPwd.setTypeface(Typeface.MONOSPACE);
                    iv_hide_show_pwd.setImageResource(R.drawable.icon_land_hide);
                }
                break;
        }
    }

    /**
     * Opens login with 1 and finishes at once, then fires the loginout post. Token and uid are put
     * into params before Logout() runs, so the request carries the values held at that moment. The
     * post has no tag, so the cancelTag in onDestroy does not cancel it; both callback methods
     * ignore the result.
     */
    public void exit() {
        UIHelper.showLoginActivity(this, 1);
        finish();
        String mExitUrl = Constants.BASE_URL + "Login/loginout";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        AppContext.getInstance().Logout();
        CustomOkHttpUtils.post()
                .url(mExitUrl)
                .params(params)
                .build()
                .execute(new Callback<ResultBean>() {
                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), ResultBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {

                    }
                });
    }

    private void handleCommit() {
        // A true result from prepareCommit means stop, so no dialog or request follows.
        if (prepareCommit())
            return;
        showWaitDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("password", mPwd);
        params.put("code", mSmsCode);

        CustomOkHttpUtils.post()
                .url(commitUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(mFindCallBack);
    }

    /**
     * Returns true only when there is no connection. Field lengths are not checked here; the
     * commit button's enabled state enforces them.
     */
    private boolean prepareCommit() {
        if (!TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_no_internet);
            return true;
        }

        mSmsCode = mEtSmsCode.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        return false;
    }

    private void handleSmsCode() {
        // The button stays disabled until the chained requests either start the countdown or fail
        // and re-enable it.
        mBtSms.setEnabled(false);
        showWaitDialog();
        // msgUrl is posted with an empty parameter map; its reply feeds callback.
        Map<String, String> params = new HashMap<>();
        CustomOkHttpUtils.post()
                .url(msgUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(callback);
    }

    /**
     * The button's enabled state and its background drawable are always switched together.
     */
    private void setBtCommitStatus(boolean enabled) {
        if (enabled) {
            bt_commit.setEnabled(true);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_long);
        } else {
            bt_commit.setEnabled(false);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_unable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the running countdown whenever the screen is paused.
        mBtSms.cancelCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight posts tagged with this activity (msgUrl, getCodeUrl and commitUrl)
        // so their callbacks do not touch a destroyed screen.
        CustomOkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        // When _isVisible is false, nothing is shown and null is returned. Otherwise one dialog is
        // created lazily and reused, and its message is replaced on each call.
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelp.getWaitDialog(this, message);
                _waitDialog.setCanceledOnTouchOutside(false);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }

            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // Dismisses the dialog and clears the reference, so the next show creates a fresh dialog.
        // Any exception from dismiss is caught and printed.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, every activity tracked by AppManager is finished,
        // whatever the value of type.
        AppManager.getAppManager().finishAllActivity();
    }

}
