/*
 * Binds the required toolbar_report view to TopicDetailActivity.toolbarReport, throwing if it is
 * missing, and clears the field again on unbind.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_report, "field 'toolbarReport'");
    target.toolbarReport = finder.castView(view, R.id.toolbar_report, "field 'toolbarReport'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarReport = null;
  }
}
