/*
 * Connects the activity's layout to the password screen's fields and click handling, using
 * ButterKnife. bind looks up six views, stores each in its field on the target, and sends clicks
 * from four views (bt_sms, bt_commit, iv_hide_show_pwd, iv_close) to the target's single onClick.
 * unbind clears those six fields again.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CompletePwdActivity$$ViewBinder<T extends CompletePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmsCode'");
    target.mEtSmsCode = finder.castView(view, R.id.et_smscode, "field 'mEtSmsCode'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_user_pwd, "field 'mEtPwd'");
    // The same View is both stored in the field and given the listener. DebouncingOnClickListener
    // collapses rapid repeat taps, so a double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'mBtSms' and method 'onClick'");
    target.mBtSms = finder.castView(view, R.id.bt_sms, "field 'mBtSms'");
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
    view = finder.findRequiredView(source, R.id.iv_hide_show_pwd, "field 'iv_hide_show_pwd' and method 'onClick'");
    target.iv_hide_show_pwd = finder.castView(view, R.id.iv_hide_show_pwd, "field 'iv_hide_show_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_phone_number, "field 'tv_user_phone_number'");
    target.tv_user_phone_number = finder.castView(view, R.id.tv_user_phone_number, "field 'tv_user_phone_number'");
    // iv_close gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEtSmsCode = null;
    target.mEtPwd = null;
    target.mBtSms = null;
    target.bt_commit = null;
    target.iv_hide_show_pwd = null;
    target.tv_user_phone_number = null;
  }
}
