/*
 * Connects MeFragment's fields and click handler to the inflated layout. bind looks up each view
 * id in source, casts it and stores it in the matching target field. It also gives five of the
 * views a debouncing listener that forwards to target.onClick. unbind clears the same six fields
 * so the fragment no longer holds those views; the listeners stay on the views themselves. bind
 * has to run after the layout is inflated and before the fragment reads any of these fields.
 */
package com.ixrolix.MU.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field or method in that error. A layout missing any of these ids therefore breaks
    // binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber'");
    target.tvUserPhoneNumber = finder.castView(view, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onClick'");
    target.llUsername = finder.castView(view, R.id.ll_username, "field 'llUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main, "field 'fragmentMain'");
    target.fragmentMain = finder.castView(view, R.id.fragment_main, "field 'fragmentMain'");
    // These last three views are bound only for their click, so no target field is set and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll__my_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll__my_historyrecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_systeminfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUserPhoneNumber = null;
    target.tvUsername = null;
    target.llUsername = null;
    target.ivPortrait = null;
    target.llSetting = null;
    target.fragmentMain = null;
  }
}
