/*
 * Fills the detail screen's view fields from the layout by resource id and sends taps on three of
 * those views to one shared click handler in the activity. Each view is fetched as required, so a
 * layout without one of these ids stops binding with an error that names the field. unbind clears
 * the same thirteen fields that bind sets, so the activity no longer holds the view tree.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CoursePeriodDetailAty$$ViewBinder<T extends CoursePeriodDetailAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_titlebar, "field 'tvTitlebar'");
        target.tvTitlebar = finder.castView(view, R.id.tv_titlebar, "field 'tvTitlebar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.web_progressbar, "field 'webProgressbar'");
        target.webProgressbar = finder.castView(view, R.id.web_progressbar, "field 'webProgressbar'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
        view = finder.findRequiredView(source, R.id.slideMenu, "field 'slideMenu'");
        target.slideMenu = finder.castView(view, R.id.slideMenu, "field 'slideMenu'");
        view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
        target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
        view = finder.findRequiredView(source, R.id.main_activity, "field 'mainActivity'");
        target.mainActivity = finder.castView(view, R.id.main_activity, "field 'mainActivity'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        // The label names both the field and onViewClicked so that a missing view reports both
        // uses. The collect button, the notice button and the dim overlay all call the same
        // onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.fl_period_collect, "field 'flPeriodCollect' and method 'onViewClicked'");
        target.flPeriodCollect = finder.castView(view, R.id.fl_period_collect, "field 'flPeriodCollect'");
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_period_notice, "field 'flPeriodNotice' and method 'onViewClicked'");
        target.flPeriodNotice = finder.castView(view, R.id.fl_period_notice, "field 'flPeriodNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha' and method 'onViewClicked'");
        // viewAlpha is declared as a plain View, so it is assigned without a cast.
        target.viewAlpha = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_iscollect, "field 'ivIscollect'");
        target.ivIscollect = finder.castView(view, R.id.iv_iscollect, "field 'ivIscollect'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitlebar = null;
        target.toolbar = null;
        target.webProgressbar = null;
        target.webView = null;
        target.errorLayout = null;
        target.slideMenu = null;
        target.expandableListView = null;
        target.mainActivity = null;
        target.relativeLayout = null;
        target.flPeriodCollect = null;
        target.flPeriodNotice = null;
        target.viewAlpha = null;
        target.ivIscollect = null;
    }
}
