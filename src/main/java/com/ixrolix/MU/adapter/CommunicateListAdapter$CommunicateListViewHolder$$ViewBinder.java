/*
 * Links the nine view fields of CommunicateListViewHolder to the views with matching ids in a row,
 * and clears them again. bind looks up each id with findRequiredView and casts the view to the
 * field's type, and unbind sets every field back to null. The holder's constructor reaches this
 * class through ButterKnife.bind.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class CommunicateListAdapter$CommunicateListViewHolder$$ViewBinder<T extends CommunicateListAdapter.CommunicateListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row, and the quoted text names the
    // field so the error points to it.
    view = finder.findRequiredView(source, R.id.rciv_communicate_head_photo, "field 'rcivCommunicateHeadPhoto'");
    // castView checks that the found view fits the field's declared type, which here is
    // CircleImageView.
    target.rcivCommunicateHeadPhoto = finder.castView(view, R.id.rciv_communicate_head_photo, "field 'rcivCommunicateHeadPhoto'");
    view = finder.findRequiredView(source, R.id.tv_communicate_user_name, "field 'tvCommunicateUserName'");
    target.tvCommunicateUserName = finder.castView(view, R.id.tv_communicate_user_name, "field 'tvCommunicateUserName'");
    view = finder.findRequiredView(source, R.id.tv_communicate_time, "field 'tvCommunicateTime'");
    target.tvCommunicateTime = finder.castView(view, R.id.tv_communicate_time, "field 'tvCommunicateTime'");
    view = finder.findRequiredView(source, R.id.ll_communicate_author_tag, "field 'llCommunicateAuthorTag'");
    target.llCommunicateAuthorTag = finder.castView(view, R.id.ll_communicate_author_tag, "field 'llCommunicateAuthorTag'");
    view = finder.findRequiredView(source, R.id.tv_communicate_title, "field 'tvCommunicateTitle'");
    target.tvCommunicateTitle = finder.castView(view, R.id.tv_communicate_title, "field 'tvCommunicateTitle'");
    view = finder.findRequiredView(source, R.id.tv_communicate_content, "field 'tvCommunicateContent'");
    target.tvCommunicateContent = finder.castView(view, R.id.tv_communicate_content, "field 'tvCommunicateContent'");
    view = finder.findRequiredView(source, R.id.tv_communicate_like_num, "field 'tvCommunicateLikeNum'");
    target.tvCommunicateLikeNum = finder.castView(view, R.id.tv_communicate_like_num, "field 'tvCommunicateLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_communicate_comment_num, "field 'tvCommunicateCommentNum'");
    target.tvCommunicateCommentNum = finder.castView(view, R.id.tv_communicate_comment_num, "field 'tvCommunicateCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_communicate_more, "field 'ivCommunicateMore'");
    target.ivCommunicateMore = finder.castView(view, R.id.iv_communicate_more, "field 'ivCommunicateMore'");
  }

  /**
   * Must list the same fields as bind; a field left out would keep pointing at the old row's view.
   */
  @Override public void unbind(T target) {
    target.rcivCommunicateHeadPhoto = null;
    target.tvCommunicateUserName = null;
    target.tvCommunicateTime = null;
    target.llCommunicateAuthorTag = null;
    target.tvCommunicateTitle = null;
    target.tvCommunicateContent = null;
    target.tvCommunicateLikeNum = null;
    target.tvCommunicateCommentNum = null;
    target.ivCommunicateMore = null;
  }
}
