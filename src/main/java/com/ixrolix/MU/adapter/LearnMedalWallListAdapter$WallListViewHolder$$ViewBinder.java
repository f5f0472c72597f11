/*
 * Connects the four views of a medal wall grid cell to a
 * LearnMedalWallListAdapter.WallListViewHolder. bind looks up each view by its R.id in the
 * inflated item and stores it on the holder. unbind sets the same four fields to null, so the
 * holder drops its references to the cell's views.
 */
package com.ixrolix.MU.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class LearnMedalWallListAdapter$WallListViewHolder$$ViewBinder<T extends LearnMedalWallListAdapter.WallListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once for an id missing from the layout, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_medal_type1, "field 'tvMedalType1'");
    target.tvMedalType1 = finder.castView(view, R.id.tv_medal_type1, "field 'tvMedalType1'");
    view = finder.findRequiredView(source, R.id.tv_medal_type2, "field 'tvMedalType2'");
    target.tvMedalType2 = finder.castView(view, R.id.tv_medal_type2, "field 'tvMedalType2'");
    view = finder.findRequiredView(source, R.id.iv_medal_type, "field 'ivMedalType'");
    target.ivMedalType = finder.castView(view, R.id.iv_medal_type, "field 'ivMedalType'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  @Override public void unbind(T target) {
    target.tvMedalType1 = null;
    target.tvMedalType2 = null;
    target.ivMedalType = null;
    target.viewDivider = null;
  }
}
