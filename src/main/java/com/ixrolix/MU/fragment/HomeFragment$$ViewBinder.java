/*
 * Wires HomeFragment's view fields and click handling through ButterKnife. bind looks up each view
 * by id in the given source, casts it into the matching field on the target, and attaches a click
 * listener to four of the views that forwards to target.onClick, which dispatches on the view id.
 * unbind clears the seven fields, so bind must run before the fields are used and unbind only
 * after the views are no longer needed.
 */
package com.ixrolix.MU.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.rclayout.RCRelativeLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the quoted field when the id is absent
     * from source, so the layout must contain all seven ids; castView then assigns the view to the
     * field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.framelayout_unity_container_forest, "field 'unityContainer'");
        target.unityContainer = finder.castView(view, R.id.framelayout_unity_container_forest, "field 'unityContainer'");
        view = finder.findRequiredView(source, R.id.fragment_home, "field 'fragmentHome'");
        target.fragmentHome = finder.castView(view, R.id.fragment_home, "field 'fragmentHome'");
        view = finder.findRequiredView(source, R.id.iv_message_tips, "field 'ivMessageTips'");
        target.ivMessageTips = finder.castView(view, R.id.iv_message_tips, "field 'ivMessageTips'");
        view = finder.findRequiredView(source, R.id.rc_layout_search, "field 'rcLayoutSearch' and method 'onClick'");
        target.rcLayoutSearch = finder.castView(view, R.id.rc_layout_search, "field 'rcLayoutSearch'");
        // DebouncingOnClickListener filters rapid repeat clicks, and all four listeners call the
        // same target.onClick, so the handler can tell them apart only by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_course_list, "field 'llCourseList' and method 'onClick'");
        target.llCourseList = finder.castView(view, R.id.ll_course_list, "field 'llCourseList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_communicate_group, "field 'llCommunicateGroup' and method 'onClick'");
        target.llCommunicateGroup = finder.castView(view, R.id.ll_communicate_group, "field 'llCommunicateGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_learn_curve, "field 'llLearnCurve' and method 'onClick'");
        target.llLearnCurve = finder.castView(view, R.id.ll_learn_curve, "field 'llLearnCurve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views and
     * still hold target.
     */
    @Override public void unbind(final T target) {
        target.unityContainer = null;
        target.fragmentHome = null;
        target.ivMessageTips = null;
        target.rcLayoutSearch = null;
        target.llCourseList = null;
        target.llCommunicateGroup = null;
        target.llLearnCurve = null;
    }
}
