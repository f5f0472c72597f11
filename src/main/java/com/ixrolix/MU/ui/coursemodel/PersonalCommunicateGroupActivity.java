package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.coursemodel.CommunicationListFragment;
import com.ixrolix.MU.ui.BaseActivity;

/**
 * 我的帖子: the group's topics posted by the logged-in user (CommunicationListFragment TYPE 1).
 */
public class PersonalCommunicateGroupActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, PersonalCommunicateGroupActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_communicate_group;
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
        CommunicationListFragment fragment = new CommunicationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
