package com.ixrolix.MU.ui.coursemodel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CommunicationGroupActivity$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.CommunicationGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_comm_group, "field 'toolbarCommGroup'");
        target.toolbarCommGroup = finder.castView(view, R.id.toolbar_comm_group, "field 'toolbarCommGroup'");
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.iv_comm_group_more, "field 'ivCommGroupMore' and method 'onClick'");
        target.ivCommGroupMore = finder.castView(view, R.id.iv_comm_group_more, "field 'ivCommGroupMore'");
        view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(View p0) {
                          target.onClick(p0);
                        }
                    });
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.fl_new_comment_container, "field 'flNewCommentContainer' and method 'onClick'");
        target.flNewCommentContainer = finder.castView(view, R.id.fl_new_comment_container, "field 'flNewCommentContainer'");
        view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(View p0) {
                          target.onClick(p0);
                        }
                    });
    }

    @Override public void unbind(T target) {
        target.toolbarCommGroup = null;
        target.fragmentContainer = null;
        target.ivCommGroupMore = null;
        target.tvCommentNum = null;
        target.flNewCommentContainer = null;
    }
}
