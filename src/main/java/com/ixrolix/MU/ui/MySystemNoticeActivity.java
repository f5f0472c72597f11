/*
 * A screen that shows a MySystemNoticeFragment below a toolbar whose back arrow closes the screen.
 * onCreate binds the annotated views after the base class's onCreate. show starts the screen from
 * any Context with no extras.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.MySystemNoticeFragment;

public class MySystemNoticeActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_systemnotice;
    }

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, MySystemNoticeActivity.class);
        mContext.startActivity(intent);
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
        MySystemNoticeFragment mFragment = new MySystemNoticeFragment();
        // Each call to initWidget puts a new fragment in the container. commitAllowingStateLoss
        // still commits after the state has been saved, and that change is not kept in the saved
        // state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();

    }

    @Override
    protected void initWindow() {
        // The translucent status bar flag lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are bound only after the base onCreate returns, the same order
        // FeedbackActivity uses.
        ButterKnife.bind(this);
    }
}
