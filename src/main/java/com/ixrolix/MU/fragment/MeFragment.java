/*
 * Shows the signed-in user's avatar, nickname and masked phone number, and turns taps on five rows
 * into navigation. The layout is bound by the generated view binder, which also routes the row
 * clicks into onClick. onResume redraws the header on every return, so a login, logout or profile
 * change made on another screen appears here. Each row opens its screen only when AppContext
 * reports a login; otherwise the login screen is shown with request value 1.
 */
package com.ixrolix.MU.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseFragment;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.AccountSetActivity;
import com.ixrolix.MU.ui.HistoryActivity;
import com.ixrolix.MU.ui.MyCollectActivity;
import com.ixrolix.MU.ui.MySystemNoticeActivity;
import com.ixrolix.MU.ui.PersonalDataActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.NoDoubleClickUtils;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.UIHelper;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

public class MeFragment extends BaseFragment {
    @Bind(R.id.tv_user_phone_number)
    TextView tvUserPhoneNumber;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.ll_username)
    LinearLayout llUsername;
    @Bind(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.fragment_main)
    LinearLayout fragmentMain;
    private User mUser;
    private CourseListBean courseListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initWidget(View root) {
    }

    /**
     * Refreshing here rather than in initWidget means the header follows login state each time the
     * fragment resumes, not only when it is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserView();
    }

    protected Type getType() {
        return new TypeToken<ResultBean>() {
        }.getType();
    }

    private void initUserView() {
        // When logged out the views go back to the layout's avatar, "点击登录" and no phone.
        if (mRoot != null && AppContext.getInstance().isLogin()) {
            mUser = AppContext.getInstance().getLoginUser();

            // Stops before touching any view when no user is stored or the views are not bound, as
            // on a resume before binding or after unbind; the header then keeps whatever it
            // showed.
            if (mUser == null || tvUsername == null || ivPortrait == null) return;
            ImageLoader.loadImage(getImgLoader(), ivPortrait, mUser.getPic(), R.drawable.img_defaultavatar);
            // A username that StringUtils.isEmpty rejects is replaced by a placeholder nickname
            // instead of a blank line.
            tvUsername.setText(StringUtils.isEmpty(mUser.getUsername()) ? "昵称未设置" : mUser.getUsername());
            // Masks the middle four digits, e.g. "12345678901" becomes "123****8901". A phone shorter
            // than 11 characters (none bound) is not shown.
            if (mUser.getUserPhone() != null && mUser.getUserPhone().length() >= 11) {
                String phonenum = mUser.getUserPhone().substring(0, 3) + "****" + mUser.getUserPhone().substring(7, 11);
                tvUserPhoneNumber.setText(phonenum);
            }
        } else if (tvUsername != null && ivPortrait != null) {
            // This branch runs when logged out, and also when mRoot is null even if logged in; the
            // view checks keep it away from an unbound layout.
            ivPortrait.setImageResource(R.drawable.img_defaultavatar);
            tvUsername.setText("点击登录");
            tvUserPhoneNumber.setText("");
        }
    }


    @OnClick({R.id.ll_username, R.id.ll__my_collect, R.id.ll__my_historyrecord, R.id.ll_me_systeminfo, R.id.ll_setting})
    @Override
    public void onClick(View view) {
        // NoDoubleClickUtils gives a second filter on top of the binder's debouncing listener, so
        // a repeated tap returns here before any screen is opened.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Every case follows one rule: open the target screen when logged in, otherwise the login
        // screen with request value 1. Ids outside the five bound rows fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_username:
                if (AppContext.getInstance().isLogin()) {
                    PersonalDataActivity.show(mContext);
                } else {
                    UIHelper.showLoginActivity(mContext, 1);
                }
                break;
            case R.id.ll__my_collect:
                if (AppContext.getInstance().isLogin()) {
                    MyCollectActivity.show(mContext);
                } else {
                    UIHelper.showLoginActivity(mContext, 1);
                }

                break;
            case R.id.ll__my_historyrecord:
                if (AppContext.getInstance().isLogin()) {

                    HistoryActivity.show(mContext);
                } else {
                    UIHelper.showLoginActivity(mContext, 1);
                }

                break;
            case R.id.ll_me_systeminfo:
                if (AppContext.getInstance().isLogin()) {
                    MySystemNoticeActivity.show(getContext());
                } else {
                    UIHelper.showLoginActivity(mContext, 1);
                }

                break;
            case R.id.ll_setting:
                if (AppContext.getInstance().isLogin()) {
                    AccountSetActivity.show(mContext);
                } else {
                    UIHelper.showLoginActivity(mContext, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to the base class, so results get the superclass handling unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
