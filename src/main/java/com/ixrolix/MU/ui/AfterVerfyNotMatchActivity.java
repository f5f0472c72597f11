/*
 * Displays the text passed in the intent extra "content" on a screen whose only control is a back
 * arrow that closes it. All setup happens in initWidget, which also makes the status bar
 * translucent.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrolix.MU.R;

public class AfterVerfyNotMatchActivity extends BaseActivity {
    @Bind(R.id.verify_content)
    TextView textView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getContentView() {
        return R.layout.activity_after_verfy_not_match;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A missing extra yields null, which the TextView shows as empty text.
        String verifyContent = getIntent().getStringExtra("content");
        textView.setText(verifyContent);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
