/*
 * Runs a three-tab public-good screen: a ViewPager of child fragments, a MagicIndicator tab bar
 * kept in step by a page-change listener, an image slider at the top that is reloaded from the
 * network on each onStart, and a search box. prepareContentView builds the three children and then
 * wires search, pager, badges and indicator in that order. A search action goes to whichever child
 * the pager last reported as selected. A tag dialog, filled from tags fetched in
 * prepareContentData, passes a tag id and region to the first child and reruns its search.
 */
package com.mimedex.hxxt.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.adapter.TabPagerAdapter;
import com.mimedex.hxxt.bean.res.Res137070;
import com.mimedex.hxxt.bean.res.Res139023;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.ClearEditText;
import com.mimedex.hxxt.widget.KeyboardHelper;
import com.mimedex.hxxt.widget.dialog.VolunteerTagDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Also acts as the slider click listener, so every server slide built in setFliperImage sends its
 * clicks to onSliderClick.
 */
public class PublicGoodFragment extends BaseListFragment implements BaseSliderView.OnSliderClickListener {

    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.cover_view)
    View mViewCover;
    @BindView(R.id.viewpager_pg)
    ViewPager mViewPager;
    @BindView(R.id.indicator_pg)
    MagicIndicator mIndicator;
    @BindView(R.id.tv_pg_active_select)
    TextView tvActiveSelect;
    @BindView(R.id.custom_indicator_pg)
    PagerIndicator custom_indicator;

    @BindView(R.id.slider_pg)
    SliderLayout slider;

    private TabPagerAdapter mAdapter;
    private KeyboardHelper boardHelper;
    /**
     * Static, so the last trimmed search text is shared by every instance of this fragment. It is
     * rewritten on each text change, not only when a search is submitted.
     */
    public static String keyWords;

    private String[] activities;
    /**
     * Fixed at three slots; each index matches the "position" argument its child receives and a
     * case in searchData.
     */
    private Fragment[] fragments = new Fragment[3];//每个fragment的容器
    private BadgePagerTitleView[] badges;
    /**
     * Only onPageSelected writes this. It starts at 0, matching the pager's first page.
     */
    private int myPosition;// 当前选中的页面位置
    /**
     * The default 0 matches the id of the "全部" entry that handleTags puts at the head of tagList.
     */
    private long tagId = 0;
    private String location = "全国";
    /**
     * Passed to the dialog as its initial selection, and replaced by the dialog's position when
     * the positive button is pressed.
     */
    private int currentPosition;
    private VolunteerTagDialog dialogUtils;
    private Dialog dialog;
    /**
     * Stays null until the tag request succeeds, so a dialog opened before then receives null.
     */
    private List<Res137070.IVolunteerProjectTag> tagList;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragmen_pg, null);
        ButterKnife.bind(this, view);
        Bundle bundle1 = new Bundle();// 正在招募
        bundle1.putInt("position", 0);
        Bundle bundle2 = new Bundle();// 共益话题
        bundle2.putInt("position", 1);
        Bundle bundle3 = new Bundle();// 公益简报
        bundle3.putInt("position", 2);
        // Each child gets its own index in its arguments bundle, and instantiate sets that bundle
        // as the fragment's arguments.
        fragments[0] = Fragment.instantiate(getContext(), PGActiveFragment.class.getName(), bundle1);
        fragments[1] = Fragment.instantiate(getContext(), PGTopicFragment.class.getName(), bundle2);
        fragments[2] = Fragment.instantiate(getContext(), PGBriefingFragment.class.getName(), bundle3);
        // The tab count in the navigator comes from this array's length, while fragments and
        // badges are fixed at three, so the array must not hold more than three titles.
        activities = getResources().getStringArray(R.array.tabs);

        // The order matters: initBadges must run before initMagicIndicator, because getTitleView
        // indexes badges. setupWithViewPager must also come first, because bindViewPager attaches
        // its listener to the adapted pager.
        initEditSearch();
        setupWithViewPager();
        initBadges();
        initMagicIndicator();
        initListener();
        return view;
    }

    /**
     * 准备Content数据
     */
    @Override
    protected void prepareContentData() {
        super.prepareContentData();
        // The dialog helper is created before the tag request is sent, so dialogListener's null
        // check passes whenever content data has been prepared.
        dialogUtils = new VolunteerTagDialog();
        getActiveTag();
    }

    // 绑定viewPager
    private void setupWithViewPager() {
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mAdapter.setFragments(fragments);
        mAdapter.setTitles(activities);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 请求网络获取flipper图片资源
     */
    public void getFlipperData() {
        // When there is no connection, the method shows a toast and returns, so the slider keeps
        // whatever slides it already has.
        if (!DialogUtils.isNetworkConnected(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", "2");
        HttpRequester.getInstance(getActivity())
                .request("https://app.example/app-fund/volunteer/picture/getTopShow", Res139023.class, params, new ResponseListener<Res139023>() {
                    @Override
                    public void onResponse(Res139023 res) {
                        handleTopShow(res);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.get_data_fail);
                    }

                    /**
                     * 处理结果
                     */
                    public void handleTopShow(Res139023 res) {
                        // A code of "0" means success. On success with null data the slider is
                        // left untouched; any other code shows the server's message.
                        if (res.getCode().equals("0")) {
                            if (res.data != null) {
                                setFliperImage(res.data);
                            }
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置flipper数据
     */
    public void setFliperImage(List<Res139023.Result> flipperList) {
        //首先，清除已有的slider
        slider.removeAllSliders();
        // When ListUtils reports the list as empty, a single placeholder image is shown. It has no
        // click listener, and its auto cycle is stopped.
        if (ListUtils.isNotEmpty(flipperList)) {
            int size = flipperList.size();
            for (int i = 0; i < size; i++) {
                Res139023.Result activeResult = flipperList.get(i);
                BaseSliderView sliderView = new DefaultSliderView(getActivity());
                // initialize a slider view
                sliderView
                        .image(activeResult.coverImage)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                //add your extra information
                sliderView.bundle(new Bundle());
                // The result is stored in the slide's own bundle under "extra", and onSliderClick
                // reads it back from there.
                sliderView.getBundle().putSerializable("extra", activeResult);
                slider.addSlider(sliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
        } else {
            BaseSliderView sliderView = new DefaultSliderView(getActivity());
            // initialize a slider view
            sliderView
                    .image(R.mipmap.flipper_default)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(sliderView);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            // 设置不自动播放
            slider.stopAutoCycle();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Only server slides register this listener, so the bundle read here always holds a result
        // put in by setFliperImage.
        Res139023.Result activeResult = (Res139023.Result) slider.getBundle().get("extra");

        Intent intent = new Intent();
        // linkType 3 opens the shortcut detail screen and 2 opens the native activity screen, both
        // with linkId. Any other value opens BrowserActivity with linkUrl passed under "URL".
        if(activeResult.linkType == 3) {
            ShortCutDetailActivity.startShortCutDetailActivity(getActivity(),activeResult.linkId);
        } else if(activeResult.linkType ==2){
            NativeActiveActivity.startNativeActiveActivity(getActivity(),activeResult.linkId,false);
        }else {
            intent.putExtra("URL", activeResult.linkUrl);
            intent.setClass(getActivity(), BrowserActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        tvActiveSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, using the current tagList, selection and
                // location, so choices confirmed earlier are preselected.
                dialog = dialogUtils.create(getActivity(), tagList, currentPosition
                        , location, dialogListener);
                dialog.show();
            }
        });
    }

    /**
     * 获取标签数据
     */
    private void getActiveTag() {
        // The request is sent with no parameters.
        HttpRequester.getInstance(getActivity()).request("https://app.example/app-fund/volunteer/team/getTeamProjectTag",
                Res137070.class, (Map<String, String>) null, new ResponseListener<Res137070>() {
                    @Override
                    public void onResponse(Res137070 res) {
                        handleTags(res);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    private void handleTags(Res137070 res) {
                        if (res != null && res.getCode().equals("0")) {
                            // On success, an entry "全部" with id 0 is put at index 0. Each server
                            // tag then sits one position later in the dialog; for example, the
                            // first server tag appears at position 1.
                            tagList = res.data;
                            Res137070 res1 = new Res137070();
                            // IVolunteerProjectTag is an inner class, so it needs an enclosing
                            // Res137070 instance; res1 exists only to supply that.
                            Res137070.IVolunteerProjectTag tag = res1.new IVolunteerProjectTag();
                            tag.tagName = "全部";
                            tag.id = 0;
                            tagList.add(0, tag);
                        }
                    }
                });
    }

    /**
     * 初始化小点
     */
    private void initBadges() {
        // There is one badge wrapper per tab. getTitleView fills each wrapper with its title view
        // and returns it.
        badges = new BadgePagerTitleView[]{
                new BadgePagerTitleView(getActivity()), new BadgePagerTitleView(getActivity()), new BadgePagerTitleView(getActivity())
        };
    }

    private void initMagicIndicator() {
        /******************************MagicIndicator**************************/
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the width instead of giving them fixed
        // widths.
        commonNavigator.setAdjustMode(true); // 自动平分屏幕，宽度不固定

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return activities.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.log("index==" + index);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(activities[index]);
                // Tapping a title moves the pager to that index and clears the badge on that tab.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        badges[index].setBadgeView(null); // cancel badge when click tab
                    }
                });

                badges[index].setInnerPagerTitleView(simplePagerTitleView);

                // The badge is anchored to the right edge of the title content, pulled 6dp back to
                // the left, and aligned with the top of the content.
                badges[index].setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badges[index].setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Auto-cancel also clears the badge when its tab becomes selected by swiping, not
                // only by a tap.
                badges[index].setAutoCancelBadge(true);
                return badges[index];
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
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // A ColorDrawable with no color set is transparent, so the divider only adds a 17dp gap
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 17);
            }
        });
        // The navigator is already set at this point, so the forwarded page events have an
        // indicator to update.
        bindViewPager();
    }

    private void bindViewPager() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // searchData reads this value to decide which child runs the search.
                myPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    // 初始化搜索框的操作
    private void initEditSearch() {
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search. Returning false lets the default
                // editor handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The loading dialog is shown before the child search begins and is passed to
                    // that child.
                    mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
                    searchData(mLoadingDialog);
                    LogUtils.log("lynet", "searchData keyWords: " + keyWords);
                    // After a search, the cover is hidden, focus is cleared and the keyboard is
                    // dismissed.
                    mViewCover.setVisibility(View.GONE);
                    mEditSearch.clearFocus();
                    DialogUtils.hideKeyboard(getActivity(), mEditSearch);
                }
                return false;
            }
        });

        // The cover is visible only while the keyboard is shown, so a tap outside the search box
        // lands here and closes the keyboard.
        mViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.hideKeyboard(getActivity(), mEditSearch);
                mEditSearch.clearFocus();
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is trimmed at both ends, so "  tea " is stored as "tea".
                keyWords = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        // The helper is started here and stopped in onDetach. The listener is attached right after
        // the helper starts.
        boardHelper = new KeyboardHelper(getActivity());
        boardHelper.start();
        boardHelper.setStatusListener(onKeyBoardStatusChangeListener);
    }

    /**
     * Keyboard visibility drives the cover: it appears when the keyboard is shown, and on hide it
     * disappears and the search box loses focus.
     */
    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {

        @Override
        public void onKeyboardShown(int heightDifference) {
            mViewCover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onKeyboardHidden(int heightDifference) {
            mViewCover.setVisibility(View.GONE);
            mEditSearch.clearFocus();
        }
    };

    /**
     * 查询数据
     */
    private void searchData(Dialog dialog) {
        // Each case casts the stored child to the class that was instantiated for that index. A
        // position outside 0–2 does nothing.
        switch (myPosition) {
            case 0:
                ((PGActiveFragment) fragments[0]).getSearchData(dialog);
                break;
            case 1:
                ((PGTopicFragment) fragments[1]).getSearchData(dialog);
                break;
            case 2:
                ((PGBriefingFragment) fragments[2]).getSearchData(dialog);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Auto cycle restarts on every onStart, before the fresh slide data is requested. If the
        // list comes back empty, setFliperImage stops it again, and it clears old slides first so
        // they are not duplicated.
        slider.startAutoCycle(1000, 5000, true);
        getFlipperData();
    }

    /**
     * click listener of btnPositive and btnNegative in dialog.
     */
    View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks from views other than the two dialog buttons are ignored.
            switch (v.getId()) {
                case R.id.btn_pg_dialog_positive:
                    // Region, tag id and position are copied from the dialog only if the helper
                    // exists. The logging, tab switch and reload run either way.
                    if (dialogUtils != null) {
                        location = dialogUtils.getRegion();
                        tagId = dialogUtils.getSelectedTagId();
                        currentPosition = dialogUtils.getPosition();
                        ((PGActiveFragment) fragments[0]).setTagInfo(tagId, location);
                    }
                    LogUtils.log("lynet", "tagId: " + tagId + " ; location: " + location);
                    // The view switches to the first tab, so the refiltered results are visible
                    // while that child reloads behind a loading dialog.
                    mViewPager.setCurrentItem(0);
                    ((PGActiveFragment) fragments[0]).getSearchData(DialogUtils.showLoading(getActivity(), mLoadingDialog));
                    dialog.dismiss();
                    break;
                case R.id.sdv_pg_dialog_negative:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the keyboard helper that was started in initEditSearch.
        boardHelper.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slider != null) {
            // Stops the slider from advancing after the fragment is destroyed.
            slider.stopAutoCycle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 7 reloads the first tab's search.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            ((PGActiveFragment) fragments[0]).getSearchData(DialogUtils.showLoading(getActivity(), mLoadingDialog));
        }
    }
}
