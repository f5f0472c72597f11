/*
 * Connects the fragment's bottom-bar views to its fields and sends their clicks to the fragment.
 * bind looks up each id under source, casts the view to the field's declared type and stores it on
 * target. The like, comment and send views also get a debouncing click listener that forwards to
 * target.onClick, which tells them apart by view id. unbind sets the same nine fields back to
 * null.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class TopicDiscussListFragment$$ViewBinder<T extends com.ixrolix.MU.fragment.coursemodel.TopicDiscussListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description rather than returning null when the
    // layout lacks the id, so every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    target.llBottomEditContainer = finder.castView(view, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    view = finder.findRequiredView(source, R.id.fl_discuss_like, "field 'flDiscussLike' and method 'onClick'");
    target.flDiscussLike = finder.castView(view, R.id.fl_discuss_like, "field 'flDiscussLike'");
    // A debouncing listener ignores a click that follows another before the main thread has
    // handled the first, so a fast double tap on like sends one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_discuss_comment, "field 'flDiscussComment' and method 'onClick'");
    target.flDiscussComment = finder.castView(view, R.id.fl_discuss_comment, "field 'flDiscussComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_like_and_comment, "field 'llBottomLikeAndComment'");
    target.llBottomLikeAndComment = finder.castView(view, R.id.ll_bottom_like_and_comment, "field 'llBottomLikeAndComment'");
    view = finder.findRequiredView(source, R.id.fl_bottom_container, "field 'flBottomContainer'");
    target.flBottomContainer = finder.castView(view, R.id.fl_bottom_container, "field 'flBottomContainer'");
    // Send, like and comment all reach the same onClick; the fragment switches on v.getId() to
    // decide what to do.
    view = finder.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = finder.castView(view, R.id.tv_send_comment, "field 'tvSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.tv_discuss_like, "field 'tvDiscussLike'");
    target.tvDiscussLike = finder.castView(view, R.id.tv_discuss_like, "field 'tvDiscussLike'");
  }

  /**
   * After this the fragment holds no bound views, and bind must run again before any of these
   * fields is read.
   */
  @Override public void unbind(T target) {
    target.etComment = null;
    target.llBottomEditContainer = null;
    target.flDiscussLike = null;
    target.flDiscussComment = null;
    target.llBottomLikeAndComment = null;
    target.flBottomContainer = null;
    target.tvSendComment = null;
    target.ivLike = null;
    target.tvDiscussLike = null;
  }
}
