/*
 * Hosts the reply list for one comment on a topic. show() packs the topic and the comment as
 * serializable extras, and initBundle reads them back. initWidget passes both, under the same
 * keys, to a new CommentReplyListFragment placed in fragment_container. The toolbar colour and
 * icon hooks return 0, and the title is fixed.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListContainerActivity;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.bean.TopicDiscussInfo;
import com.ixrolix.MU.fragment.coursemodel.CommentReplyListFragment;

public class CommentReplyActivity extends BaseListContainerActivity {
    private TopicDiscussInfo boardCommentInfo;
    private CommunicateContent communicateContent;
    private CommentReplyListFragment commentReplyListFragment;

    public static void show(Context context, CommunicateContent communicateContent,TopicDiscussInfo boardCommentInfo) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("TOPIC_CONTENT", communicateContent);
        intent.putExtra("COMMENT_CONTENT",boardCommentInfo);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getSerializable returns null for a missing key, and such a null is passed on unchanged
        // to the fragment.
        communicateContent= (CommunicateContent) bundle.getSerializable("TOPIC_CONTENT");
        boardCommentInfo= (TopicDiscussInfo) bundle.getSerializable("COMMENT_CONTENT");
        return super.initBundle(bundle);
    }

    @Override
    protected int setToolbarTitleColor() {
        return 0;
    }

    @Override
    protected int setToolbarBackgroundColor() {
        return 0;
    }

    @Override
    protected int setBackIcon() {
        return 0;
    }


    @Override
    protected void initWidget() {
        commentReplyListFragment = new CommentReplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOPIC_CONTENT",communicateContent);
        bundle.putSerializable("COMMENT_CONTENT",boardCommentInfo);
        commentReplyListFragment.setArguments(bundle);
        // replace discards any fragment already in the container. commitAllowingStateLoss lets the
        // commit run even after state was saved, but then the transaction can be lost when the
        // state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, commentReplyListFragment).commitAllowingStateLoss();
    }

    @Override
    protected String setTitle() {
        return "回复";
    }
}
