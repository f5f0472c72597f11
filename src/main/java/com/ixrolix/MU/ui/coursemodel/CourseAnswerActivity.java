/*
 * Shows a chapter's quiz summary, the user's rank and best score, and launches the quiz itself.
 * The catalog id arrives as a string extra from show and is read in initBundle. requestData sends
 * it with the login uid and token to the score-and-rank endpoint, and a successful reply fills
 * rank and bestScore, which initView renders. Tapping start opens CourseAnswerDetailActivity with
 * request code 1. Its result extras update the labels, pick a verdict line by correct count and
 * may show a coin popup, which is built 100 ms after initWidget.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CourseAnswerActivity extends BaseActivity {
    /**
     * Stores the id as a string extra under "CatalogId", which initBundle reads back with
     * getStringExtra.
     */
    public static void show (Context mContext, int catalogId) {
        Intent intent = new Intent(mContext, CourseAnswerActivity.class);
        intent.putExtra("CatalogId", "" + catalogId);
        mContext.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @Bind(R.id.main_activity)
    LinearLayout mainActivity;
    @Bind(R.id.tv_start_answer)
    TextView tvStartAnswer;
    @Bind(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @Bind(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_best)
    TextView tvBest;
    @Bind(R.id.iv_answer_finish)
    ImageView ivAnswerFinish;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private String catalogId;
    private int rank;
    private int bestScore;
    private PopupWindow popupWindow;
    private TextView tv_gold_number;
    private RequestManager mImgLoader;
    private CoursePeriodBean coursePeriodBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_answer;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Stays null if the activity was started without the extra; requestData would then send
        // the text "null" as catalogId, because "" + null concatenates to that.
        catalogId = getIntent().getStringExtra("CatalogId");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickListener();//重新加载网络请求
        requestData();
        //延迟初始化popupWindow
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initPopupWindow();//dialog初始化
            }
        }, 100);
    }

    /**
     * 重新加载网络请求
     */
    private void setOnClickListener() {
        // The error image gets its own listener because, once clickable, it takes taps that would
        // otherwise reach the layout.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        emptyLayout.findViewById(R.id.img_error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @OnClick(R.id.tv_start_answer)
    public void onViewClicked() {
        Intent intent = new Intent(this, CourseAnswerDetailActivity.class);
        // Extras are passed as strings; bestScore is the value from the last successful request,
        // or 0 if none has completed yet.
        intent.putExtra("catalogCloudId", "" + catalogId);
        intent.putExtra("bestScore", "" + bestScore);
        // Request code 1 is the only code onActivityResult handles; any other code skips all
        // result handling.
        startActivityForResult(intent, 1);
    }

    /**
     * 显示内容
     */
    private void initView() {
        tvRank.setText("" + rank);
        tvBest.setText("" + bestScore);
        // A rank above zero picks the keep-improving message; 0, the default before any data,
        // picks the not-yet-attempted one.
        if (rank > 0) {
            tvAnswerNumber.setText("努力刷新记录,");
            tvAnswerContent.setText("更多金币在等你！");
        } else {
            tvAnswerNumber.setText("尚未参加本章答题,");
            tvAnswerContent.setText("快去展示你的实力吧! ");
        }
    }

    /**
     * 请求网络获取数据
     */
    private void requestData() {
        // The empty layout is set to state 2 before posting. Every failure switches it to state 1,
        // so a tap retries, and a success hides it.
        emptyLayout.setErrorType(2);
        String url = AppContext.getInstance().getBaseURL() + "Member/scoreAndRank";
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("catalogId", "" + catalogId);
        // Tagging the request with this activity lets the HTTP library find or cancel it by that
        // tag.
        CustomOkHttpUtils.post().params(params).url(url).tag(this).build().execute(new Callback<ResultBean<CoursePeriodBean>>() {
            @Override
            public ResultBean<CoursePeriodBean> parseNetworkResponse(Response response, int id) throws Exception {
                // The anonymous TypeToken subclass keeps the generic argument CoursePeriodBean at
                // runtime, which fromJson needs to build the nested data object.
                Type type = new TypeToken<ResultBean<CoursePeriodBean>>() {
                }.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<CoursePeriodBean> response, int id) {
                // Success hides the empty layout and stores rank and bestScore before initView
                // reads them. Code -6 shows the error state and opens the login screen. Any other
                // reply shows its message, and a null reply is handled as a network error.
                if (response != null && response.isSuccess()) {
                    emptyLayout.setVisibility(View.GONE);
                    rank = response.getData().getRank();
                    bestScore = response.getData().getBestScore();
                    initView();
                } else if (response != null && response.getCode() == -6) {
                    emptyLayout.setErrorType(1);
                    UIHelper.showLoginActivity(CourseAnswerActivity.this);
                } else if (response != null) {
                    emptyLayout.setErrorType(1);
                    AppContext.showToast(response.getMsg());
                } else {
                    // Passing nulls works here because onError uses none of its arguments and only
                    // changes the empty layout's state.
                    onError(null, null, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                // These locals shadow the fields; this.rank and this.bestScore still hold the
                // values from the last request.
                int bestScore = data.getIntExtra("bestScore", 0);
                int rank = data.getIntExtra("rank", 0);
                int point = data.getIntExtra("point", 0);
                int correctCount = data.getIntExtra("correctCount", 0);
                // A zero in the result falls back to the stored field. For example, rank 0 with a
                // stored rank of 12 shows 12, while rank 3 shows 3. The fields themselves are not
                // changed here.
                if (rank == 0) {
                    tvRank.setText("" + this.rank);
                } else {
                    tvRank.setText("" + rank);
                }
                if (bestScore == 0) {
                    tvBest.setText("" + this.bestScore);
                } else {
                    tvBest.setText("" + bestScore);
                }

                ivAnswerFinish.setVisibility(View.VISIBLE);
                // tv_gold_number and popupWindow are assigned in initPopupWindow, so this relies
                // on the delayed setup having run. The text is set for any point value, but the
                // popup opens only when point is above zero.
                tv_gold_number.setText(point + "金币收入囊中");
                if (point > 0) {
                    popupWindow.showAtLocation(mainActivity, Gravity.CENTER, 0, 0);
                }
                tvAnswerNumber.setText("答对" + correctCount + "题");
                // Verdict ranges by correct count: below 2, 2 to 4, 5 to 6, 7 to 8, exactly 9, and
                // 10 or more. For example, 6 falls in the third range and 12 in the last.
                if (correctCount < 2) {
                    tvAnswerContent.setText("基础很重要,要努力啊！");
                } else if (correctCount >= 2 && correctCount < 5) {
                    tvAnswerContent.setText("温故而知新,再加把劲哦！");
                } else if (correctCount >= 5 && correctCount < 7) {
                    tvAnswerContent.setText("成绩不错,再接再厉哦！");
                } else if (correctCount >= 7 && correctCount < 9) {
                    tvAnswerContent.setText("胜利就在眼前,加油啊！");
                } else if (correctCount >= 9 && correctCount < 10) {
                    tvAnswerContent.setText("超厉害,你离王者只差一步！");
                } else {
                    tvAnswerContent.setText("学霸诞生,你就是王者！");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a portrait changed elsewhere is reloaded on return; nothing
        // loads without a logged-in user or a picture.
        User mUser = AppContext.getInstance().getLoginUser();
        if (mUser != null && mUser.getPic() != null) {
            ImageLoader.loadImage(getImgLoader(), ivPortrait, mUser.getPic(), R.mipmap.img_touxmoren);
        }
    }

    /**
     * Creates the Glide request manager on first use and reuses it afterwards; synchronized so two
     * threads cannot both create one.
     */
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    /**
     * dialog初始化
     */
    private void initPopupWindow() {
        View dialog_course_answer = LayoutInflater.from(this).inflate(R.layout.dialog_course_answer, null);
        tv_gold_number = dialog_course_answer.findViewById(R.id.tv_gold_number);
        ImageView iv_close = dialog_course_answer.findViewById(R.id.iv_close);
        // A full-screen, focusable popup over a translucent background. Outside touches do not
        // dismiss it, and the close icon does.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.alpha70));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(dialog_course_answer);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // The translucent status flag lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
