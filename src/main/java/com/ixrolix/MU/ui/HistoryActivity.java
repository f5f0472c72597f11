/*
 * A screen that shows a HistoryFragment below a toolbar whose back arrow closes the screen. It
 * keeps no state of its own, and show starts it from any Context.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.HistoryFragment;

public class HistoryActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected int getContentView() {
        return R.layout.activity_history;
    }

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, HistoryActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HistoryFragment mFragment = new HistoryFragment();
        // Each call to initWidget puts a new fragment in the container. commitAllowingStateLoss
        // still commits after the state has been saved, and in that case the change is not kept in
        // the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        // The translucent status bar flag lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
