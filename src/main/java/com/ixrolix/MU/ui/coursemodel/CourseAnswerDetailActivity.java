/*
 * Runs a course quiz: it fetches the question list for a catalog, shows one question at a time in
 * a WebView page loaded from assets, scores the answer the page reports, and at the end either
 * returns the count to the caller or posts the score to the server. Control goes from initWidget
 * to requestData, which stores mAnswerList and calls initWebView for the question at progress. The
 * page calls JsInterface.getSelectAnswer to set selectAnswer, and tapping next scores it, advances
 * progress and reloads the page. The back key and the toolbar arrow both go through a confirmation
 * dialog.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CourseAnswerListBean;
import com.ixrolix.MU.bean.CourseAnswerResult;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.InitTaskWeb;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.WithTextProgress;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description:课程竞答
 */

public class CourseAnswerDetailActivity extends BaseActivity {



    @Bind(R.id.tv_titlebar)
    TextView tvTitlebar;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView webTaskContent;
    @Bind(R.id.tv_current_num)
    TextView tvCurrentNum;
    @Bind(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @Bind(R.id.progress_answer)
    WithTextProgress progressAnswer;
    @Bind(R.id.rl_answer_num)
    RelativeLayout rlAnswerNum;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * The same asset page is loaded for every question, and the question data is injected only
     * after it finishes loading, through init().
     */
    private String url = "file:///android_asset/course_answer/index.html";
    private String selectAnswer;//选择的答案
    /**
     * A 1-based index into the list, so the current item is mAnswerList.get(progress - 1); it
     * exceeds the list size once every question has been scored.
     */
    private int progress = 1;//题目进度
    /**
     * Set only by a successful, non-empty requestData; while it is null, onViewClicked returns
     * early.
     */
    private List<CourseAnswerListBean> mAnswerList;
    /**
     * Created when the questions arrive, before initWebView registers it with the page.
     */
    private JsInterface jsInterface;


    protected int getContentView() {
        return R.layout.activity_course_answer_detail;
    }

    /**
     * Reads the catalog id and the best score from the launching intent; the id is sent with both
     * requests, and bestScore is parsed as an int when the quiz ends.
     */
    protected boolean initBundle(Bundle bundle) {
        catalogCloudId = getIntent().getStringExtra("catalogCloudId");
        bestScore = getIntent().getStringExtra("bestScore");
        return super.initBundle(bundle);
    }

    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSelectDialog(CourseAnswerDetailActivity.this,"是否放弃本次竞答");
            }
        });
        requestData();
        setOnClickListener();
        // Taken as epoch milliseconds once the fetch has been started, not when the first question
        // appears; it is posted with endTime to raceRank.
        startTime = System.currentTimeMillis() + "";

    }

    /**
     * Incremented once for each question whose correct answer equals the answer standing when next
     * is tapped.
     */
    private int correctCount = 0;
    private String bestScore;

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Greys out the button; the JavaScript callback turns it green again once the page
                // reports a new, non-empty answer.
                tvNext.setTextColor(Color.parseColor("#999999"));
                // With no list loaded or no answer chosen, the tap does nothing, so a question
                // cannot be skipped.
                if (mAnswerList == null || mAnswerList.size() <= 0 || TextUtils.isEmpty(selectAnswer)) {
                    return;
                } else {
                    // Only the answer standing when "next" is tapped is scored.
                    if (mAnswerList.get(progress - 1).getCorrectAnswer().equals(selectAnswer)) {
                        correctCount += 1;
                    }
                    // Example with 5 questions: after the fourth is scored, progress becomes 5,
                    // which equals the size, so the label reads 完成 ahead of the last question;
                    // after the fifth, progress becomes 6 > 5 and the quiz ends.
                    progress += 1;
                    progressAnswer.setProgress(progress);
                    // Cleared so the next question needs a fresh selection from the page.
                    selectAnswer = "";
                    if (progress > mAnswerList.size()) {
                        tvNext.setText("完成");
                        TLog.log("bestScore", bestScore + "--" + correctCount);
                        // The score is posted only when correctCount beats the stored best. For
                        // example, bestScore "3" with 3 correct returns the count under result
                        // code 1 without a request, while 4 correct calls commit.
                        if (Integer.parseInt(bestScore) >= correctCount) {
                            Intent intent = new Intent();
                            intent.putExtra("correctCount", correctCount);
                            setResult(1, intent);
                            finish();
                        } else {
                            commit();
                        }
                        return;
                    } else if (progress == mAnswerList.size()) {
                        tvNext.setText("完成");
                    }
                    //重新设置URL，加载WebView
                    initWebView();
                }
                break;
        }
    }

    private String catalogCloudId;
    private String startTime;
    private String endTime;

    private void commit() {
        // errorLayout is made visible while the post is in flight and hidden again by both
        // callbacks; endTime is stamped at this moment.
        errorLayout.setVisibility(View.VISIBLE);
        endTime = System.currentTimeMillis() + "";
        Callback<ResultBean<CourseAnswerResult>> callback = new Callback<ResultBean<CourseAnswerResult>>() {
            @Override
            public ResultBean<CourseAnswerResult> parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                // A TypeToken subclass keeps the generic type ResultBean<CourseAnswerResult>,
                // which a plain class literal would lose, so Gson can build the nested data
                // object.
                Type type = new TypeToken<ResultBean<CourseAnswerResult>>() {
                }.getType();
                return AppContext.createGson().fromJson(string, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the activity stays open and only a network-error toast is shown.
                errorLayout.setVisibility(View.GONE);
                AppContext.showToast(R.string.state_network_error);

            }

            @Override
            public void onResponse(ResultBean<CourseAnswerResult> response, int id) {
                errorLayout.setVisibility(View.GONE);
                // On success, the server's best score, rank and points are returned to the caller
                // with the local correctCount under result code 1. Code -6 opens the login screen
                // instead.
                if (response != null && response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("bestScore", response.getData().getBestScore());
                    intent.putExtra("rank", response.getData().getRank());
                    intent.putExtra("point", response.getData().getPoint());
                    intent.putExtra("correctCount", correctCount);
                    setResult(1, intent);
                    finish();
                    AppContext.showToast(response.getMsg());
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(CourseAnswerDetailActivity.this);
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                } else {
                    // A response parsed as null is handled like a network failure.
                    onError(null, null, 0);
                }
            }
        };

        // Posts uid, token, catalog id, the start and end times, and the score, which is
        // correctCount.
        String assistantUrl = AppContext.getInstance().getBaseURL() + "Cloud/raceRank";
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", "" + catalogCloudId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("score", "" + correctCount);
        // The request is tagged with this activity.
        CustomOkHttpUtils.post().params(params).url(assistantUrl)
                .tag(this)
                .build()
                .execute(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSelectDialog(this,"是否放弃本次竞答");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also used as the retry action from errorLayout. The layout's error type is set to 2 before
     * the request, 1 on a failure or an unsuccessful result, and 8 when the list is empty.
     */
    private void requestData() {
        errorLayout.setErrorType(2);

        Callback<ResultBean<List<CourseAnswerListBean>>> requestListResultBeanCallback = new Callback<ResultBean<List<CourseAnswerListBean>>>() {
            @Override
            public ResultBean<List<CourseAnswerListBean>> parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return AppContext.createGson()
                        .fromJson(string, new TypeToken<ResultBean<List<CourseAnswerListBean>>>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                errorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<CourseAnswerListBean>> response, int id) {
                if (response != null && response.isSuccess()) {
                    // Only a non-empty list starts the quiz, by revealing the answer counter and
                    // hiding errorLayout.
                    if (response.getData() != null && response.getData().size() > 0) {
                        rlAnswerNum.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        mAnswerList = response.getData();
                        jsInterface = new JsInterface();
                        // progress still holds its initial 1 here, so the bar shows the first
                        // question.
                        progressAnswer.setProgress(progress);
                        initWebView();
                    } else {
                        errorLayout.setErrorType(8);
                    }
                } else {
                    errorLayout.setErrorType(1);
                }
            }
        };
        // This local url shadows the field; the field holds the asset page address.
        String url = AppContext.getInstance().getBaseURL() + "Cloud/exerLibraryRace";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("catalogId", catalogCloudId);
        CustomOkHttpUtils.post().url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(requestListResultBeanCallback);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        InitTaskWeb.initWebView(webTaskContent, this);
        webTaskContent.setVerticalScrollBarEnabled(false);
        webTaskContent.setHorizontalScrollBarEnabled(false);
        // The current question is serialised now and captured by the onPageFinished closure, so
        // the page receives the item for the value progress had at this call.
        final String content = AppContext.createGson().toJson(mAnswerList.get(progress - 1));
        //显示页面加载进度
        webTaskContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current percentage.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                    webProgressbar.setProgress(newProgress);
                }
            }
        });
        // Exposes JsInterface to page script under the name android, so the page can report the
        // chosen answer through android.getSelectAnswer.
        webTaskContent.addJavascriptInterface(jsInterface, "android");
        webTaskContent.loadUrl(url);
        webTaskContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Backslashes are doubled first and single quotes escaped second, so the JSON
                // stays intact inside a single-quoted JavaScript string. For example, it's becomes
                // it\'s; doing the quotes first would then double the backslash that was just
                // added.
                String web_content = content.replace("\\", "\\\\").replace("'", "\\'");
                view.loadUrl("javascript:init('" + web_content + "')");
            }
        });
    }


    private class JsInterface {

        @JavascriptInterface
        public void getSelectAnswer(String selectString) {
            // The field is written on the bridge thread, and the next tap reads it on the UI
            // thread; an empty string from the page shows the "select an answer" toast instead of
            // enabling the button.
            selectAnswer = selectString;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(selectAnswer)) {
                        tvNext.setTextColor(Color.parseColor("#1ec688"));
                    }else{
                        AppContext.showToast("请选择答案");
                    }
                }
            });
        }
    }

    /**
     * Shows a confirmation dialog whose size is derived from the display. For example, a 1080×1920
     * display gives a window height of 486 and a width of 768. Confirming dismisses the dialog and
     * finishes the activity; cancelling only dismisses it.
     */
    public void showSelectDialog(Context context,String title) {
        View customview = View.inflate(context, R.layout.custom_delectdialog, null);
        TextView tv_context = customview.findViewById(R.id.tv_context);
        tv_context.setText(title);
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseAnswerDetailActivity.this);
        builder.setView(customview);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.height = (int) (width * 0.45);
        lp.width = (int) (height * 0.4);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        customview.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // setResult is not called on this path.
                finish();
            }
        });
        customview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setOnClickListener() {
        // Tapping either the whole error layout or its image repeats the question fetch.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        errorLayout.findViewById(R.id.img_error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder after the base class's onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWindow() {
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

}
