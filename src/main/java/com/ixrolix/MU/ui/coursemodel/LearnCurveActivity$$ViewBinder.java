/*
 * Connects LearnCurveActivity's fields to views in its layout and sends back-button taps to its
 * onClick. bind fills the fields, and unbind clears them.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LearnCurveActivity$$ViewBinder<T extends LearnCurveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.tablayout_learn_curve, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.tablayout_learn_curve, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_learn_curve, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_learn_curve, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener drops taps that come in quick succession, so a fast double tap on
    // the back view does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the listener set on the back view stays attached.
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
