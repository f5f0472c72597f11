/*
 * Connects the views of TAttestationActivity's layout to the activity's fields by id and sends
 * clicks on three of them to the activity's single onClick. The bind method sets eleven fields,
 * and unbind clears the same eleven.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class TAttestationActivity$$ViewBinder<T extends TAttestationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is not found in source, so a
   * layout missing any of these ids stops binding at that view. castView then casts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run. A fast double tap therefore reaches onClick once, which matters most for the commit
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_paper, "field 'ivAddPaper' and method 'onClick'");
    target.ivAddPaper = finder.castView(view, R.id.iv_add_paper, "field 'ivAddPaper'");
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
    // The views from here on are stored as fields only. No listener is attached to them.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_attestation_no, "field 'llAttestationNo'");
    target.llAttestationNo = finder.castView(view, R.id.ll_attestation_no, "field 'llAttestationNo'");
    view = finder.findRequiredView(source, R.id.ll_attestation_ok, "field 'llAttestationOk'");
    target.llAttestationOk = finder.castView(view, R.id.ll_attestation_ok, "field 'llAttestationOk'");
    view = finder.findRequiredView(source, R.id.ll_attestation_ing, "field 'llAttestationIng'");
    target.llAttestationIng = finder.castView(view, R.id.ll_attestation_ing, "field 'llAttestationIng'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_add, "field 'flAdd'");
    target.flAdd = finder.castView(view, R.id.fl_add, "field 'flAdd'");
    view = finder.findRequiredView(source, R.id.tv_paper, "field 'tvPaper'");
    target.tvPaper = finder.castView(view, R.id.tv_paper, "field 'tvPaper'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivAdd = null;
    target.ivAddPaper = null;
    target.btCommit = null;
    target.etName = null;
    target.llAttestationNo = null;
    target.llAttestationOk = null;
    target.llAttestationIng = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.flAdd = null;
    target.tvPaper = null;
  }
}
