/*
 * Lists courses in item_course_list rows and writes only each CourseListBean's cloud name into
 * tv_course_name; BaseListAdapter supplies the data and the holder.
 */
package com.ixrolix.MU.adapter;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.CourseListBean;

public class CourseListAdapter extends BaseListAdapter<CourseListBean> {

    public CourseListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, CourseListBean item) {
        return R.layout.item_course_list;
    }

    @Override
    protected void convert(ViewHolder vh, CourseListBean item, int position) {
        vh.setText(R.id.tv_course_name, item.getCloudName());
    }
}
