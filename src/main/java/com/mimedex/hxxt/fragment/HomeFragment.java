/*
 * Builds the home tab: a pull-to-refresh message list topped by three header views (an image
 * carousel with a fundraising entry and a volunteer banner, a horizontal project list, and a
 * recommended-team list), under a title bar with a region label and a message icon.
 * prepareContentView binds the views, inflates the headers, wires each section and registers the
 * fragment with the push-message store and the login dispatcher, and onDestroy removes both
 * registrations. A pull refresh, a login and a logout each start the same three independent
 * requests, and the message request also decides the red dot. The chosen region is stored in
 * preferences under the same keys by the picker callback and by refreshLocation.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AssistanceActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.MessageNewActivity;
import com.mimedex.hxxt.activity.ProjectIntroduceActivity;
import com.mimedex.hxxt.activity.SponsorRaisingMoney;
import com.mimedex.hxxt.activity.TestActivity;
import com.mimedex.hxxt.adapter.HomeAdapter;
import com.mimedex.hxxt.adapter.HomeHorAdapter;
import com.mimedex.hxxt.adapter.HomeRecommendAdapter;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res131021;
import com.mimedex.hxxt.bean.res.Res131023;
import com.mimedex.hxxt.bean.res.Res135004;
import com.mimedex.hxxt.bean.res.Res136021;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.db.PushMessageRedTip;
import com.mimedex.hxxt.qa.fragment.QAFragment;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.H5ActiveActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.volunteer.activity.TaskInfoActivity;
import com.mimedex.hxxt.widget.HorRecyclerView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.datepicker.widget.OptionsPickerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseListFragment implements LoginListener,PushObserver,BaseSliderView.OnSliderClickListener {

    /**
     * Page size for the message list; the request itself sends the literal "5".
     */
    private static final int PAGESIZE = 5;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tvRedDot)
    TextView tvRedDot;
    @BindView(R.id.text_back_home)
    TextView mLocation;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bar_right_image)
    ImageView mImageRight;
    @BindView(R.id.right_layout)
    RelativeLayout mLayout;
    /**
     * Carousel header, which also holds the fundraising entry, the volunteer banner and its step
     * text and icon.
     */
    private View headerView;
    private SliderLayout slider;
    private PagerIndicator custom_indicator;
    private RegionPicker mAddressUtil;
    private HorRecyclerView recyclerView;
    private HomeHorAdapter homeHorAdapter;
    private HomeAdapter mAdapter;
    /**
     * Ids of the current region choice, written by the picker callback and by the four-argument
     * refreshLocation.
     */
    private String mProvinceId, mCityId, mCountyId;
    /**
     * Set from the isRead flag of the last message response; it is the only input that can make
     * the red dot visible.
     */
    private boolean isHasNewMessage;
    /**
     * Label text for the region, kept in the "location" preference so it survives restarts.
     */
    private String location;
    private TextView mTextAll, mTextStep;
    private View headerProject;
    private List<PushMessageRedTip> allReadOrNotStatus;
    private View headerRecommend;
    private HomeRecommendAdapter mRecAdapter;
    private ImageView mImageIcon;
    private PreferenceHelper spUtil;
    public HomeFragment() {
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // Must come first, because initLocation reads preferences and the picker callback writes
        // them.
        spUtil = PreferenceHelper.init(getActivity());
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding has to happen before initBar and isShowRedTip, which touch the bound views.
        ButterKnife.bind(this, view);
        // Lets the push-message store call update() on this fragment; the registration is removed
        // in onDestroy.
        PushMessageDao.getInstance().registerObserver(this);
        initBar();
        isShowRedTip();
        // The message icon opens the login screen when there is no session, and the message list
        // otherwise.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.isLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageNewActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The three headers are inflated before the init methods below, which look up their child
        // views; passing false keeps them out of the root view until they are added as list
        // headers.
        headerView = inflater.inflate(R.layout.home_fippler, (ViewGroup) view, false);
        headerProject = inflater.inflate(R.layout.item_home_hor, (ViewGroup) view, false);
        headerRecommend = inflater.inflate(R.layout.item_home_recommend, (ViewGroup) view, false);
        // The picker is created before initLocation so that the label's click handler has a picker
        // to show.
        initAddressUtil();
        initLocation();
        initFlipperView();
        initHongXin();
        initProjectView();
        initRecommend();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);
        // The adapter also serves as the divider visibility provider below, so it must exist
        // before the decoration is built.
        mAdapter = new HomeAdapter(xRecyclerView, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter).sizeResId(R.dimen.margin_10).color(getResources().getColor(R.color.color_f0)).build());
        // Headers are added in this order: carousel, projects, teams, followed by the message rows
        // from mAdapter.
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.addHeaderView(headerProject);
        xRecyclerView.addHeaderView(headerRecommend);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Without a network the first refresh is not started, and the list stays empty until the
        // user pulls.
        if (DialogUtils.isNetworkAvailable(getActivity())) {
            xRecyclerView.setRefreshing(true);
        }
        // Registers for login and logout so that every section is reloaded; removed in onDestroy.
        LoginDispatcher.getInstance().addListener(this);
        return view;
    }

    private void initBar() {
        mImageRight.setVisibility(View.VISIBLE);
        mImageRight.setImageResource(R.mipmap.news_home);
        mTextTitle.setText("首页");
    }

    private void initLocation() {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.address_home);
        // setCompoundDrawables draws the drawable within its own bounds, so without these bounds
        // the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLocation.setCompoundDrawables(drawable, null, null, null);
        mLocation.setVisibility(View.VISIBLE);
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressUtil.show();
            }
        });

         // A stored label from an earlier choice is shown at once; an empty value falls back to
         // the "no region selected" text.
         location = spUtil.getString("location");
        if (ListUtils.isEmpty(location)){
            mLocation.setText(R.string.location_no_select);
        }else {
            mLocation.setText(location);
        }


    }

    private void initAddressUtil() {
        mAddressUtil = new RegionPicker();
        // Asks the picker to include an empty county entry, so a province and city can be chosen
        // without a county.
        mAddressUtil.setAddEmptyCounty(true);
        mAddressUtil.showPicker(new OptionsPickerView(getActivity()), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int countyIndex) {
                LogUtils.log(provinceIndex + "," + cityIndex + "," + countyIndex);
                StringBuilder distinct = new StringBuilder("");
                ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinces)) {
                    mProvinceId = provinces.get(provinceIndex).id;
                    // Each level writes its id and name under the same keys that refreshLocation
                    // writes, so both paths leave one consistent stored choice.
                    spUtil.setString("provinceId",mProvinceId);
                    spUtil.setString("province",provinces.get(provinceIndex).name);
                }
                ArrayList<ArrayList<CityData>> cities = mAddressUtil.getCities();
                ArrayList<CityData> cityDatas = cities.get(provinceIndex);
                if (ListUtils.isNotEmpty(cityDatas)) {
                    mCityId = cityDatas.get(cityIndex).id;
                    location = cityDatas.get(cityIndex).name;
                    // A placeholder city name is not shown; the province name replaces it as the
                    // label.
                    if(ListUtils.isPlaceholderRegion(location)){
                        location = provinces.get(provinceIndex).name;
                    }
                    spUtil.setString("cityId",mCityId);
                    spUtil.setString("city",cityDatas.get(cityIndex).name);
                }
                ArrayList<ArrayList<ArrayList<CountyData>>> counties = mAddressUtil.getCounties();
                ArrayList<ArrayList<CountyData>> countyDatas = counties.get(provinceIndex);
                ArrayList<CountyData> countys = countyDatas.get(cityIndex);
                if (ListUtils.isNotEmpty(countys)) {
                    String distinct1 = countys.get(countyIndex).name;
                    mCountyId = countys.get(countyIndex).id;
                    spUtil.setString("countyId",mCountyId);
                    spUtil.setString("county",distinct1);
                    // The county id and name are stored even for a placeholder county; only the
                    // label skips it.
                    if(!ListUtils.isPlaceholderRegion(distinct1)){
                        location = distinct1;
                    }
                }
                mLocation.setText(location);
                spUtil.setString("location",location);
                LogUtils.log("lynet", provinces.get(provinceIndex).name + mProvinceId
                        + cityDatas.get(cityIndex).name + mCityId
                        + countys.get(countyIndex).name + mCountyId);
                ((QAFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_qa)).
                        refreshLocation(provinces.get(provinceIndex).name, mProvinceId, cityDatas.get(cityIndex).name, mCityId);
            }
        });

    }


    /**
     * Reads the read/unread records from the push-message store and sets the dot inside the loop.
     * The unconditional assignment at the end decides the final state, and since hasNewMessages
     * returns false, the dot is visible exactly when isHasNewMessage is true.
     */
    private void isShowRedTip() {
        allReadOrNotStatus = PushMessageDao.getInstance().getAllReadOrNotStatus();
        if (ListUtils.isNotEmpty(allReadOrNotStatus)) {
            for (PushMessageRedTip redTip : allReadOrNotStatus) {
                if (redTip.isRead == 1 || hasNewMessages()) {
                    tvRedDot.setVisibility(View.VISIBLE);
                    break;
                } else {
                    tvRedDot.setVisibility(View.GONE);
                }
            }
        } else {
            tvRedDot.setVisibility(hasNewMessages() ? View.VISIBLE : View.GONE);
        }
        tvRedDot.setVisibility(hasNewMessages() || isHasNewMessage ? View.VISIBLE : View.GONE);
    }

    private boolean hasNewMessages() {
        return false;
    }

    @Override
    public void update() {
        isShowRedTip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs under the same name, so the analytics record
        // the time spent on this page.
        com.umeng.analytics.MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroy() {
        // The carousel's automatic cycling is stopped before teardown; the null check covers a
        // destroy that happens before the carousel was bound.
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onDestroy();
        LoginDispatcher.getInstance().removeListener(this);
        PushMessageDao.getInstance().removeObserver(this);
    }

    /**
     * 筹款入口
     */
    private void initHongXin() {
        // The fundraising entry lives inside the carousel header, so this must run after that
        // header is inflated.
        RelativeLayout layoutDonation = (RelativeLayout) headerView.findViewById(R.id.layout_chou);
        layoutDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SponsorRaisingMoney.class);
                getActivity().startActivity(intent);
            }
        });
    }


    /**
     * 助学项目
     */
    private void initProjectView() {
        mTextAll = (TextView) headerProject.findViewById(R.id.text_all);
        mTextAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.startActivity(getActivity(), AssistanceActivity.class);
            }
        });

        // The horizontal list borrows the outer list's pool of recycled views instead of keeping
        // its own.
        RecyclerView.RecycledViewPool pool = xRecyclerView.getRecycledViewPool();
        recyclerView = (HorRecyclerView) headerProject.findViewById(R.id.recyclerViewHor);
        // Orientation 0 is horizontal, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRecycledViewPool(pool);
        homeHorAdapter = new HomeHorAdapter(getActivity());
        recyclerView.setAdapter(homeHorAdapter);
        // White vertical gaps of margin_7 between cards, including one after the last card; the
        // adapter decides which gaps are drawn.
        VerticalDividerItemDecoration.Builder builder = (VerticalDividerItemDecoration.Builder) new VerticalDividerItemDecoration.Builder(getActivity()).showLastDivider().sizeResId(R.dimen.margin_7).visibilityProvider(homeHorAdapter).color(Color.WHITE);
        recyclerView.addItemDecoration(builder.build());
        homeHorAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The project is read from the adapter's current items by the clicked position;
                // the intent passes its id with a fixed status of 1.
                Res131023.HomepageInfo.CharityProjectInfo item = homeHorAdapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), ProjectIntroduceActivity.class);
                intent.putExtra("project_id", homeHorAdapter.getItems().get(position).projectId);
                intent.putExtra("status", 1);
                getActivity().startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * 推荐团队
     */
    private void initRecommend() {
        // Orientation 1 is vertical; this local list is separate from the recyclerView field used
        // for projects.
        RecyclerView recyclerView = (RecyclerView) headerRecommend.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mRecAdapter = new HomeRecommendAdapter(getActivity());
        // Grey hairline dividers with side margins; the team adapter decides which ones are
        // visible.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).visibilityProvider(mRecAdapter).sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9)).marginResId(R.dimen.left_right_margin).build());
        recyclerView.setAdapter(mRecAdapter);
    }

    /**
     * 项目提示dialog
     *
     * @param status 0 未开始，2 暂停
     */
    private void showStatusDialog(int status) {
        // Status 0 shows the "not started" title and status 2 the "paused" title; any other value
        // leaves the title unset. Both buttons only close the dialog.
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(getActivity());
        if (status == 0) {
            dialog.setTitle(getActivity().getString(R.string.project_not_start));
        } else if (status == 2) {
            dialog.setTitle(getActivity().getString(R.string.project_pause));
        }
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * A pull refresh reloads the carousel, the projects and the first page of messages as three
     * independent requests, each handling its own result.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getFlipperData();
            getProjectData();
            getMessageData("");
        }

        @Override
        public void onLoadMore() {
            // Paging uses the createTime of the last loaded message as the cursor; with no
            // messages loaded, no request is made.
            List<Res135004.MessageInfo> messages = mAdapter.getMessages();
            if (ListUtils.isNotEmpty(messages)) {
                getMessageData(messages.get(messages.size() - 1).createTime);
            }
        }
    };

    public void initFlipperView() {
        // Binds the carousel, its indicator and the volunteer banner views that setFliperImage and
        // the project response fill in later.
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        custom_indicator = (PagerIndicator) headerView.findViewById(R.id.custom_indicator);
        final RelativeLayout layout = (RelativeLayout) headerView.findViewById(R.id.layout_volunteer);
        ImageView close = (ImageView) headerView.findViewById(R.id.image_close);
        mTextStep = (TextView) headerView.findViewById(R.id.text_step);
        mImageIcon = (ImageView) headerView.findViewById(R.id.image_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner in this view only; nothing is stored, so a new view shows it
                // again.
                layout.setVisibility(View.GONE);
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.startActivity(getActivity(), GrowthPathActivity.class);
            }
        });
    }

    /**
     * Clears the old slides first, so repeated refreshes do not stack up. Each slide carries its
     * Result in its bundle under "extra", which onSliderClick reads back. An empty or null list
     * shows one default image with no click handler and stops auto-cycling.
     */
    public void setFliperImage(List<Res131021.Result> results) {
        slider.removeAllSliders();
        if (ListUtils.isNotEmpty(results)) {
            for (int i = 0, len = results.size(); i < len; i++) {
                Res131021.Result result = results.get(i);
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                // The slide's click listener is this fragment, which routes by the Result in the
                // slide's bundle.
                textSliderView.image(result.coverImage).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                Bundle eString = new Bundle();
                textSliderView.bundle(eString);
                textSliderView.getBundle().putSerializable("extra", result);
                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
        } else {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView.image(R.mipmap.flipper_default).setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(textSliderView);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.stopAutoCycle();
        }
    }

    /**
     * 获取消息列表
     *
     * @param lastTime 已加载的最后一条消息的时间，为空时加载第一页
     */
    private void getMessageData(final String lastTime) {
        // With no network both the refresh and load-more indicators are ended, so neither spinner
        // keeps running.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // No lastTime parameter means the first page; a createTime value asks for the messages
        // after that cursor.
        if (!TextUtils.isEmpty(lastTime)) {
            map.put("lastTime", lastTime);
        }
        map.put("pageSize", "5");
        HttpRequester.getInstance(getActivity()).request("https://app.example/app-fund/message/getMessages"
                , Res135004.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleMessages((Res135004) response);
            }

            public void handleMessages(Res135004 response) {
                // Both indicators are ended first, because the same callback serves both a refresh
                // and a load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (response.getCode().equals("0")) {
                    if (response.data == null) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        if (ListUtils.isNotEmpty(response.data.messageList)) {
                            // An empty lastTime means this was a refresh, so the list is replaced;
                            // otherwise the page is appended.
                            if (TextUtils.isEmpty(lastTime)) {
                                mAdapter.setMessages(response.data.messageList);
                            } else {
                                mAdapter.addMessages(response.data.messageList);
                            }
                            // A page of fewer than 4 messages ends paging. Example: 3 items stop
                            // further loads, while 4 or 5 leave load-more on.
                            if (response.data.messageList.size() < 4) {
                                xRecyclerView.setNoMore(true);
                            }
                        } else {
                            xRecyclerView.setNoMore(true);
                        }
                    }
                } else {
                    showToast(response.getMessage());
                }
                // Runs for any response code, so a failed or empty response clears the flag and
                // can hide the dot.
                isHasNewMessage = response.data != null && response.data.isRead == 0;
                isShowRedTip();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.get_data_fail);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // After a failed request, load-more is turned off until the next refresh resets
                // the list.
                xRecyclerView.setNoMore(true);
            }
        });
    }

    /**
     * 获取顶部轮播图数据
     */
    private void getFlipperData() {
        // Unlike the message request, nothing here touches the list indicators, so an offline
        // refresh relies on getMessageData to end them.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Asks the server for the images at display position 1.
        map.put("position", "1");
        HttpRequester.getInstance(getActivity()).request("https://app.example/app-fund/volunteer/picture/getTopShow",
                Res131021.class, map, new ResponseListener<Res131021>() {
                    @Override
                    public void onResponse(Res131021 response) {
                        handleFlipperResponse(response);
                    }

                    public void handleFlipperResponse(Res131021 response) {
                        if (response == null) {
                            showToast(R.string.get_data_fail);
                        } else if (response.getCode().equals("0")) {
                            // A success with no data keeps the slides already shown.
                            if (response.data != null) {
                                setFliperImage(response.data);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.get_data_fail);
                    }
                });
    }

    /**
     * 获取首页项目信息
     */
    private void getProjectData() {
        // Requests the home summary with no parameters. It fills the volunteer step text and icon
        // and the project and team lists.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.net_status_error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        HttpRequester.getInstance(getActivity()).request("https://app.example/app-fund/homepage/getInfo",
                Res131023.class, map, new ResponseListener<Res131023>() {

                    @Override
                    public void onResponse(Res131023 response) {
                        handleProjectResponse(response);
                    }

                    public void handleProjectResponse(Res131023 response) {
                        // A home left before the answer came has no resources to show it with.
                        if (!isAdded()) {
                            return;
                        }
                        if ("0".equals(response.code)) {
                            if (response.data != null) {
                                // A non-zero step shows the formatted step, links to the growth
                                // path and uses the first icon; step 0 shows the general tip,
                                // fetches the task detail on click and uses the second icon.
                                if (response.data.step != 0) {
                                    mTextStep.setText(String.format(getString(R.string.step_format), response.data.step));
                                    mTextStep.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtils.startActivity(getActivity(), GrowthPathActivity.class);
                                        }
                                    });
                                    mImageIcon.setImageResource(R.mipmap.prompt_home1);
                                } else {
                                    mTextStep.setText(R.string.home_tips);
                                    mTextStep.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getContentInfo();
                                        }
                                    });
                                    mImageIcon.setImageResource(R.mipmap.prompt_home2);
                                }
                                // Both adapters are replaced from the same response, so the
                                // projects and teams always come from one server state.
                                homeHorAdapter.setItems(response.data.projects);
                                mRecAdapter.setData(response.data.teams);
                            }
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    private void getContentInfo() {
        // The dialog field is inherited, and it is reused if it already exists.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> map = new HashMap<>();
        // Asks for the detail of the task with id 1.
        map.put("taskId", "1");
        HttpRequester.getInstance(getActivity()).request("https://app.example/app-fund/volunteer/task/getTaskDetail", Res136021.class, map, new ResponseListener<Res136021>() {

            @Override
            public void onResponse(Res136021 response) {
                handleTaskResponse(response);
            }

            public void handleTaskResponse(Res136021 response) {
                // The dialog is closed before the isAdded check, so it never stays open when the
                // fragment is gone.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // A home left before the answer came has no activity to open the task from.
                if (!isAdded()) {
                    return;
                }
                if (response.getCode().equals("0")) {
                    if (response.data != null) {
                        Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
                        intent.putExtra("id", response.data.id);
                        // The task's content is passed under "URL" for TaskInfoActivity to show.
                        intent.putExtra("URL", response.data.content);
                        startActivity(intent);
                    } else {
                        showToast("信息获取失败");
                    }
                } else {
                    showToast("信息获取失败-" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path closes the same dialog, so every outcome of the request closes
                // it.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("信息获取失败");
            }
        });
    }


    @Override
    public void login() {
        // Login and logout reload the same three sections as a pull refresh.
        getFlipperData();
        getProjectData();
        getMessageData("");
    }

    @Override
    public void loginOut() {
        getFlipperData();
        getProjectData();
        getMessageData("");
    }

    /**
     * Routes by the slide's link type. Type 3 opens a shortcut detail; type 2 opens a native
     * activity for sub-types 1 to 3, an H5 activity for sub-type 4, and nothing for other
     * sub-types; any other link type opens the browser with the link and share info.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Res131021.Result result = (Res131021.Result) slider.getBundle().get("extra");
        Intent intent = new Intent();
        if (result.linkType == 3) {
            ShortCutDetailActivity.startShortCutDetailActivity(getActivity(), result.linkId);
        } else if (result.linkType == 2) {
            if (result.type == 1 || result.type == 2 || result.type == 3) {
                NativeActiveActivity.startNativeActiveActivity(getActivity(), result.linkId, false);
            } else if (result.type == 4) {
                H5ActiveActivity.startH5ActiveActivity(getActivity(), result.linkId);
            }
        } else {
            intent.putExtra("URL", result.linkUrl);
            intent.putExtra("forwardInfo", result.forwardInfo);
            intent.putExtra("forwardTitle", result.forwardTitle);
            // The cover image is passed as the share logo.
            intent.putExtra("forwardLogo", result.coverImage);
            intent.setClass(getActivity(), BrowserActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The first slide change comes after 1000 ms and then one every 5000 ms; true lets cycling
        // resume after the user touches the slider.
        slider.startAutoCycle(1000, 5000, true);
    }

    @Override
    public void onStop() {
        // Stopping here pairs with the start in onStart, so the carousel does not advance while
        // the fragment is not visible.
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onStop();
    }

    @OnClick(R.id.start)
    public void onButtonClick(View view) {
        Intent intent = new Intent(getActivity(), TestActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Changes only the label; the stored ids and preferences are left as they are.
     */
    public void refreshLocation(String mProvinceName, String mProvinceId) {
        mLocation.setText(mProvinceName);
    }

    /**
     * Sets the label and overwrites the stored region from a province and city, with no county.
     * The label is the city, unless the city is empty or a placeholder, in which case it is the
     * province. Example: ("P", "1", "C", "2") shows "C", while an empty cityName shows "P".
     */
    public void refreshLocation(String provinceName,
                                String provinceId, String cityName, String cityId) {
        if (!ListUtils.isEmpty(provinceName)) {
            if (!ListUtils.isEmpty(cityName)) {
                if (ListUtils.isPlaceholderRegion(cityName)) {
                    mLocation.setText(provinceName);
                    location = provinceName;
                } else {
                    mLocation.setText(cityName);
                    location = cityName;
                }
            } else {
                mLocation.setText(provinceName);
                location = provinceName;
            }
        } else {
            mLocation.setText(provinceName);
            location = provinceName;
        }
        mProvinceId = provinceId;
        mCityId = cityId;
        // Only a province and city are given, so any county left from the picker is cleared in
        // memory and in storage.
        mCountyId = "";
        spUtil.setString("province",provinceName);
        spUtil.setString("city",cityName);
        spUtil.setString("provinceId", mProvinceId);
        spUtil.setString("cityId",mCityId);
        spUtil.setString("county","");
        spUtil.setString("countyId","");
        spUtil.setString("location",location);
    }
}
