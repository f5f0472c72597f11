/*
 * Turns a list of root models and their children into a flat list of rows for a ListView. setData
 * copies the roots and rebuilds. refresh walks each tree depth-first, so a parent always comes
 * before its descendants. toggle records an exception to the default expansion rule and rebuilds.
 * Subclasses supply the row views through onCreateView.
 */
package com.ixrolix.MU.widget.multilevellist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Flattens a tree of MultiLevelModels into rows. A model's children show when isExpandAll, when
 * its level is below expandLevel; toggle() flips that (isExpandable only).
 */
public abstract class MultiLevelAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    private final boolean mExpandable;
    private final boolean mExpandAll;
    private final int mExpandLevel;
    private final List<MultiLevelModel> mRoots = new ArrayList<>();
    private final List<MultiLevelModel> mRows = new ArrayList<>();
    /**
     * Models whose expansion is the opposite of the default rule; toggling twice removes the entry
     * again. Membership goes by the model's equals and hashCode.
     */
    private final Set<MultiLevelModel> mToggled = new HashSet<>();

    public MultiLevelAdapter(Context context, boolean isExpandable, boolean isExpandAll, int expandLevel) {
        mInflater = LayoutInflater.from(context);
        mExpandable = isExpandable;
        mExpandAll = isExpandAll;
        mExpandLevel = expandLevel;
    }

    public void setData(List<? extends MultiLevelModel> roots) {
        mRoots.clear();
        mRoots.addAll(roots);
        refresh();
    }

    /** Opens or closes the children of the row at position. */
    public void toggle(int position) {
        if (!mExpandable) return;
        MultiLevelModel model = mRows.get(position);
        // remove returns false when the model was not in the set, and it is then added, so each
        // call flips that model's state.
        if (!mToggled.remove(model)) mToggled.add(model);
        refresh();
    }

    private void refresh() {
        mRows.clear();
        for (MultiLevelModel root : mRoots) add(root);
        notifyDataSetChanged();
    }

    private void add(MultiLevelModel model) {
        mRows.add(model);
        // The default rule XOR toggled. With expandLevel 1 and no toggles, a level-0 model shows
        // its children and a level-1 model does not; toggling the level-1 model opens it.
        if ((mExpandAll || model.getLevel() < mExpandLevel) != mToggled.contains(model)) {
            for (MultiLevelModel child : model.children) add(child);
        }
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when rows above open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onCreateView(position, convertView, parent);
    }

    public abstract View onCreateView(int position, View convertView, ViewGroup parent);
}
