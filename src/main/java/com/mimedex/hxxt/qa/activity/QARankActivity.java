/*
 * Shows award rankings as three swipeable pages under a tab strip. prepareContentView loads the
 * tab titles from the ranks string array and creates one fragment per page with its arguments. It
 * then attaches the fragments to the ViewPager through TabPagerAdapter, builds a MagicIndicator
 * tab bar and binds the bar to the pager, so swipes and tab taps stay in step. The toolbar is
 * replaced by a back-button layout titled "获奖榜单", and that button finishes the activity.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.mimedex.hxxt.qa.fragment.QAMoneyRankFragment;
import com.mimedex.hxxt.qa.fragment.QARankFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class QARankActivity extends ToolBarActivity {
    @BindView(R.id.viewpager_collection)
    ViewPager mViewPager;
    @BindView(R.id.indicator_collection)
    MagicIndicator mIndicator;
    @BindView(R.id.toolbar_iv_image)
    SimpleDraweeView draweeView;

    /**
     * Page i of this array is meant to line up with title i in CHANNELS. The tab count comes from
     * the titles and the page count from this array, so both must hold the same number of entries.
     */
    private Fragment[] fragments = new Fragment[3];
    private List<String> mDataList;
    private BadgePagerTitleView[] badges;

    /**
     * Static, and reassigned on each prepareContentView; getTitleView reads the tab text from it
     * by index.
     */
    private static String[] CHANNELS;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_rank;
    }

    @Override
    public void prepareContentView() {
        setSwipeBackEnable(false);
        CHANNELS = getResources().getStringArray(R.array.ranks);
        // Arrays.asList returns a fixed-size list backed by CHANNELS, and the navigator's getCount
        // uses its size.
        mDataList = Arrays.asList(CHANNELS);

        // The first page is a QAMoneyRankFragment given an awardType of 1. The other two pages are
        // the same QARankFragment class and differ only in the endpoint url they receive.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("awardType",1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", "https://api.example/app-fund/ask/exam/getTeamCommissions");
        Bundle bundle3 = new Bundle();
        bundle3.putString("url","https://api.example/app-fund/ask/exam/getTeamers");

        fragments[0] = Fragment.instantiate(this, QAMoneyRankFragment.class.getName(), bundle1);
        fragments[1] =Fragment.instantiate(this, QARankFragment.class.getName(), bundle2);
        fragments[2] =Fragment.instantiate(this, QARankFragment.class.getName(), bundle3);

        // By this point both the fragments and the title list are filled, and the navigator
        // adapter and pager adapter read from them. The pager gets its adapter before the
        // indicator is bound to it.
        setupWithViewPager();
        initMagicIndicator();
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clearing the content insets lets the inflated back-button layout start at the toolbar's
        // left edge.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextView = (TextView) toolbar.findViewById(R.id.text_title);
        mTextView.setText("获奖榜单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QARankActivity.this.finish();
            }
        });
    }

    //init MagicIndicator
    private void initMagicIndicator() {
        mIndicator.setBackgroundColor(Color.WHITE);
        // Each tab is built lazily by the adapter below. Its count is 0 when mDataList is null.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a SimplePagerTitleView wrapped in a BadgePagerTitleView. Tapping
                // it selects the page at the same index, captured as the final index parameter.
                BadgePagerTitleView badge = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badge.setInnerPagerTitleView(simplePagerTitleView);

                return badge;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local shadows the MagicIndicator field and creates the underline that
                // slides under the selected tab.
                LinePagerIndicator mIndicator = new LinePagerIndicator(context);
                mIndicator.setColors(getResources().getColor(R.color.color_e60012));
                mIndicator.setStartInterpolator(new AccelerateInterpolator());
                mIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return mIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set draws nothing, so overriding its intrinsic width
        // turns it into a 15dp empty gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(QARankActivity.this, 15);
            }
        });
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and the selected title follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    //init ViewPager
    private void setupWithViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
    }

}
