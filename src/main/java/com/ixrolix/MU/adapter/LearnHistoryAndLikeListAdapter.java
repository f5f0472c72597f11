/*
 * Lists LearnHistory rows for history or likes, with an edit mode that shows a selection mark in
 * place of the arrow. setEditMode redraws the list. In normal mode each bound item's flag is reset
 * to 0, so leaving edit mode clears selections as the rows are drawn again.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.LearnHistory;
import com.ixrolix.MU.util.TLog;

public class LearnHistoryAndLikeListAdapter extends BaseListAdapter<LearnHistory> {
    private boolean isEditMode;
    public LearnHistoryAndLikeListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, LearnHistory item) {
        TLog.log("LearnAdapter", "getLayoutId");
        return R.layout.item_learnhistoryorlike_list;
    }

    @Override
    protected void convert(ViewHolder vh, LearnHistory item, int position) {
        TLog.log("LearnAdapter", "convert");

        // In edit mode, flag 0 shows the unselected image and any other value shows the chosen
        // one.
        if(isEditMode){
            if(item.getFlag()==0){
                vh.setImage(R.id.iv_select_status,R.drawable.img_delete_unselected);
            }else{
                vh.setImage(R.id.iv_select_status, R.drawable.img_delete_choice);
            }
            vh.getView(R.id.iv_select_status).setVisibility(View.VISIBLE);
            vh.getView(R.id.iv_arrow).setVisibility(View.GONE);
        }else{
            // Only rows that are bound again get reset; items not on screen keep their flag until
            // they are drawn.
            item.setFlag(0);
            vh.getView(R.id.iv_select_status).setVisibility(View.GONE);
            vh.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);

        }
        vh.setText(R.id.tv_read_time, "2018-5-6 11:56");
        vh.setText(R.id.tv_read_title, "AB广利回答昆德拉海盗垃圾的理解啊三菱电机");

    }

    /**
     * notifyDataSetChanged makes every visible row bind again with the new mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public boolean getEditMode() {
        return isEditMode;
    }
}
