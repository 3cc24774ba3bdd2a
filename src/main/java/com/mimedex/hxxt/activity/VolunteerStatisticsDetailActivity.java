/*
 * Presents two tabs, checked-in and not checked-in, for the project whose id arrives as the "id"
 * extra, opening on the tab given by "position". Each fragment in the array receives the id as its
 * "id" argument before it is added to TabPagerAdapter. A MagicIndicator title strip is bound to
 * the ViewPager so that taps and swipes stay in sync. On first use, a preference flag shows a
 * TipFragment over the content; its own dismiss callback or the back key hides it, and the flag is
 * cleared so the tip is not shown again.
 */
package com.mimedex.hxxt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.mimedex.hxxt.fragment.RegisteredFragment;
import com.mimedex.hxxt.fragment.TipFragment;
import com.mimedex.hxxt.fragment.UnRegisteredFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.widget.dialog.FullScreenDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 志愿活动管理(统计信息)
 */

public class VolunteerStatisticsDetailActivity extends ToolBarActivity {



    /**
     * New fragments are created for each activity instance. Index i pairs with stringIds[i], and
     * the adapter counts this array while the title strip counts stringIds, so both arrays must
     * keep the same order and length.
     */
    private Fragment[] fragments = {
            RegisteredFragment.newInstance(),
            UnRegisteredFragment.newInstance(),
    };


    /**
     * Tab titles. The navigator's getCount uses this array's length, while the ViewPager uses the
     * fragment count.
     */
    private int[] stringIds = {
            R.string.volunteer_registered,
            R.string.volunteer_unregistered,
    };



    @BindView(R.id.indicator)
    MagicIndicator  indicator;
    @BindView(R.id.viewpager)
    ViewPager       viewPager;
    /**
     * Preference store, set in prepareContentView and used by showTipFragment to clear the
     * first-run flag.
     */
    private PreferenceHelper build;
    private TipFragment tipFragment;
    /**
     * True while the tip overlay is visible. onBackPressed uses it to hide the tip instead of
     * leaving the screen.
     */
    private boolean isTipFragmentShow;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView bar_back  = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView  bar_title = (TextView) toolbar.findViewById(R.id.text_title);
        bar_title.setText(R.string.volunteer_statistics);
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolunteerStatisticsDetailActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_statistics_datail;
    }

    @Override
    public void prepareContentView() {
        build = PreferenceHelper.init(this);
        // Defaults to true, so the tip appears the first time this screen opens; showTipFragment
        // writes false right away.
        boolean isShowTips = build.getBooleanOrDefault("is_show_tips", true);
       if(isShowTips){
           showTipFragment();
       }
        Intent intent = getIntent();
        long  id= intent.getLongExtra("id", -1L);
        // Tab to open. A missing extra gives 0, the checked-in tab.
        int position= intent.getIntExtra("position", 0);
        LogUtils.log("position="+position);
        // 不能侧滑
        setSwipeBackEnable(false);
        setupWithViewPager(viewPager,id);
        initMagicIndicator();
        // Runs after setupWithViewPager so the adapter is in place to select a page, and after
        // initMagicIndicator so the title strip follows the same selection.
        viewPager.setCurrentItem(position);
    }


    private void showFullScreenDialog() {
        final FullScreenDialog yourDialog = new FullScreenDialog(this);
        DialogUtils.show(this, yourDialog);

    }

    private void showTipFragment() {
        final FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_bottom_in, 0); //第一个参数入场动画  第二个 退场动画
        // The fragment is created and placed over android.R.id.content only once; later calls just
        // show the existing instance again.
        if(tipFragment == null){
            tipFragment = new TipFragment();
            transaction.replace(android.R.id.content, tipFragment);
        }else{
            transaction.show(tipFragment);
        }
        // The dismiss listener is attached on every show, so the tip always calls back into this
        // activity's hideTipFragment.
        tipFragment.setOnDismissTipFragment(new TipFragment.DismissListener() {
            @Override
            public void onDismiss() {
                hideTipFragment();
            }
        });
        transaction.commit();
        isTipFragmentShow = true;
        // The flag is cleared when the tip is shown, not when it is dismissed, so the tip appears
        // only once even if the user leaves without closing it.
        build.setBoolean("is_show_tips", false);
    }

    private void hideTipFragment() {
        final FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        // Only the exit animation is set, so hiding slides the tip out. The fragment stays
        // attached and can be shown again.
        transaction.setCustomAnimations(0, R.anim.slide_bottom_out); //第一个参数入场动画  第二个 退场动画
        // Requires tipFragment to exist. Both callers, the dismiss listener and onBackPressed,
        // only get here after showTipFragment has created it.
        transaction.hide(tipFragment);
        transaction.commit();
        isTipFragmentShow = false;
    }

    @Override
    public void prepareContentData() {
    }




    private void setupWithViewPager(ViewPager viewPager, long id) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        int size = fragments.length;
        for (int i = 0; i < size; i++) {
            // Each fragment gets its own Bundle carrying the project id, set before the adapter is
            // handed to the pager.
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            fragments[i].setArguments(bundle);
            adapter.addFragment(fragments[i], getString(stringIds[i]));
        }
        viewPager.setAdapter(adapter);
    }



    private void initBadges() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(this);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView2 = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(this);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView3 = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(this);

    }



    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the whole strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.log("index=="+index);
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setTextSize(15);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                pagerTitleView.setText(stringIds[index]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The pager's page change then updates
                        // the strip through ViewPagerHelper.bind.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline uses the same colour as the selected title text.
                indicator.setColors(getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));

                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable has no colour and no size of its own, so overriding its width
        // turns it into a transparent 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(VolunteerStatisticsDetailActivity.this, 15);
            }
        });
        // Feeds the pager's scroll and selection events to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    
    /**
     * Keeps fragments and titles in parallel lists, with position i mapping to both.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>(3);
            titles = new ArrayList<>(3);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * Adds a fragment with no title. getPageTitle indexes titles by the same position, so
         * titles line up only when every fragment is added through the two-argument overload.
         */
        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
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

    @Override
    public void onBackPressed() {
        // Back closes the tip overlay first; only when the tip is absent or hidden does the key
        // leave the screen.
        if (tipFragment != null&& isTipFragmentShow) {
            hideTipFragment();
        } else {
            super.onBackPressed();
        }
    }
}
