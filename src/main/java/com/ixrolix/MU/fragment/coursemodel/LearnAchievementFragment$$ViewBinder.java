/*
 * Connects a LearnAchievementFragment to the views of its layout for ButterKnife. bind looks up
 * each required view by resource ID, casts it to the type of the matching target field and stores
 * it there. It also gives two views click listeners that forward to the target's single onClick,
 * which tells them apart by view ID. unbind sets the same fields back to null, so the fragment
 * keeps no view references once its views are released.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

/**
 * The type parameter lets the same binder serve LearnAchievementFragment or any subclass, since it
 * only touches fields and the onClick method declared on that class.
 */
public class LearnAchievementFragment$$ViewBinder<T extends LearnAchievementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with a message built from the description string, when the ID is
    // absent from source. A layout missing any of these views therefore stops binding at that
    // point instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.civ_person_profilephoto, "field 'civPersonProfilephoto'");
    // castView converts the found view to the field's declared type. The same ID and description
    // are passed so that a type mismatch is reported against the right field.
    target.civPersonProfilephoto = finder.castView(view, R.id.civ_person_profilephoto, "field 'civPersonProfilephoto'");
    view = finder.findRequiredView(source, R.id.textview_range_tips1, "field 'textviewRangeTips1'");
    target.textviewRangeTips1 = finder.castView(view, R.id.textview_range_tips1, "field 'textviewRangeTips1'");
    view = finder.findRequiredView(source, R.id.textview_range_number, "field 'textviewRangeNumber'");
    target.textviewRangeNumber = finder.castView(view, R.id.textview_range_number, "field 'textviewRangeNumber'");
    view = finder.findRequiredView(source, R.id.textview_range_tips2, "field 'textviewRangeTips2'");
    target.textviewRangeTips2 = finder.castView(view, R.id.textview_range_tips2, "field 'textviewRangeTips2'");
    view = finder.findRequiredView(source, R.id.tv_coin_number, "field 'tvCoinNumber'");
    target.tvCoinNumber = finder.castView(view, R.id.tv_coin_number, "field 'tvCoinNumber'");
    view = finder.findRequiredView(source, R.id.listview_rank_list, "field 'listviewRankList'");
    target.listviewRankList = finder.castView(view, R.id.listview_rank_list, "field 'listviewRankList'");
    view = finder.findRequiredView(source, R.id.iv_medal1, "field 'ivMedal1'");
    target.ivMedal1 = finder.castView(view, R.id.iv_medal1, "field 'ivMedal1'");
    view = finder.findRequiredView(source, R.id.tv_rangename1, "field 'tvRangename1'");
    target.tvRangename1 = finder.castView(view, R.id.tv_rangename1, "field 'tvRangename1'");
    view = finder.findRequiredView(source, R.id.tv_rangenumber1, "field 'tvRangenumber1'");
    target.tvRangenumber1 = finder.castView(view, R.id.tv_rangenumber1, "field 'tvRangenumber1'");
    view = finder.findRequiredView(source, R.id.iv_medal2, "field 'ivMedal2'");
    target.ivMedal2 = finder.castView(view, R.id.iv_medal2, "field 'ivMedal2'");
    view = finder.findRequiredView(source, R.id.tv_rangename2, "field 'tvRangename2'");
    target.tvRangename2 = finder.castView(view, R.id.tv_rangename2, "field 'tvRangename2'");
    view = finder.findRequiredView(source, R.id.tv_rangenumber2, "field 'tvRangenumber2'");
    target.tvRangenumber2 = finder.castView(view, R.id.tv_rangenumber2, "field 'tvRangenumber2'");
    view = finder.findRequiredView(source, R.id.iv_medal3, "field 'ivMedal3'");
    target.ivMedal3 = finder.castView(view, R.id.iv_medal3, "field 'ivMedal3'");
    view = finder.findRequiredView(source, R.id.tv_rangename3, "field 'tvRangename3'");
    target.tvRangename3 = finder.castView(view, R.id.tv_rangename3, "field 'tvRangename3'");
    view = finder.findRequiredView(source, R.id.tv_rangenumber3, "field 'tvRangenumber3'");
    target.tvRangenumber3 = finder.castView(view, R.id.tv_rangenumber3, "field 'tvRangenumber3'");
    view = finder.findRequiredView(source, R.id.iv_medal4, "field 'ivMedal4'");
    target.ivMedal4 = finder.castView(view, R.id.iv_medal4, "field 'ivMedal4'");
    view = finder.findRequiredView(source, R.id.tv_rangename4, "field 'tvRangename4'");
    target.tvRangename4 = finder.castView(view, R.id.tv_rangename4, "field 'tvRangename4'");
    view = finder.findRequiredView(source, R.id.tv_rangenumber4, "field 'tvRangenumber4'");
    target.tvRangenumber4 = finder.castView(view, R.id.tv_rangenumber4, "field 'tvRangenumber4'");
    // This view is both stored in ivIntoWall and wired to onClick, which is why the description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_into_wall, "field 'ivIntoWall' and method 'onClick'");
    target.ivIntoWall = finder.castView(view, R.id.iv_into_wall, "field 'ivIntoWall'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick switches on its ID, so both listeners can share the same
        // target method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_medal2, "field 'llMedal2'");
    target.llMedal2 = finder.castView(view, R.id.ll_medal2, "field 'llMedal2'");
    view = finder.findRequiredView(source, R.id.ll_medal3, "field 'llMedal3'");
    target.llMedal3 = finder.castView(view, R.id.ll_medal3, "field 'llMedal3'");
    view = finder.findRequiredView(source, R.id.ll_medal4, "field 'llMedal4'");
    target.llMedal4 = finder.castView(view, R.id.ll_medal4, "field 'llMedal4'");
    view = finder.findRequiredView(source, R.id.ll_recently_medal, "field 'llRecentlyMedal'");
    target.llRecentlyMedal = finder.castView(view, R.id.ll_recently_medal, "field 'llRecentlyMedal'");
    view = finder.findRequiredView(source, R.id.ll_medal1, "field 'llMedal1'");
    target.llMedal1 = finder.castView(view, R.id.ll_medal1, "field 'llMedal1'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // The help icon has no field; it is found only to attach the listener, and binding still fails
    // if the layout lacks it.
    view = finder.findRequiredView(source, R.id.iv_help_range, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.civPersonProfilephoto = null;
    target.textviewRangeTips1 = null;
    target.textviewRangeNumber = null;
    target.textviewRangeTips2 = null;
    target.tvCoinNumber = null;
    target.listviewRankList = null;
    target.ivMedal1 = null;
    target.tvRangename1 = null;
    target.tvRangenumber1 = null;
    target.ivMedal2 = null;
    target.tvRangename2 = null;
    target.tvRangenumber2 = null;
    target.ivMedal3 = null;
    target.tvRangename3 = null;
    target.tvRangenumber3 = null;
    target.ivMedal4 = null;
    target.tvRangename4 = null;
    target.tvRangenumber4 = null;
    target.ivIntoWall = null;
    target.llMedal2 = null;
    target.llMedal3 = null;
    target.llMedal4 = null;
    target.llRecentlyMedal = null;
    target.llMedal1 = null;
    target.emptyLayout = null;
  }
}
