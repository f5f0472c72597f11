package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListContainerActivity;
import com.ixrolix.MU.fragment.MyCollectFragment;

/**
 * 我的收藏: hosts a MyCollectFragment under the container's toolbar.
 */
public class MyCollectActivity extends BaseListContainerActivity {

    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyCollectActivity.class));
    }

    @Override
    protected void initWidget() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MyCollectFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected String setTitle() {
        return "我的收藏";
    }
}
