/*
 * Places an AllCommentListFragment in fragment_container under a toolbar whose back arrow finishes
 * the activity. show needs only a Context and passes no extras, so nothing is read from a bundle
 * here.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.coursemodel.AllCommentListFragment;
import com.ixrolix.MU.ui.BaseActivity;

public class PersonalAllCommentActivity extends BaseActivity {
    private AllCommentListFragment allCommentListFragment;

    @Bind(R.id.toolbar_all_comment)
    Toolbar toolbarAllComment;

    public static void show(Context context){
        Intent intent = new Intent(context, PersonalAllCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_all_comment;
    }

    @Override
    protected void initWidget() {
        // Clears the toolbar's own title text so it shows no label next to the arrow.
        toolbarAllComment.setTitle("");
        toolbarAllComment.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbarAllComment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        allCommentListFragment = new AllCommentListFragment();
        // The fragment gets an empty arguments bundle, so getArguments returns a bundle with no
        // keys rather than null.
        Bundle args = new Bundle();
        allCommentListFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,allCommentListFragment).commitAllowingStateLoss();
    }
}
