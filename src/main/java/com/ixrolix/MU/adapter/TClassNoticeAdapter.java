/*
 * Binds notice rows: each Message shows its admin title, its content and its add time, formatted
 * by StringUtils.millisToData.
 */
package com.ixrolix.MU.adapter;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.Message;
import com.ixrolix.MU.util.StringUtils;

public class TClassNoticeAdapter extends BaseListAdapter<Message> {

    public TClassNoticeAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, Message item) {
        return R.layout.item_notice_list;
    }

    @Override
    protected void convert(ViewHolder vh, Message item, int position) {
        // fmAddTime is parsed as a millisecond count; a value that is not a plain long makes
        // Long.parseLong throw NumberFormatException.
        long time = Long.parseLong(item.getFmAddTime());
        vh.setText(R.id.tv_notice_title, item.getFmAdminTitle() + "");
        vh.setText(R.id.tv_notice_time, StringUtils.millisToData(time));
        vh.setText(R.id.tv_notice_content, item.getFmAdminContent() + "");
    }
}
