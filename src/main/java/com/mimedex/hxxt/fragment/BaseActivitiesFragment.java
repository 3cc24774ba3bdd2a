/*
 * Base for list screens of volunteer entries whose kind a subclass picks through getType(). A
 * header holds an image slider of top entries and a dismissible banner that opens the growth path
 * screen, above a pull-to-refresh list. A refresh or a login resets paging and fires two
 * independent requests: the top list fills the slider, and the paged list replaces the adapter's
 * items. Load-more sends the createTime of the last item held as lastTime, so paging is keyed by
 * time. pageIndex only decides whether a result replaces the list or is appended to it.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.VolunteerElegantDetailActivity;
import com.mimedex.hxxt.adapter.ActivitiesAdapter;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;
import com.mimedex.hxxt.bean.res.Res136053;
import com.mimedex.hxxt.bean.res.Res136054;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivitiesFragment extends BaseListFragment implements LoginListener, BaseSliderView.OnSliderClickListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * 0 means the next paged result replaces the list; any other value means it is appended.
     */
    private int pageIndex = 0;
    private ActivitiesAdapter mAdapter;
    /**
     * Sent as pageSize. A non-empty page shorter than this, e.g. 12 of 20, marks the end of the
     * list.
     */
    private static final int PAGE_SIZE = 20;
    private View headerView;
    private SliderLayout slider;
    private PagerIndicator custom_indicator;
    private View headerViewShow;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // position comes from the fragment arguments. Only position 0 keeps the banner, with a
        // close button that hides it.
        int position = getArguments().getInt("position");
        LogUtils.log("position==" + position);
        View root = inflater.inflate(R.layout.activity_volunteer_elegant, null);
        ButterKnife.bind(this, root);
        headerView = inflater.inflate(R.layout.volunteer_top_fippler, null);
        headerViewShow = headerView.findViewById(R.id.rlShow);
        headerViewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GrowthPathActivity.class);
                startActivity(intent);
            }
        });
        if (position == 0) {
            View ivDelete = headerView.findViewById(R.id.ivDelete);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerViewShow.setVisibility(View.GONE);
                }
            });
        } else {
            // At every other position the banner is hidden from the start.
            headerViewShow.setVisibility(View.GONE);
        }
        // Must run after the header is inflated, because the slider and indicator are looked up
        // inside it.
        initFlipperView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);//修改箭头图片
        xRecyclerView.setRefreshProgressStyle(22);//修改进度条样式
        xRecyclerView.setLoadingMoreProgressStyle(7);//修改进度条样式
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new ActivitiesAdapter();
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // The header is added before the adapter is set, so it sits above every entry.
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .build());
        // Puts the list into its refreshing state as soon as the view is built.
        xRecyclerView.setRefreshing(true);
        mAdapter.setOnItemClickListener(new ActivitiesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VolunteerGloryInfo info) {
                Intent intent = new Intent(getActivity(), VolunteerElegantDetailActivity.class);
                intent.putExtra("id", info.id);
                // The detail screen gets the subclass type along with the id; slider clicks pass
                // only the id.
                intent.putExtra("type", getType());
                getActivity().startActivity(intent);
            }
        });
        // Removed in onDestroy. While registered, login() reloads the screen and loginOut() does
        // nothing.
        LoginDispatcher.getInstance().addListener(this);
        return root;
    }

    /**
     * Kind of entries this subclass lists. It is sent as the type parameter of both requests and
     * passed to the detail screen.
     */
    protected abstract int getType();

    public void initFlipperView() {
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        custom_indicator = (PagerIndicator) headerView.findViewById(R.id.custom_indicator);
    }

    private void getVolunteerTopList136053() {
        Map<String, String> params = new HashMap<>();
        // Only the type is sent; this request carries no paging parameters.
        params.put("type", String.valueOf(getType()));
        HttpRequester.getInstance().request("https://server.example/app-fund/volunteer/glory/getVolunteerTopList", Res136053.class, params, new ResponseListener<Res136053>() {

            @Override
            public void onResponse(Res136053 response) {
                handleResponse(response);
            }

            public void handleResponse(Res136053 response) {
                if (response != null) {
                    if ("0".equals(response.code)) {
                        refreshTopUI(response.data);
                    } else {
                        LogUtils.log("msg=" + response.message + ",code=" + response.code);
                    }
                }
            }

            // Failures are ignored, so the slider keeps what it last showed.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * An empty lastTime leaves the parameter out, as on refresh and login; load-more passes the
     * createTime of the last item held.
     */
    private void getVolunteerList136054(String lastTime) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("type", String.valueOf(getType()));
        HttpRequester.getInstance().request("https://server.example/app-fund/volunteer/glory/getVolunteerPagingList", Res136054.class, params, new ResponseListener<Res136054>() {

            @Override
            public void onResponse(Res136054 response) {
                handleResponse(response);
            }

            public void handleResponse(Res136054 response) {
                // refreshBottomListUI stops the refresh and load-more spinners and shows the
                // message for non-zero codes.
                DialogUtils.dismissDialog(mLoadingDialog);
                // The loading dialog is dismissed whether or not a body arrived.
                if (response != null) {
                    refreshBottomListUI(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // Only the spinners are stopped; the list keeps its items.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private void refreshBottomListUI(Res136054 response) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // Spinners are stopped first, because this method serves refresh and load-more alike.
        if ("0".equals(response.getCode())) {
            //添加更多页面
            if (pageIndex == 0) {
                mAdapter.setData(response.data);
            } else {
                mAdapter.addData(response.data);
            }
            // An empty or missing page ends paging.
            if (!ListUtils.isNotEmpty(response.data)) {
                //设置没有更多数据的状态
                xRecyclerView.setNoMore(true);
            }
            // A non-empty short page also ends paging: with PAGE_SIZE 20, 19 items set no-more,
            // while exactly 20 leave load-more on.
            if (ListUtils.isNotEmpty(response.data) && response.data.size() < PAGE_SIZE) {
                //设置没有更多数据的状态
                xRecyclerView.setNoMore(true);
            }
        } else {
            showToast(response.getMessage());
        }
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // The top list and the first page are requested separately, so either one can fail on
            // its own.
            pageIndex = 0;
            getVolunteerTopList136053();
            getVolunteerList136054("");
        }

        @Override
        public void onLoadMore() {
            // pageIndex is raised before the request, so the result is appended rather than
            // replacing the list.
            pageIndex++;
            List<VolunteerGloryInfo> allData = mAdapter.getData();
            // With no items there is no createTime to page from, so no request is sent.
            if (ListUtils.isNotEmpty(allData)) {
                int lastPosition = allData.size() - 1;
                VolunteerGloryInfo lastInfo = allData.get(lastPosition);
                getVolunteerList136054(lastInfo.createTime);
            }
        }
    };

    /**
     * 刷新上面的flipper
     *
     * @param data
     */
    private void refreshTopUI(List<VolunteerGloryInfo> data) {
        // Old slides are cleared first, so each refresh rebuilds the slider from scratch.
        slider.removeAllSliders();
        if (ListUtils.isNotEmpty(data)) {
            int size = data.size();
            VolunteerGloryInfo info;
            for (int i = 0; i < size; i++) {
                info = data.get(i);
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(info.title)
                        .image(info.topLogoImage)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(BaseActivitiesFragment.this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                // The entry id travels in the slide's bundle under extra and is read back in
                // onSliderClick.
                textSliderView.getBundle().putLong("extra", info.id);
                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.setCustomAnimation(new DescriptionAnimation());
        } else {
            // With no top entries, a single default image is shown and auto-cycling is stopped.
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.image(R.mipmap.flipper_default)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(defaultSliderView);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.stopAutoCycle();
        }
    }

    /**
     * 广告界面被点击
     *
     * @param slider
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the id stored by refreshTopUI; only slides built there carry it and have this
        // click listener.
        long id = slider.getBundle().getLong("extra");
        Intent intent = new Intent(getActivity(), VolunteerElegantDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cycling starts only when the slider has more than one child view, with the library's
        // start delay of 1000 ms and 5000 ms between slides.
        if (slider != null && slider.getChildCount() > 1) {
            LogUtils.log("childCount=" + slider.getChildCount());
            slider.startAutoCycle(1000, 5000, true);
        }
    }

    @Override
    public void onStop() {
        if (slider != null) {
            // Cycling stops whenever the screen stops, and onStart restarts it.
            slider.stopAutoCycle();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (slider != null) {
            slider.stopAutoCycle();
        }
        // Pairs with addListener in prepareContentView, so a destroyed fragment gets no login
        // calls.
        LoginDispatcher.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void login() {
        // Login resets paging and reloads both the slider and the first page, as a pull-to-refresh
        // does.
        pageIndex = 0;
        getVolunteerTopList136053();
        getVolunteerList136054("");
    }

    /**
     * Logout leaves the shown data in place.
     */
    @Override
    public void loginOut() {
    }
}
