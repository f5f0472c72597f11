/*
 * Shows one course's detail screen from a CourseListBean passed in the launching Intent: header,
 * author, learner count, a brief that folds to four lines, and a catalog list of periods. The bean
 * is read in initBundle; initWidget fills the header and installs the toolbar, retry and scroll
 * listeners. Each onResume fetches the catalog again from the "Cloud/catalog" endpoint, swaps in a
 * fresh adapter, and stores the response in mData, which the item-click handler reads to find the
 * first openable entry. The start button posts to "Cloud/enroll" and hides itself once that
 * succeeds. Scroll position against the baseline taken in onWindowFocusChanged switches the
 * toolbar title between the course name and a generic label.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.CoursePeriodAdapter;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.SharedPreferencesUtils;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CourseDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_cover_name)
    TextView tvCoverName;
    @Bind(R.id.tv_status_num)
    TextView tvStatusNum;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.fl_up_and_down)
    FrameLayout flUpAndDown;
    @Bind(R.id.iv_up_and_down)
    ImageView ivUpAndDown;
    @Bind(R.id.tv_start_learn)
    TextView tvStartLearn;
    @Bind(R.id.course_list)
    NoScrollListView courseList;
    @Bind(R.id.ll_catalog)
    LinearLayout llCatalog;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    @Bind(R.id.cardview_cover)
    CardView cardviewCover;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    /**
     * Intent extra key; show writes the same literal, so the two must change together.
     */
    private String COURSE_LISTBEAN = "COURSE_LISTBEAN";
    /**
     * Course this screen describes; every request sends its cloud id.
     */
    private CourseListBean mCourseList;

    /**
     * Last non-empty period list received, the same list handed to the adapter.
     */
    private List<CoursePeriodBean> coursePeriodBeanList;
    private int startY;//课程列表条目距离屏幕顶端距离
    private int coverNameHeight;// 课程名高度
    /**
     * True while the brief is collapsed, so the next tap on the toggle expands it; false after
     * expanding.
     */
    private boolean isCanUp = true;//课程简介展开状态

    //小节是否有可用课程
    private boolean haveContent = false;
    /**
     * Whole last successful catalog response; the item-click handler and
     * NewCoursePeriodDetailAty.show both take it, with the tapped position.
     */
    private ResultBean<List<CoursePeriodBean>> mData;

    @Override
    protected int getContentView() {
        return R.layout.activity_course_detail;
    }

    /**
     * Launches the screen with the course bean as a serializable extra, disabling the launch
     * animation.
     */
    public static void show(Context mContext, CourseListBean courseListBean) {
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("COURSE_LISTBEAN", courseListBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads from the activity's own Intent rather than the bundle argument; the bean is null
        // if the extra is absent.
        mCourseList = (CourseListBean) getIntent().getSerializableExtra(COURSE_LISTBEAN);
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

        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestPeriodList();
            }
        });
        initView();
        initScrollView();

        setOnClickListener();
    }

    private void setOnClickListener() {
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPeriodList();
            }
        });
        // Taps on the error image inside the error layout retry the catalog request too, not only
        // taps on the layout itself.
        errorLayout.findViewById(R.id.img_error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPeriodList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the content flag before the list is fetched again, so a result from an earlier
        // visit does not hide the no-content toast.
        haveContent = false;
        // Runs on every return to the foreground, so the catalog reloads after returning from
        // login or a period screen.
        requestPeriodList();
    }

    private void initView() {
        // With no bean the header keeps the layout's contents; the fold check below still runs.
        if (mCourseList != null) {
            ImageLoader.loadImage(getImageLoader(), ivCover, mCourseList.getCloudImage(), R.drawable.img_course_placechart);
            tvCoverName.setText(mCourseList.getCloudName());
            tvAuthor.setText(mCourseList.getCloudKeynotespeaker());
            tvStatusNum.setText(mCourseList.getCloudUserNum() + "");
            tvBrief.setText(mCourseList.getCloudBrief());
            // An enroll flag of 0 shows the start-learning button; any other value hides it.
            if (mCourseList.getIsEnroll() == 0) {
                tvStartLearn.setVisibility(View.VISIBLE);
            } else {
                tvStartLearn.setVisibility(View.GONE);
            }
        }
        // Posted so it runs after layout, when tvBrief has a real width for judgeFull to measure
        // against.
        tvBrief.post(new Runnable() {
            @Override
            public void run() {
                if (judgeFull()) {
                    flUpAndDown.setVisibility(View.VISIBLE);
                } else {
                    flUpAndDown.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.fl_up_and_down, R.id.tv_start_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_up_and_down:
                if (isCanUp) {
                    // 800 lines serves as no practical limit, showing the whole brief.
                    tvBrief.setMaxLines(800);
                    isCanUp = false;
                    ivUpAndDown.setBackgroundResource(R.drawable.btn_courseintroduction_fold);
                } else {
                    // Folds back to four lines, the same line count judgeFull tests against.
                    tvBrief.setMaxLines(4);
                    isCanUp = true;
                    ivUpAndDown.setBackgroundResource(R.drawable.btn_courseintroduction_unfold);
                }
                break;
            case R.id.tv_start_learn:
                // Enrollment needs a login token, so logged-out users go to the login screen
                // instead.
                if (AppContext.getInstance().isLogin()) {
                    requestStartLearn();
                } else {
                    UIHelper.showLoginActivity(this, 1);
                }
                break;
        }
    }

    private void requestPeriodList() {
        // Switches the error layout to state 2 while the request is in flight; onError and
        // onResponse later move it to state 1, 8 or hide it.
        errorLayout.setErrorType(2);
        // A new adapter is attached on each request; the callback below fills this instance, not
        // one from an earlier call.
        final CoursePeriodAdapter coursePeriodAdapter = new CoursePeriodAdapter(this);
        courseList.setAdapter(coursePeriodAdapter);
        // Opens the first entry of catalog type 1 found in the tapped period. It checks the period
        // itself, then its children in order, then grandchildren under type-0 children, saving the
        // chosen catalog id in preferences under "FLTR_CATALOG_ID" plus the period's cloud id
        // before opening the detail screen.
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mData.getData().get(position).getCatalogType() == 1) {
                    SharedPreferencesUtils.putInt(
                            CourseDetailActivity.this, "FLTR_CATALOG_ID"
                                    + mData.getData().get(position).getCatalogCloudId(),
                            mData.getData().get(position).getCatalogId());
                    NewCoursePeriodDetailAty.show(CourseDetailActivity.this, mData, position, 1);
                } else {
                    // A period with no children has nothing to open, so the toast shows and the
                    // search stops here.
                    if (mData.getData().get(position).getCatalog() == null || mData.getData().get(position).getCatalog().size() <= 0) {
                        AppContext.showToast("该条目下暂无内容，敬请期待");
                        return;
                    }
                    // The label lets a match found two levels down leave both loops at once with
                    // break children.
                    children:
                    for (int i = 0; i < mData.getData().get(position).getCatalog().size(); i++) {
                        if (mData.getData().get(position).getCatalog().get(i).getCatalogType() == 1) {
                            haveContent = true;
                            SharedPreferencesUtils.putInt(
                                    CourseDetailActivity.this, "FLTR_CATALOG_ID"
                                            + mData.getData().get(position).getCatalogCloudId(),
                                    mData.getData().get(position).getCatalog().get(i).getCatalogId());
                            NewCoursePeriodDetailAty.show(CourseDetailActivity.this, mData, position, 1);
                            // Leaves the child loop at the first type-1 child; later children are
                            // not examined.
                            break;
                        } else {
                            if (mData.getData().get(position).getCatalog().get(i).getCatalogType() == 0
                                    && mData.getData().get(position).getCatalog().get(i).getCatalog().size() > 0) {
                                List<CoursePeriodBean.CatalogBean> catalog2 = mData.getData().get(position).getCatalog().get(i).getCatalog();
                                for (int j = 0; j < catalog2.size(); j++) {
                                    if (catalog2.get(j).getCatalogType() == 1) {
                                        haveContent = true;
                                        SharedPreferencesUtils.putInt(
                                                CourseDetailActivity.this, "FLTR_CATALOG_ID"
                                                        + mData.getData().get(position).getCatalogCloudId(),
                                                catalog2.get(j).getCatalogId());
                                        NewCoursePeriodDetailAty.show(CourseDetailActivity.this, mData, position, 1);
                                        break children;
                                    }
                                }
                            }
                        }
                    }
                    // Shows the same toast when no child or grandchild of type 1 was found in any
                    // branch.
                    if (!haveContent) {
                        AppContext.showToast("该条目下暂无内容，敬请期待");
                    }
                }

            }
        });
        String url = AppContext.getInstance().getBaseURL() + "Cloud/catalog";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("cloudId", mCourseList.getCloudId() + "");
        CustomOkHttpUtils.post().url(url).params(params).tag(this).build().execute(new Callback<ResultBean<List<CoursePeriodBean>>>() {
            @Override
            public ResultBean<List<CoursePeriodBean>> parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the whole body as a string and lets Gson fill the generic result type
                // through the TypeToken.
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<List<CoursePeriodBean>>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                errorLayout.setErrorType(1);
            }

            @Override
            public void onResponse(ResultBean<List<CoursePeriodBean>> response, int id) {
                // A missing or unsuccessful response is shown as error state 1, the same as a
                // network failure.
                if (response == null || !response.isSuccess()) {
                    errorLayout.setErrorType(1);
                    return;
                }
                // A successful response with a null or empty list shows state 8 and leaves mData
                // from any earlier load in place.
                if (response.getData() != null && response.getData().size() > 0) {
                    errorLayout.setVisibility(View.GONE);
                    coursePeriodBeanList = response.getData();
                    CourseDetailActivity.this.mData = response;
                    coursePeriodAdapter.setData(coursePeriodBeanList);
                    // Posted so the scroll reset happens after the list has been laid out with its
                    // new rows.
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.scrollTo(0, 0);
                        }
                    });
                } else {
                    errorLayout.setErrorType(8);
                }
            }
        });
    }

    private void requestStartLearn() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("cloudId", mCourseList.getCloudId() + "");
        String url = AppContext.getInstance().getBaseURL() + "Cloud/enroll";
        // Enrolls the current user in this course; only the success flag and message are used.
        CustomOkHttpUtils.post().url(url).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            // Network failures are ignored, so the button stays visible and can be tapped again.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (response == null || !response.isSuccess()) {
                    return;
                }
                AppContext.showToast(response.getMsg());
                // Hidden after success so the user cannot enroll twice from this screen.
                tvStartLearn.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Suppresses lint's API-level check; View.setOnScrollChangeListener exists only from API 23.
     */
    @SuppressLint("NewApi")
    private void initScrollView() {
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0);
            }
        });
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The catalog's current window position, compared with startY, gives how far the
                // content has scrolled up past its resting place.
                int[] location = new int[2];
                llCatalog.getLocationInWindow(location);
                int space12 = (int) getResources().getDimension(R.dimen.space_12);

                // Going down uses a higher threshold than going up, leaving a band in which the
                // title stays as it was. With coverNameHeight 60 and space_12 at 24 px, the name
                // appears once scrolling down passes 84 px. It reverts to the generic label only
                // after scrolling back to 60 px or less.
                if (Math.abs(scrollY) - Math.abs(oldScrollY) > 0) {
                    if (startY - location[1] > coverNameHeight + space12) {
                        tvTitle.setText(mCourseList.getCloudName());
                    }else {
                        tvTitle.setText(R.string.course_detail);
                    }
                } else {
                    if (startY - location[1] > coverNameHeight) {
                        tvTitle.setText(mCourseList.getCloudName());
                    } else {
                        tvTitle.setText(R.string.course_detail);
                    }
                }
            }
        });
    }

    /**
     * startY and coverNameHeight become the scroll listener's baseline. They are taken on focus
     * gain, after views are measured, and are retaken on every later focus gain; startY is the
     * catalog's top as it is when not scrolled, whatever the scroll at that moment.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 只有当view加载完成以后才能获取到view大小
        if (hasFocus) {
            int[] location = new int[2];
            llCatalog.getLocationInWindow(location);
            startY = location[1] + scrollview.getScrollY();
            coverNameHeight = tvCoverName.getMeasuredHeight();
        }
    }

    /**
     * 判断 textview 内容是否超过 4 行
     */
    private boolean judgeFull() {
        // Measures the whole brief as one line and compares it with four lines' worth of content
        // width. For a width of 300 with 10 px padding on each side, the limit is 280 × 4 = 1120
        // px, so a 1200 px brief shows the fold toggle.
        float textWidth = tvBrief.getPaint().measureText(tvBrief.getText().toString());
        return textWidth > (tvBrief.getWidth()
                - tvBrief.getPaddingRight()
                - tvBrief.getPaddingLeft()) * 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and installs the two click handlers through the binder class,
        // after the superclass's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWindow() {
        // Draws the window under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

}
