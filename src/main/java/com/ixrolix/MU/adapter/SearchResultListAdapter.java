/*
 * Binds search results of two kinds into one list. Items titled "课程" use the course layout (name,
 * speaker, brief, cover), and all others use the content layout (name, catalog name).
 * getItemViewType decides the kind, and both getLayoutId and convert branch on it. Section headers
 * and dividers are shown or hidden by comparing a row's kind with its neighbours.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.SearchResult;

public class SearchResultListAdapter extends BaseListAdapter<SearchResult> {


    public SearchResultListAdapter(Callback callback) {
        super(callback);
    }

    private boolean showCourseTag = false;
    private boolean showContentTag = false;

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only an exact title match gives type 0; every other title falls to 1, so the result
        // stays within the two types that getViewTypeCount declares.
        if (mDatas.get(position).getTitle().equals("课程")) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return, so each kind reuses only
        // views of its own layout.
        return 2;
    }

    @Override
    protected void convert(ViewHolder vh, SearchResult item, int position) {

        switch (getItemViewType(position)) {
            case 0:
                // The course header shows only on row 0, so it appears only when the results start
                // with a course.
                if (position == 0) {
                    vh.getView(R.id.tv_course_tag).setVisibility(View.VISIBLE);
                } else {
                    vh.getView(R.id.tv_course_tag).setVisibility(View.GONE);
                }

                if (position == mDatas.size() - 1) {
                    vh.getView(R.id.view_divider_course_detail).setVisibility(View.GONE);
                } else {
                    vh.getView(R.id.view_divider_course_detail).setVisibility(View.VISIBLE);
                }

                // When a next row exists, this check overrides the last-row rule above and hides
                // the divider wherever the next row is content; in [course, course, content] only
                // row 0 keeps its course divider.
                if (position + 1 < mDatas.size()) {
                    if (getItemViewType(position) != getItemViewType(position + 1)) {
                        vh.getView(R.id.view_divider_course_detail).setVisibility(View.GONE);
                    } else {
                        vh.getView(R.id.view_divider_course_detail).setVisibility(View.VISIBLE);
                    }
                }
                vh.setText(R.id.tv_course_title, item.getCloudName());
                vh.setText(R.id.tv_course_author, "作者：" + item.getCloudKeynotespeaker());
                vh.setText(R.id.tv_course_introduction, item.getCloudBrief());
                vh.setImageForNet(R.id.iv_course_cover, item.getCloudImage(), R.drawable.img_course_placechart);
                break;
            case 1:
                if (position == 0) {
                    vh.getView(R.id.tv_content_tag).setVisibility(View.VISIBLE);
                } else {
                    vh.getView(R.id.tv_content_tag).setVisibility(View.GONE);
                }

                // A content header also shows wherever a content row follows a course row, such as
                // row 2 in [course, course, content, content]; for row 0 the check above has
                // already shown it.
                if (position > 0) {
                    if (getItemViewType(position - 1) != getItemViewType(position)) {
                        vh.getView(R.id.tv_content_tag).setVisibility(View.VISIBLE);
                    } else {
                        vh.getView(R.id.tv_content_tag).setVisibility(View.GONE);
                    }
                }

                // Content rows hide their divider only on the last row of the whole list.
                if (position == mDatas.size() - 1) {
                    vh.getView(R.id.view_divider_content_detail).setVisibility(View.GONE);
                } else {
                    vh.getView(R.id.view_divider_content_detail).setVisibility(View.VISIBLE);
                }
                vh.setText(R.id.tv_content_title, item.getCloudName());
                vh.setText(R.id.tv_content_sub_title, item.getCatalogName());
                break;
        }
    }

    @Override
    protected int getLayoutId(int position, SearchResult item) {
        // Starts at 0, but getItemViewType returns only 0 or 1, so one of the two layouts is
        // always chosen.
        int layoutId = 0;
        switch (getItemViewType(position)) {
            case 0:
                layoutId = R.layout.item_search_course_detail;
                break;
            case 1:
                layoutId = R.layout.item_search_content_detail;
                break;
        }
        return layoutId;
    }

}
