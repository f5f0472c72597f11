/*
 * Puts the report screen's toolbar, radio group and commit button into the activity's fields, and
 * sends button clicks to the activity's onClick. DebouncingOnClickListener ignores further clicks
 * until it re-enables itself on a later main-thread post. This keeps a quick double tap from
 * starting two reports.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CommunicateReportActivity$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.CommunicateReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_report, "field 'toolbarReport'");
    target.toolbarReport = finder.castView(view, R.id.toolbar_report, "field 'toolbarReport'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.toolbarReport = null;
    target.radioGroup = null;
    target.btCommit = null;
  }
}
