/*
 * show() is the entry point from any Context. The overridden hooks put a
 * CommunicationListFragment, given TYPE 1 in its arguments, into the fragment_container view, make
 * the status bar translucent and supply the title.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListContainerActivity;
import com.ixrolix.MU.fragment.coursemodel.CommunicationListFragment;

/**
 * 我的帖子: the group's topics posted by the logged-in user (CommunicationListFragment TYPE 1).
 */
public class PersonalCommunicateGroupActivity extends BaseListContainerActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, PersonalCommunicateGroupActivity.class));
    }

    @Override
    protected void initWidget() {
        CommunicationListFragment fragment = new CommunicationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss, unlike commit, does not throw if the activity's state is
        // already saved, but the fragment can then be lost on a later restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected String setTitle() {
        return "我的帖子";
    }
}
