/*
 * Binds the verify_content TextView and the toolbar to fields of AfterVerfyNotMatchActivity by
 * view id, and unbind clears both fields. Neither view gets a click listener here.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class AfterVerfyNotMatchActivity$$ViewBinder<T extends com.ixrolix.MU.ui.AfterVerfyNotMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_content, "field 'textView'");
    target.textView = finder.castView(view, R.id.verify_content, "field 'textView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
    target.toolbar = null;
  }
}
