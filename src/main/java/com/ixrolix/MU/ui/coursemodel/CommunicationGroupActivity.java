package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.NewCommentCount;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.fragment.coursemodel.CommunicationListFragment;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *课程交流界面:课程交流群
 */
public class CommunicationGroupActivity extends BaseActivity {
    @Bind(R.id.toolbar_comm_group)
    Toolbar toolbarCommGroup;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.iv_comm_group_more)
    ImageView ivCommGroupMore;
    private CommunicationListFragment communicationListFragment;
    private PopupWindow popupWindowCommunicateMore;
    private View popView;
    private LinearLayout llCreateNewTopic;
    private LinearLayout llMytopic;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.fl_new_comment_container)
    FrameLayout flNewCommentContainer;
    private String newMessageUrl = Constants.BASE_URL + "Message/commentMessageNum";
    private String readMessageUrl = Constants.BASE_URL + "Message/readCommentAll";

    public static void show(Context context) {
        Intent intent = new Intent(context, CommunicationGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_communication_group;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbarCommGroup.setTitle("");
        toolbarCommGroup.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbarCommGroup.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        communicationListFragment = new CommunicationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",0);
        communicationListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, communicationListFragment).commitAllowingStateLoss();
        initMoreWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initNewComment();
    }

    private void initNewComment() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("uid", AppContext.getInstance().getLoginUid());
        CustomOkHttpUtils.post().url(newMessageUrl).params(map).tag(this).build().execute(new Callback<ResultBean<NewCommentCount>>() {
            @Override
            public ResultBean<NewCommentCount> parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<NewCommentCount>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ResultBean<NewCommentCount> response, int id) {
                if (response != null && response.isSuccess()) {
                    disPlayNewMessageView(response.getData().getNum());
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(CommunicationGroupActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    private void disPlayNewMessageView(int num) {
        if (num > 0) {
            flNewCommentContainer.setVisibility(View.VISIBLE);
            tvCommentNum.setText("您有" + num + "条消息");
        } else {
            flNewCommentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    @OnClick({R.id.iv_comm_group_more, R.id.fl_new_comment_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comm_group_more:
                if (popupWindowCommunicateMore != null) {
                    backgroundAlpha(0.7f);
                    popupWindowCommunicateMore.showAsDropDown(ivCommGroupMore, -ScreenUtils.dp2px(110), 20);
                }
                break;
            case R.id.fl_new_comment_container:
                readComment();
                PersonalAllCommentActivity.show(this);
                break;
        }
    }

    private void readComment() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("uid", AppContext.getInstance().getLoginUid());
        CustomOkHttpUtils.post().url(readMessageUrl).params(map).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ResultBean response, int id) {

            }
        });
    }

    private void initMoreWindow() {
        popView = LayoutInflater.from(this).inflate(R.layout.popup_window_communicate_more, null);
        llCreateNewTopic = popView.findViewById(R.id.ll_create_new_topic);
        llMytopic = popView.findViewById(R.id.ll_my_topic);
        popupWindowCommunicateMore = new PopupWindow(ivCommGroupMore, ScreenUtils.dp2px(139), ScreenUtils.dp2px(89));
        popupWindowCommunicateMore.setTouchable(true);
        // 设置弹出窗体的背景
        popupWindowCommunicateMore.setBackgroundDrawable(new ColorDrawable());
        // 点击空白区域关闭pop
        popupWindowCommunicateMore.setOutsideTouchable(true);
        popupWindowCommunicateMore.setFocusable(true);
        popupWindowCommunicateMore.setContentView(popView);
        popupWindowCommunicateMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        initMoreWindowItemClickListener();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void initMoreWindowItemClickListener() {
        llCreateNewTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowCommunicateMore.isShowing()) {
                    popupWindowCommunicateMore.dismiss();
                }
                CreateNewCommunicateTopicActivity.show(CommunicationGroupActivity.this);
            }
        });
        llMytopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindowCommunicateMore.isShowing()) {
                    popupWindowCommunicateMore.dismiss();
                }
                PersonalCommunicateGroupActivity.show(CommunicationGroupActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindowCommunicateMore != null && popupWindowCommunicateMore.isShowing()) {
            popupWindowCommunicateMore.dismiss();
        }
    }
}
