/*
 * Shows a pull-to-refresh, paged list of volunteer projects beneath a header that holds an image
 * slider and a tip panel. A refresh or a login resets page to 0 and sends both the list request
 * and the slider request; load-more bumps page, and that page's response is appended instead of
 * replacing the list. A separate step-count request, sent once while the view is built, sets the
 * tip panel's visibility and text. Taps on list rows and on slides both open the browser page when
 * contentType is 1 and the native page otherwise, keyed by the item id. The fragment registers
 * with LoginDispatcher while building its view and unregisters in onDestroy.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Req138003;
import com.mimedex.hxxt.bean.res.Res138001;
import com.mimedex.hxxt.bean.res.Res138002;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.BrowserCommentActivity;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.volunteer.adapter.ActiveSignUpAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿活动报名
 */
public class ActiveSignUpFragment extends BaseListFragment implements LoginListener,
        BaseSliderView.OnSliderClickListener {

    /**
     * Filled by ButterKnife.bind in prepareContentView, so it can only be used after that call.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView    xRecyclerView;

    /**
     * Holds the merged recommended and team projects. It is also the divider's visibility
     * provider, so it must exist before the item decoration is built.
     */
    private ActiveSignUpAdapter mAdapter;
    /**
     * Header added to the list. The slider, indicator, tip panel and tip text are all looked up
     * from it, so it must be inflated before initFlipperView runs.
     */
    private View                headerView;
    /**
     * Tip panel inside the header. Tapping it opens the growth path screen; on tab 0 the delete
     * icon hides it, on other tabs it is hidden at once, and a successful step-count response
     * shows or hides it again.
     */
    private View                headerViewShow;

    /**
     * Stays null until initFlipperView runs, which is why the lifecycle methods check it before
     * use.
     */
    private SliderLayout       slider;
    private PagerIndicator     custom_indicator;

    private TextView tvTips;

    //每次请求条数
    private final static int pageSize = 10;

    //当前请求的页码
    int     page             = 0;

    //列表数据加载监听器
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        // Pull-to-refresh restarts paging at 0, so the list response replaces the adapter items
        // instead of appending, and the slider is reloaded as well.
        @Override
        public void onRefresh() {
            page = 0;
            getData(page);
            getFlipperData();
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request and rolled back if it fails, so a failed load-more
            // retries that page on the next attempt.
            page++;
            getData(page);
        }
    };

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.activity_volunteer_elegant, null);
        ButterKnife.bind(this, contentView);

        // Bundle.getInt yields 0 when "position" is absent, so such a fragment behaves as tab 0.
        // The arguments bundle itself must be set by the caller.
        int position = getArguments().getInt("position");

        headerView = inflater.inflate(R.layout.volunteer_top_fippler, null);

        headerViewShow = headerView.findViewById(R.id.rlShow);
        tvTips = (TextView) headerView.findViewById(R.id.tvTips);

        headerViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GrowthPathActivity.class);
                startActivity(intent);
            }
        });

        // Sent before the position branch below, but its response arrives later. A step count
        // above 0 can therefore show the panel again even on tabs that hid it.
        do138003();

        // Only tab 0 keeps the panel and lets the user close it; every other tab hides it up
        // front.
        if (position == 0) {
            headerView.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerViewShow.setVisibility(View.GONE);
                }
            });
        } else {
            headerViewShow.setVisibility(View.GONE);
        }

        // refreshTopUI dereferences slider, so this lookup must happen before any slider response
        // comes back.
        initFlipperView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);

        // Built before the item decoration because the decoration takes it as its visibility
        // provider.
        mAdapter = new ActiveSignUpAdapter(getActivity());
        xRecyclerView.setStatusTextColor(R.color.color_898989);

        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).sizeResId(R
                .dimen.line_height).color(ContextCompat.getColor(getActivity(), R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin).visibilityProvider(mAdapter).build());
        xRecyclerView.addHeaderView(headerView);

        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());

        xRecyclerView.setRefreshing(true);

        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's items. The cast holds because handleResult only
                // ever adds VolunteerProjectInTeam objects.
                Res138002.VolunteerProjectInTeam projectInTeam =
                        (Res138002.VolunteerProjectInTeam) mAdapter.getItems().get(position);

                // contentType 1 opens the browser page and any other value opens the native page;
                // onSliderClick uses the same rule.
                if (projectInTeam.contentType == 1) {
                    BrowserCommentActivity.startBrowserCommentActivity(getActivity(),
                            projectInTeam.id, false);
                } else {
                    NativeActiveActivity.startNativeActiveActivity(getActivity(), projectInTeam.id,
                            false);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Balanced by removeListener in onDestroy. Until then, login() reloads page 0.
        LoginDispatcher.getInstance().addListener(this);

        return contentView;
    }

    /**
     * Fetches the step count shown in the header tip. Network errors are ignored, leaving the
     * panel as the position branch set it.
     */
    private void do138003() {
        HttpRequester.getInstance().request("https://api.example/app-fund/volunteer/project/getStepsToVolunteer",
                Req138003.class, null, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleSteps((Req138003) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void handleSteps(Req138003 response) {
                // On code "0", data is the count: above 0 shows the panel and below or equal to 0
                // hides it, with the count formatted into no_vol_tip either way. For example, data
                // 3 shows the panel with 3 in the text, and data 0 hides it.
                if ("0".equals(response.code)) {
                    headerViewShow.setVisibility(response.data > 0 ? View.VISIBLE : View.GONE);
                    tvTips.setText(getResources().getString(R.string.no_vol_tip, response.data));
                } else {
                    DialogUtils.showTip(getActivity(), response.message);
                }
            }
        });
    }

    /**
     * Requests one page of projects. The page number is captured in the callback so it can tell
     * page 0 (replace) from later pages (append) and roll back its own failed load-more.
     */
    private void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));

        HttpRequester.with(getActivity()).request("https://api.example/app-fund/volunteer/project/getVolunteerProject",
                Res138002.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResult((Res138002) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.get_data_fail);
                // Rolls back only for a load-more (page > 0) that no newer request has overtaken.
                // For example, a failed page 2 with the field still at 2 sets the field to 1, so
                // the next load-more asks for page 2 again.
                if (page > 0 && ActiveSignUpFragment.this.page == page) {
                    ActiveSignUpFragment.this.page = page - 1;
                }
                // Both indicators are closed because this one callback serves refresh and
                // load-more alike.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            public void handleResult(Res138002 response) {
                int number1 = 0;
                int number2 = 0;

                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                if (response.code.equals("0")) {
                    // Recommended projects come first, then team projects, and together they count
                    // as one page.
                    List<Res138002.VolunteerProjectInTeam> tempList = new ArrayList<>();

                    if (ListUtils.isNotEmpty(response.data.recommendProjects)) {
                        number1 = response.data.recommendProjects.size();
                        tempList.addAll(response.data.recommendProjects);
                    }
                    if (ListUtils.isNotEmpty(response.data.teamProjects)) {
                        number2 = response.data.teamProjects.size();
                        tempList.addAll(response.data.teamProjects);
                    }

                    // Tests the captured parameter, not the field, so a page-0 response replaces
                    // the list even if a load-more has since moved the field on.
                    if (page == 0) {
                        mAdapter.setItems(tempList);
                    } else {
                        mAdapter.addItems(tempList);
                    }

                    // A combined count below pageSize ends paging. For example, 4 recommended plus
                    // 3 team is 7, which is below 10, so no-more is set; 10 or more leaves
                    // load-more on.
                    if (number1 + number2 < pageSize) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 获取顶部数据
     */
    private void getFlipperData() {
        HttpRequester.with(getActivity()).request("https://api.example/app-fund/volunteer/project/getProjectRollList",
                Res138001.class, null, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleFlipper((Res138001) response);
            }

            // Network errors and non-"0" codes both fall back to refreshTopUI(null), so the slider
            // still shows the default image.
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshTopUI(null);
            }

            public void handleFlipper(Res138001 response) {
                if ("0".equals(response.code)) {
                    refreshTopUI(response.data);
                } else {
                    refreshTopUI(null);
                }
            }
        });
    }

    /**
     * Removes all existing slides first, so repeated refreshes don't stack duplicates. A non-empty
     * list gets one captioned slide per entry; a null or empty list gets a single default image
     * slide, and auto-cycling is stopped.
     */
    private void refreshTopUI(List<Res138001.RollImageInfo> list) {
        slider.removeAllSliders();

        if (ListUtils.isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; ++i) {
                Res138001.RollImageInfo rollImageInfo = list.get(i);

                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(rollImageInfo.title)
                        .image(rollImageInfo.image)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                // The keys "extra" and "type" must match the ones onSliderClick reads back.
                textSliderView.getBundle().putLong("extra", rollImageInfo.id);
                textSliderView.getBundle().putInt("type", rollImageInfo.contentType);

                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.setCustomAnimation(new DescriptionAnimation());

        } else {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .image(R.mipmap.flipper_default)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            slider.addSlider(textSliderView);

            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            // The single default slide has nothing to cycle through.
            slider.stopAutoCycle();
        }
    }


    /**
     * Must run after headerView is inflated, since both views are looked up inside it.
     */
    public void initFlipperView() {
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        custom_indicator = (PagerIndicator) headerView.findViewById(R.id.custom_indicator);
    }

    /**
     * Only data slides register this listener, so the id and type read here are the ones
     * refreshTopUI stored.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        long id = slider.getBundle().getLong("extra");

        int type = slider.getBundle().getInt("type");

        if (type == 1) {
            BrowserCommentActivity.startBrowserCommentActivity(getActivity(), id, false);
        } else {
            NativeActiveActivity.startNativeActiveActivity(getActivity(), id, false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts the auto-cycling that onStop stopped. It is skipped when the slider isn't built
        // yet or has no more than one child.
        if (slider != null && slider.getChildCount() > 1) {
            LogUtils.print("childCount=" + slider.getChildCount());
            slider.startAutoCycle(1000, 5000, true);
        }
    }

    @Override
    public void onStop() {
        // Stops cycling while the fragment is not visible; onStart starts it again.
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onDestroy();

        // Unregistering stops LoginDispatcher from calling login() on a destroyed fragment.
        LoginDispatcher.getInstance().removeListener(this);
    }

    /**
     * A login reloads the first page and the slider, exactly as a pull-to-refresh does.
     */
    @Override
    public void login() {
        page = 0;
        getData(page);
        getFlipperData();
    }

    /**
     * Logging out leaves the list and the header as they are.
     */
    @Override
    public void loginOut() {
    }
}
