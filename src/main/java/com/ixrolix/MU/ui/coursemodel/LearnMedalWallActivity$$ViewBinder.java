/*
 * Looks up the required toolbar view and assigns it to LearnMedalWallActivity.toolbar, throwing if
 * the id is missing. unbind sets the field back to null.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class LearnMedalWallActivity$$ViewBinder<T extends LearnMedalWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
