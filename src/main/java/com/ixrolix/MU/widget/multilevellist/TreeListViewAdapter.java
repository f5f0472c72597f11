/*
 * Turns a flat list of Nodes into a visible tree for a ListView. setData installs the click
 * handler on the ListView, creates mInflater and sets the initial expansion. setUpdate then links
 * children to parents by id, and refresh walks the roots depth-first, adding children only under
 * expanded nodes and setting each node's arrow icon. A click flips expand on an inner node and
 * rebuilds before the listener is told.
 */
package com.ixrolix.MU.widget.multilevellist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixrolix.MU.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a flat list of Nodes as a tree: roots in list order, each followed by its children while
 * it is expanded. A click on an inner node expands or collapses it; every click is reported.
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    private final List<Node> mRoots = new ArrayList<>();
    private final List<Node> mVisible = new ArrayList<>();
    private OnTreeNodeClickListener mListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mListener = listener;
    }

    /** Nodes of grade up to defaultExpandLevel start expanded, besides those flagged so. */
    public void setData(ListView tree, Context context, List<Node> datas, int defaultExpandLevel) {
        mInflater = LayoutInflater.from(context);
        // Replaces any item click listener on the ListView and reads the node through that list's
        // adapter, so this adapter must be the one set on it.
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = (Node) parent.getItemAtPosition(position);
                if (!node.isLeaf()) {
                    node.expand = !node.expand;
                    refresh();
                }
                if (mListener != null) mListener.onClick(node, position);
            }
        });
        for (Node node : datas) {
            // Only ever sets expand to true, so a node flagged as expanded in its constructor
            // stays so; with defaultExpandLevel 1, every node of grade 1 or less opens.
            if (node.getGrade() <= defaultExpandLevel) node.expand = true;
        }
        setUpdate(datas);
    }

    /** Re-reads the nodes (links, select flags) and redraws. */
    public void setUpdate(List<Node> datas) {
        mRoots.clear();
        Map<Integer, Node> byId = new HashMap<>();
        for (Node node : datas) {
            // Clearing first keeps a repeated update from adding each child twice.
            node.children.clear();
            byId.put(node.getId(), node);
        }
        for (Node node : datas) {
            // A node becomes a root when its pId matches no id in the list, or matches its own id.
            // With duplicate ids, the later node takes the map slot and gets the children.
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                parent.children.add(node);
            } else {
                mRoots.add(node);
            }
        }
        refresh();
    }

    private void refresh() {
        mVisible.clear();
        for (Node root : mRoots) add(root);
        notifyDataSetChanged();
    }

    private void add(Node node) {
        mVisible.add(node);
        // Computed on each rebuild, so getIcon is current only after a refresh.
        node.icon = node.isLeaf() ? -1 : node.expand ? R.drawable.btn_courseintroduction_fold
                : R.drawable.btn_courseintroduction_unfold;
        if (node.expand) {
            for (Node child : node.children) add(child);
        }
    }

    @Override
    public int getCount() {
        return mVisible.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisible.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are visible positions, so they shift as nodes expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mVisible.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
