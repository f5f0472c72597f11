/*
 * Runs the login screen for two modes: SMS code (loginType 0) and password (loginType 1). Text
 * watchers keep phoneFlag, codeFlag and pwdFlag up to date, and these flags decide when the SMS
 * and commit buttons are enabled. Requesting a code is a two-step chain: getPreMsg fetches a
 * pre-message, its callback hashes part of it, and getMsgCode posts that with the phone number to
 * request the SMS. Both login modes post to the server and share mUserCallBack. On success it
 * saves the user, opens MainActivity and finishes, then queues a JPush alias registration through
 * mHandler.
 */
package com.ixrolix.MU.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseApplication;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.ExampleUtil;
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
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NewLoginActivity extends com.ixrolix.MU.base.BaseActivity {


    @Bind(R.id.et_phone_number)
    AppCompatEditText et_phone_number;
    @Bind(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @Bind(R.id.et_pwd)
    AppCompatEditText et_pwd;
    @Bind(R.id.bt_sms)
    CountDownButton bt_sms;
    @Bind(R.id.bt_commit)
    Button bt_commit;
    @Bind(R.id.ll_login_code)
    LinearLayout ll_login_code;
    @Bind(R.id.ll_login_pwd)
    LinearLayout ll_login_pwd;
    @Bind(R.id.bt_login_pwd)
    TextView tv_login_pwd;
    @Bind(R.id.bt_login_code)
    TextView tv_login_code;
    @Bind(R.id.iv_close)
    ImageView ivClose;


    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.login;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    /**
     * 记录上一次点击的时间戳
     */
    private long mBackPressedTime;

    /**
     * Phone number restored from the "USER_NO" preference. The login handlers write that
     * preference before each login attempt.
     */
    private String userPhoneNumber;

    /**
     * Cached validity of each input, recomputed by the text watchers. Commit is enabled only when
     * phoneFlag and the flag for the current mode are both true.
     */
    private boolean phoneFlag;
    private boolean codeFlag;
    private boolean pwdFlag;

    private User mUser;
    /**
     * 0 selects SMS-code login and 1 selects password login. onClick switches between the two, and
     * bt_commit dispatches on this value.
     */
    private int loginType = 0;
    /**
     * Both SMS endpoints are hit in order: preSmsUrl first, then getLoginCodeUrl with data derived
     * from its answer.
     */
    private static final String preSmsUrl = Constants.BASE_URL + "Sms/preSmsMsg";
    private static final String getLoginCodeUrl = Constants.BASE_URL + "Sms/login";
    private static final String loginByCode = Constants.BASE_URL + "Login/smsCodeLogin";
    private static final String loginByPwd = Constants.BASE_URL + "Login/login";
    //    返回结果回调
    private Callback<ResultBean> codeCallBack;
    private Callback<ResultBean<User>> mUserCallBack;
    /**
     * mPhone is shared state. getPreMsg sets it and getMsgCode later reads it, while prepareLogin
     * overwrites it from the field just before login.
     */
    private String mPhone;
    private String mPwd;
    private String mSmsCode;
    private Callback<ResultBean<String>> getPreMsgCallback;

    private String preMsg;

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing "CLOSE" extra reads as 0, so the close icon shows unless a caller passes a
        // non-zero value.
        if (getIntent().getIntExtra("CLOSE", 0) == 0) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        setTranslucentStatus(true);
        initEditText();
        loginType = 0;
        userPhoneNumber = SharedPreferencesUtils.getString(this, "USER_NO", "");
        if (!StringUtils.isEmpty(userPhoneNumber)) {
            et_phone_number.setText("" + userPhoneNumber);
            et_phone_number.setSelection(et_phone_number.getText().length());
            // The saved number is trusted without running isValidPhone, so phoneFlag and the SMS
            // button are turned on directly.
            phoneFlag = true;
            setBtSmsStatus(true);
        }

    }

    private void initEditText() {
        // Each field gets its own number: 11 for the phone, 15 for the password and 6 for the
        // code.
        StringUtil.setEditTextInhibitInputSpace(et_phone_number, 11);
        StringUtil.setEditTextInhibitInputSpace(et_pwd, 15);
        StringUtil.setEditTextInhibitInputSpace(et_verify_code, 6);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent-status bit and AND-NOT clears it, leaving every other window
            // flag untouched. setAttributes must then be called for the change to take effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void initView() {

        // Only afterTextChanged does work in each watcher. The other two callbacks are required by
        // TextWatcher.
        et_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (StringUtil.isValidPhone(s.toString().trim())) {
                    phoneFlag = true;
                    setBtSmsStatus(true);
                    // The phone watcher is the only one that looks at loginType, pairing phone
                    // validity with codeFlag in mode 0 or pwdFlag in mode 1.
                    if (loginType == 0) {
                        if (codeFlag) {
                            setBtCommitStatus(true);
                        } else {
                            setBtCommitStatus(false);
                        }
                    } else {
                        if (pwdFlag) {
                            setBtCommitStatus(true);
                        } else {
                            setBtCommitStatus(false);
                        }
                    }
                } else {
                    phoneFlag = false;
                    setBtSmsStatus(false);
                    setBtCommitStatus(false);
                }
            }
        });
        et_verify_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim())) {
                    codeFlag = false;
                    setBtCommitStatus(false);
                } else if (s.toString().trim().length() > 5) {
                    codeFlag = true;
                    if (codeFlag && phoneFlag) {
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
        et_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim())) {
                    pwdFlag = false;
                    setBtCommitStatus(false);
                } else if (s.toString().trim().length() > 5) {
                    pwdFlag = true;
                    if (pwdFlag && phoneFlag) {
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

    private void setBtSmsStatus(boolean enabled) {
        if (enabled) {
            bt_sms.setEnabled(true);
            bt_sms.setTextColor(Color.parseColor("#1ec688"));
        } else {
            bt_sms.setEnabled(false);
            bt_sms.setTextColor(Color.parseColor("#c4c4c4"));
        }
    }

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
    public void initData() {
        // Every failure path in the SMS chain re-enables bt_sms, because getPreMsg disabled it
        // before sending.
        getPreMsgCallback = new Callback<ResultBean<String>>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                bt_sms.setEnabled(true);
            }

            @Override
            public void onResponse(ResultBean<String> response, int id) {
                if (response != null && response.isSuccess()) {
                    preMsg = response.getData();
                    // The characters chosen by getSubString(4, 18, preMsg) are passed through
                    // MD5Util.encrypt. Both the raw preMsg and this result go to the server in
                    // getMsgCode.
                    String code = MD5Util.encrypt(StringUtils.getSubString(4, 18, preMsg));
                    Log.i("CP", "PreMsg received");
                    getMsgCode(preMsg, code);
                } else {
                    bt_sms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }
        };
        codeCallBack = new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                bt_sms.setEnabled(true);
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (response != null && response.isSuccess()) {
                    // Only a successful code request starts the countdown on bt_sms, which leaves
                    // the button's state to CountDownButton.
                    bt_sms.startCountDown();
                    AppContext.showToast(response.getMsg());
                } else {
                    bt_sms.setEnabled(true);
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }
        };
        mUserCallBack = new Callback<ResultBean<User>>() {
            @Override
            public ResultBean<User> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<User>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                AppContext.showToast(R.string.footer_type_net_error);
            }


            @Override
            public void onResponse(ResultBean<User> response, int id) {
                // Success also requires non-null data, because handleLoginBean and setAlias
                // dereference the user.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mUser = response.getData();
                    handleLoginBean(mUser);
                    // This runs after handleLoginBean has already called finish(). The alias
                    // message is only queued on mHandler, and onDestroy clears mHandler's queue.
                    setAlias(mUser.getUid());
                } else {
                    hideWaitDialog();
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onAfter(int id) {
            }
        };
    }

    /**
     * Sends the phone captured in getPreMsg, the preMsg and its hash, and reports the result to
     * codeCallBack.
     */
    private void getMsgCode(String preMsg, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("preMsg", preMsg);
        params.put("smsCode", code);
        CustomOkHttpUtils.post()
                .params(params)
                .tag(this)
                .url(getLoginCodeUrl)
                .build()
                .execute(codeCallBack);
    }

    @Override
    public void onBackPressed() {
        // The "KEY_DOUBLE_CLICK_EXIT" setting defaults to true. When it is false, a single back
        // press just finishes the activity.
        boolean isDoubleClick = BaseApplication.get("KEY_DOUBLE_CLICK_EXIT", true);
        if (isDoubleClick) {
            long curTime = SystemClock.uptimeMillis();
            // uptimeMillis is used because it only moves forward. For example, presses at 10000
            // and 12500 are 2500 ms apart (under 3000), so the second press exits, while a press
            // at 14000 is too late and only restarts the window.
            if (curTime - mBackPressedTime < 3000) {
                //不杀死进程，返回桌面

                Intent backHome = new Intent(Intent.ACTION_MAIN);
                // Launching the home screen with NEW_TASK sends the user to the launcher, and
                // finish() then removes this screen.
                backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                backHome.addCategory(Intent.CATEGORY_HOME);
                startActivity(backHome);

                finish();
            } else {
                mBackPressedTime = curTime;
                AppContext.showToast(R.string.tip_double_click_exit);
            }
            return;
        }
        finish();
    }


    /**
     * Every clickable id from the view binder lands here and is dispatched by id.
     */
    @OnClick({R.id.tv_user_protocol, R.id.bt_sms, R.id.bt_commit, R.id.iv_close, R.id.bt_login_pwd, R.id.tv_find_pwd, R.id.bt_login_code, R.id.tv_user_privacy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //用户协议
            case R.id.tv_user_protocol:
                UIHelper.showAgreementActivity(NewLoginActivity.this);
                break;
            case R.id.tv_user_privacy:
                WebPageActivity.show(NewLoginActivity.this, "https://www.vendor.example/GLprivacy/index.html", "隐私政策");
                break;
            case R.id.bt_sms:
                getPreMsg();
                break;
            case R.id.bt_commit:
                // bt_commit chooses the login request from loginType, not from which panel is
                // visible.
                if (loginType == 0) {
                    handleLoginByCode();
                } else {
                    handleLoginByPwd();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_login_pwd:
                loginType = 1;
                ll_login_pwd.setVisibility(View.VISIBLE);
                ll_login_code.setVisibility(View.GONE);
                ll_login_pwd.setAnimation(AnimationUtils.makeInAnimation(NewLoginActivity.this, false));
                ll_login_code.setAnimation(AnimationUtils.makeOutAnimation(NewLoginActivity.this, false));
                tv_login_code.setVisibility(View.VISIBLE);
                tv_login_pwd.setVisibility(View.GONE);
                // checkBtnCommitStatus's mode numbers are the reverse of loginType. Entering
                // password mode (loginType 1) passes 0, which tests pwdFlag, and entering code
                // mode passes 1, which tests codeFlag.
                checkBtnCommitStatus(0);
                break;
            case R.id.tv_find_pwd:
                NewFindPwdActivity.show(NewLoginActivity.this, "找回密码");
                break;
            case R.id.bt_login_code:
                loginType = 0;
                ll_login_pwd.setVisibility(View.GONE);
                ll_login_code.setVisibility(View.VISIBLE);
                ll_login_pwd.setAnimation(AnimationUtils.makeOutAnimation(NewLoginActivity.this, true));
                ll_login_code.setAnimation(AnimationUtils.makeInAnimation(NewLoginActivity.this, true));
                tv_login_code.setVisibility(View.GONE);
                tv_login_pwd.setVisibility(View.VISIBLE);
                checkBtnCommitStatus(1);
                break;
            default:
                break;
        }
    }

    private void handleLoginByPwd() {
        // prepareLogin returns true to mean abort, so no request is sent without a network
        // connection.
        if (prepareLogin()) return;
        // The number is saved before the server answers, so even a failed attempt becomes the
        // number restored on the next launch.
        SharedPreferencesUtils.putString(NewLoginActivity.this, "USER_NO", mPhone);
        showWaitDialog("正在登录...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("password", mPwd);
        // Both login requests send the fixed clientId "1".
        params.put("clientId", "1");
        CustomOkHttpUtils.post()
                .url(loginByPwd)
                .params(params)
                .tag(this)
                .build()
                .execute(mUserCallBack);
    }

    private void handleLoginByCode() {
        if (prepareLogin()) return;
        SharedPreferencesUtils.putString(NewLoginActivity.this, "USER_NO", mPhone);
        showWaitDialog("正在登录...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("code", mSmsCode);
        params.put("clientId", "1");
        CustomOkHttpUtils.post()
                .url(loginByCode)
                .params(params)
                .tag(this)
                .build()
                .execute(mUserCallBack);
    }

    /**
     * Refreshes mPhone, mSmsCode and mPwd from the fields. All three are read at once whatever the
     * mode, and the login handlers use only the ones they need.
     */
    private boolean prepareLogin() {
        if (!TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_no_internet);
            return true;
        }
        mPhone = et_phone_number.getText().toString().trim();
        mSmsCode = et_verify_code.getText().toString().trim();
        mPwd = et_pwd.getText().toString().trim();
        return false;
    }

    private void getPreMsg() {
        // The button is disabled before validation. The early returns below do not re-enable it,
        // only the network callbacks do.
        bt_sms.setEnabled(false);
        mPhone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            et_phone_number.setError(getString(R.string.msg_phone_empty));
            et_phone_number.requestFocus();
            return;
        }
        if (!StringUtil.isValidPhone(mPhone)) {
            et_phone_number.setError(getString(R.string.msg_phone_invalidate));
            et_phone_number.requestFocus();
            return;
        }
        // The pre-message request is posted with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        CustomOkHttpUtils.post()
                .url(preSmsUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(getPreMsgCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SMS countdown and drops every pending message, including a delayed alias
        // retry, so nothing runs against a destroyed activity.
        bt_sms.cancelCountDown();
        loginType = 0;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stores the phone that was typed for this login on the user before saving, because the server
     * result does not supply it here.
     */
    private void handleLoginBean(User user) {
        user.setUserPhone(mPhone);
        AppContext.getInstance().saveUserInfo(user);
        handleLoginSuccess();
    }

    private void handleLoginSuccess() {
        hideWaitDialog();
        Intent data = new Intent(this, MainActivity.class);
        startActivity(data);
        // The keyboard is hidden from the decor view before finish() tears the window down.
        TDevice.hideSoftKeyboard(getWindow().getDecorView());
        finish();
    }


    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    /**
     * JPush reports the alias result here. Code 0 only logs, and code 6002 (described in the log
     * text as a timeout) re-posts MSG_SET_ALIAS after 1000 * 60 = 60000 ms when a connection is
     * present.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("LoginInfo", "=======================TagAliasCallback:" + logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (ExampleUtil.isConnected(getApplicationContext())) { // 是否有网络
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.e("BOOKSHELF", logs);
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("BOOKSHELF", logs);
                    break;
            }
        }
    };

    /**
     * Created with the default constructor, so it handles messages on the thread that built the
     * activity. The alias retry and setAlias both feed it MSG_SET_ALIAS with the alias as msg.obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                // Besides MSG_SET_ALIAS, only what values 111 and 333 are handled. The isDestroyed
                // check keeps a wait dialog from being shown on a destroyed activity.
                case 111:
                    if (!isDestroyed()) {
                        showWaitDialog("正在登录...");
                    }
                    break;
                case 333:
                    AppContext.showToast("授权已取消");
                    break;
            }

        }
    };

    /**
     * An empty or invalid alias is rejected with a toast, so no JPush call is made for it.
     */
    public void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            AppContext.showToast("别名不能为空");
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            AppContext.showToast("别名不合法");
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Re-evaluates the commit button after a mode switch using the flags already cached by the
     * watchers. Mode 0 pairs phoneFlag with pwdFlag, mode 1 pairs it with codeFlag, and any other
     * value changes nothing.
     */
    private void checkBtnCommitStatus(int mode) {
        switch (mode) {
            case 0:
                if (pwdFlag && phoneFlag) {
                    setBtCommitStatus(true);
                } else {
                    setBtCommitStatus(false);
                }
                break;
            case 1:
                if (codeFlag && phoneFlag) {
                    setBtCommitStatus(true);
                } else {
                    setBtCommitStatus(false);
                }
                break;
            default:
                break;
        }

    }
}
