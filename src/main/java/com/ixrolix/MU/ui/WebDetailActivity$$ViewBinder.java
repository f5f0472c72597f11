/*
 * Binds the views of a WebDetailActivity and wires its click handlers. Each view is found by id
 * and cast into the matching field of the target. The description string passed with each lookup
 * is used in the error raised when a required view is absent. The three clickable frames all
 * forward to the target's single onClick(View), which then branches on the view id. unbind()
 * clears the stored view fields so the activity no longer holds its views.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class WebDetailActivity$$ViewBinder<T extends com.ixrolix.MU.ui.WebDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails rather than returning null, so every field assigned here is
		// non-null once bind() returns.
		view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.tv_mToolbar, "field 'title'");
		target.title = finder.castView(view, R.id.tv_mToolbar, "field 'title'");
		view = finder.findRequiredView(source, R.id.notice_tool_bar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.notice_tool_bar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
		target.mVideoContainer = finder.castView(view, R.id.video_container, "field 'mVideoContainer'");
		view = finder.findRequiredView(source, R.id.ll_web_container, "field 'llWebContainer'");
		target.llWebContainer = finder.castView(view, R.id.ll_web_container, "field 'llWebContainer'");
		view = finder.findRequiredView(source, R.id.web_progressbar, "field 'web_progressbar'");
		target.web_progressbar = finder.castView(view, R.id.web_progressbar, "field 'web_progressbar'");
		view = finder.findRequiredView(source, R.id.fl_period_collect, "field 'flPeriodCollect' and method 'onClick'");
		target.flPeriodCollect = finder.castView(view, R.id.fl_period_collect, "field 'flPeriodCollect'");
		// DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the
		// favourite toggle sends one request rather than two opposing ones.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_iscollect, "field 'ivIscollect'");
		target.ivIscollect = finder.castView(view, R.id.iv_iscollect, "field 'ivIscollect'");
		view = finder.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'onClick'");
		target.flAdd = finder.castView(view, R.id.fl_add, "field 'flAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.main_View, "field 'mainView'");
		target.mainView = finder.castView(view, R.id.main_View, "field 'mainView'");
		// This frame is looked up only to attach the listener. It has no field in the target, so
		// unbind() has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.fl_period_notice, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields set in bind() are cleared. The click listeners stay on their views.
		target.mWebView = null;
		target.title = null;
		target.toolbar = null;
		target.mVideoContainer = null;
		target.llWebContainer = null;
		target.web_progressbar = null;
		target.flPeriodCollect = null;
		target.ivIscollect = null;
		target.flAdd = null;
		target.mainView = null;
	}
}
