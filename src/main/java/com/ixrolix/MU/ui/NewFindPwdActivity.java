/*
 * Drives a password-recovery screen that collects a phone number, an SMS code and a new password,
 * then posts them to the server. Three text watchers keep phoneFlag, codeFlag and pwdFlag current
 * and switch the SMS and commit buttons on and off. When the user is logged in, the phone row is
 * hidden and phoneFlag is not required. Tapping the SMS button first fetches a pre-message,
 * derives an MD5 token from part of it, and only then requests the code. Commit reads the fields
 * and posts them through mFindCallBack, and every request is tagged with the activity so onDestroy
 * can cancel them.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseActivity;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.MD5Util;
import com.ixrolix.MU.util.StringUtil;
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

public class NewFindPwdActivity extends BaseActivity {


    @Bind(R.id.et_username)
    AppCompatEditText mEtUserName;
    @Bind(R.id.et_smscode)
    AppCompatEditText mEtSmsCode;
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
    @Bind(R.id.ll_user_phone)
    LinearLayout ll_user_phone;

    /**
     * Holds the pre-message returned from msgUrl. It is sent back as preMsg, and the slice chosen
     * by StringUtils.getSubString(4, 18, ...) is hashed into the smsCode token.
     */
    private String message = "";
    /**
     * These three endpoints form the flow. msgUrl is called first from handleSmsCode, getCodeUrl
     * is called only from its success callback, and commitUrl is called from the commit button.
     */
    private String msgUrl = Constants.BASE_URL + "Sms/preSmsMsg";
    private String getCodeUrl = Constants.BASE_URL + "Sms/fopass";
    private String commitUrl = Constants.BASE_URL + "Login/fopass";
    /**
     * The three callbacks are assigned in initData, and the click handlers pass these fields to
     * execute, so they depend on initData having run.
     */
    private Callback<ResultBean> codeCallBack;
    private Callback<ResultBean<String>> callback;
    /**
     * These validity flags are kept by the text watchers. Each watcher sets its own flag and then
     * recomputes the commit button from the combination of flags.
     */
    private boolean phoneFlag;
    private boolean codeFlag;
    private boolean pwdFlag;
    private String title;
    private Callback<ResultBean<Object>> mFindCallBack;
    /**
     * Trimmed code and password, captured by prepareCommit just before a commit request is built.
     */
    private String mSmsCode;
    private String mPwd;
    /**
     * Toggled by the eye icon. It starts false, so the first tap takes the else branch and sets
     * the hidden-password input type.
     */
    private boolean isShowingPwd;

    /**
     * Starts the screen with the text for the title view. initView reads it back under the same
     * "title" extra key.
     */
    public static void show(Context context, String title) {
        Intent intent = new Intent(context, NewFindPwdActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, which fails if any required
        // view is not yet present in the content view at this point.
        ButterKnife.bind(this);
        initWindow();
    }


    protected void initWindow() {
        // The translucent status flag lets the layout draw underneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_find_pwd;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing the Toolbar's own title leaves tvTitle as the only heading shown.
        mToolBar.setTitle("");
        // Logged-in users skip the phone field, which is why the watchers below drop phoneFlag
        // from the commit check in that case.
        if(AppContext.getInstance().isLogin()){
            ll_user_phone.setVisibility(View.GONE);
        }else{
            ll_user_phone.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    private void initListener() {
        //手机号码监听
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid number enables the SMS button even if the code or password is still
                // missing; commit additionally needs codeFlag and pwdFlag.
                if (StringUtil.isValidPhone(s.toString().trim())) {
                    phoneFlag = true;
                    setBtSmsStatus(true);
                    // The login state is read on every edit rather than cached, so logging in or
                    // out while the screen is open changes which flags commit needs.
                    if (AppContext.getInstance().isLogin()) {
                        if (pwdFlag && codeFlag) {
                            setBtCommitStatus(true);
                        } else {
                            setBtCommitStatus(false);
                        }
                    } else {
                        if (pwdFlag && phoneFlag && codeFlag) {
                            setBtCommitStatus(true);
                        } else {
                            setBtCommitStatus(false);
                        }
                    }

                } else {
                    // An invalid number disables both buttons, whatever the other flags are.
                    phoneFlag = false;
                    setBtSmsStatus(false);
                    setBtCommitStatus(false);
                }

            }
        });
        //验证码监听
        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 此处发挥想象，长度验证判断
                if (StringUtils.isEmpty(s.toString().trim())) {
                    codeFlag = false;
                    setBtCommitStatus(false);
                } else {
                    // Length counts trimmed characters. For example, "12345" has length 5 and
                    // leaves codeFlag false, while "123456" has length 6 and sets it.
                    if (s.toString().trim().length() > 5) {
                        codeFlag = true;
                        if(AppContext.getInstance().isLogin()){
                            if (pwdFlag && codeFlag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        }else{
                            if (pwdFlag && phoneFlag && codeFlag) {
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
        //密码监听
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 此处发挥想象，长度验证判断
                if (StringUtils.isEmpty(s.toString().trim())) {
                    pwdFlag = false;
                    setBtCommitStatus(false);
                } else {
                    // This applies the same six-character minimum to the trimmed password. Leading
                    // and trailing spaces neither count here nor get sent, because prepareCommit
                    // trims as well.
                    if (s.toString().trim().length() > 5) {
                        pwdFlag = true;
                        if (AppContext.getInstance().isLogin()) {
                            if (pwdFlag && codeFlag) {
                                setBtCommitStatus(true);
                            } else {
                                setBtCommitStatus(false);
                            }
                        } else {
                            if (pwdFlag && phoneFlag && codeFlag) {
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

    }

    @Override
    public void initData() {

        // Handles the second SMS step, the getCodeUrl request. Success starts the countdown. A
        // network error, an unsuccessful result or a null result re-enables the button so the user
        // can try again.
        codeCallBack = new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                // The body is read once as a string and parsed with the Gson from
                // AppContext.createGson into a raw ResultBean.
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
                } else {
                    mBtSms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }
        };

        // Handles the pre-message step started by handleSmsCode and, on success, chains straight
        // into the getCodeUrl request with codeCallBack.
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
                    message = response.getData();
                    // The token is the MD5 of a slice of the pre-message. The raw pre-message, the
                    // token and the phone number are posted together, with the phone read from its
                    // field when this callback runs, not when the button was tapped.
                    final String code = MD5Util.encrypt(StringUtils.getSubString(4, 18, message));
                    Log.i("CP", "PreMsg:" + message + ",Code:" + code);
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mEtUserName.getText().toString().trim());
                    params.put("preMsg", message);
                    params.put("smsCode", code);
                    CustomOkHttpUtils.post().params(params).tag(NewFindPwdActivity.this).url(getCodeUrl).build().execute(codeCallBack);
                } else if (response != null && response.getCode() == -6) {
                    mBtSms.setEnabled(true);
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(NewFindPwdActivity.this);
                    finish();
                } else {
                    mBtSms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }
        };

        //找回密码网络请求回调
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
            }

            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                // Success here is tested with code 200, not with isSuccess as in the two SMS
                // callbacks.
                if (response != null && response.getCode() == 200) {
                    AppContext.showToast("找回密码成功,请重新登录!");
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(NewFindPwdActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        };
    }

    /**
     * A single handler serves the three clickable views; the ViewBinder routes them here through
     * its debounced listeners.
     */
    @OnClick({R.id.bt_sms, R.id.bt_commit, R.id.iv_hide_show_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sms:
                handleSmsCode();
                break;
            case R.id.bt_commit:
                handleCommit();
                break;
            case R.id.iv_hide_show_pwd:
                // When isShowingPwd is true, the field switches to visible-password input and the
                // display icon; otherwise it switches to hidden input and the hide icon.
                // setInputType may replace the typeface, so monospace is set again after each
                // switch.
                if (isShowingPwd) {
                    isShowingPwd = false;
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPwd.setTypeface(Typeface.MONOSPACE);
                    iv_hide_show_pwd.setImageResource(R.drawable.icon_land_display);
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
     * prepareCommit returns true to cancel, so the request is built only when it returns false.
     * The phone is read fresh from its field, while code and password come from the fields
     * prepareCommit just filled.
     */
    private void handleCommit() {
        if (!prepareCommit()) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mEtUserName.getText().toString().trim());
            params.put("password", mPwd);
            params.put("code", mSmsCode);
            CustomOkHttpUtils.post().url(commitUrl).params(params).tag(this).build().execute(mFindCallBack);
        }
    }

    private boolean prepareCommit() {
        boolean cancel = false;
        // With no connection, the fields are not read, and mSmsCode and mPwd keep whatever values
        // they held before.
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
     * Enabled state and text colour always change together, so the colour tracks whether the SMS
     * button can be tapped.
     */
    private void setBtSmsStatus(boolean ok) {
        if (ok) {
            mBtSms.setEnabled(true);
            mBtSms.setTextColor(Color.parseColor("#1ec688"));
        } else {
            mBtSms.setEnabled(false);
            mBtSms.setTextColor(Color.parseColor("#c4c4c4"));
        }
    }

    /**
     * The background drawable is swapped together with the enabled state, so the commit button's
     * look follows whether it accepts taps.
     */
    private void setBtCommitStatus(boolean ok) {
        if (ok) {
            bt_commit.setEnabled(true);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_long);
        } else {
            bt_commit.setEnabled(false);
            bt_commit.setBackgroundResource(R.drawable.btn_conventional_unable);
        }
    }

    private void handleSmsCode() {
        TLog.log("mEtUserName", mEtUserName.getText().toString().trim());
        // The button is disabled before validation. On the request path, the callbacks re-enable
        // it on error and on any unsuccessful result.
        mBtSms.setEnabled(false);
        if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
            mEtUserName.setError(getString(R.string.msg_phone_empty));
            mEtUserName.requestFocus();
        } else if (!StringUtil.isValidPhone(mEtUserName.getText().toString().trim())) {
            mEtUserName.setError(getString(R.string.msg_phone_invalidate));
            mEtUserName.requestFocus();
        } else {
            // The pre-message request sends an empty parameter map; the phone number goes out only
            // in the second request, from the callback.
            Map<String, String> params = new HashMap<>();
            CustomOkHttpUtils.post().url(msgUrl).params(params).tag(this).build().execute(callback);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the SMS countdown whenever the screen leaves the foreground.
        mBtSms.cancelCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, which covers the pre-message, code and
        // commit requests still pending when the screen is destroyed.
        CustomOkHttpUtils.getInstance().cancelTag(this);
    }
}
