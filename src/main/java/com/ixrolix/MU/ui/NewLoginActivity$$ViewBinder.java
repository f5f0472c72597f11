/*
 * Binds the login screen's views to the fields of a NewLoginActivity and routes their clicks to
 * its single onClick handler. bind runs once per inflated layout: for each id it looks up the
 * required view and casts it into the matching field. Clickable views also get a ButterKnife
 * DebouncingOnClickListener, so rapid repeat clicks are filtered out before doClick forwards the
 * view to target.onClick. unbind clears the same ten fields again so the activity stops holding
 * its views.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.CountDownButton;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if the layout lacks this id, so
    // every id below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code'");
    target.et_verify_code = finder.castView(view, R.id.et_verify_code, "field 'et_verify_code'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'bt_sms' and method 'onClick'");
    target.bt_sms = finder.castView(view, R.id.bt_sms, "field 'bt_sms'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_code, "field 'll_login_code'");
    target.ll_login_code = finder.castView(view, R.id.ll_login_code, "field 'll_login_code'");
    view = finder.findRequiredView(source, R.id.ll_login_pwd, "field 'll_login_pwd'");
    target.ll_login_pwd = finder.castView(view, R.id.ll_login_pwd, "field 'll_login_pwd'");
    // The id bt_login_pwd feeds the field tv_login_pwd, and bt_login_code below feeds
    // tv_login_code. Renaming either side means keeping this pairing in step with the activity's
    // @Bind annotations.
    view = finder.findRequiredView(source, R.id.bt_login_pwd, "field 'tv_login_pwd' and method 'onClick'");
    target.tv_login_pwd = finder.castView(view, R.id.bt_login_pwd, "field 'tv_login_pwd'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_code, "field 'tv_login_code' and method 'onClick'");
    target.tv_login_code = finder.castView(view, R.id.bt_login_code, "field 'tv_login_code'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol, find-password and privacy views get only a click listener and no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_privacy, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  /**
   * Nulls exactly the ten fields set in bind. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.et_pwd = null;
    target.bt_sms = null;
    target.bt_commit = null;
    target.ll_login_code = null;
    target.ll_login_pwd = null;
    target.tv_login_pwd = null;
    target.tv_login_code = null;
    target.ivClose = null;
  }
}
