/*
 * Hosts three child fragments in a ViewPager with a MagicIndicator tab strip whose titles come
 * from the activities string array. prepareContentView creates the pages and reads the titles
 * before setting up the pager, then creates the badge wrappers before the indicator reads them.
 * Tapping a title moves the pager and clears that tab's badge. Pager scroll and selection events
 * are forwarded back to the indicator, so the tabs and the pages stay in step in both directions.
 */
package com.mimedex.hxxt.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TabPagerAdapter;
import com.mimedex.hxxt.util.LogUtils;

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

public class NewActivitiesFragment extends BaseListFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * The three pages, the three badges and the titles array are matched by index. getCount uses
     * activities.length, so that array must not have more than three entries, or badges[index]
     * goes out of bounds.
     */
    private Fragment[] fragments = new Fragment[3];

    private String[] activities;

    private BadgePagerTitleView[] badges;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_new_activities, null);
        ButterKnife.bind(this,view);
        Bundle bundle = new Bundle();
        // Each child gets its own index under the key "position".
        bundle.putInt("position",0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position",1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("position",2);
        // Fragment.instantiate creates the fragment by reflection from its class name, so each
        // page class needs a public no-argument constructor.
        fragments[0] = Fragment.instantiate(getContext(), ActiveSignUpFragment.class.getName(),bundle);
        fragments[1] = Fragment.instantiate(getContext(), VolunteerElegantFragment.class.getName(),bundle1);
        fragments[2] = Fragment.instantiate(getContext(), PeopleFragment.class.getName(),bundle2);
        activities = getResources().getStringArray(R.array.activities);
        setupWithViewPager(viewPager);
        initBadges();
        initMagicIndicator();
        return view;
    }

    /**
     * 设置viewPager
     */
    private void setupWithViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows this fragment rather than the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(activities);
        viewPager.setAdapter(adapter);
    }

    /**
     * 初始化BadgeView
     */
    private void initBadges() {
        // Created ahead of time because getTitleView returns badges[index] rather than building a
        // new view, and the click handler clears the badge on that same object.
        badges = new BadgePagerTitleView[]{
                new BadgePagerTitleView(getActivity()),
                new BadgePagerTitleView(getActivity()),
                new BadgePagerTitleView(getActivity())
        };
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // In adjust mode the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return activities.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.debug("index==" + index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(activities[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the final parameter captured when the title was built, so each
                        // title always selects its own page.
                        viewPager.setCurrentItem(index);
                        badges[index].setBadgeView(null);
                    }
                });

                badges[index].setInnerPagerTitleView(simplePagerTitleView);
                // Anchors the badge at the right edge of the title text, pulled back 6dp, and
                // level with the top of the text.
                badges[index].setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                        -UIUtil.dip2px(context, 6)));
                badges[index].setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // With auto-cancel, the badge also goes away when its tab becomes selected by
                // swiping, not only by the tap handled above.
                badges[index].setAutoCancelBadge(true);
                return badges[index];
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });

        // The title container is created when the navigator is attached, so setNavigator must come
        // before getTitleContainer.
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color draws nothing, so overriding its width gives an empty 17dp
        // gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 17);
            }
        });
        bindViewPager(indicator);
    }

    /**
     * 绑定viewPager
     */
    private void bindViewPager(final MagicIndicator magicIndicator) {
        // Without this listener the indicator would not follow swipes, because the pager and the
        // indicator are linked only through these forwarded callbacks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


}
