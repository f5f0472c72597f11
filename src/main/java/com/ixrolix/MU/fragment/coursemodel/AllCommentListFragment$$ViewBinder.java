/*
 * Connects the comment-list fragment to its layout by copying four views into the fragment's
 * fields, wiring the send button's click to the fragment's onClick handler, and releasing those
 * fields again on unbind.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

/**
 * Field and method binding for {@link AllCommentListFragment}.
 */
@SuppressWarnings("unchecked")
public class AllCommentListFragment$$ViewBinder<T extends com.ixrolix.MU.fragment.coursemodel.AllCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the quoted field when the layout lacks that
    // id, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
    target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
    view = finder.findRequiredView(source, R.id.tv_send_reply, "field 'tvSendReply' and method 'onClick'");
    target.tvSendReply = finder.castView(view, R.id.tv_send_reply, "field 'tvSendReply'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on send does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    target.llBottomEditContainer = finder.castView(view, R.id.ll_bottom_edit_container, "field 'llBottomEditContainer'");
    view = finder.findRequiredView(source, R.id.sv_bottom_edit_container, "field 'svBottomEditContainer'");
    target.svBottomEditContainer = finder.castView(view, R.id.sv_bottom_edit_container, "field 'svBottomEditContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from keeping views of a destroyed layout.
    target.etReply = null;
    target.tvSendReply = null;
    target.llBottomEditContainer = null;
    target.svBottomEditContainer = null;
  }
}
