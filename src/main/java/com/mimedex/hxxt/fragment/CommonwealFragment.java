/*
 * Shows the volunteer team home screen: a title bar with scan and message buttons, four action
 * entries, and a three-page pager under a tab indicator. prepareContentView binds the views, then
 * builds the title bar, the pager and the indicator in that order, because the indicator reads the
 * titles that the pager setup loads. getData fetches the user's teams and organizeData turns them
 * into grouped rows for mAdapter; login and update both rerun that fetch. The create entry first
 * asks the server whether a team may be created and opens the creation screen only when it may.
 */
package com.mimedex.hxxt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CreateTeamActivity;
import com.mimedex.hxxt.activity.MessageNewActivity;
import com.mimedex.hxxt.activity.SearchTeamActivity;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137001;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.event.listener.TeamInfoListener;
import com.mimedex.hxxt.event.listener.Updatable;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.LeaderRankActivity;
import com.mimedex.hxxt.team.activity.TeamRankActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.VolunteerTeamAdapter;
import com.zbar.CaptureActivity;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 志愿团队Fragment
 */
public class CommonwealFragment extends BaseListFragment implements Updatable, LoginListener, TeamInfoListener {
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;
    @BindView(R.id.bar_back)
    ImageView mImageBack;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bar_right_text)
    TextView mTextRightBar;
    @BindView(R.id.bar_right_image)
    ImageView mImageRight;
    @BindView(R.id.text_back)
    TextView mTextBack;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles from the commonweal_type array; the pager adapter and the indicator both index
     * into it by page position, so it needs at least as many entries as there are fragments.
     */
    private String[] titles;
    private VolunteerTeamAdapter mAdapter;
    private CommonwealPagerAdapter mPagerAdapter;
    /**
     * The three pager pages, filled by setupWithViewPager; its length sets both the page count and
     * the offscreen page limit.
     */
    private Fragment[] fragments = new Fragment[3];

    public static Fragment newInstance() {
        return new CommonwealFragment();
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_commonweal, null);
        // Binding must happen before the init calls, which all use bound views; setupWithViewPager
        // must run before initMagicIndicator because the navigator counts titles and
        // ViewPagerHelper needs the pager with its adapter set.
        ButterKnife.bind(this, contentView);
        initTitle();
        setupWithViewPager();
        initMagicIndicator();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitle() {
        // The left bar icon is reused as a scan button that opens CaptureActivity, and the text
        // back label is hidden so only the icon shows.
        mImageBack.setImageDrawable(getResources().getDrawable(R.mipmap.scanning));
        mImageBack.setVisibility(View.VISIBLE);
        mTextBack.setVisibility(View.GONE);
        mTextTitle.setText(getAddString(R.string.commonweal_title));
        mImageRight.setVisibility(View.VISIBLE);
        mImageRight.setImageResource(R.mipmap.news_home);
        mImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageNewActivity.class);
                startActivity(intent);
            }
        });

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(openCameraIntent);
            }
        });
    }

    /**
     * Asks the server whether the user may create a team before opening CreateTeamActivity. A code
     * of "0" opens the screen, any other code shows the server's message, and a network failure
     * shows a fixed failure toast; the loading dialog is dismissed on every path.
     */
    public void getNetData() {
        mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
        HttpRequester.with(getActivity()).request("https://api.example/app-fund/volunteer/team/validCreateTeam", BaseResponse.class, null, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                //加载停止
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(response.code)) {
                    DialogUtils.startActivity(getActivity(),CreateTeamActivity.class);
                } else {
                    //失败
                    DialogUtils.showToast(getActivity(),response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast("创建团队失败");
            }
        });
    }


    /**
     * Loads the team groups and passes them to organizeData. Every outcome, whether a null
     * response, a non-"0" code or a network error, ends both the pull-to-refresh and load-more
     * states so the list stops its spinners, and any failure still shows the four empty group
     * headers.
     */
    private void getData() {
        HttpRequester.with(getActivity()).request("https://api.example/app-fund/volunteer/team/getVolunteerTeam", Res137001.class, null, new ResponseListener<Res137001>() {
            @Override
            public void onResponse(Res137001 response) {
                handleResponse(response);
            }

            public void handleResponse(Res137001 response) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (null == response) {
                    showToast(R.string.get_data_fail);
                    organizeData(null, false);
                } else if (response.code.equals("0")) {
                    organizeData(response.data, true);
                } else {
                    showToast(response.message);
                    organizeData(null, false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.get_data_fail);
                organizeData(null, false);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Builds the flat row list for the adapter from four group headers (itemType 0) in fixed
     * order. With isSuccess false only the headers are added and data is ignored; with isSuccess
     * true data must be non-null. Example: 2 recommended, 1 created, 0 joined and 3 followed give
     * 6 rows: the recommend header (count 2), its two teams, then the created (1), joined (0) and
     * followed (3) headers, the last three holding their teams in invisibleChildren.
     */
    public void organizeData(Res137001.VolunteerTeamHome data, boolean isSuccess) {

        VolunteerTeamInfo recommendTeamInfo = new VolunteerTeamInfo();
        recommendTeamInfo.name = "今日推荐";
        recommendTeamInfo.itemType = 0;
        VolunteerTeamInfo createTeamInfo = new VolunteerTeamInfo();
        createTeamInfo.name = "我创建的";
        createTeamInfo.itemType = 0;
        VolunteerTeamInfo joinedTeamInfo = new VolunteerTeamInfo();
        joinedTeamInfo.name = "我加入的";
        joinedTeamInfo.itemType = 0;
        VolunteerTeamInfo attentionTeamInfo = new VolunteerTeamInfo();
        attentionTeamInfo.name = "我关注的";
        attentionTeamInfo.itemType = 0;

        List<VolunteerTeamInfo> teams = new ArrayList<>();

        if (!isSuccess) {
            teams.add(recommendTeamInfo);
            teams.add(createTeamInfo);
            teams.add(joinedTeamInfo);
            teams.add(attentionTeamInfo);
        } else {
            // 推荐团队直接展开，其余分组的团队收在分组下
            teams.add(recommendTeamInfo);
            if (ListUtils.isNotEmpty(data.recommendTeamList)) {
                teams.addAll(data.recommendTeamList);
                recommendTeamInfo.count = getItemCount(data.recommendTeamList);
            } else {
                recommendTeamInfo.count = 0;
            }
            if (ListUtils.isNotEmpty(data.createTeamList)) {
                createTeamInfo.invisibleChildren = data.createTeamList;
                createTeamInfo.count = getItemCount(data.createTeamList);
            } else {
                createTeamInfo.count = 0;
            }
            teams.add(createTeamInfo);
            if (ListUtils.isNotEmpty(data.joinTeamList)) {
                joinedTeamInfo.invisibleChildren = data.joinTeamList;
                joinedTeamInfo.count = getItemCount(data.joinTeamList);
            } else {
                joinedTeamInfo.count = 0;
            }
            teams.add(joinedTeamInfo);
            if (ListUtils.isNotEmpty(data.attentionTeamList)) {
                attentionTeamInfo.invisibleChildren = data.attentionTeamList;
                attentionTeamInfo.count = getItemCount(data.attentionTeamList);
            } else {
                attentionTeamInfo.count = 0;
            }
            teams.add(attentionTeamInfo);
        }
        mAdapter.setTeams(teams);
    }

    /**
     * Returns 0 for a null or empty list, otherwise its size.
     */
    private int getItemCount(List<VolunteerTeamInfo> info) {
        return ListUtils.isNotEmpty(info) ? info.size() : 0;
    }


    @Override
    public void changeName(String name) {
        if (isAdded()) {
        }
    }

    @Override
    public void changeBackground(String background) {

    }

    @Override
    public void changeIntro(long date) {

    }

    @Override
    public void changeLogo(String logo) {

    }

    @Override
    public void changeTag(String[] tags) {

    }

    @Override
    public void changeTeamInfo(long currentLeaderId) {
    }

    /**
     * Reloads the team groups after login so the user's own groups are filled in.
     */
    @Override
    public void login() {
        getData();
    }

    @Override
    public void loginOut() {

    }

    /**
     * Every update type triggers the same full reload.
     */
    @Override
    public void update(int type) {
        getData();
    }

    /**
     * Creates the three pages, each given its position as the "type" argument. Positions 0 and 2
     * both use BaseTeamFragment and differ only by that argument, while position 1 is
     * MyTeamFragment. The child fragment manager ties the pages to this fragment's lifecycle.
     */
    private void setupWithViewPager() {
        //分类标题
        titles = getResources().getStringArray(R.array.commonweal_type);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",0);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",2);
        fragments[0] = Fragment.instantiate(getActivity(), BaseTeamFragment.class.getName(), bundle1);
        fragments[1] = Fragment.instantiate(getActivity(), MyTeamFragment.class.getName(), bundle2);
        fragments[2] = Fragment.instantiate(getActivity(), BaseTeamFragment.class.getName(), bundle3);
        mPagerAdapter = new CommonwealPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 with only 3 pages keeps every page alive while switching tabs, so none is
        // destroyed and recreated.
        mViewPager.setOffscreenPageLimit(fragments.length);
    }

    /**
     * Serves the fragments array by position and takes page titles from the outer titles array.
     * Because the field initializer reads titles.length, titles must already be loaded when this
     * adapter is constructed, as setupWithViewPager ensures.
     */
    class CommonwealPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments = new Fragment[titles.length];

        public CommonwealPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(Fragment[] fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    /**
     * Builds the tab strip over the pager: one title per entry in titles, each wrapped in a
     * BadgePagerTitleView so a badge can be attached, with a red line indicator under the selected
     * tab.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the available width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager page; the indicator then follows
                        // through the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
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
        // The divider is a ColorDrawable with no color set, and its intrinsic width of 15dp acts
        // as fixed spacing between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });

        // Links the indicator to the pager's scroll and selection events so the line moves with
        // swipes as well as taps.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * These click handlers are wired by the generated view binding; create goes through the server
     * check in getNetData rather than opening the creation screen directly.
     */
    @OnClick(R.id.layout_search)
    public void search(){
        DialogUtils.startActivity(getActivity(), SearchTeamActivity.class);
    }

    @OnClick(R.id.layout_create)
    public void create(){
        getNetData();
    }

    @OnClick(R.id.layout_team_rank)
    public void teamRank(){
        DialogUtils.startActivity(getActivity(), TeamRankActivity.class);
    }

    @OnClick(R.id.layout_leader_rank)
    public void leaderRank(){
        DialogUtils.startActivity(getActivity(), LeaderRankActivity.class);
    }
}
