/*
 * Generated ButterKnife binder for ChangePhoneActivity. bind() looks up each required view in the
 * source by id, casts it into the matching package-visible field of the activity, and hooks both
 * buttons to the activity's onClick through debouncing listeners. unbind() clears the same five
 * fields.
 */
package com.ixrolix.MU.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.CountDownButton;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the layout lacks the id, so
    // every field here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmsCode'");
    target.mEtSmsCode = finder.castView(view, R.id.et_smscode, "field 'mEtSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'mBtSms' and method 'onClick'");
    target.mBtSms = finder.castView(view, R.id.bt_sms, "field 'mBtSms'");
    // The debouncing wrapper drops rapid repeat clicks, and both buttons forward to the same
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.bt_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mToolBar = null;
    target.mEtUserName = null;
    target.mEtSmsCode = null;
    target.mBtSms = null;
    target.btnCommit = null;
  }
}
