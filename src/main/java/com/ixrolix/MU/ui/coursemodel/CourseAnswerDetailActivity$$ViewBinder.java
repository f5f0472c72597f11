/*
 * Connects a CourseAnswerDetailActivity's view fields to the views in its layout, and later clears
 * them. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it. The tv_next view also gets a click listener that forwards to the activity's
 * onViewClicked. unbind nulls the same nine fields, so bind must run before any of them is read.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.WithTextProgress;

public class CourseAnswerDetailActivity$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.CourseAnswerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field being bound and is used in the exception
    // findRequiredView raises if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.tv_titlebar, "field 'tvTitlebar'");
    target.tvTitlebar = finder.castView(view, R.id.tv_titlebar, "field 'tvTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on tv_next reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webTaskContent'");
    target.webTaskContent = finder.castView(view, R.id.web_view, "field 'webTaskContent'");
    view = finder.findRequiredView(source, R.id.tv_current_num, "field 'tvCurrentNum'");
    target.tvCurrentNum = finder.castView(view, R.id.tv_current_num, "field 'tvCurrentNum'");
    view = finder.findRequiredView(source, R.id.web_progressbar, "field 'webProgressbar'");
    target.webProgressbar = finder.castView(view, R.id.web_progressbar, "field 'webProgressbar'");
    view = finder.findRequiredView(source, R.id.progress_answer, "field 'progressAnswer'");
    target.progressAnswer = finder.castView(view, R.id.progress_answer, "field 'progressAnswer'");
    view = finder.findRequiredView(source, R.id.rl_answer_num, "field 'rlAnswerNum'");
    target.rlAnswerNum = finder.castView(view, R.id.rl_answer_num, "field 'rlAnswerNum'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops referencing its views; the
   * click listener on tv_next is left attached to the view.
   */
  @Override public void unbind(T target) {
    target.tvTitlebar = null;
    target.tvNext = null;
    target.toolbar = null;
    target.webTaskContent = null;
    target.tvCurrentNum = null;
    target.webProgressbar = null;
    target.progressAnswer = null;
    target.rlAnswerNum = null;
    target.errorLayout = null;
  }
}
