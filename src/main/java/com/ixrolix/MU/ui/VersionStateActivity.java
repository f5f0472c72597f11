/*
 * Shows the activity_versionstate layout under a toolbar with an empty title, whose back arrow
 * finishes the activity. Its two view fields are filled by the generated ViewBinder.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrolix.MU.R;

public class VersionStateActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_versionstate;
    }



    @Bind(R.id.tv_mToolbar)
    TextView tvMToolbar;

    @Override
    protected void initWidget() {
        super.initWidget();

        // toolbar is used here, so it must already be bound when initWidget runs, or this line
        // fails.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionStateActivity.this.finish();
            }
        });

    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
}
