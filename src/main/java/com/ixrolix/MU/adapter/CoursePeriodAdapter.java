/*
 * ListView adapter that shows an album's lessons by catalog name. setData swaps in a new list and
 * refreshes the view. getView reuses convertView and keeps the found TextView in a holder stored
 * in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CoursePeriodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情 - 课节列表 - 适配器
 */
public class CoursePeriodAdapter extends BaseAdapter {
    private final Context context;
    private List<CoursePeriodBean> periodList;


    public CoursePeriodAdapter(Context mContext) {
        this.context = mContext;
        // Starts empty so getCount returns 0 before setData is called.
        periodList = new ArrayList<>();
    }


    /**
     * Keeps the caller's list itself, so the caller's later edits show after the next refresh. A
     * null list makes getCount throw.
     */
    public void setData(List<CoursePeriodBean> list) {
        this.periodList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return periodList.size();
    }

    @Override
    public Object getItem(int position) {
        return periodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    class ViewHolder {
        TextView tv_period_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_period, parent, false);
            viewHolder.tv_period_name = convertView.findViewById(R.id.tv_period_name);
            // Stored in the tag so the else branch can get the holder back when the row is reused.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_period_name.setText(periodList.get(position).getCatalogName());
        return convertView;
    }
}
