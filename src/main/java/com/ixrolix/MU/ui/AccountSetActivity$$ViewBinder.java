/*
 * Binds the account settings screen's views to fields of an AccountSetActivity and sends their
 * clicks to its single onClick method, using ButterKnife's Finder to look each view up by id in
 * the given source. bind must run before the activity touches these fields, and unbind later
 * clears the same fields. The seven clickable rows share one handler, which tells them apart by
 * view id.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class AccountSetActivity$$ViewBinder<T extends com.ixrolix.MU.ui.AccountSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup. findRequiredView fails with the description text
    // when an id is missing from the inflated layout, so every id listed here must exist in that
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.ll_find_pwd, "field 'llFindPwd' and method 'onClick'");
    target.llFindPwd = finder.castView(view, R.id.ll_find_pwd, "field 'llFindPwd'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid burst reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_phone, "field 'llChangePhone' and method 'onClick'");
    target.llChangePhone = finder.castView(view, R.id.ll_change_phone, "field 'llChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onClick'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_exit, "field 'llMeExit' and method 'onClick'");
    target.llMeExit = finder.castView(view, R.id.ll_me_exit, "field 'llMeExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_account_set_root, "field 'll_account_set_root'");
    target.ll_account_set_root = finder.castView(view, R.id.ll_account_set_root, "field 'll_account_set_root'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onClick'");
    target.llAboutus = finder.castView(view, R.id.ll_aboutus, "field 'llAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_help gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bound above so the activity stops holding those views; the listeners set on
    // the views are not removed here.
    target.llFindPwd = null;
    target.llChangePhone = null;
    target.llClear = null;
    target.llMeExit = null;
    target.mTvCacheSize = null;
    target.toolbar = null;
    target.ll_account_set_root = null;
    target.llFeedback = null;
    target.llAboutus = null;
  }
}
