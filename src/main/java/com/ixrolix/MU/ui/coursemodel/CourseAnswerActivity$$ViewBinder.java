/*
 * Wires the activity's views into its fields and later clears them. bind looks each view up by id
 * in the given source, casts it to the field's type and assigns it. The start-answer view also
 * gets a click listener that forwards to the activity's onViewClicked. unbind sets the same ten
 * fields back to null, so the activity's code must not use them after unbinding.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CourseAnswerActivity$$ViewBinder<T extends CourseAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if an id is absent from the source, ButterKnife raises an error
        // whose message quotes the description string passed here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
        target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
        view = finder.findRequiredView(source, R.id.main_activity, "field 'mainActivity'");
        target.mainActivity = finder.castView(view, R.id.main_activity, "field 'mainActivity'");
        view = finder.findRequiredView(source, R.id.tv_start_answer, "field 'tvStartAnswer' and method 'onViewClicked'");
        target.tvStartAnswer = finder.castView(view, R.id.tv_start_answer, "field 'tvStartAnswer'");
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap starts the answer screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_answer_number, "field 'tvAnswerNumber'");
        target.tvAnswerNumber = finder.castView(view, R.id.tv_answer_number, "field 'tvAnswerNumber'");
        view = finder.findRequiredView(source, R.id.tv_answer_content, "field 'tvAnswerContent'");
        target.tvAnswerContent = finder.castView(view, R.id.tv_answer_content, "field 'tvAnswerContent'");
        view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view = finder.findRequiredView(source, R.id.tv_best, "field 'tvBest'");
        target.tvBest = finder.castView(view, R.id.tv_best, "field 'tvBest'");
        view = finder.findRequiredView(source, R.id.iv_answer_finish, "field 'ivAnswerFinish'");
        target.ivAnswerFinish = finder.castView(view, R.id.iv_answer_finish, "field 'ivAnswerFinish'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays attached to the view.
        target.toolbar = null;
        target.ivPortrait = null;
        target.mainActivity = null;
        target.tvStartAnswer = null;
        target.tvAnswerNumber = null;
        target.tvAnswerContent = null;
        target.tvRank = null;
        target.tvBest = null;
        target.ivAnswerFinish = null;
        target.emptyLayout = null;
    }
}
