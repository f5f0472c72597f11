/*
 * Wires the course catalog screen's views to its fields and its click handler, and later clears
 * those fields. bind runs in layout order: for each id it looks up a required view, casts it to
 * the field's declared type and stores it on the target. Four views (the collect frame, the alpha
 * overlay, the add frame and the notice frame) also get a debounced listener that forwards the
 * clicked view to target.onViewClicked, which branches on the view id. unbind sets the thirteen
 * fields back to null and leaves the listeners on the views.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.SlideMenu;

public class NewCoursePeriodDetailAty$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.NewCoursePeriodDetailAty>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is "required": ButterKnife fails with the quoted description when the id is
   * missing from the inflated layout. That is why each call names the field or method that needed
   * the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to whatever type the target field declares (ListView here), so a layout
    // element of another class fails at this point rather than later.
    view = finder.findRequiredView(source, R.id.lv_period, "field 'lvPeriod'");
    target.lvPeriod = finder.castView(view, R.id.lv_period, "field 'lvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_titlebar, "field 'tvTitlebar'");
    target.tvTitlebar = finder.castView(view, R.id.tv_titlebar, "field 'tvTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_iscollect, "field 'ivIscollect'");
    target.ivIscollect = finder.castView(view, R.id.iv_iscollect, "field 'ivIscollect'");
    view = finder.findRequiredView(source, R.id.fl_period_collect, "field 'flPeriodCollect' and method 'onViewClicked'");
    target.flPeriodCollect = finder.castView(view, R.id.fl_period_collect, "field 'flPeriodCollect'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This keeps a double tap from, for example, sending two collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_progressbar, "field 'webProgressbar'");
    target.webProgressbar = finder.castView(view, R.id.web_progressbar, "field 'webProgressbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.main_activity, "field 'mainActivity'");
    target.mainActivity = finder.castView(view, R.id.main_activity, "field 'mainActivity'");
    view = finder.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha' and method 'onViewClicked'");
    // A plain View field needs no cast. It still gets a click listener below, so tapping the
    // overlay reaches onViewClicked.
    target.viewAlpha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slideMenu, "field 'slideMenu'");
    target.slideMenu = finder.castView(view, R.id.slideMenu, "field 'slideMenu'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'onViewClicked'");
    target.flAdd = finder.castView(view, R.id.fl_add, "field 'flAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice frame has no field on the target and is only used for its click, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_period_notice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.lvPeriod = null;
    target.tvTitlebar = null;
    target.ivIscollect = null;
    target.flPeriodCollect = null;
    target.toolbar = null;
    target.webProgressbar = null;
    target.webView = null;
    target.errorLayout = null;
    target.mainActivity = null;
    target.viewAlpha = null;
    target.slideMenu = null;
    target.relativeLayout = null;
    target.flAdd = null;
  }
}
