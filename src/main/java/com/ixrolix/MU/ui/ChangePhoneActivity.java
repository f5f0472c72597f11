/*
 * Screen for switching the logged-in account to a new phone number. Text watchers on the phone and
 * code fields keep two flags that enable the SMS and commit buttons. Tapping the SMS button posts
 * to the pre-message endpoint. Its callback hashes part of the returned message and then chains a
 * second post that asks for the verification code, starting the button countdown on success.
 * Tapping commit validates both fields and posts the token, uid, new number and code. On success
 * the user is logged out and sent to the login screen. Every request is tagged with the activity
 * so onDestroy can cancel them together.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.MD5Util;
import com.ixrolix.MU.util.StringUtil;
import com.ixrolix.MU.util.StringUtils;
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

/**
 * 修改新手机号界面
 *
 */

public class ChangePhoneActivity extends BaseActivity{

    /**
     * These five fields are filled by ChangePhoneActivity$$ViewBinder.bind and nulled again in its
     * unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.et_username)
    AppCompatEditText mEtUserName;
    @Bind(R.id.et_smscode)
    AppCompatEditText mEtSmsCode;
    @Bind(R.id.bt_sms)
    CountDownButton mBtSms;
    @Bind(R.id.bt_commit)
    Button btnCommit;
    /**
     * phoneFlag tracks a valid phone field and codeFlag tracks a long-enough code field; commit is
     * enabled only while both are true.
     */
    private boolean phoneFlag;
    private boolean codeFlag;
    /**
     * This is written from the commit callback's parse step, so it holds the last parsed commit
     * response.
     */
    private ResultBean<User> bean;
    private String message = "";//短信接口返回的信息
    /**
     * This is set by commit() from the trimmed code field; the SMS callback declares its own local
     * code that hides it.
     */
    String code;//输入的短信中的验证码
    /**
     * handleSmsCode stores the trimmed phone here, and the pre-message callback later reads it as
     * the mobile parameter.
     */
    String mPhone;
    private String commitUrl = Constants.BASE_URL + "Login/alterMobile";//提交修改请求接口
    private String msgUrl = Constants.BASE_URL + "Sms/preSmsMsg";//获取短信中的信息接口
    private String getCodeUrl = Constants.BASE_URL + "Sms/updateMobile";//获取短信验证码接口

    /**
     * Starts the screen with a plain intent and no extras; any Context works.
     */
    public static void show(Context context){
        Intent intent = new Intent(context,ChangePhoneActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_change_phone;
    }

    /**
     * The toolbar's back arrow just finishes the activity. Listeners are attached after the base
     * setup has bound the views.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    /**
     * Both watchers act only in afterTextChanged and recompute button states from scratch on each
     * edit.
     */
    private void initListener(){
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any valid phone enables the SMS button at once, but commit also waits on
                // codeFlag. An invalid phone disables both buttons whatever the code field holds.
                if (StringUtil.isValidPhone(s.toString().trim())) {
                    setBtSmsStatus(true);
                    phoneFlag = true;
                    if(codeFlag && phoneFlag){
                        setBtCommitStatus(true);
                    }else{
                        setBtCommitStatus(false);
                    }
                } else {
                    setBtSmsStatus(false);
                    phoneFlag = false;
                    setBtCommitStatus(false);
                }
            }
        });

        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length decides the flag: "12345" leaves commit disabled, while "123456"
                // or "1234567" sets codeFlag and enables commit if the phone is valid.
                if(StringUtils.isEmpty(s.toString().trim())){
                    codeFlag = false;
                    setBtCommitStatus(false);
                }else if(s.toString().trim().length()>5){
                    codeFlag = true;
                    if(codeFlag && phoneFlag){
                        setBtCommitStatus(true);
                    }else{
                        setBtCommitStatus(false);
                    }
                }else{
                    codeFlag = false;
                    setBtCommitStatus(false);
                }
            }
        });


    }

    @Override
    protected void initData() {
        // Handles the second step of the SMS flow, the verification-code request. A network
        // failure shows a generic error toast.
        codeCallBack = new Callback<ResultBean>(){

            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean>(){}.getType();
                return AppContext.createGson().fromJson(response.body().string(),type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean response, int id) {

                if(response != null && response.isSuccess()) {
                    // The countdown starts only on a successful reply, so a rejected request
                    // leaves the button usable again straight away.
                    mBtSms.startCountDown();
                    AppContext.showToast(response.getMsg());
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        };

        // Handles the pre-message request sent by handleSmsCode. On success it builds and sends
        // the code request that codeCallBack handles.
        callback = new Callback<ResultBean<String>>(){

            @Override
            public ResultBean<String> parseNetworkResponse(Response response,int id) throws Exception {
                Type type = new TypeToken<ResultBean<String>>(){}.getType();
                return AppContext.createGson().fromJson(response.body().string(),type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean<String> response, int id) {
                if(response != null && response.isSuccess()) {
                    message = response.getData();
                    // A slice of the server message, cut by StringUtils.getSubString with
                    // arguments 4 and 18, is hashed with MD5Util and sent back as smsCode together
                    // with the full message.
                    String code = MD5Util.encrypt(StringUtils.getSubString(4,18,message));
                    Log.i("CP","PreMsg:"+message);
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("mobile",mPhone);
                    params.put("preMsg",message);
                    params.put("smsCode",code);

                    // Uses the same activity tag as the other requests, so onDestroy also cancels
                    // this chained call.
                    CustomOkHttpUtils.post().params(params).tag(ChangePhoneActivity.this).url(getCodeUrl).build().execute(codeCallBack);



                } else if ( response != null ){
                    AppContext.showToast(response.getMsg());
                } else {
                    // A null parsed body is treated like a network failure and shows the same
                    // toast; the null arguments are never read.
                    onError(null,null,0);
                }
            }
        };
    }


    /**
     * Enabling also switches the text colour, so the enabled state and the colour always change
     * together.
     */
    private void setBtSmsStatus(boolean enabled){
        if(enabled){
            mBtSms.setEnabled(true);
            mBtSms.setTextColor(Color.parseColor("#1ec688"));

        }else{
            mBtSms.setEnabled(false);
            mBtSms.setTextColor(Color.parseColor("#c4c4c4"));
        }
    }

    /**
     * The background drawable swaps with the enabled state, so a disabled commit button also looks
     * inactive.
     */
    private void setBtCommitStatus(boolean enabled){
        if(enabled){
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundResource(R.drawable.btn_conventional_long);

        }else{
            btnCommit.setEnabled(false);
            btnCommit.setBackgroundResource(R.drawable.btn_conventional_unable);
        }
    }
    /**
     * 设置状态栏透明
     */
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were; the change applies once setAttributes is called.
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

    /**
     * Both bound buttons route here through the binder's listeners; other ids fall through and do
     * nothing.
     */
    @OnClick({R.id.bt_commit,R.id.bt_sms})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sms:
                handleSmsCode();
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    /**
     * The checks run again even though the watchers gate the button, and each failure shows an
     * error on its field and focuses it.
     */
    public void commit(){
        String phone = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mEtUserName.setError(getString(R.string.msg_phone_empty));
            mEtUserName.requestFocus();
            return;
        } else if (!StringUtil.isValidPhone(phone)) {
            mEtUserName.setError(getString(R.string.msg_phone_invalidate));
            mEtUserName.requestFocus();
            return;
        }
        code = mEtSmsCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            mEtSmsCode.setError(getString(R.string.msg_sms_code_empty));
            mEtSmsCode.requestFocus();
            return;
        } else if(code.length() != 6){
            mEtSmsCode.setError(getString(R.string.msg_sms_code_error));
            mEtSmsCode.requestFocus();
            return;
        }

        Map<String,String> params = new HashMap<String,String>();
        // The session token and uid come from the app-wide login state, and only the new number
        // and code come from the form.
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("newmobile",phone);
        params.put("code",code);
        CustomOkHttpUtils.post().url(commitUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean<User>>(){

                    @Override
                    public ResultBean<User> parseNetworkResponse(Response response,int id) throws Exception {
                        Type type = new TypeToken<ResultBean<User>>(){}.getType();
                        // The parsed result is also kept in the bean field before it is handed to
                        // onResponse.
                        bean = AppContext.createGson().fromJson(response.body().string(),type);

                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast("换绑失败");
                    }

                    @Override
                    public void onResponse(ResultBean<User> response, int id) {
                        // On success the session is logged out before the login screen opens with
                        // argument 1, and this screen then finishes.
                        if(response != null && response.isSuccess()){
                            AppContext.showToast("修改成功，请重新登录！");
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(ChangePhoneActivity.this,1);
                            finish();
                        }else if(response != null && response.getCode() == -6){
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(ChangePhoneActivity.this);
                            finish();
                        }else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Both callbacks are assigned only in initData, so the SMS flow depends on initData having run
     * before bt_sms is clicked.
     */
    private Callback<ResultBean<String>> callback;
    private Callback<ResultBean> codeCallBack;

    /**
     * This validates the phone the same way commit does and saves it in mPhone for the chained
     * request.
     */
    private void handleSmsCode() {
        mPhone = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            mEtUserName.setError(getString(R.string.msg_phone_empty));
            mEtUserName.requestFocus();
            return;
        } else if (!StringUtil.isValidPhone(mPhone)) {
            mEtUserName.setError(getString(R.string.msg_phone_invalidate));
            mEtUserName.requestFocus();
            return;
        }
        Map<String, String> params = new HashMap<>();

        // The pre-message post carries an empty parameter map, and the phone is sent only in the
        // follow-up request built by callback.
        CustomOkHttpUtils.post().url(msgUrl).params(params).tag(this).build().execute(callback);


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the SMS button countdown whenever the screen leaves the foreground.
        mBtSms.cancelCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels every pending request tagged with this activity, so no callback runs after
        // the screen is destroyed.
        CustomOkHttpUtils.getInstance().cancelTag(this);
    }
}
