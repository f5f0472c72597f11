/*
 * Connects the eleven views of the course catalog row to a MultiLevelTestAdapter.Holder. bind
 * finds each one by R.id in the row view: it casts the text, layout and image views to their field
 * types and stores the three dividers as plain Views. unbind clears all eleven fields.
 */
package com.ixrolix.MU.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.rclayout.RCImageView;

public class MultiLevelTestAdapter$Holder$$ViewBinder<T extends MultiLevelTestAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row View handed over by Holder's constructor. Every lookup is required, so a row
   * layout missing any of these ids fails here rather than later through a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_passage_name, "field 'tvPassageName'");
    target.tvPassageName = finder.castView(view, R.id.tv_passage_name, "field 'tvPassageName'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.tv_quarter_name, "field 'tvQuarterName'");
    target.tvQuarterName = finder.castView(view, R.id.tv_quarter_name, "field 'tvQuarterName'");
    view = finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'");
    target.tvContentName = finder.castView(view, R.id.tv_content_name, "field 'tvContentName'");
    view = finder.findRequiredView(source, R.id.ll_chapter_container, "field 'llChapterContainer'");
    target.llChapterContainer = finder.castView(view, R.id.ll_chapter_container, "field 'llChapterContainer'");
    // castView converts the found view to the field's declared type, here RCImageView, so the
    // widget with this id must be of that type.
    view = finder.findRequiredView(source, R.id.iv_quarter_tag, "field 'ivQuarterTag'");
    target.ivQuarterTag = finder.castView(view, R.id.iv_quarter_tag, "field 'ivQuarterTag'");
    view = finder.findRequiredView(source, R.id.ll_quarter_name, "field 'llQuarterName'");
    target.llQuarterName = finder.castView(view, R.id.ll_quarter_name, "field 'llQuarterName'");
    view = finder.findRequiredView(source, R.id.ll_chapter_name, "field 'llChapterName'");
    target.llChapterName = finder.castView(view, R.id.ll_chapter_name, "field 'llChapterName'");
    // The dividers only have their visibility toggled, so they need no cast.
    view = finder.findRequiredView(source, R.id.view_divider_chapter, "field 'viewDividerChapter'");
    target.viewDividerChapter = view;
    view = finder.findRequiredView(source, R.id.view_divider_top, "field 'viewDividerTop'");
    target.viewDividerTop = view;
    view = finder.findRequiredView(source, R.id.view_divider_bottom, "field 'viewDividerBottom'");
    target.viewDividerBottom = view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvPassageName = null;
    target.tvChapterName = null;
    target.tvQuarterName = null;
    target.tvContentName = null;
    target.llChapterContainer = null;
    target.ivQuarterTag = null;
    target.llQuarterName = null;
    target.llChapterName = null;
    target.viewDividerChapter = null;
    target.viewDividerTop = null;
    target.viewDividerBottom = null;
  }
}
