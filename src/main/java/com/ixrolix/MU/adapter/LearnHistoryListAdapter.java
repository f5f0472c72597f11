/*
 * Supplies item_learnhistory_list as the row layout for LearnHistory items; convert writes no item
 * data, so each row shows the layout as inflated.
 */
package com.ixrolix.MU.adapter;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.LearnHistory;

public class LearnHistoryListAdapter extends BaseListAdapter<LearnHistory> {

    public LearnHistoryListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, LearnHistory item) {
        return R.layout.item_learnhistory_list;
    }

    @Override
    protected void convert(ViewHolder vh, LearnHistory item, int position) {

    }
}
