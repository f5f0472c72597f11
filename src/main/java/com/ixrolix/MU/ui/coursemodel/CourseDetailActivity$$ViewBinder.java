/*
 * Connects CourseDetailActivity's fifteen @Bind view fields to the views with matching ids in the
 * source passed to bind, and routes clicks on the fold toggle and the start-learning button to the
 * activity's single onViewClicked handler. ButterKnife.bind(this) in the activity reaches bind,
 * which fills every field in order. unbind later clears those same fields. The description strings
 * passed to the finder only name the field, and the handler where there is one, in the error
 * raised when a view is absent or of the wrong type.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CourseDetailActivity$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any one of these ids makes binding fail at that
   * field instead of leaving it null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup; it is held as a plain View until castView
    // converts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_cover_name, "field 'tvCoverName'");
    target.tvCoverName = finder.castView(view, R.id.tv_cover_name, "field 'tvCoverName'");
    view = finder.findRequiredView(source, R.id.tv_status_num, "field 'tvStatusNum'");
    target.tvStatusNum = finder.castView(view, R.id.tv_status_num, "field 'tvStatusNum'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // This view both fills a field and gets a click handler, which is why its description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.fl_up_and_down, "field 'flUpAndDown' and method 'onViewClicked'");
    target.flUpAndDown = finder.castView(view, R.id.fl_up_and_down, "field 'flUpAndDown'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing wrapper drops further taps until it re-enables itself, so a rapid double
        // tap reaches the handler once; the handler tells the two buttons apart by view id.
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_up_and_down, "field 'ivUpAndDown'");
    target.ivUpAndDown = finder.castView(view, R.id.iv_up_and_down, "field 'ivUpAndDown'");
    // Shares the same onViewClicked as the fold toggle; the activity switches on
    // R.id.tv_start_learn to start enrollment.
    view = finder.findRequiredView(source, R.id.tv_start_learn, "field 'tvStartLearn' and method 'onViewClicked'");
    target.tvStartLearn = finder.castView(view, R.id.tv_start_learn, "field 'tvStartLearn'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.course_list, "field 'courseList'");
    target.courseList = finder.castView(view, R.id.course_list, "field 'courseList'");
    view = finder.findRequiredView(source, R.id.ll_catalog, "field 'llCatalog'");
    target.llCatalog = finder.castView(view, R.id.ll_catalog, "field 'llCatalog'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.cardview_cover, "field 'cardviewCover'");
    target.cardviewCover = finder.castView(view, R.id.cardview_cover, "field 'cardviewCover'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvBrief = null;
    target.ivCover = null;
    target.tvCoverName = null;
    target.tvStatusNum = null;
    target.scrollview = null;
    target.flUpAndDown = null;
    target.ivUpAndDown = null;
    target.tvStartLearn = null;
    target.courseList = null;
    target.llCatalog = null;
    target.tvTitle = null;
    target.errorLayout = null;
    target.cardviewCover = null;
    target.tvAuthor = null;
  }
}
