/*
 * Shows a team's activities on two swipeable tabs, a recruitment list and an ongoing list, both
 * created for the team id from the intent. A MagicIndicator tab strip is bound to the ViewPager,
 * so tapping a title or swiping keeps the two in step. A publish action appears in the toolbar
 * when the intent's level extra is non-zero, or when the team info lookup reports type 3 or 4.
 * That action opens PublishActiveActivity for the same team.
 */
package com.mimedex.hxxt.volunteer.activity;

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

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.fragment.ActiveOnGoingFragment;
import com.mimedex.hxxt.volunteer.fragment.RecruitmentFragment;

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

public class ActiveListActivity extends ToolBarActivity {


    /**
     * Tab titles as string resources; the length sets the navigator's tab count and the adapter's
     * default array size, so it must match the fragments array index for index.
     */
    private int[] titles = new int[]{R.string.active1, R.string.active2};

    private FragmentAdapter mAdapter;
    private Fragment[]      fragments;

    @BindView(R.id.viewPager)
    ViewPager      mViewPager;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;

    private TextView rightText;
    /**
     * Read from the intent in onCreateCustomToolBar; any non-zero value shows the publish action.
     */
    private int      level;
    /**
     * Team id from the intent extra "id", or -1 when absent; it is passed to both fragments and to
     * PublishActiveActivity.
     */
    private long     teamId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    public void prepareContentView() {
        initMagicIndicator();
    }

    @Override
    public void prepareContentData() {
        teamId = getIntent().getLongExtra("id", -1);
        // Order must match titles: index 0 is recruitment, index 1 is ongoing.
        fragments = new Fragment[]{RecruitmentFragment.newInstance(teamId), ActiveOnGoingFragment.newInstance(teamId)};
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // A limit equal to the page count keeps both pages attached, so neither page's view is
        // torn down while the other is shown.
        mViewPager.setOffscreenPageLimit(fragments.length);

        // This lookup can only add the publish action, because showPublic(false) does nothing, so
        // an action already shown for a non-zero level stays. Errors are ignored, leaving the
        // toolbar as it was.
        DialogUtils.getTeamInfo(getIntent().getBooleanExtra("fromTeamNews", false), teamId, new ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Object response) {
                handleResponse((Res137010) response);
            }

            public void handleResponse(Res137010 response) {
                if (response != null && response.data != null) {
                    // Types 3 and 4 enable publishing; a null response or null data leaves the
                    // toolbar unchanged.
                    showPublic(response.data.type == 3 || response.data.type == 4);
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Removes the toolbar's default insets so the inflated custom bar starts at the edge.
        toolbar.setContentInsetsRelative(0, 0);
        level = getIntent().getIntExtra("level", 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        final TextView  title    = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.active_title);
        rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        showPublic(level != 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This method only ever makes the action visible; calling it again sets an identical listener.
     */
    private void showPublic(boolean b) {
        if (b) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(R.string.publish);
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActiveListActivity.this, PublishActiveActivity.class);
                    intent.putExtra("id", teamId);
                    startActivityForResult(intent, 100);
                }
            });
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//设置Item填充整个contentview
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                titleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ActiveListActivity.this.getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set acts only as a 15dp spacer between tab titles; dip2px
        // converts it for the screen density, so it is 45px at density 3.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ActiveListActivity.this, 15);
            }
        });
        // Binding after setNavigator lets page scroll and selection events drive the tab strip.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * 适配器
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * Sized from titles by default, but setFragments replaces the array, so getCount follows
         * whichever array was passed last.
         */
        private Fragment[] fragments = new Fragment[titles.length];

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(Fragment[] fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position; FragmentPagerAdapter calls this
            // only when the fragment manager has no fragment for that position yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
