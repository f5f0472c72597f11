/*
 * Binds the eight views of the reply-list header to a HeaderViewHolder. bind finds each view by id
 * in the inflated header and casts it to the type of the matching holder field. unbind sets every
 * one of those fields back to null. The holder's constructor calls ButterKnife.bind, which runs
 * this binder, so the fields are usable as soon as the holder exists.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class CommentReplyListFragment$HeaderViewHolder$$ViewBinder<T extends CommentReplyListFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is missing from the header
   * layout, so every field below is set once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_reply_head_photo, "field 'civReplyHeadPhoto'");
    target.civReplyHeadPhoto = finder.castView(view, R.id.civ_reply_head_photo, "field 'civReplyHeadPhoto'");
    view = finder.findRequiredView(source, R.id.tv_reply_user_name, "field 'tvReplyUserName'");
    target.tvReplyUserName = finder.castView(view, R.id.tv_reply_user_name, "field 'tvReplyUserName'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.rl_reply_header, "field 'rlReplyHeader'");
    target.rlReplyHeader = finder.castView(view, R.id.rl_reply_header, "field 'rlReplyHeader'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_like_num, "field 'tvReplyLikeNum'");
    target.tvReplyLikeNum = finder.castView(view, R.id.tv_reply_like_num, "field 'tvReplyLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_reply_comment_num, "field 'tvReplyCommentNum'");
    target.tvReplyCommentNum = finder.castView(view, R.id.tv_reply_comment_num, "field 'tvReplyCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_author_tag, "field 'tvAuthorTag'");
    target.tvAuthorTag = finder.castView(view, R.id.tv_author_tag, "field 'tvAuthorTag'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.civReplyHeadPhoto = null;
    target.tvReplyUserName = null;
    target.tvReplyTime = null;
    target.rlReplyHeader = null;
    target.tvReplyContent = null;
    target.tvReplyLikeNum = null;
    target.tvReplyCommentNum = null;
    target.tvAuthorTag = null;
  }
}
