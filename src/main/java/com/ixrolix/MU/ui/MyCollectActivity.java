package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.MyCollectFragment;

/**
 * 我的收藏: hosts a MyCollectFragment under a toolbar whose back arrow finishes the screen.
 */
public class MyCollectActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collect;
    }

    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyCollectActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MyCollectFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
