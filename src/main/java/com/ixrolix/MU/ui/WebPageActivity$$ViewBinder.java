/*
 * Puts the six views of the WebPageActivity layout into that activity's package-private fields,
 * and clears them again. bind finds each id with findRequiredView, which throws if the layout
 * lacks that view. It then casts the view to the field's declared type. The quoted strings only
 * name the field in error messages. unbind sets the same six fields back to null, so the activity
 * stops holding the views.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;
import com.tencent.smtt.sdk.WebView;

public class WebPageActivity$$ViewBinder<T extends com.ixrolix.MU.ui.WebPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.notice_tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.web_progressbar, "field 'web_progressbar'");
    target.web_progressbar = finder.castView(view, R.id.web_progressbar, "field 'web_progressbar'");
    view = finder.findRequiredView(source, R.id.tv_mToolbar, "field 'title'");
    target.title = finder.castView(view, R.id.tv_mToolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_web_container, "field 'llWebContainer'");
    target.llWebContainer = finder.castView(view, R.id.ll_web_container, "field 'llWebContainer'");
    // video_container is the FrameLayout that CrmClient fills with the full-screen video view and
    // empties again.
    view = finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
    target.mVideoContainer = finder.castView(view, R.id.video_container, "field 'mVideoContainer'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mWebView = null;
    target.web_progressbar = null;
    target.title = null;
    target.llWebContainer = null;
    target.mVideoContainer = null;
  }
}
