package com.ixrolix.MU.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.ui.BaseActivity;

/**
 * 标题栏 + 列表 Fragment 容器（R.id.fragment_container）的界面基类；子类在 initWidget 中放入 Fragment。
 */
public abstract class BaseListContainerActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.tv_title);
        toolbar.setTitle("");
        title.setText(setTitle());
        if (setToolbarTitleColor() != 0) {
            title.setTextColor(ContextCompat.getColor(this, setToolbarTitleColor()));
        }
        if (setToolbarBackgroundColor() != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, setToolbarBackgroundColor()));
        }
        toolbar.setNavigationIcon(setBackIcon() != 0 ? setBackIcon() : R.mipmap.ic_arrow_left_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @return title text shown in the toolbar
     */
    protected abstract String setTitle();

    /**
     * @return color resource of the title, 0 keeps the layout's
     */
    protected int setToolbarTitleColor() {
        return 0;
    }

    /**
     * @return color resource of the toolbar, 0 keeps the layout's
     */
    protected int setToolbarBackgroundColor() {
        return 0;
    }

    /**
     * @return drawable resource of the back icon, 0 for the default arrow
     */
    protected int setBackIcon() {
        return 0;
    }
}
