/*
 * Shows learning history rows, each with lesson name, course name in 《》 and a date header that
 * appears only where a new day starts. Dates come from the item's start time, a millisecond string
 * parsed to long and formatted as year-month-day.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.HistoryBean;
import com.ixrolix.MU.util.StringUtils;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter<HistoryBean> {


    private List<HistoryBean> mHistoryList;

    public HistoryAdapter(Callback callback) {
        super(callback);
    }


    public void setData(List<HistoryBean> list) {
        mHistoryList = list;
        notifyDataSetChanged();
    }



    @Override
    protected int getLayoutId(int position, HistoryBean item) {
        return R.layout.item_history;
    }

    @Override
    protected void convert(ViewHolder vh, HistoryBean item, int position) {
        vh.setText(R.id.tv_period_name,item.getTlCatalogName());
        vh.setText(R.id.tv_course_name,"《"+item.getTlCloudName()+"》");
        // tlStartTime is parsed as a number, so non-numeric text throws NumberFormatException.
        String rowDate = StringUtils.millisToDataYMD(Long.parseLong(item.getTlStartTime()));
        // The first row always shows its date, and a later row shows it only when its day differs
        // from the row above, so two rows from the same day share one header. This works only if
        // rows from the same day are next to each other in mDatas.
        if (position==0){
            vh.getView(R.id.ll_time).setVisibility(View.VISIBLE);
        }else{
            String previousRowDate = StringUtils.millisToDataYMD(Long.parseLong(mDatas.get(position-1).getTlStartTime()));
            if (!previousRowDate.equals(rowDate)){
                vh.getView(R.id.ll_time).setVisibility(View.VISIBLE);
            }else {
                vh.getView(R.id.ll_time).setVisibility(View.GONE);
            }
        }

        vh.setText(R.id.tv_time,rowDate);

    }

}
