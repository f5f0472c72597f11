/*
 * Shows a four-level tree of catalog rows through MultiLevelAdapter; each item's getLevel picks
 * both its view type and how the shared row layout is shown. getItemViewType and getViewTypeCount
 * make the list recycle a row only among items of the same level. onCreateView reuses a row
 * through the Holder stored in its tag, casts the item to the class for its level and shows the
 * matching part of the layout. The constructor's expansion flags and level are passed straight to
 * MultiLevelAdapter.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.test.ClassA;
import com.ixrolix.MU.bean.test.ClassB;
import com.ixrolix.MU.bean.test.ClassC;
import com.ixrolix.MU.bean.test.ClassD;
import com.ixrolix.MU.widget.multilevellist.MultiLevelAdapter;
import com.ixrolix.MU.widget.multilevellist.MultiLevelModel;
import com.ixrolix.MU.widget.rclayout.RCImageView;

public class MultiLevelTestAdapter extends MultiLevelAdapter {

    public MultiLevelTestAdapter(Context context, boolean isExpandable, boolean isExpandAll, int expandLevel) {
        super(context, isExpandable, isExpandAll, expandLevel);

    }

    @Override
    public int getItemViewType(int position) {

        // Levels 0 to 3 map to view types of the same number, and any other level falls through to
        // 0. Types must stay below the count of 4 returned by getViewTypeCount.
        MultiLevelModel data = (MultiLevelModel) getItem(position);
        int level = data.getLevel();
        int viewType = 0;
        switch (level) {
            case 0:
                viewType = 0;
                break;
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View onCreateView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // On first use the row is inflated and its Holder is kept in the view's tag. A recycled
        // convertView already carries a Holder, so its views are not looked up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_catalog, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MultiLevelModel data = (MultiLevelModel) getItem(position);
        int level = data.getLevel();

        // Each case sets the visibility of the parts it uses. Because rows are recycled only
        // within one view type, a reused row arrives in the state last set by the same level.
        switch (level) {
            case 0:
                ClassA classA = (ClassA) data;
                // Each level's text is prefixed with the row position, so position 4 with name
                // "Intro" shows "4Intro".
                holder.tvPassageName.setText(position + classA.getName());

                holder.llChapterContainer.setVisibility(View.GONE);
                break;
            case 1:
                ClassB classB = (ClassB) data;
                holder.tvChapterName.setText(position+classB.getLabel());
                holder.llChapterName.setVisibility(View.VISIBLE);
                holder.viewDividerChapter.setVisibility(View.VISIBLE);

                holder.tvPassageName.setVisibility(View.GONE);
                holder.llChapterContainer.setVisibility(View.VISIBLE);

                holder.tvContentName.setVisibility(View.GONE);
                holder.llQuarterName.setVisibility(View.GONE);
                break;
            case 2:

                ClassC classC = (ClassC) data;
                holder.tvQuarterName.setText(position + classC.getName());
                holder.tvPassageName.setVisibility(View.GONE);
                holder.llChapterContainer.setVisibility(View.VISIBLE);
                holder.tvContentName.setVisibility(View.GONE);
                holder.llChapterName.setVisibility(View.GONE);
                holder.llQuarterName.setVisibility(View.VISIBLE);
                // A level-2 item named exactly 竞技答题 shows the tag image and the top divider; any
                // other name shows the bottom divider instead. equals throws here if getName
                // returns null.
                if(classC.getName().equals("竞技答题")) {
                    holder.ivQuarterTag.setVisibility(View.VISIBLE);
                    holder.viewDividerTop.setVisibility(View.VISIBLE);
                    holder.viewDividerBottom.setVisibility(View.GONE);
                }else {
                    holder.ivQuarterTag.setVisibility(View.GONE);
                    holder.viewDividerTop.setVisibility(View.GONE);
                    holder.viewDividerBottom.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Level 3 shows only the content line inside the chapter container and hides the
                // chapter and quarter headers.
                ClassD classD = (ClassD) data;
                holder.tvContentName.setText(position+classD.getName());
                holder.tvPassageName.setVisibility(View.GONE);
                holder.llChapterContainer.setVisibility(View.VISIBLE);
                holder.tvContentName.setVisibility(View.VISIBLE);
                holder.llChapterName.setVisibility(View.GONE);
                holder.llQuarterName.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Holder kept in the row's tag. Its constructor binds every field through the generated
     * ViewBinder, so all fields are set once construction returns.
     */
    class Holder {
        @Bind(R.id.tv_passage_name)
        TextView tvPassageName;
        @Bind(R.id.tv_chapter_name)
        TextView tvChapterName;
        @Bind(R.id.tv_quarter_name)
        TextView tvQuarterName;
        @Bind(R.id.tv_content_name)
        TextView tvContentName;
        @Bind(R.id.ll_chapter_container)
        LinearLayout llChapterContainer;
        @Bind(R.id.iv_quarter_tag)
        RCImageView ivQuarterTag;
        @Bind(R.id.ll_quarter_name)
        LinearLayout llQuarterName;
        @Bind(R.id.ll_chapter_name)
        LinearLayout llChapterName;
        @Bind(R.id.view_divider_chapter)
        View viewDividerChapter;
        @Bind(R.id.view_divider_top)
        View viewDividerTop;
        @Bind(R.id.view_divider_bottom)
        View viewDividerBottom;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
