/*
 * Shows a two-page learning screen: an achievements page and a course list page in a ViewPager,
 * with a tab strip above them. initWidget builds the titles first, then the pager and its adapter,
 * then the tab strip. It then binds the strip to the pager, so swiping moves the underline and
 * tapping a title switches pages. show starts the screen from any Context, and the back view
 * finishes it.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.MainViewPagerAdapter;
import com.ixrolix.MU.fragment.coursemodel.LearnAchievementFragment;
import com.ixrolix.MU.fragment.coursemodel.LearnListFragment;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.TDevice;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LearnCurveActivity extends BaseActivity {
    private static final String TAG = "NoticeFragment";
    @Bind(R.id.tablayout_learn_curve)
    MagicIndicator magicIndicator;
    @Bind(R.id.viewpager_learn_curve)
    ViewPager viewPager;
    private MainViewPagerAdapter myPagerAdapter;
    /**
     * Filled by initTitles and read by index in the tab adapter, so it must hold one entry per
     * page, in page order.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_learn_curve;
    }

    @Override
    protected void initWidget() {
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The titles must exist before initMagicIndicator, because its title views read titleList.
        // Binding comes last because it needs both the pager and the navigator in place.
        initTitles();
        initViewpager();
        initMagicIndicator();
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initViewpager() {
        fragments = new ArrayList<>();
        // The order added here fixes the page indexes: 0 is LearnAchievementFragment and 1 is
        // LearnListFragment. Each matches the title at the same index in titleList.
        fragments.add(new LearnAchievementFragment());
        fragments.add(new LearnListFragment());

        myPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(myPagerAdapter);
    }

    private void initTitles() {
        titleList.add("学习成就");
        titleList.add("学习课程");
    }

    private void initMagicIndicator(){
        //设置顶部导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two to match the two fragments and two titles. Adding a page means
                // changing the fragments list, titleList and this count together, or
                // titleList.get(index) fails.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so the title text looks the same
                // either way and only the underline marks the current page.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so tapping the second title calls
                        // setCurrentItem(1).
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 40dp width set below instead of the
                // title's width. A Y offset of 0 keeps the line on the bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.color_16bcba));
                indicator.setLineHeight(TDevice.dpToPixel(2));
                indicator.setLineWidth(TDevice.dpToPixel(40));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles across the full width instead of laying them out in a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, LearnCurveActivity.class);
        context.startActivity(intent);
    }
}
