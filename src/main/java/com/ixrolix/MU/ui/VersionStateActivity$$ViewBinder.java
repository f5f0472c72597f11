/*
 * Binds VersionStateActivity's tvMToolbar and toolbar by id and clears both in unbind. No click
 * listeners are attached.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class VersionStateActivity$$ViewBinder<T extends VersionStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if either id is not found in source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mToolbar, "field 'tvMToolbar'");
    target.tvMToolbar = finder.castView(view, R.id.tv_mToolbar, "field 'tvMToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.tvMToolbar = null;
    target.toolbar = null;
  }
}
