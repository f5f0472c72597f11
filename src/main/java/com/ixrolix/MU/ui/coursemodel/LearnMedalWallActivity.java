/*
 * Shows the medal wall in a single LearnmedalWallListFragment under a toolbar whose navigation
 * icon closes the screen. The level passed to show travels as the CURRENT_LEVEL extra and is read
 * by initBundle. It is then handed on unchanged to the fragment's arguments under the same key.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.coursemodel.LearnmedalWallListFragment;
import com.ixrolix.MU.ui.BaseActivity;

public class LearnMedalWallActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private LearnmedalWallListFragment mFragment;
    private int currentLevel = 0;

    public static void show(Context context,int currentLevel){
        Intent intent = new Intent(context, LearnMedalWallActivity.class);
        intent.putExtra("CURRENT_LEVEL",currentLevel);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Falls back to 0 when the key is absent.
        currentLevel = bundle.getInt("CURRENT_LEVEL",0);
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_learnmedal_wall;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_navigation_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFragment = new LearnmedalWallListFragment();
        Bundle bundle = new Bundle();
        // setArguments must come before the commit below, because a fragment that is already added
        // to a manager whose state is saved rejects new arguments.
        bundle.putInt("CURRENT_LEVEL",currentLevel);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        // Makes the status bar translucent so the content can draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
