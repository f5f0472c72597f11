/*
 * Shows the discussion for one board in a TopicDiscussListFragment. The board id given to show
 * travels as the TOPIC_CONTENT extra, and initBundle stores it in boardId. After setting up the
 * toolbar's back arrow, initWidget forwards the id to the fragment's arguments under the same key.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.fragment.coursemodel.TopicDiscussListFragment;
import com.ixrolix.MU.ui.BaseActivity;

public class TopicDetailActivity extends BaseActivity{
    /**
     * One key serves both the intent extra and the fragment argument, and its value is a board id
     * string.
     */
    public static final String TOPIC_CONTENT = "TOPIC_CONTENT";
    @Bind(R.id.toolbar_report)
    Toolbar toolbarReport;
    private TopicDiscussListFragment discussListFragment;
    private CommunicateContent communicateContent;
    private String boardId;

    public static void show(Context context, String boardid){
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_CONTENT,boardid);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // boardId is null when the extra is missing, and that null is then passed on to the
        // fragment.
        boardId = bundle.getString(TOPIC_CONTENT);
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initWidget() {
        initToolbar();
        discussListFragment = new TopicDiscussListFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so putSerializable stores it and the fragment can read it back
        // under TOPIC_CONTENT.
        args.putSerializable(TOPIC_CONTENT, boardId);
        discussListFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,discussListFragment).commitAllowingStateLoss();

    }

    private void initToolbar() {
        toolbarReport.setTitle("");
        toolbarReport.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbarReport.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
