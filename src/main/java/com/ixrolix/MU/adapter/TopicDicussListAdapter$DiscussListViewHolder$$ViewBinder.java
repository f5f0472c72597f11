/*
 * Connects each view field of the discussion-list view holder to the view with the matching id
 * inside the item layout, and later clears those fields. The holder's constructor calls
 * ButterKnife.bind(this, itemView), which reaches bind here with the item view as the source. bind
 * fills all 22 fields in one pass, and unbind sets the same 22 fields back to null. Both methods
 * must list the same fields, so a field added to the holder needs a lookup pair in bind and a null
 * assignment in unbind.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class TopicDicussListAdapter$DiscussListViewHolder$$ViewBinder<T extends TopicDicussListAdapter.DiscussListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id under source and fails if
   * it is absent, then castView converts it to the field's declared type. The quoted text names
   * the field in the error either step raises, so a layout missing an id or holding the wrong
   * widget type fails when the holder is created, not at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each value only matters until the next
    // findRequiredView overwrites it.
    View view;
    // The avatar is cast to the holder's CircleImageView field type, so the layout must use that
    // widget for this id or the cast step fails.
    view = finder.findRequiredView(source, R.id.rciv_comment_head_photo, "field 'rcivCommentHeadPhoto'");
    target.rcivCommentHeadPhoto = finder.castView(view, R.id.rciv_comment_head_photo, "field 'rcivCommentHeadPhoto'");
    view = finder.findRequiredView(source, R.id.tv_author_tag, "field 'tvAuthorTag'");
    target.tvAuthorTag = finder.castView(view, R.id.tv_author_tag, "field 'tvAuthorTag'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.rl_comment_header, "field 'rlCommentHeader'");
    target.rlCommentHeader = finder.castView(view, R.id.rl_comment_header, "field 'rlCommentHeader'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_type_name_a, "field 'tvCommentTypeNameA'");
    target.tvCommentTypeNameA = finder.castView(view, R.id.tv_comment_type_name_a, "field 'tvCommentTypeNameA'");
    view = finder.findRequiredView(source, R.id.tv_comment_resource_content_a, "field 'tvCommentResourceContentA'");
    target.tvCommentResourceContentA = finder.castView(view, R.id.tv_comment_resource_content_a, "field 'tvCommentResourceContentA'");
    view = finder.findRequiredView(source, R.id.ll_comment_a, "field 'llCommentA'");
    target.llCommentA = finder.castView(view, R.id.ll_comment_a, "field 'llCommentA'");
    view = finder.findRequiredView(source, R.id.tv_comment_type_name_b1, "field 'tvCommentTypeNameB1'");
    target.tvCommentTypeNameB1 = finder.castView(view, R.id.tv_comment_type_name_b1, "field 'tvCommentTypeNameB1'");
    view = finder.findRequiredView(source, R.id.tv_comment_type_name_b2, "field 'tvCommentTypeNameB2'");
    target.tvCommentTypeNameB2 = finder.castView(view, R.id.tv_comment_type_name_b2, "field 'tvCommentTypeNameB2'");
    view = finder.findRequiredView(source, R.id.tv_comment_type_name_b3, "field 'tvCommentTypeNameB3'");
    target.tvCommentTypeNameB3 = finder.castView(view, R.id.tv_comment_type_name_b3, "field 'tvCommentTypeNameB3'");
    view = finder.findRequiredView(source, R.id.tv_comment_resource_content_b, "field 'tvCommentResourceContentB'");
    target.tvCommentResourceContentB = finder.castView(view, R.id.tv_comment_resource_content_b, "field 'tvCommentResourceContentB'");
    view = finder.findRequiredView(source, R.id.ll_comment_b, "field 'llCommentB'");
    target.llCommentB = finder.castView(view, R.id.ll_comment_b, "field 'llCommentB'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'");
    target.tvCommentReplyNum = finder.castView(view, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'");
    view = finder.findRequiredView(source, R.id.ll_comment_reply_container, "field 'llCommentReplyContainer'");
    target.llCommentReplyContainer = finder.castView(view, R.id.ll_comment_reply_container, "field 'llCommentReplyContainer'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'");
    target.tvCommentLikeNum = finder.castView(view, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_sum, "field 'tvCommentSum'");
    target.tvCommentSum = finder.castView(view, R.id.tv_comment_sum, "field 'tvCommentSum'");
    view = finder.findRequiredView(source, R.id.ll_like_and_num_container, "field 'llLikeAndNumContainer'");
    target.llLikeAndNumContainer = finder.castView(view, R.id.ll_like_and_num_container, "field 'llLikeAndNumContainer'");
    view = finder.findRequiredView(source, R.id.rl_comment_bottom_view, "field 'rlCommentBottomView'");
    target.rlCommentBottomView = finder.castView(view, R.id.rl_comment_bottom_view, "field 'rlCommentBottomView'");
    // The adapter attaches the click listener to the like container, and passes ivLike and
    // tvCommentLikeNum to that listener to repaint, so all three must resolve within the same item
    // view.
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
  }

  /**
   * Drops every view reference the target holds so the holder no longer keeps these views
   * reachable; reading any of these fields afterwards yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rcivCommentHeadPhoto = null;
    target.tvAuthorTag = null;
    target.tvCommentUserName = null;
    target.rlCommentHeader = null;
    target.tvCommentContent = null;
    target.tvCommentTypeNameA = null;
    target.tvCommentResourceContentA = null;
    target.llCommentA = null;
    target.tvCommentTypeNameB1 = null;
    target.tvCommentTypeNameB2 = null;
    target.tvCommentTypeNameB3 = null;
    target.tvCommentResourceContentB = null;
    target.llCommentB = null;
    target.tvCommentReplyNum = null;
    target.llCommentReplyContainer = null;
    target.tvCommentTime = null;
    target.tvCommentLikeNum = null;
    target.tvCommentSum = null;
    target.llLikeAndNumContainer = null;
    target.rlCommentBottomView = null;
    target.llLike = null;
    target.ivLike = null;
  }
}
