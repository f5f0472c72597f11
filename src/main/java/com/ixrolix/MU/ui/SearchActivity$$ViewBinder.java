/*
 * Wires SearchActivity's layout views into its fields and routes three of its clickable views to
 * its onClick method. bind runs first: for each id it looks up the view, casts it to the field's
 * type and assigns it, and sets a debouncing click listener on three of the views. unbind later
 * clears the same thirteen fields. The description strings passed with each lookup only label the
 * field or method in the error raised when a view is missing.
 */
package com.ixrolix.MU.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once if the id is absent from source, so every one of these
   * views must exist in the layout. Reusing the single local view keeps only the latest lookup;
   * each cast happens before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'autoCompleteTextView'");
    target.autoCompleteTextView = finder.castView(view, R.id.et_search, "field 'autoCompleteTextView'");
    view = finder.findRequiredView(source, R.id.ll_content_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_content_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.ll_search_list_container, "field 'llSearchListContainer'");
    target.llSearchListContainer = finder.castView(view, R.id.ll_search_list_container, "field 'llSearchListContainer'");
    view = finder.findRequiredView(source, R.id.listView_search_list, "field 'listViewSearch'");
    target.listViewSearch = finder.castView(view, R.id.listView_search_list, "field 'listViewSearch'");
    view = finder.findRequiredView(source, R.id.flowTagLayout_search_history, "field 'flowTagLayoutSearchHistory'");
    target.flowTagLayoutSearchHistory = finder.castView(view, R.id.flowTagLayout_search_history, "field 'flowTagLayoutSearchHistory'");
    view = finder.findRequiredView(source, R.id.flowTagLayout_search_hot, "field 'flowTagLayoutSearchHot'");
    target.flowTagLayoutSearchHot = finder.castView(view, R.id.flowTagLayout_search_hot, "field 'flowTagLayoutSearchHot'");
    // This view both fills a field and gets a click listener, so the cast result is stored while
    // the same view instance receives the listener.
    view = finder.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClearEdit' and method 'onClick'");
    target.ivClearEdit = finder.castView(view, R.id.iv_clear_edit, "field 'ivClearEdit'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so fast repeated
    // taps reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_history, "field 'rlSearchHistory'");
    target.rlSearchHistory = finder.castView(view, R.id.rl_search_history, "field 'rlSearchHistory'");
    view = finder.findRequiredView(source, R.id.ll_search_hot, "field 'llSearchHot'");
    target.llSearchHot = finder.castView(view, R.id.ll_search_hot, "field 'llSearchHot'");
    view = finder.findRequiredView(source, R.id.listview_search_result, "field 'listviewSearchResult'");
    target.listviewSearchResult = finder.castView(view, R.id.listview_search_result, "field 'listviewSearchResult'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.fl_search_result_container, "field 'flSearchResultContainer'");
    target.flSearchResultContainer = finder.castView(view, R.id.fl_search_result_container, "field 'flSearchResultContainer'");
    view = finder.findRequiredView(source, R.id.sv_search_hot_and_history, "field 'svSearchHotAndHistory'");
    target.svSearchHotAndHistory = finder.castView(view, R.id.sv_search_hot_and_history, "field 'svSearchHotAndHistory'");
    // These views are never stored in a field; they are looked up only to attach the shared
    // onClick handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_search_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.autoCompleteTextView = null;
    target.llSearch = null;
    target.llSearchListContainer = null;
    target.listViewSearch = null;
    target.flowTagLayoutSearchHistory = null;
    target.flowTagLayoutSearchHot = null;
    target.ivClearEdit = null;
    target.rlSearchHistory = null;
    target.llSearchHot = null;
    target.listviewSearchResult = null;
    target.emptyLayout = null;
    target.flSearchResultContainer = null;
    target.svSearchHotAndHistory = null;
  }
}
