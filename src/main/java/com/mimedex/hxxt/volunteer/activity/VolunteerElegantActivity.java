/*
 * Shows a volunteer honor screen: a header image slider of top entries and, below it, a paged
 * list. prepareContentData and each pull-to-refresh request both the top list and the first list
 * page. Load-more asks for the page after the createTime of the last list item. refreshTopUI fills
 * the slider, which cycles automatically only while the activity is started and has more than one
 * child. Each slide carries its entry id in a bundle so that onSliderClick can open the detail
 * screen. pageIndex only decides whether a list response replaces or extends the adapter items.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.VolunteerElegantDetailActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;
import com.mimedex.hxxt.bean.res.Res136053;
import com.mimedex.hxxt.bean.res.Res136054;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.adapter.VolunteerElegantAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class VolunteerElegantActivity extends ToolBarActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * Looked up from the header in initFlipperView, so it stays null until prepareContentView has
     * run; the lifecycle methods check for that.
     */
    private SliderLayout slider;
    private PagerIndicator custom_indicator;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    private VolunteerElegantAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_elegant;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private View headerView;

    @Override
    public void onStart() {
        super.onStart();
        // Cycling starts only with more than one child. With these arguments the first switch
        // comes after one second, later ones every five seconds, and cycling resumes after the
        // user touches the slider.
        if (slider != null && slider.getChildCount() > 1) {
            LogUtils.debug("childCount=" + slider.getChildCount());
            slider.startAutoCycle(1000, 5000, true);
        }
    }

    @Override
    public void onStop() {
        // Stopping here pairs with the start in onStart, so slides do not change while the screen
        // is hidden.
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
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // super runs first, then the back-and-title layout is inflated into the toolbar.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageBack = (ImageView) toolbar.findViewById(R.id.bar_back);

        TextView mTextViewTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextViewTitle.setText(R.string.volunteer_elegant);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        // The header must be inflated before initFlipperView, which reads the slider and indicator
        // from it.
        headerView = LayoutInflater.from(this).inflate(R.layout.volunteer_top_fippler, null);
        initFlipperView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(linearLayoutManager);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);

        xRecyclerView.setPullRefreshEnabled(true);

        mAdapter = new VolunteerElegantAdapter();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager2);
        xRecyclerView.setStatusTextColor(R.color.color_898989);

        // The adapter acts as visibility provider, so it decides for each row whether a divider is
        // drawn; dividers use the line_height size and the color_f0 color.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height).color(getResources().getColor(R.color.color_f0))
                .build());
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initFlipperView() {
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        custom_indicator = (PagerIndicator) headerView.findViewById(R.id.custom_indicator);
    }

    private int pageIndex = 0;

    @Override
    public void prepareContentData() {
        // Both requests start together and complete independently; the list request starts without
        // lastTime, which yields the first page.
        getVolunteerTopList136053();
        getVolunteerList136054("");
    }

    /**
     * Sent as pageSize and compared with each response's size to detect the last page.
     */
    private static final int PAGE_SIZE = 20;

    private void getVolunteerList136054(String lastTime) {
        final HashMap<String, String> map = new HashMap<String, String>();
        // Only load-more passes a cursor; an empty string sends no lastTime.
        if (!TextUtils.isEmpty(lastTime)) {
            map.put("lastTime", lastTime);
        }
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpRequester.getInstance(this).request("https://server.example/app-fund/volunteer/glory/getVolunteerPagingList", Res136054.class, map, new ResponseListener<Res136054>() {

            @Override
            public void onResponse(Res136054 response) {
                // Dismisses the shared loading dialog; the error handler also dismisses it and
                // finishes the refresh indicators.
                DialogUtils.dismiss(mLoadingDialog);
                handleResponse(response);
            }

            public void handleResponse(Res136054 res) {
                if (res != null) {
                    // refreshBottomListUI completes the indicators and applies the page to the
                    // adapter.
                    refreshBottomListUI(res);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                // On failure the indicators stop so the user can pull or scroll again; items
                // already shown stay.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                showToast("网络异常，请稍后重试");
            }
        });
    }

    private void getVolunteerTopList136053() {
        HttpRequester.getInstance(this).request("https://server.example/app-fund/volunteer/glory/getVolunteerTopList", Res136053.class, (Map<String, String>) null, new ResponseListener<Res136053>() {

            @Override
            public void onResponse(Res136053 response) {
                handleResponse(response);
            }

            public void handleResponse(Res136053 res) {
                if (res != null) {
                    // Only code "0" updates the slider; other codes are only logged.
                    if ("0".equals(res.code)) {
                        refreshTopUI(res.data);
                    } else {
                        LogUtils.debug("msg=" + res.message + ",code=" + res.code);
                    }
                }
            }

            // Failures are ignored, so the slider keeps its previous slides.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // refreshTopUI puts the id into each text slide's bundle under "extra"; the placeholder
        // slide gets no bundle and no click listener.
        long id = baseSliderView.getBundle().getLong("extra");
        Intent intent = new Intent(this, VolunteerElegantDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void refreshTopUI(List<VolunteerGloryInfo> flippers) {
        // Old slides are removed first, so a refresh replaces them instead of adding duplicates.
        slider.removeAllSliders();
        if (ListUtils.isNotEmpty(flippers)) {
            int length = flippers.size();
            for (int i = 0; i < length; ++i) {
                VolunteerGloryInfo flipper = flippers.get(i);
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView.description(flipper.title).image(flipper.logoImage)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                // Each slide gets its own bundle carrying the entry id that onSliderClick reads
                // back.
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putLong("extra", flipper.id);
                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.setCustomAnimation(new DescriptionAnimation());
        } else {
            // An empty or null top list shows a single placeholder image with cycling stopped.
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.image(R.mipmap.flipper_default).setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(defaultSliderView);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.stopAutoCycle();
        }
    }

    private void refreshBottomListUI(Res136054 res) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if ("0".equals(res.getCode())) {
            // pageIndex 0 replaces the items; any later page is appended.
            if (pageIndex == 0) {
                mAdapter.setItems(res.data);
            } else {
                mAdapter.addItems(res.data);
            }

            // With PAGE_SIZE 20, a page of 20 keeps load-more active, while a page of 7 or 0
            // entries marks the end.
            if (!ListUtils.isNotEmpty(res.data)) {
                xRecyclerView.setNoMore(true);
            }

            if (ListUtils.isNotEmpty(res.data) && res.data.size() < PAGE_SIZE) {
                xRecyclerView.setNoMore(true);
            }
        } else {
            showToast(res.getMessage());
        }
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Refresh reloads both the slider and the first list page.
            pageIndex = 0;
            getVolunteerTopList136053();
            getVolunteerList136054("");
        }

        @Override
        public void onLoadMore() {
            // Raised before the request so that the response is appended instead of replacing the
            // list.
            pageIndex++;
            List<VolunteerGloryInfo> itemsList = mAdapter.getItems();
            if (ListUtils.isNotEmpty(itemsList)) {
                //调用接口查询下一页的数据;
                VolunteerGloryInfo bean = itemsList.get(itemsList.size() - 1);
                // The cursor is the createTime of the last item currently in the adapter.
                getVolunteerList136054(bean.createTime);
            }
        }
    };
}
