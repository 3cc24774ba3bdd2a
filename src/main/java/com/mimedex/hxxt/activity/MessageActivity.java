package com.mimedex.hxxt.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.fragment.AssistanceMsgFragment;
import com.mimedex.hxxt.fragment.SystemMsgFragment;
import com.mimedex.hxxt.fragment.VolunteerMsgFragment;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.LazyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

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
 * 消息中心
 */
public class MessageActivity extends ToolBarActivity implements PushObserver {
    Fragment[] fragments = new Fragment[]{AssistanceMsgFragment.newInstance(), VolunteerMsgFragment.newInstance(), SystemMsgFragment.newInstance()};

    int[] stringIds = new int[]{R.string.assi_msg, R.string.volunteer_msg, R.string.sys_msg};

    private BadgePagerTitleView[] badges;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    LazyViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void prepareContentView() {
        setSwipeBackEnable(false);
        PushMessageDao.getInstance().registerObserver(MessageActivity.this);
    }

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
    protected void onDestroy() {
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void prepareContentData() {
        viewPager.setOffscreenPageLimit(0);
        setupWithViewPager(viewPager);
        initBadges();
        //判断是否需要显示红点提示
        isShowRedBadge();
        initMagicIndicator();

        ArrayList<Integer> list = (ArrayList<Integer>) getIntent().getSerializableExtra("redTip");
        if (list != null && list.size() > 0) {
            if (list.contains(1)) {
                PushMessageDao.getInstance().setIsReadOrNot(1, 0);
                viewPager.setCurrentItem(0);
            } else if (list.contains(3)) {
                PushMessageDao.getInstance().setIsReadOrNot(3, 0);
                viewPager.setCurrentItem(1);
            } else {
                PushMessageDao.getInstance().setIsReadOrNot(4, 0);
                viewPager.setCurrentItem(2);
            }
        } else {
            viewPager.setCurrentItem(0);
            PushMessageDao.getInstance().setIsReadOrNot(1, 0);
        }
    }

    private void initBadges() {
        badges = new BadgePagerTitleView[]{
                new BadgePagerTitleView(this),
                new BadgePagerTitleView(this),
                new BadgePagerTitleView(this)};
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);

        TextView titlesText = (TextView) toolbar.findViewById(R.id.text_title);
        titlesText.setText(getString(R.string.title_message));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.this.finish();
            }
        });
    }

    private void setupWithViewPager(LazyViewPager pager) {
        MessageFragmentAdapter adapter = new MessageFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            adapter.addFragment(fragments[i], getString(stringIds[i]));
        }
        pager.setAdapter(adapter);


        pager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        PushMessageDao.getInstance().setIsReadOrNot(1, 0);
                        break;
                    case 1:
                        PushMessageDao.getInstance().setIsReadOrNot(3, 0);
                        break;
                    case 2:
                        PushMessageDao.getInstance().setIsReadOrNot(4, 0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 设置小标签
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                LogUtils.debug("index==" + i);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(stringIds[i]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
                        badges[i].setBadgeView(null);
                    }
                });
                BadgePagerTitleView badgePagerTitleView = badges[i];
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                badges[i].setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badges[i].setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                badges[i].setAutoCancelBadge(true);
                return badges[i];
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
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MessageActivity.this, 15);
            }
        });
        bindViewPager(indicator);
    }

    class MessageFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>(3);
        private List<String> titleList = new ArrayList<>(3);

        public MessageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        public void addFragmentOnly(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    private void bindViewPager(final MagicIndicator magicIndicator) {
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    public void update() {
        isShowRedBadge();
    }

    /**
     * 是否需要显示红点
     * */
    private void isShowRedBadge() {
        final ImageView mRedDot1 = (ImageView) LayoutInflater.from(this).inflate(R.layout.simple_red_dot_badge_layout, null);
        boolean readOrNotStatus1 = PushMessageDao.getInstance().getReadOrNotStatus(1);
        badges[0].setBadgeView(readOrNotStatus1?mRedDot1:null);

        final ImageView mRedDot2 = (ImageView) LayoutInflater.from(this).inflate(R.layout.simple_red_dot_badge_layout, null);
        boolean readOrNotStatus2 = PushMessageDao.getInstance().getReadOrNotStatus(3);
        badges[1].setBadgeView(readOrNotStatus2?mRedDot2:null);

        final ImageView mRedDot3 = (ImageView) LayoutInflater.from(this).inflate(R.layout.simple_red_dot_badge_layout, null);
        boolean readOrNotStatus3 = PushMessageDao.getInstance().getReadOrNotStatus(4);
        badges[2].setBadgeView(readOrNotStatus3?mRedDot3:null);
    }
}
