/*
 * Shows three medal tabs in a swipeable pager, each backed by a fragment built from the
 * TeamHallHonor passed in the launching intent. A tab strip above the pager carries a badge on
 * each tab and a sliding underline. prepareContentView wires this in a fixed order: fragments,
 * then the pager adapter, then the badge views, then the tab strip, which wraps each title in its
 * badge view. The stringIds, fragments and badges arrays are parallel index for index, so all
 * three must keep the same length. Activity results are also forwarded to the Umeng share API.
 */
package com.mimedex.hxxt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.mimedex.hxxt.bean.TeamHallHonor;
import com.mimedex.hxxt.fragment.ActivityMedalFragment;
import com.mimedex.hxxt.fragment.PositiveEnergyMedalFragment;
import com.mimedex.hxxt.fragment.TalentMedalFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class HallHonorActivity extends ToolBarActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Title resources for the tabs, in the same order as the fragments. Position i here names
     * fragments[i] and badges[i], and this array's length sets the tab strip's count.
     */
    private int[] stringIds = {R.string.talent_medal, R.string.activity_medal, R.string.positive_energy_medal};
    private Fragment[] fragments;
    /**
     * Read from the "from_team_member" extra, so it is null when that extra is absent. The same
     * object is handed as is to all three fragments.
     */
    private TeamHallHonor from_team_member;

    @Override
    public void onCreateCustomToolBar(final Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);

        // Adds the shared back-button toolbar layout into the toolbar; the three view lookups
        // below rely on its ids.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);

        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);


        TextView bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setVisibility(View.VISIBLE);
        bar_right_text.setText("说明");
        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation screen, passing subject 22 and the honor_intro string
                // resource for its title.
                Intent intent = new Intent(HallHonorActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 22);
                intent.putExtra("titleResId", R.string.honor_intro);
                startActivity(intent);
            }
        });
        text_title.setText("荣誉殿堂");


        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hall_honor;
    }

    @Override
    public void prepareContentView() {
        from_team_member = getIntent().getParcelableExtra("from_team_member");

        fragments = new Fragment[]{TalentMedalFragment.newInstance(from_team_member),
                ActivityMedalFragment.newInstance(from_team_member),
                PositiveEnergyMedalFragment.newInstance(from_team_member)};

        viewPager.setOffscreenPageLimit(0);
        setupWithViewPager(viewPager);

        // Must run before initMagicIndicator, because getTitleView reads badges[index] and needs
        // the array to exist by the time the strip builds its titles.
        initBadges();

        initMagicIndicator();
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * Pairs fragments[i] with the string for stringIds[i], so page titles and tab strip labels
     * come from the same resources.
     */
    private void setupWithViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            adapter.addPage(fragments[i], getString(stringIds[i]));
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * 为tabLayout添加角标
     */
    private BadgePagerTitleView[] badges;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                LogUtils.debug("index==" + index);
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                titleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                titleView.setText(stringIds[index]);
                // Tapping a title jumps the pager to that page and removes that tab's badge view
                // at once.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        badges[index].setBadgeView(null);

                    }
                });

                // The strip shows the prebuilt badge wrapper for this index, not the plain title
                // view. Its badge sits at the title text's right edge, pulled 6dp to the left, and
                // is flush with the text's top. For example, at 3x density the x offset is -18px.
                badges[index].setInnerPagerTitleView(titleView);
                badges[index].setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badges[index].setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Lets the badge clear itself when its tab becomes selected, so a swipe to the tab
                // removes it as well as a tap.
                badges[index].setAutoCancelBadge(true);
                return badges[index];
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the selected colour. Its accelerating start and decelerating
                // end make the two edges move at different rates while the page scrolls, so the
                // line stretches and then catches up.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is a ColorDrawable with no colour set, so it draws nothing. Overriding its
        // intrinsic width turns it into a 15dp gap that appears only between neighbouring titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(HallHonorActivity.this, 15);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator so the strip follows
        // swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /**
     * Page adapter over two parallel lists. Titles line up with fragments only for pages added
     * through addPage. getItem returns the instances passed in rather than creating new ones.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<Fragment>(3);
            titles = new ArrayList<String>(3);
        }

        public void addPage(Fragment fm, String title) {
            fragments.add(fm);
            titles.add(title);
        }

        public void addFragment(Fragment fm) {
            fragments.add(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Creates one badge wrapper per tab, matching the three entries of stringIds; getTitleView
     * fills each one with its title view.
     */
    private void initBadges() {
        badges = new BadgePagerTitleView[]{new BadgePagerTitleView(this), new BadgePagerTitleView(this), new BadgePagerTitleView(this)};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the share API after the normal
        // handling.
        UMShareAPI.get(HallHonorActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
