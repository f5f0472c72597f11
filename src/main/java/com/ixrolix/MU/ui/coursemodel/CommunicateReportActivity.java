/*
 * Lets the user choose a reason for reporting a board topic and posts it to the server. show()
 * passes the topic id as an extra, and initBundle reads it. The commit button is enabled once any
 * radio button is checked. A click maps the checked button to a reason code in getCheckItem, and
 * report() posts token, uid, boardId and reportType while a wait dialog is shown. Success finishes
 * the screen, and code -6 logs out and opens login. Other replies show the server message or a
 * fixed error.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CommunicateReportActivity extends BaseActivity {
    @Bind(R.id.toolbar_report)
    Toolbar toolbarReport;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.bt_commit)
    Button btCommit;
    private String reportUrl = Constants.BASE_URL + "Board/report";
    /**
     * Filled from the TOPIC_ID extra; getInt gives 0 when the extra is missing.
     */
    private int topicId;

    @Override
    protected boolean initBundle(Bundle bundle) {
        topicId = bundle.getInt("TOPIC_ID");
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_communicate_report;
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initWidget() {
        initToolbar();
        // Any change of selection enables the button, and nothing here disables it again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                btCommit.setEnabled(true);
            }
        });
    }

    public static void show(Context context, int topicId) {
        Intent intent = new Intent(context, CommunicateReportActivity.class);
        intent.putExtra("TOPIC_ID", topicId);
        context.startActivity(intent);
    }

    @OnClick(R.id.bt_commit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                report(getCheckItem(radioGroup));
                break;
        }
    }

    /**
     * Numbers are sent as strings: for example topicId 15 and reason 2 post "15" and "2". Tagging
     * the request with this activity lets it be cancelled by tag.
     */
    private void report(final int checkItem) {
        showWaitDialog(R.string.waiting);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("boardId", topicId + "");
        params.put("reportType", checkItem + "");
        CustomOkHttpUtils.post().url(reportUrl).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                // The whole body is read into a string and parsed by the app's Gson into a
                // ResultBean.
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                AppContext.showToast("举报失败，请重试");
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                hideWaitDialog();
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("成功举报");
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(CommunicateReportActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                } else {
                    AppContext.showToast("举报失败，请重试");
                }
            }
        });
    }

    private void initToolbar() {
        toolbarReport.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbarReport.setTitle("");
        toolbarReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Maps the checked button to a reason code, e.g. rb_harm gives 2. No selection (-1) or an
     * unknown id falls to the default, 0, the same code as rb_rubbish.
     */
    private int getCheckItem(RadioGroup radioGroup) {
        int checkItem = 0;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_rubbish:
                checkItem = 0;
                break;
            case R.id.rb_notpolite:
                checkItem = 1;
                break;
            case R.id.rb_harm:
                checkItem = 2;
                break;
            case R.id.rb_infringe:
                checkItem = 3;
                break;
            case R.id.rb_polity:
                checkItem = 4;
                break;
            default:
                checkItem = 0;
                break;
        }
        return checkItem;
    }
}
