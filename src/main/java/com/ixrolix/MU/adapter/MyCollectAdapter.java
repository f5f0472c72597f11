/*
 * Shows each collected item as one item_my_collect_list row, filling its period, course, content
 * and time text from a CollectListBean.
 */
package com.ixrolix.MU.adapter;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.CollectListBean;
import com.ixrolix.MU.util.StringUtils;

public class MyCollectAdapter extends BaseListAdapter<CollectListBean> {

    public MyCollectAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected void convert(ViewHolder vh, CollectListBean data, int position) {
        vh.setText(R.id.tv_period_name, data.getCatalogParentName());
        vh.setText(R.id.tv_course_name, "《"+data.getCloudName()+"》");
        vh.setText(R.id.tv_content_name, data.getCatalogName());
        // The creation time arrives as a string of epoch milliseconds; a null or non-numeric value
        // makes Long.parseLong throw.
        vh.setText(R.id.tv_time, StringUtils.millisToDataYMD(Long.parseLong(data.getUcCreateTime())));

    }

    @Override
    protected int getLayoutId(int position, CollectListBean bean) {
        return R.layout.item_my_collect_list;
    }
}
