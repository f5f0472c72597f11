/*
 * Builds a FragmentPagerAdapter over a fragment list owned by the caller, with one page per entry,
 * and creates tab views for it. Page titles come from a fixed switch on position. getTabItemView
 * instead reads its label from titleList and attaches a badge to it. Only the four-argument
 * constructor sets titleList, which getTabItemView needs.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;
    private Context context;
    private List<String> titleList;

    public MainViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.context = context;
        this.titleList = titleList;
    }


    public MainViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The first three positions have fixed titles and any other position repeats the first
        // one; titleList is not read here.
        String title = "";
        switch (position){
            case 0:
                title = "班级通知";
                break;
            case 1:
                title = "留言板";
                break;
            case 2:
                title = "系统消息";
                break;
            default:
                title = "班级通知";
                break;
        }

        return title;
    }

    public View getTabItemView(int position) {
        // Inflated with no parent, so the layout's root params take effect only once the caller
        // places the view in a tab.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_indicator_notcie, null);
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setText(titleList.get(position));

        // The badge wraps the title TextView and is shown at once with a centred 10sp label;
        // position code 2 and margins 50, 0 are passed as they stand to BadgeView.
        BadgeView badgeView = new BadgeView(context, tv);
        badgeView.setBadgePosition(2);
        badgeView.setBadgeMargin(50, 0);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBackgroundResource(R.drawable.notification_bg);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.show();

        return view;
    }
}
