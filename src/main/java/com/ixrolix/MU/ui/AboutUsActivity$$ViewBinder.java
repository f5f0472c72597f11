/*
 * Wires AboutUsActivity's views for ButterKnife. bind looks up each required view in the source by
 * id, stores five of them in the activity's fields, and routes clicks on four views to the
 * activity's single onClick through debouncing listeners. unbind clears only the stored fields,
 * and the click listeners stay attached to their views. The quoted strings label a view in the
 * error raised when it cannot be found or cast.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class AboutUsActivity$$ViewBinder <T extends com.ixrolix.MU.ui.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_imprint, "field 'tvImprint' and method 'onClick'");
    target.tvImprint = finder.castView(view, R.id.tv_imprint, "field 'tvImprint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_http, "field 'tvHttp'");
    target.tvHttp = finder.castView(view, R.id.tv_http, "field 'tvHttp'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tv_user_protocol and tv_user_privacy get only a listener, so unbind has no field to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.tvUpdate = null;
    target.tvImprint = null;
    target.tvHttp = null;
    target.toolbar = null;
  }
}
