package com.ixrolix.MU.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrolix.MU.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器，可带头部（由 OnLoadingHeaderCallBack 提供）和加载状态尾部。
 * 点击回调和 getItem 使用的都是适配器位置（含头部）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // mode (0 = neither)
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;

    // footer state (1 = no more)
    public static final int STATE_HIDE = 5;

    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;

    protected Context mContext;
    protected final List<T> mItems = new ArrayList<>();
    private final int mMode;
    private int mState = STATE_HIDE;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadingHeaderCallBack mHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    private boolean hasHeader() {
        return mMode == BOTH_HEADER_FOOTER;
    }

    private boolean hasFooter() {
        return mMode == ONLY_FOOTER || mMode == BOTH_HEADER_FOOTER;
    }

    private int getIndex(int position) {
        return hasHeader() ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return mHeaderCallBack.onCreateHeaderHolder(parent);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_list_view_footer, parent, false));
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == VIEW_TYPE_HEADER) {
            mHeaderCallBack.onBindHeaderHolder(holder, position);
        } else if (type == VIEW_TYPE_FOOTER) {
            ((FooterViewHolder) holder).bind(mState);
        } else {
            int index = getIndex(position);
            onBindDefaultViewHolder(holder, mItems.get(index), index);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    /**
     * @return number of data items (header and footer not counted)
     */
    public int getCount() {
        return mItems.size();
    }

    /**
     * @param position adapter position, as given to OnItemClickListener
     */
    public T getItem(int position) {
        int index = getIndex(position);
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setState(int state, boolean update) {
        mState = state;
        if (update && hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        mHeaderCallBack = callBack;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }

        void bind(int state) {
            // no more (1) shows a blank end row (as the ListView footer does); STATE_HIDE hides it
            boolean hide = state == STATE_HIDE;
            itemView.setVisibility(hide ? View.GONE : View.VISIBLE);
            // a GONE row would still take its height in a RecyclerView
            itemView.getLayoutParams().height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            ((TextView) itemView.findViewById(R.id.tv_footer)).setText("");
            itemView.findViewById(R.id.pb_footer).setVisibility(View.GONE);
        }
    }
}
