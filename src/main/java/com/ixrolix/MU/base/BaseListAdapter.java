/*
 * Generic ListView adapter over an in-memory list: subclasses choose a layout for each row and
 * fill it through a ViewHolder. getView reuses a recycled row only when its holder was made for
 * the same layout; otherwise it inflates a new row. The holder caches child views by id and loads
 * network images through the Callback's Glide manager. addItem appends rows and clear empties
 * them, and both refresh the list.
 */
package com.ixrolix.MU.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ListView 通用适配器：子类给出每行的布局和绑定。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Supplies rows with a Glide manager, a context and the time; setImageForNet needs it to be
     * non-null.
     */
    protected Callback mCallback;
    protected List<T> mDatas = new ArrayList<>();

    public BaseListAdapter(Callback callback) {
        mCallback = callback;
    }

    /**
     * Rows may use different layouts; getView compares this value with the holder's to decide
     * whether to reuse the row.
     */
    protected abstract int getLayoutId(int position, T item);

    protected abstract void convert(ViewHolder vh, T item, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int layoutId = getLayoutId(position, item);
        // A recycled row carries its holder in its tag, which the ViewHolder constructor sets.
        ViewHolder vh = convertView == null ? null : (ViewHolder) convertView.getTag();
        // a recycled row is reused only for the same layout
        if (vh == null || vh.mLayoutId != layoutId) {
            // attachToRoot is false because ListView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            vh = new ViewHolder(view, layoutId);
        }
        convert(vh, item, position);
        // This is convertView itself when the row was reused.
        return vh.mRoot;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void addItem(List<T> items) {
        // Null adds nothing, but the list is still refreshed.
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public interface Callback {
        RequestManager getImgLoader();

        Context getContext();

        Date getSystemTime();
    }

    public class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mRoot;
        private final int mLayoutId;

        ViewHolder(View root, int layoutId) {
            mRoot = root;
            mLayoutId = layoutId;
            // getView finds this holder on a recycled view through this tag.
            root.setTag(this);
        }

        public View getView(int viewId) {
            View v = mViews.get(viewId);
            if (v == null) {
                v = mRoot.findViewById(viewId);
                // Cached so later lookups of the same id skip findViewById.
                mViews.put(viewId, v);
            }
            return v;
        }

        public void setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setImage(int viewId, int drawableRes) {
            ((ImageView) getView(viewId)).setImageResource(drawableRes);
        }

        public void setImageForNet(int viewId, String url, int placeholderRes) {
            // Uses the outer adapter's mCallback, which is why ViewHolder is an inner class and
            // not a static one.
            ImageLoader.loadImage(mCallback.getImgLoader(), (ImageView) getView(viewId), url, placeholderRes);
        }
    }
}
