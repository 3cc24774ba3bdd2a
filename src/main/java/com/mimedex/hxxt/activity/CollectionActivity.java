/*
 * Shows the user's saved items as three swipeable tabs, each backed by its own fragment, with a
 * tab strip that follows the ViewPager. Tab titles come from a string array and feed both the
 * pager adapter and the strip. Each title is wrapped in a badge view, and tapping it clears that
 * badge. A page-change listener mirrors pager movement onto the strip and records the selected
 * page. onResume uses that record to refresh only the visible fragment.
 */
package com.mimedex.hxxt.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TabPagerAdapter;
import com.mimedex.hxxt.fragment.CollectionActiveFragment;
import com.mimedex.hxxt.fragment.CollectionBriefingFragment;
import com.mimedex.hxxt.fragment.CollectionTopicFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 我的收藏
 */

public class CollectionActivity extends ToolBarActivity {
    @BindView(R.id.viewpager_collection)
    ViewPager mViewPager;
    @BindView(R.id.indicator_collection)
    MagicIndicator mIndicator;

    /**
     * One badge wrapper per tab, created in initBadges. getTitleView indexes this array by tab
     * position.
     */
    private BadgePagerTitleView[] badges;
    private String[] activities;

    /**
     * Index of the selected page. It starts at 0, is updated in onPageSelected, and is read in
     * onResume.
     */
    private int myPosition;
    /**
     * The order is fixed: onResume casts index 0, 1 and 2 to these three fragment classes, so
     * reordering one place requires reordering the other.
     */
    private Fragment[] fragments = new Fragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void prepareContentView() {
        // Each fragment gets its own tab index 0 to 2 under the "position" key.
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", 0);
        Bundle mBundle1 = new Bundle();
        mBundle1.putInt("position", 1);
        Bundle mBundle2 = new Bundle();
        mBundle2.putInt("position", 2);
        fragments[0] = Fragment.instantiate(this, CollectionActiveFragment.class.getName(), mBundle);
        fragments[1] = Fragment.instantiate(this, CollectionTopicFragment.class.getName(), mBundle1);
        fragments[2] = Fragment.instantiate(this, CollectionBriefingFragment.class.getName(), mBundle2);

        // Titles must be loaded before setupWithViewPager and initMagicIndicator, which both read
        // this array. The indicator's count is its length, so it may hold at most three entries to
        // match badges.
        activities = getResources().getStringArray(R.array.my_collect_tabs);
        setupWithViewPager();
        // Must run before initMagicIndicator, whose title views read badges[index].
        initBadges();
        initMagicIndicator();
    }

    @Override
    public void prepareContentData() {

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return activities.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(CollectionActivity.this.getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(CollectionActivity.this.getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(activities[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the page and drops that tab's badge view.
                        mViewPager.setCurrentItem(index);
                        badges[index].setBadgeView(null);//设置为null取消徽标
                    }
                });
                badges[index].setInnerPagerTitleView(simplePagerTitleView);
                // Anchors the badge at the right edge of the title text, pulled 6dp inward, and
                // level with the text's top.
                badges[index].setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badges[index].setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badges[index].setAutoCancelBadge(true);//设置为true，点击页面标题后自动消失
                return badges[index];
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(CollectionActivity.this.getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // Accelerating start and decelerating end make the underline stretch and then
                // shrink as it slides between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The default ColorDrawable draws color 0, so this adds a transparent 17dp gap between
        // titles, sized only through getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CollectionActivity.this, 17);
            }
        });
        // Attached after the navigator is set, so pager events always have an indicator to drive.
        bindViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: leave from tab 1 and come back, and only CollectionTopicFragment reloads. The
        // other two fragments keep their data until selected and resumed again.
        switch (myPosition) {
            case 0:
                ((CollectionActiveFragment)fragments[0]).refreshData();
                break;
            case 1:
                ((CollectionTopicFragment)fragments[1]).refreshData();
                break;
            case 2:
                ((CollectionBriefingFragment)fragments[2]).refreshData();
                break;
        }
    }

    private void bindViewPager() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Relaying all three callbacks keeps the underline in step with swipes, not just
                // taps.
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // Recorded for onResume's refresh choice.
                myPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void setupWithViewPager() {
        // Titles and fragments are index-aligned, so entry i of each describes tab i.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(activities);
        mViewPager.setAdapter(tabPagerAdapter);
    }


    private void initBadges() {
        badges = new BadgePagerTitleView[]{new BadgePagerTitleView(this), new BadgePagerTitleView(this),
                new BadgePagerTitleView(this)};
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clears the toolbar's default start and end insets so the inflated layout spans the full
        // width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = toolbar.findViewById(R.id.bar_back);
        TextView titleView =   toolbar.findViewById(R.id.text_title);
        titleView.setText("我的收藏");
        //设置返回监听
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });
    }
}
