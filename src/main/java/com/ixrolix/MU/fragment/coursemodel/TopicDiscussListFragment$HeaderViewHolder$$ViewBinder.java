/*
 * Attaches the header row's views to a HeaderViewHolder. bind resolves each id under source, casts
 * the view to the declared field type and stores it on the holder; unbind sets the same thirteen
 * fields back to null. The header layout carries two author blocks, with suffixes 1 and 2, plus a
 * delete button. Every one of them is looked up here whichever block the fragment later shows, so
 * the layout must contain all the ids. No click listeners are wired here; the fragment sets the
 * delete listener itself each time it binds the header.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class TopicDiscussListFragment$HeaderViewHolder$$ViewBinder<T extends com.ixrolix.MU.fragment.coursemodel.TopicDiscussListFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tvTopicTitle'");
    target.tvTopicTitle = finder.castView(view, R.id.tv_topic_title, "field 'tvTopicTitle'");
    view = finder.findRequiredView(source, R.id.tv_communicate_title, "field 'tvCommunicateTitle'");
    target.tvCommunicateTitle = finder.castView(view, R.id.tv_communicate_title, "field 'tvCommunicateTitle'");
    view = finder.findRequiredView(source, R.id.tv_communicate_like_num, "field 'tvCommunicateLikeNum'");
    target.tvCommunicateLikeNum = finder.castView(view, R.id.tv_communicate_like_num, "field 'tvCommunicateLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_communicate_comment_num, "field 'tvCommunicateCommentNum'");
    target.tvCommunicateCommentNum = finder.castView(view, R.id.tv_communicate_comment_num, "field 'tvCommunicateCommentNum'");
    // The field name and the id differ here; tv_delete_topic_of_me is the id that must exist in
    // the header layout.
    view = finder.findRequiredView(source, R.id.tv_delete_topic_of_me, "field 'tvDeleteTopic'");
    target.tvDeleteTopic = finder.castView(view, R.id.tv_delete_topic_of_me, "field 'tvDeleteTopic'");
    // castView casts to the field type, so this id must be a CircleImageView in the layout, or
    // binding fails with the quoted description.
    view = finder.findRequiredView(source, R.id.rciv_communicate_head_photo2, "field 'rcivCommunicateHeadPhoto2'");
    target.rcivCommunicateHeadPhoto2 = finder.castView(view, R.id.rciv_communicate_head_photo2, "field 'rcivCommunicateHeadPhoto2'");
    view = finder.findRequiredView(source, R.id.tv_communicate_user_name2, "field 'tvCommunicateUserName2'");
    target.tvCommunicateUserName2 = finder.castView(view, R.id.tv_communicate_user_name2, "field 'tvCommunicateUserName2'");
    view = finder.findRequiredView(source, R.id.tv_communicate_time2, "field 'tvCommunicateTime2'");
    target.tvCommunicateTime2 = finder.castView(view, R.id.tv_communicate_time2, "field 'tvCommunicateTime2'");
    view = finder.findRequiredView(source, R.id.tv_author_name2, "field 'tvAuthorName2'");
    target.tvAuthorName2 = finder.castView(view, R.id.tv_author_name2, "field 'tvAuthorName2'");
    view = finder.findRequiredView(source, R.id.rl_comment_header2, "field 'rlCommentHeader2'");
    target.rlCommentHeader2 = finder.castView(view, R.id.rl_comment_header2, "field 'rlCommentHeader2'");
    view = finder.findRequiredView(source, R.id.tv_comment_time1, "field 'tvCommentTime1'");
    target.tvCommentTime1 = finder.castView(view, R.id.tv_comment_time1, "field 'tvCommentTime1'");
    view = finder.findRequiredView(source, R.id.tv_author_name1, "field 'tvAuthorName1'");
    target.tvAuthorName1 = finder.castView(view, R.id.tv_author_name1, "field 'tvAuthorName1'");
    view = finder.findRequiredView(source, R.id.rl_comment_header1, "field 'rlCommentHeader1'");
    target.rlCommentHeader1 = finder.castView(view, R.id.rl_comment_header1, "field 'rlCommentHeader1'");
  }

  /**
   * A holder that is used after unbind sees null in every one of these fields.
   */
  @Override public void unbind(T target) {
    target.tvTopicTitle = null;
    target.tvCommunicateTitle = null;
    target.tvCommunicateLikeNum = null;
    target.tvCommunicateCommentNum = null;
    target.tvDeleteTopic = null;
    target.rcivCommunicateHeadPhoto2 = null;
    target.tvCommunicateUserName2 = null;
    target.tvCommunicateTime2 = null;
    target.tvAuthorName2 = null;
    target.rlCommentHeader2 = null;
    target.tvCommentTime1 = null;
    target.tvAuthorName1 = null;
    target.rlCommentHeader1 = null;
  }
}
