/*
 * Feeds an expandable list of course periods, where each CoursePeriodBean is a group row and its
 * catalog entries are the child rows. The constructor appends a quiz child to every group that has
 * entries, while setData swaps the list without adding one. Tapping a child opens the quiz screen,
 * or login when signed out. For any other child, the tap marks every entry with the tapped id as
 * current, passes the position and URL to the owning CoursePeriodDetailAty, and refreshes, so each
 * child row redraws its highlight from the current flags.
 */
package com.ixrolix.MU.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.ui.coursemodel.CourseAnswerActivity;
import com.ixrolix.MU.ui.coursemodel.CoursePeriodDetailAty;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;

import java.util.List;

public class PeriodDetailListAdapter extends BaseExpandableListAdapter {
    /**
     * Groups shown by the list; replaced by setData, and the current flags of their catalog
     * entries are rewritten on each child tap.
     */
    private List<CoursePeriodBean> mPeriodList;
    /**
     * Owning screen, used to inflate rows and for its slide menu and setPosition callbacks when a
     * child is tapped.
     */
    private final CoursePeriodDetailAty context;

    public PeriodDetailListAdapter(CoursePeriodDetailAty context, List<CoursePeriodBean> periodList) {
        this.context = context;
        this.mPeriodList = periodList;
        // Append one quiz entry to every group that already has catalog items
        for (int i = 0; i < mPeriodList.size(); i++) {
            // Groups with an empty catalog get no quiz entry, so they keep zero children and
            // expand to nothing.
            if (mPeriodList.get(i).getCatalog().size() > 0) {
                final CoursePeriodBean.CatalogBean catalogBean = new CoursePeriodBean.CatalogBean();
                catalogBean.setCatalogName("竞技答题");
                // The quiz of a group is found by the group's id (as in the new screen).
                catalogBean.setCatalogId(mPeriodList.get(i).getCatalogId());
                mPeriodList.get(i).getCatalog().add(catalogBean);
            }
        }
    }


    /**
     * Swaps in a list and redraws. The quiz entry is not appended here, so a list passed in shows
     * only the entries it already holds. Child taps call this with the same list just to force a
     * rebind.
     */
    public void setData(List<CoursePeriodBean> periodList) {
        this.mPeriodList = periodList;
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mPeriodList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mPeriodList.get(groupPosition).getCatalog().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mPeriodList.get(groupPosition);
    }

    @Override
    public CoursePeriodBean.CatalogBean getChild(int groupPosition, int childPosition) {
        return mPeriodList.get(groupPosition).getCatalog().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list does not rely on ids to
     * match rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        ViewHolderGroup viewHolder;
        if (view == null) {
            viewHolder = new ViewHolderGroup();
            view = LayoutInflater.from(context).inflate(R.layout.item_period_group, null);
            viewHolder.tv_period_name = view.findViewById(R.id.tv_period_name);
            viewHolder.fl_bg = view.findViewById(R.id.fl_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) view.getTag();
        }
        // Both branches set boldness, background and text color because a reused view may carry
        // the other state: expanded groups get bold white text on the teal color, collapsed ones
        // grey text on white.
        if (isExpanded) {
            viewHolder.tv_period_name.getPaint().setFakeBoldText(true);
            viewHolder.fl_bg.setBackgroundResource(R.color.color_16bcba);
            viewHolder.tv_period_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.tv_period_name.getPaint().setFakeBoldText(false);
            viewHolder.fl_bg.setBackgroundResource(R.color.white);
            viewHolder.tv_period_name.setTextColor(Color.parseColor("#666666"));
        }
        viewHolder.tv_period_name.setText(mPeriodList.get(groupPosition).getCatalogName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ViewHolderChild viewHolder;
        if (view == null) {
            viewHolder = new ViewHolderChild();
            view = LayoutInflater.from(context).inflate(R.layout.item_period_child, null);
            viewHolder.tv_content = view.findViewById(R.id.tv_content);
            viewHolder.ll_period_content = view.findViewById(R.id.ll_period_content);
            viewHolder.view_status = view.findViewById(R.id.view_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) view.getTag();
        }

        viewHolder.tv_content.setText(mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogName());

        final ViewHolderChild child = viewHolder;
        // The listener is set again on every bind so a reused row acts on its current group and
        // child positions, which are read from mPeriodList only at tap time.
        viewHolder.ll_period_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPeriodList.get(groupPosition).getCatalog() != null && !(mPeriodList.get(groupPosition).getCatalog().isEmpty())) {
                    // Quiz rows are recognised by name, so any entry whose name equals the quiz
                    // label takes this branch; its catalog id is the group id set in the
                    // constructor.
                    if (mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogName().equals("竞技答题")) {
                        if (AppContext.getInstance().isLogin()) {
                            // A signed-in user gets the side menu closed before the quiz opens; a
                            // signed-out user is sent to login with the value 1 and stays on this
                            // screen.
                            context.getSlideMenu().closeMenu();
                            CourseAnswerActivity.show(context, mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogId());
                        } else {
                            UIHelper.showLoginActivity(context, 1);
                        }
                    } else {
                        // Walks every entry of every group so the current flag ends up true only
                        // on entries whose id equals the tapped entry's id and false everywhere
                        // else; for example, tapping an entry with id 7 clears a previously
                        // current entry with id 3.
                        for (int i = 0; i < mPeriodList.size(); i++) {
                            for (int j = 0; j < mPeriodList.get(i).getCatalog().size(); j++) {

                                if (mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogId() == mPeriodList.get(i).getCatalog().get(j).getCatalogId()) {
                                    TLog.log("getCurrent点击", "true");
                                    mPeriodList.get(i).getCatalog().get(j).setCurrent(true);
                                    child.view_status.setVisibility(View.VISIBLE);
                                    child.tv_content.setTextColor(Color.parseColor("#16bcba"));
                                    // Called once for each matching entry, always with the tapped
                                    // positions and URL rather than those of the match.
                                    context.setPosition(groupPosition, childPosition, mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCatalogUrl());
                                } else {
                                    TLog.log("getCurrent点击", "false");
                                    mPeriodList.get(i).getCatalog().get(j).setCurrent(false);
                                }
                            }

                        }
                        // Triggers notifyDataSetChanged so rows other than the tapped one drop
                        // their old highlight through the flag check below.
                        setData(mPeriodList);
                    }
                }
            }
        });

        // The highlight comes only from the entry's current flag. Current entries show the status
        // marker and teal text; others get grey text and a marker set to INVISIBLE, which keeps
        // its space.
        if (mPeriodList.get(groupPosition).getCatalog() != null && !(mPeriodList.get(groupPosition).getCatalog().isEmpty())) {
            if (mPeriodList.get(groupPosition).getCatalog().get(childPosition).getCurrent()) {
                viewHolder.view_status.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setTextColor(Color.parseColor("#16bcba"));
            } else {
                viewHolder.view_status.setVisibility(View.INVISIBLE);
                viewHolder.tv_content.setTextColor(Color.parseColor("#999999"));
            }
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Child views looked up once at inflation and kept in the row's tag between binds.
     */
    class ViewHolderChild {
        TextView tv_content;
        LinearLayout ll_period_content;
        View view_status;
    }

    class ViewHolderGroup {
        FrameLayout fl_bg;
        TextView tv_period_name;
    }
}
