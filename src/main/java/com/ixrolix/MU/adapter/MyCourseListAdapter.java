/*
 * Lists the user's courses in item_mycourse_list rows. Each row takes its name, speaker and
 * network cover image, with a placeholder, from a CourseListBean, and shows a last-studied line
 * only when the bean has history.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.CourseListBean;

public class MyCourseListAdapter extends BaseListAdapter<CourseListBean>{

    public MyCourseListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected void convert(ViewHolder vh, CourseListBean data, int position) {
        vh.setText(R.id.tv_course_name, data.getCloudName());
        vh.setText(R.id.tv_course_teacher_name,data.getCloudKeynotespeaker());
        vh.setImageForNet(R.id.imageview_course_cover, data.getCloudImage(),R.drawable.img_course_placechart);
        // Only the first history entry is shown. A null or empty list hides the line, which also
        // hides it on a reused row that showed it before.
        if(data.getList() != null && !data.getList().isEmpty()) {
            vh.getView(R.id.tv_course_history_learn).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_course_history_learn,"上次学习："+data.getList().get(0).getCatalogName());
        }else {
            vh.getView(R.id.tv_course_history_learn).setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId(int position, CourseListBean bean) {
        return R.layout.item_mycourse_list;
    }
}
