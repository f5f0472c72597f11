/*
 * Lets the logged-in user set a password after confirming an SMS code sent to the phone number on
 * their account. Three text watchers each set a flag once their field holds more than five trimmed
 * characters, and the submit button is enabled only while all three flags are true. Requesting a
 * code takes two calls: a pre-send request returns a message, part of which is hashed and posted
 * with the phone number to trigger the SMS. Submitting posts the phone, password and code once the
 * two password fields match. The response callbacks are built in initData and must exist before
 * any click sends a request; every request is tagged with the activity so onDestroy can cancel
 * them.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseActivity;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.MD5Util;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.TLog;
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

public class SettingPwdActivity extends BaseActivity {

    @Bind(R.id.et_smscode)
    AppCompatEditText mEtSmsCode;
    @Bind(R.id.et_user_pwd2)
    AppCompatEditText mEtPwd2;
    @Bind(R.id.et_user_pwd)
    AppCompatEditText mEtPwd;
    @Bind(R.id.bt_sms)
    CountDownButton mBtSms;
    @Bind(R.id.bt_commit)
    Button bt_commit;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_hide_show_pwd)
    ImageView iv_hide_show_pwd;
    @Bind(R.id.iv_hide_show_pwd2)
    ImageView ivHideShowPwd2;

    /**
     * Read from the login user in initView and sent with both the SMS request and the final
     * commit.
     */
    private String mPhone;
    /**
     * mSmsCode and mPwd are refreshed by prepareCommit only when the device is online, just before
     * handleCommit reads them.
     */
    private String mSmsCode;
    private String mPwd;

    //判断密码输入框的状态，true为显示，false为隐藏
    private boolean isShowingPwd;

    /**
     * Endpoint for the second SMS step, which is answered through codeCallBack.
     */
    private String getCodeUrl = Constants.BASE_URL + "Sms/fopass";
    //得到验证码的回调
    private Callback<ResultBean> codeCallBack;

    /**
     * message keeps the data returned by the pre-send step, which is reused as the preMsg
     * parameter of the second step.
     */
    private String msgUrl = Constants.BASE_URL + "Sms/preSmsMsg";
    private String message = "";
    //预发送短信的回调
    private Callback<ResultBean<String>> callback;

    /**
     * Endpoint for the final password submission, answered through mFindCallBack.
     */
    private String commitUrl = Constants.BASE_URL + "Login/fopass";
    //最后提交的回调
    private Callback<ResultBean<Object>> mFindCallBack;

    //标记三个输入框内容的标志值
    private boolean pwdFlag;
    private boolean pwd2Flag;
    private boolean codeFlag;

    private String title;

    /**
     * Starts this screen with a "title" extra, which initView shows in tvTitle.
     */
    public static void show(Context context, String title) {
        Intent intent = new Intent(context, SettingPwdActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick method; the view fields are null until
        // this call.
        ButterKnife.bind(this);

        initWindow();
    }

    protected void initWindow() {
        // Lets the window content draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        //设置返回图片
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears the toolbar's own title so that only tvTitle shows text.
        mToolBar.setTitle("");
        //获取手机号
        mPhone = AppContext.getInstance().getLoginUser().getUserPhone();
        // Without a phone number the SMS button stays disabled, so no code can be requested.
        if (!TextUtils.isEmpty(mPhone)) {
            setBtSmsStatus(true);
        } else {
            setBtSmsStatus(false);
        }
        initListener();
    }

    private void initListener() {
        //验证码输入框事件监听
        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty value, or one of five trimmed characters or fewer, clears codeFlag and
                // disables submit. At six or more characters the flag is set, and submit is
                // enabled only if both password flags are also true. Both login-state branches
                // apply this same test. Example: "12345" leaves submit disabled; "123456" with
                // both password flags set enables it.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    codeFlag = false;
                    setBtCommitStatus(false);
                } else {
                    if (s.toString().trim().length() > 5) {
                        codeFlag = true;
                        if (AppContext.getInstance().isLogin()) {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        } else {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        }
                    } else {
                        codeFlag = false;
                        setBtCommitStatus(false);
                    }
                }
            }
        });

        //密码输入框事件监听
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same length rule as the code field: pwdFlag is true only for six or more trimmed
                // characters, and submit follows all three flags.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    pwdFlag = false;
                    setBtCommitStatus(false);
                } else {
                    if (s.toString().trim().length() > 5) {
                        pwdFlag = true;
                        if (AppContext.getInstance().isLogin()) {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        } else {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        }
                    } else {
                        pwdFlag = false;
                        setBtCommitStatus(false);
                    }
                }
            }
        });

        //密码再次确认事件监听
        mEtPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the confirmation field. Only length is checked here; whether the
                // two passwords match is checked in handleCommit.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    pwd2Flag = false;
                    setBtCommitStatus(false);
                } else {
                    if (s.toString().trim().length() > 5) {
                        pwd2Flag = true;
                        if (AppContext.getInstance().isLogin()) {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        } else {
                            if (pwdFlag && codeFlag && pwd2Flag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        }
                    } else {
                        pwd2Flag = false;
                        setBtCommitStatus(false);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        //回调事件
        codeCallBack = new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                // Reads the raw body once and parses it with Gson into the type built by the
                // TypeToken.
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mBtSms.setEnabled(true);
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (response != null && response.isSuccess()) {
                    mBtSms.startCountDown();
                    AppContext.showToast(response.getMsg());
                } else if (response != null) {
                    mBtSms.setEnabled(true);
                    AppContext.showToast(response.getMsg());
                } else {
                    // A null parse result is treated like a network error. onError ignores its
                    // call and exception arguments, so passing nulls is harmless.
                    onError(null, null, id);
                }
            }
        };

        // Handles the pre-send step; on success it chains straight into the code request.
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
            }

            @Override
            public void onResponse(ResultBean<String> response, int id) {
                if (response != null && response.isSuccess()) {
                    //设置预发送
                    message = response.getData();
                    //md5加密code
                    String code = MD5Util.encrypt(StringUtils.getSubString(4, 18, message));
                    Log.i("CP", "PreMsg:" + message + "," + "Code:" + code);
                    //发送验证码
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mPhone);
                    params.put("preMsg", message);
                    params.put("smsCode", code);
                    // Tagged with the activity so that cancelTag in onDestroy also cancels this
                    // chained request.
                    CustomOkHttpUtils.post().params(params).tag(SettingPwdActivity.this).url(getCodeUrl).build().execute(codeCallBack);
                } else if (response != null && response.getCode() == -6) {
                    mBtSms.setEnabled(true);
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(SettingPwdActivity.this);
                    finish();
                } else if (response != null) {
                    mBtSms.setEnabled(true);
                    AppContext.showToast(response.getMsg());
                } else {
                    onError(null, null, id);
                }
            }
        };

        // Handles the final submission. Success is decided by a code of 200 rather than by
        // isSuccess(). On success the stored login user is marked as having a password and saved
        // before the screen closes.
        mFindCallBack = new Callback<ResultBean<Object>>() {
            @Override
            public ResultBean<Object> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<Object>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Buttons are left unchanged here; submit stays in whatever state the text
                // watchers last set.
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response != null && response.getCode() == 200) {
                    AppContext.showToast("密码设置成功");
                    User user = AppContext.getInstance().getLoginUser();
                    if (user != null) {
                        TLog.log("setHasPassword","setHasPassword");
                        user.setHasPassword(1);
                        AppContext.getInstance().saveUserInfo(user);
                    }
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(SettingPwdActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                } else {
                    onError(null, null, id);
                }
            }
        };
    }

    @OnClick({R.id.bt_sms, R.id.bt_commit,
            R.id.iv_hide_show_pwd})
    @Override
    public void onClick(View v) {
        // The three ids listed in @OnClick match the three listeners attached by the view binder.
        switch (v.getId()) {
            case R.id.bt_sms:
                handleSmsCode();
                break;
            case R.id.bt_commit:
                handleCommit();
                break;
            case R.id.iv_hide_show_pwd:
                // Only the first password field is toggled. setInputType replaces the whole type,
                // so TYPE_CLASS_TEXT must be ORed in with the password variation.
                isShowingPwd = !isShowingPwd;
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | (isShowingPwd
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                iv_hide_show_pwd.setImageResource(isShowingPwd ? R.drawable.icon_land_display : R.drawable.icon_land_hide);
                break;
            default:
                break;
        }
    }

    /**
     * prepareCommit returns true when the commit should be cancelled (no internet connection), so
     * the request is built only when it returns false. The trimmed confirmation must equal mPwd;
     * for example, "abc123" against "abc124" shows a mismatch toast and sends nothing.
     */
    private void handleCommit() {
        if (!prepareCommit()) {
            if (mPwd.equals(mEtPwd2.getText().toString().trim())) {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mPhone);
                params.put("password", mPwd);
                params.put("code", mSmsCode);
                CustomOkHttpUtils.post().url(commitUrl).params(params).tag(this).build().execute(mFindCallBack);
            } else {
                AppContext.showToast("两次输入不一致");
            }
        }
    }

    /**
     * Returns true to cancel. mSmsCode and mPwd are only read from the fields when online, so on
     * the cancel path they keep their earlier values and are not used.
     */
    private boolean prepareCommit() {
        boolean cancel = false;
        if (!TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_no_internet);
            cancel = true;
        } else {
            mSmsCode = mEtSmsCode.getText().toString().trim();
            mPwd = mEtPwd.getText().toString().trim();
        }
        return cancel;
    }

    /**
     * 设置验证码按键的样式以及开关
     *
     * @param enabled true:可以点击发送验证码
     */
    private void setBtSmsStatus(boolean enabled) {
        // Also changes the text color. It is called only from initView; other code paths call
        // setEnabled directly and leave the color as it was.
        if (enabled) {
            mBtSms.setEnabled(true);
            mBtSms.setTextColor(Color.parseColor("#1ec688"));
        } else {
            mBtSms.setEnabled(false);
            mBtSms.setTextColor(Color.parseColor("#c4c4c4"));
        }
    }

    /**
     * 设置提交按键的样式以及开关
     *
     * @param enabled true:键入文字有效，可以提交
     */
    private void setBtCommitStatus(boolean enabled) {
        // Switches the background drawable together with the enabled state, so the look of the
        // button always matches whether it can be clicked.
        if (enabled) {
            bt_commit.setEnabled(true);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_long);
        } else {
            bt_commit.setEnabled(false);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_unable);
        }
    }

    private void handleSmsCode() {
        // Disabled at once so repeated taps cannot start overlapping requests. It is re-enabled by
        // a failure callback; on success the countdown is started instead.
        mBtSms.setEnabled(false);
        //预先发送短信
        Map<String, String> params = new HashMap<>();
        CustomOkHttpUtils.post().url(msgUrl).params(params).tag(this).build().execute(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the button's countdown whenever the activity leaves the foreground.
        mBtSms.cancelCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //最后在Activity销毁时调用
        CustomOkHttpUtils.getInstance().cancelTag(this);
    }

}
