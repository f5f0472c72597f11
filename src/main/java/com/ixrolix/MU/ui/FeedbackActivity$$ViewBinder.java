/*
 * Finds each view FeedbackActivity needs in the given source, casts it and stores it in the
 * matching field of the target. Five of these views get a click listener that forwards to the
 * target's single onClick. bind has to run before the activity uses any of these fields. unbind
 * nulls all eleven fields set here, so the activity no longer holds its views.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

import net.qiujuer.genius.ui.widget.Button;

import uk.co.senab.photoview.PhotoView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each string names the field (and the method, if any) for ButterKnife's error when an id is
   * missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leftnum, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_leftnum, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_import, "field 'ivImport' and method 'onClick'");
    target.ivImport = finder.castView(view, R.id.iv_import, "field 'ivImport'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled this one,
    // so a quick double tap on any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five listeners call the same onClick, which tells the views apart by their id.
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_feed, "field 'ivAddFeed' and method 'onClick'");
    target.ivAddFeed = finder.castView(view, R.id.iv_add_feed, "field 'ivAddFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are only bound, with no listener attached.
    view = finder.findRequiredView(source, R.id.sv_all, "field 'svAll'");
    target.svAll = finder.castView(view, R.id.sv_all, "field 'svAll'");
    view = finder.findRequiredView(source, R.id.tv_add_pic, "field 'tvAddPic'");
    target.tvAddPic = finder.castView(view, R.id.tv_add_pic, "field 'tvAddPic'");
    view = finder.findRequiredView(source, R.id.tv_mToolbar, "field 'tvMToolbar'");
    target.tvMToolbar = finder.castView(view, R.id.tv_mToolbar, "field 'tvMToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * After this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_num = null;
    target.et_content = null;
    target.ivImport = null;
    target.llAll = null;
    target.ivAdd = null;
    target.btCommit = null;
    target.ivAddFeed = null;
    target.svAll = null;
    target.tvAddPic = null;
    target.tvMToolbar = null;
    target.toolbar = null;
  }
}
