/*
 * Shows a list of LearnHistory entries built locally rather than fetched. initData fills the list,
 * and requestData only closes out the refresh cycle of the base list. The host can switch the
 * adapter into edit mode through showOrHideEditMode. In edit mode each tap toggles the tapped
 * item's flag and its selection icon, then passes the item to the host activity through
 * OnItemChoosed, which is held between onAttach and onDetach.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.LearnHistoryAndLikeListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.bean.LearnHistory;
import com.ixrolix.MU.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LearnHistoryAndLikeFragment extends BaseListFragment<LearnHistory> {
    private LearnHistoryAndLikeListAdapter adapter;

    /**
     * Backing list for initData; it is never cleared, so each call to initData appends 50 more
     * items.
     */
    private List<LearnHistory> learnHistoryList = new ArrayList<>();
    private LearnHistory learnHistory;


    private OnItemChoosed onItemChoosed;

    /**
     * Implemented by the host activity to learn which item was toggled in edit mode.
     */
    public interface OnItemChoosed {
        void onItemChoosed(LearnHistory learnHistory);
    }

    private ImageView clickImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement OnItemChoosed, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        onItemChoosed = (OnItemChoosed) context;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mListView = root.findViewById(R.id.listView);
        mListView.setDivider(getResources().getDrawable(R.color.white));
        mListView.setDividerHeight(1);
        // Sets the message the error layout shows when the list has no data.
        mErrorLayout.setNoDataContent("空空如也");
    }

    @Override
    protected void initData() {
        super.initData();
        // Every item starts with flag 0, which onItemClick treats as unselected.
        for (int i = 0; i < 50; i++) {
            LearnHistory learnHistory = new LearnHistory();
            learnHistory.setFlag(0);
            learnHistoryList.add(learnHistory);
        }
        ResultBean<List<LearnHistory>> bean = new ResultBean<>();
        bean.setData(learnHistoryList);
        setListData(bean);
    }

    @Override
    protected void requestData(int pageNum) {
        // No request is made: further loading is closed, page 1 is reported as loaded and the
        // request is finished in that order.
        mRefreshLayout.setNoMoreData();
        onRequestSuccess(1);
        onRequestFinish();
    }

    @Override
    protected BaseListAdapter<LearnHistory> getListAdapter() {
        adapter = new LearnHistoryAndLikeListAdapter(this);
        return adapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<LearnHistory>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside edit mode a tap does nothing.
        if (adapter.getEditMode()) {
            // The icon is changed on the tapped row's own view, so no adapter refresh is needed
            // for it to show.
            clickImage = view.findViewById(R.id.iv_select_status);
            // A flag of 0 becomes 1 with the chosen icon, and any other value becomes 0 with the
            // unselected icon.
            if (adapter.getItem(position).getFlag() == 0) {
                adapter.getItem(position).setFlag(1);
                clickImage.setImageResource(R.drawable.img_delete_choice);
            } else {
                adapter.getItem(position).setFlag(0);
                clickImage.setImageResource(R.drawable.img_delete_unselected);
            }
            // The listener gets the item after the toggle, so it sees the new flag.
            onItemChoosed.onItemChoosed(adapter.getItem(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onItemChoosed = null;
    }

    public void showOrHideEditMode(boolean b) {
        // Ignored before the adapter exists or while it holds no rows, so edit mode cannot be
        // switched on for an empty list.
        if (adapter != null && adapter.getCount() > 0)
            adapter.setEditMode(b);
    }
}
