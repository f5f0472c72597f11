/*
 * Builds the rows of a multi-level tree list from Node data. setDatas records how many grades the
 * tree has, then hands the data to setData. getConvertView reuses or inflates a row and fills its
 * texts. It then combines totleGrade with the node's grade to show the row either as a heading
 * (title and label) or as a selectable entry (content and circle). A final pass recolours
 * catalog-type-1 titles by selection and shows or hides the icon.
 */
package com.ixrolix.MU.widget.multilevellist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrolix.MU.R;

import java.util.List;

/**
 * Tree list adapter whose item style depends on the node grade and the total number of grades.
 */

public class SimpleTreeAdapter extends TreeListViewAdapter {


    /**
     * Grade count of the current tree; only 2, or a value above 2, selects a styling branch in
     * getConvertView.
     */
    private int totleGrade;

    public void setDatas(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel, int totleGrade) {
        // Assigned before setData, so any row built during or after that call sees the new grade
        // count.
        this.totleGrade = totleGrade;
        setData(mTree, context, datas, defaultExpandLevel);
    }


    @Override
    public View getConvertView(Node node, int position, View convertView,
                               ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as a tag, so the view lookups happen only
        // when a row is inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_period_new, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);

            viewHolder.iv_circle = convertView.findViewById(R.id.iv_circle);
            viewHolder.tv_lable = convertView.findViewById(R.id.tv_lable);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.rl_item = convertView.findViewById(R.id.rl_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both views get the title; the grade branches below decide which one is visible.
        viewHolder.tv_title.setText(node.getTitle());
        viewHolder.tv_content.setText(node.getTitle());

        viewHolder.tv_lable.setText(node.getLabel());
        // The label is hidden when null or empty. Heading rows keep this result, while entry rows
        // later force the label GONE.
        if (TextUtils.isEmpty(node.getLabel())) {
            viewHolder.tv_lable.setVisibility(View.GONE);
        } else {
            viewHolder.tv_lable.setVisibility(View.VISIBLE);
        }


        // Rows are recycled, so each branch sets every visibility it relies on. When totleGrade is
        // below 2, no branch runs and the row keeps whatever the layout or its previous use left.
        if (totleGrade == 2) {
            if (node.getGrade() == 1) {
                viewHolder.tv_title.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setVisibility(View.GONE);
                viewHolder.iv_circle.setVisibility(View.GONE);

                // A leaf of catalog type 0 is shown muted, with a "#999999" title and the
                // bg_corner3_d2d2d2 label. Any other grade-1 node gets a "#222222" title and the
                // bg_corner3_10b4b2 label.
                if (node.getCatalogType() == 0 && node.isLeaf()) {
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_d2d2d2);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.tv_title.setTextColor(Color.parseColor("#222222"));
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_10b4b2);
                }

            } else {
                // In a two-grade tree, grade 2 and deeper rows are entries: only the content
                // shows, coloured "#10b4b2" with the circle when selected.
                viewHolder.tv_lable.setVisibility(View.GONE);
                viewHolder.tv_title.setVisibility(View.GONE);
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                if (node.isSelect()) {
                    viewHolder.iv_circle.setVisibility(View.VISIBLE);
                    viewHolder.tv_content.setTextColor(Color.parseColor("#10b4b2"));
                }else {
                    viewHolder.iv_circle.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(Color.parseColor("#222222"));
                }
            }
        } else if (totleGrade > 2) {
            if (node.getGrade() == 1) {
                viewHolder.tv_content.setVisibility(View.GONE);
                viewHolder.iv_circle.setVisibility(View.GONE);
                viewHolder.tv_title.setVisibility(View.VISIBLE);

                if (node.isLeaf() && node.getCatalogType() == 0) {
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_d2d2d2);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.tv_title.setTextColor(Color.parseColor("#222222"));
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_10b4b2);
                }

                // Sizes are in sp: grade-1 headings get 15 and grade-2 headings get 14. The
                // two-grade branch never sets a size, so a recycled row keeps its last one.
                viewHolder.tv_title.setTextSize(15);
            } else if (node.getGrade() == 2) {
                viewHolder.tv_content.setVisibility(View.GONE);
                viewHolder.iv_circle.setVisibility(View.GONE);
                viewHolder.tv_title.setVisibility(View.VISIBLE);

                if (node.isLeaf() && node.getCatalogType() == 0) {
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_d2d2d2);
                    viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
                } else {
                    viewHolder.tv_title.setTextColor(Color.parseColor("#222222"));
                    viewHolder.tv_lable.setBackgroundResource(R.drawable.bg_corner3_10b4b2);
                }

                viewHolder.tv_title.setTextSize(14);
            } else {
                // Every grade other than 1 or 2 renders as an entry, as in the deep rows of a
                // two-grade tree.
                viewHolder.tv_lable.setVisibility(View.GONE);
                viewHolder.tv_title.setVisibility(View.GONE);
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                if (node.isSelect()) {
                    viewHolder.iv_circle.setVisibility(View.VISIBLE);
                    viewHolder.tv_content.setTextColor(Color.parseColor("#10b4b2"));
                }else {
                    viewHolder.iv_circle.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(Color.parseColor("#222222"));
                }
            }
        }

        // This runs after the grade styling. For catalog type 1 it overrides the title colour at
        // any grade, even when the title is hidden.
        if (node.getCatalogType() == 1) {
            if (node.isSelect()) {
                viewHolder.tv_title.setTextColor(Color.parseColor("#10b4b2"));
            } else {
                viewHolder.tv_title.setTextColor(Color.parseColor("#222222"));
            }
        }

        // An icon value of -1 means no icon. INVISIBLE rather than GONE keeps the icon's space, so
        // the row's layout does not shift.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        return convertView;
    }

    /**
     * Holds the row's child views after the first lookup and is stored as the row's tag.
     */
    class ViewHolder {
        ImageView icon;
        TextView tv_lable;
        TextView tv_content;
        TextView tv_title;
        ImageView iv_circle;
        RelativeLayout rl_item;
    }

}
