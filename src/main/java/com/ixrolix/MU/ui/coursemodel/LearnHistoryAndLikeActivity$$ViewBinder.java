/*
 * Connects LearnHistoryAndLikeActivity's eight view fields to its layout. It sends taps on the
 * delete icon, cancel text and confirm text to the activity's single onClick, which tells them
 * apart by view id. bind must run before any of these fields are used, and unbind nulls them all.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class LearnHistoryAndLikeActivity$$ViewBinder<T extends LearnHistoryAndLikeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // One lookup both sets ivDelete and receives the click listener. The description names both
    // uses, so the error message covers both if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // Debouncing drops rapid repeat taps, so one quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
    target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_cancel, "field 'containerCancel'");
    target.containerCancel = finder.castView(view, R.id.container_cancel, "field 'containerCancel'");
    view = finder.findRequiredView(source, R.id.text_confirm, "field 'textConfirm' and method 'onClick'");
    target.textConfirm = finder.castView(view, R.id.text_confirm, "field 'textConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_confirm, "field 'containerConfirm'");
    target.containerConfirm = finder.castView(view, R.id.container_confirm, "field 'containerConfirm'");
    // Every lookup here is required, so a layout missing any of these ids makes bind throw.
    view = finder.findRequiredView(source, R.id.ll_bottom_view, "field 'llBottomView'");
    target.llBottomView = finder.castView(view, R.id.ll_bottom_view, "field 'llBottomView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three click listeners stay attached to their views.
    target.tvTitle = null;
    target.ivDelete = null;
    target.toolbar = null;
    target.textCancel = null;
    target.containerCancel = null;
    target.textConfirm = null;
    target.containerConfirm = null;
    target.llBottomView = null;
  }
}
