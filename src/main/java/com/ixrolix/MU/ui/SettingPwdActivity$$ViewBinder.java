/*
 * Connects the activity's view fields to the views in its layout, and sends clicks on three of
 * those views to the activity's single onClick method. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the target. Each clickable view gets a debouncing
 * listener that forwards to target.onClick. unbind nulls the same nine fields so the activity
 * stops holding references to its views.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

// Generated code from Butter Knife. Do not modify!
public class SettingPwdActivity$$ViewBinder<T extends com.ixrolix.MU.ui.SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView take a description naming the field (and method, if any), which
   * Butter Knife puts in the error it throws when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmsCode'");
    target.mEtSmsCode = finder.castView(view, R.id.et_smscode, "field 'mEtSmsCode'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_user_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_user_pwd2, "field 'mEtPwd2'");
    target.mEtPwd2 = finder.castView(view, R.id.et_user_pwd2, "field 'mEtPwd2'");
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'mBtSms' and method 'onClick'");
    target.mBtSms = finder.castView(view, R.id.bt_sms, "field 'mBtSms'");
    // The listener is attached before the local view variable is reused for the next lookup. All
    // three listeners call the same target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_hide_show_pwd, "field 'iv_hide_show_pwd' and method 'onClick'");
    target.iv_hide_show_pwd = finder.castView(view, R.id.iv_hide_show_pwd, "field 'iv_hide_show_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is stored as a field only; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.iv_hide_show_pwd2, "field 'ivHideShowPwd2'");
    target.ivHideShowPwd2 = finder.castView(view, R.id.iv_hide_show_pwd2, "field 'ivHideShowPwd2'");
  }

  /**
   * Clears exactly the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mEtSmsCode = null;
    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mBtSms = null;
    target.bt_commit = null;
    target.mToolBar = null;
    target.tvTitle = null;
    target.iv_hide_show_pwd = null;
    target.ivHideShowPwd2 = null;
  }
}
