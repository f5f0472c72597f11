/*
 * Binds the reply fragment's bottom editor. bind looks up the reply input, its container and the
 * send button in the given source, stores them on the target fragment, and routes send-button
 * clicks to the fragment's onClick. unbind clears those three fields again, so the fragment keeps
 * no views afterwards.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CommentReplyListFragment$$ViewBinder<T extends CommentReplyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
    target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
    view = finder.findRequiredView(source, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    target.llBottomEditContainer = finder.castView(view, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    view = finder.findRequiredView(source, R.id.tv_send_reply, "field 'tvSendReply' and method 'onClick'");
    target.tvSendReply = finder.castView(view, R.id.tv_send_reply, "field 'tvSendReply'");
    // Clicks pass through the debouncing wrapper, which filters repeated taps before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etReply = null;
    target.llBottomEditContainer = null;
    target.tvSendReply = null;
  }
}
