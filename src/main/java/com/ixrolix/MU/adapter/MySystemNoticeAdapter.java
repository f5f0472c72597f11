/*
 * Fills item_notice_list rows with a system notice's title, content and formatted time, taken from
 * each SystemNoticeBean.
 */
package com.ixrolix.MU.adapter;

import android.text.TextUtils;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.SystemNoticeBean;
import com.ixrolix.MU.util.StringUtils;

public class MySystemNoticeAdapter extends BaseListAdapter<SystemNoticeBean> {
    public MySystemNoticeAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected void convert(ViewHolder vh, SystemNoticeBean data, int position) {
        // TextUtils.isEmpty skips a null or empty time before Long.parseLong, which would throw on
        // it; other values are read as epoch milliseconds.
        if (!TextUtils.isEmpty(data.getFmAddTime())) {
            vh.setText(R.id.tv_notice_time, StringUtils.millisToData(Long.parseLong(data.getFmAddTime())));
        }
        vh.setText(R.id.tv_notice_title, data.getFmAdminTitle());
        vh.setText(R.id.tv_notice_content, data.getFmAdminContent());
    }

    @Override
    protected int getLayoutId(int position, SystemNoticeBean bean) {
        return R.layout.item_notice_list;
    }
}
