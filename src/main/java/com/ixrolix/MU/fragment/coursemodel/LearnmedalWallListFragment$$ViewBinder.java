/*
 * Connects LearnmedalWallListFragment's recyclerView field for ButterKnife. bind finds
 * R.id.recyclerView in the source, failing with the field name if it is missing, and casts it;
 * unbind clears the reference.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;

public class LearnmedalWallListFragment$$ViewBinder<T extends com.ixrolix.MU.fragment.coursemodel.LearnmedalWallListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
