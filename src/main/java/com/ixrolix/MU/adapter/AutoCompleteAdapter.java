package com.ixrolix.MU.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion rows. The rows are exactly the last list given to addAll (the filter hides and
 * reorders nothing), so a row's position indexes the caller's list. With preview on, the typed
 * text is highlighted in each row.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater mInflater;
    private final List<String> mItems;
    private boolean mSupportPreview;
    private String mTyped = "";

    public AutoCompleteAdapter(Context context, ArrayList<String> items) {
        mInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>(items);
    }

    /** Kept for callers: rows are never matched against the typed text, so no mode applies. */
    public void setDefaultMode(int mode) {
    }

    public void setSupportPreview(boolean supportPreview) {
        mSupportPreview = supportPreview;
    }

    /** Replaces the rows. */
    public void addAll(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String text = mItems.get(position);
        SpannableString span = new SpannableString(text);
        int start = mTyped.isEmpty() ? -1 : text.indexOf(mTyped);
        if (mSupportPreview && start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#16BCBA")), start,
                    start + mTyped.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(span);
        return convertView;
    }

    /** Only records the typed text for the preview; every row stays. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mTyped = constraint == null ? "" : constraint.toString().trim();
                notifyDataSetChanged();
            }
        };
    }
}
