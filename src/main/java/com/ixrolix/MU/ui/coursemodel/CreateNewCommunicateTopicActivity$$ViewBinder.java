/*
 * Binds the activity's layout views to its fields and sends clicks on three views to the
 * activity's single onClick method; unbind later nulls those fields. For each field, bind looks
 * the view up by id with findRequiredView, whose description string names the field for the error
 * raised when the view is absent, then casts it to the field's declared type. The clickable views
 * get a DebouncingOnClickListener that forwards the tapped view, so onClick can tell the views
 * apart by id.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrolix.MU.R;

public class CreateNewCommunicateTopicActivity$$ViewBinder<T extends com.ixrolix.MU.ui.coursemodel.CreateNewCommunicateTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_choose_author, "field 'flChooseAuthor'");
    target.flChooseAuthor = finder.castView(view, R.id.fl_choose_author, "field 'flChooseAuthor'");
    view = finder.findRequiredView(source, R.id.rciv_author_head_photo, "field 'rcivAuthorHeadPhoto'");
    target.rcivAuthorHeadPhoto = finder.castView(view, R.id.rciv_author_head_photo, "field 'rcivAuthorHeadPhoto'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_author_book, "field 'tvAuthorBook'");
    target.tvAuthorBook = finder.castView(view, R.id.tv_author_book, "field 'tvAuthorBook'");
    view = finder.findRequiredView(source, R.id.rl_author_info, "field 'rlAuthorInfo'");
    target.rlAuthorInfo = finder.castView(view, R.id.rl_author_info, "field 'rlAuthorInfo'");
    view = finder.findRequiredView(source, R.id.et_topic_title, "field 'etTopicTitle'");
    target.etTopicTitle = finder.castView(view, R.id.et_topic_title, "field 'etTopicTitle'");
    // The content editor is looked up under the id tv_topic_content and cast to the EditText type
    // of etTopicContent.
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'etTopicContent'");
    target.etTopicContent = finder.castView(view, R.id.tv_topic_content, "field 'etTopicContent'");
    // The description names both the field and the method, since this view is stored in a field
    // and also takes clicks.
    view = finder.findRequiredView(source, R.id.iv_remove_author, "field 'ivRemoveAuthor' and method 'onClick'");
    target.ivRemoveAuthor = finder.castView(view, R.id.iv_remove_author, "field 'ivRemoveAuthor'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first has
    // been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_new_topic_container, "field 'llCreateNewTopicContainer'");
    target.llCreateNewTopicContainer = finder.castView(view, R.id.ll_create_new_topic_container, "field 'llCreateNewTopicContainer'");
    view = finder.findRequiredView(source, R.id.tv_publish_topic, "field 'tvPublishTopic' and method 'onClick'");
    target.tvPublishTopic = finder.castView(view, R.id.tv_publish_topic, "field 'tvPublishTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for clicks, so it has no field and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_choose_author, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all eleven view fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.flChooseAuthor = null;
    target.rcivAuthorHeadPhoto = null;
    target.tvAuthorName = null;
    target.tvAuthorBook = null;
    target.rlAuthorInfo = null;
    target.etTopicTitle = null;
    target.etTopicContent = null;
    target.ivRemoveAuthor = null;
    target.llCreateNewTopicContainer = null;
    target.tvPublishTopic = null;
  }
}
