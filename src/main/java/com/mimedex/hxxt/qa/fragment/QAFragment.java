/*
 * Builds the Q&A home screen: a two-column grid of interval items loaded from the server, with two
 * header views above it, an image slider holding a help card and a card for the first followed
 * session. prepareContentView inflates and wires every view and starts the banner and invite-info
 * requests, while onResume and pull-to-refresh reload the home data. That data fills the adapter,
 * the revive count and the attention card, and its revive values are copied into the
 * QAMessageWrapper singleton. Tapping the attention card fetches that session's period and
 * compares the server time with its countdown and end times to show a toast, start the countdown
 * screen, or offer a late-join dialog leading to AskingActivity. QAMessageWrapper is the shared
 * state these paths fill for later screens and TimerService.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.CityListActivity;
import com.mimedex.hxxt.activity.MyFollowActivity;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res131021;
import com.mimedex.hxxt.bean.res.Res1311001;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311012;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.activity.AskingActivity;
import com.mimedex.hxxt.qa.activity.ComingSoonActivity;
import com.mimedex.hxxt.qa.activity.HourItemActivity;
import com.mimedex.hxxt.qa.activity.QARankActivity;
import com.mimedex.hxxt.qa.adapter.QAAdapter;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.PassedDialog;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.HelpCard;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the slider click listener so that each banner slide built in setFliperImage can send
 * its tap back to onSliderClick.
 */
public class QAFragment extends BaseListFragment  implements BaseSliderView.OnSliderClickListener {
    /**
     * These bound views are set by ButterKnife.bind in prepareContentView through
     * QAFragment_ViewBinding, so they are null before that call and after unbind.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.bar_back)
    ImageView mImageBack;
    @BindView(R.id.text_back_home)
    TextView mLocation;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bar_right_text)
    TextView mTextRight;
    @BindView(R.id.bar_sub_right_text)
    TextView mTextSubRight;
    @BindView(R.id.right_layout)
    RelativeLayout mRightLayout;

    /**
     * The slider and attention layouts are inflated on their own and added as header views of the
     * recycler, not placed in the root layout.
     */
    private View flipperView;
    private View attentionView;
    private View centerView;
    private QAAdapter mAdapter;
    private PreferenceHelper spUtil;
    private String location;
    private SimpleDraweeView draweeView;
    private ProgressBar progressBar;
    /**
     * Set to the help card in the slider header by initFlipperView; initCenterView also assigns
     * it, from its own layout, so the most recent assignment is the card that later updates reach.
     */
    private HelpCard card;
    private SliderLayout slider;
    private PagerIndicator custom_indicator;
    private LinearLayout mLayoutAttention;
    private TextView mTextTime;
    private TextView mTextName;
    private TextView mTextStatus;
    private TextView mTextAttention;
    private TextView mTextMore;
    private TextView mTextBonus;
    private TextView mTextNums;

    private boolean isAddAtt = false;
    /**
     * Set true on the first failed home request; this class never resets it.
     */
    private boolean isAddText = false;


    /**
     * The order matters: binding must come before initGridView uses mRecyclerView, spUtil must
     * exist before initBar reads preferences, and both header views must be inflated before
     * initGridView adds them. The card also has to exist before the getShareData response stores
     * invite info on it.
     */
    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_qa, null);
        ButterKnife.bind(this, rootView);
        spUtil = PreferenceHelper.init(getActivity());
        initFlipperView(inflater);
        initAttentionView(inflater);
        initGridView();
        initBar();
        getShareData();
        return rootView;
    }

    private void initBar() {
        mRightLayout.setVisibility(View.GONE);
        mImageBack.setVisibility(View.VISIBLE);
        // The location label is hidden here but is still filled and given a click listener below,
        // so showing it later only needs a visibility change.
        mLocation.setVisibility(View.GONE);
        mTextTitle.setText("");
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(R.string.qa_rule);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AboutItemActivity.class);
                intent.putExtra("subject", 29);
                intent.putExtra("titleResId",R.string.qa_rule);
                startActivity(intent);
            }
        });
        mTextSubRight.setVisibility(View.VISIBLE);
        mTextSubRight.setText(R.string.qa_award_list);
        mTextSubRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.startActivity(getActivity(),QARankActivity.class);
            }
        });
        // With a stored location, the stored province goes in as refreshLocation's first argument
        // and the stored city value as its third. The label then shows the province when the city
        // value is empty or province-level, and the city value otherwise.
        location = spUtil.getString("location");
        String province = spUtil.getString("province");
        String cityCode = spUtil.getString("city");
        if (ListUtils.isEmpty(location)) {
            mLocation.setText(R.string.location_no_select);
        } else {
            refreshLocation(province,"",cityCode,"");
        }
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent citySettings = new Intent(getContext(), CityListActivity.class);
                // The request is started on the host activity, so the result with request code 10
                // arrives in the activity's onActivityResult, not in this fragment's.
                getActivity().startActivityForResult(citySettings, 10);
            }
        });
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Each resume requests the home data again and at once shows the revive count cached in the
     * wrapper, which getData replaces when its response succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        card.setNum(String.valueOf(QAMessageWrapper.getInstance().getReviveNum()));
    }

    /**
     * The help card's callback adds one to the wrapper's revive count and shows it. Because the
     * count is a double, 3.0 becomes 4.0 and is shown as "4.0". The banner request is sent as soon
     * as the header is built.
     */
    private void initFlipperView(LayoutInflater inflater) {
        flipperView = inflater.inflate(R.layout.fippler_layout, null);
        slider = (SliderLayout) flipperView.findViewById(R.id.slider);
        custom_indicator = (PagerIndicator) flipperView.findViewById(R.id.custom_indicator);
        card = (HelpCard) flipperView.findViewById(R.id.help_card);
        card.setCallBack(new InputDialog.InputCallback() {
            @Override
            public void onSuccess() {
                double num = QAMessageWrapper.getInstance().getReviveNum();
                QAMessageWrapper.getInstance().setReviveNum(num + 1);
                card.setNum(String.valueOf(num + 1));
            }

            @Override
            public void onFailure(String error) {
                DialogUtils.showToast(getActivity(), error);
            }
        });
        getFlipperData();
    }

    /**
     * Uses the same revive callback as the slider header, but on the help card of a different
     * layout, and points card at that card.
     */
    private void initCenterView(LayoutInflater inflater) {
        centerView = inflater.inflate(R.layout.qa_home_center_layout, null);
        card = (HelpCard) centerView.findViewById(R.id.help_card);
        card.setCallBack(new InputDialog.InputCallback() {
            @Override
            public void onSuccess() {
                double num = QAMessageWrapper.getInstance().getReviveNum();
                QAMessageWrapper.getInstance().setReviveNum(num + 1);
                card.setNum(String.valueOf(num + 1));
            }

            @Override
            public void onFailure(String error) {
                DialogUtils.showToast(getActivity(), error);
            }
        });
    }

    /**
     * Only looks up the attention card's views and wires the "more" link to MyFollowActivity;
     * setAttentionData fills the content after each home response.
     */
    private void initAttentionView(LayoutInflater inflater) {
        attentionView = inflater.inflate(R.layout.qa_home_attention_layout, null);
        mLayoutAttention = (LinearLayout) attentionView.findViewById(R.id.layout_attention);
        mTextBonus = (TextView) attentionView.findViewById(R.id.text_bonus);
        mTextName = (TextView) attentionView.findViewById(R.id.text_name);
        mTextNums = (TextView) attentionView.findViewById(R.id.text_nums);
        mTextStatus = (TextView) attentionView.findViewById(R.id.text_status);
        mTextTime = (TextView) attentionView.findViewById(R.id.text_time);
        mTextAttention = (TextView) attentionView.findViewById(R.id.text_attention);
        mTextMore = (TextView) attentionView.findViewById(R.id.text_more);
        draweeView = (SimpleDraweeView) attentionView.findViewById(R.id.draweeView);
        progressBar = (ProgressBar) attentionView.findViewById(R.id.progressbar);
        mTextMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.startActivity(getActivity(), MyFollowActivity.class);
            }
        });
    }

    /**
     * The header views are added in order, so the slider appears above the attention card and both
     * appear above the grid items.
     */
    private void initGridView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new QAAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(22);
        // The adapter acts as the divider's visibility provider, so it decides which rows get the
        // transparent margin_20 gap.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).visibilityProvider(mAdapter).colorResId(R.color.transparent).sizeResId(R.dimen.margin_20).build());
        mRecyclerView.addHeaderView(flipperView);
        mRecyclerView.addHeaderView(attentionView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            // Nothing is paged in, so load-more just ends its indicator right away.
            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, Object object) {
                // The cast requires every adapter item to be an AskIntervalView, which holds
                // because getData fills the adapter only from askIntervalList.
                Res1311001.AskIntervalView intervalView = (Res1311001.AskIntervalView) object;
                Intent intent = new Intent(getActivity(), HourItemActivity.class);
                intent.putExtra("id", intervalView.intervalId);
                intent.putExtra("status",intervalView.type);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, Object object) {

            }
        });



    }


    /**
     * Fills the attention card from one followed session and replaces the card's click listener on
     * every call, so a tap always targets the latest actionId.
     */
    private void setAttentionData(final Res1311001.AskActionPeriodView data) {
        // The hour is shown with ":00" appended, so a timePoint of 9 is shown as "9:00".
        mTextTime.setText(String.valueOf(data.timePoint) + ":00");
        mTextName.setText(data.actionName);
        draweeView.setImageURI(data.coverImage);
        progressBar.setProgress(data.hotPercent);
        // awardType 1 shows the cash reward amount; any other value shows the positive-energy
        // amount.
        if (data.awardType == 1) {
            mTextBonus.setText(String.format(getString(R.string.format_bonus), data.rewardAmount));
        } else {
            mTextBonus.setText(String.format(getString(R.string.format_positive_energy), data.positiveEnergy));
        }
        String[] status = getResources().getStringArray(R.array.action_status);
        // status is used directly as an index into action_status, so it must lie within that
        // array's length or the lookup throws.
        mTextStatus.setText(status[data.status]);
        // Status 1 or 2 gets white text on the "going" background; every other status gets grey
        // text on the plain white background.
        if (data.status == 1 || data.status == 2) {
            mTextStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mTextStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_going_radius));
        } else {
            mTextStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_b5b5b6));
            mTextStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_white_round_raduis));
        }
        mTextNums.setText(String.format(getString(R.string.format_percent), data.hotPercent));
        mTextAttention.setText(String.format(getString(R.string.format_attention_num), data.attentionNum));
        mLayoutAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAskingData(data.actionId);
            }
        });

    }

    /**
     * Clears the old slides first so that a second load replaces the banners instead of adding to
     * them. Each slide carries its Result in a Bundle under "extra", which onSliderClick reads
     * back.
     */
    public void setFliperImage(List<Res131021.Result> resultList) {
        slider.removeAllSliders();
        if (ListUtils.isNotEmpty(resultList)) {
            int size = resultList.size();
            for (int i = 0; i < size; i++) {
                Res131021.Result result = resultList.get(i);
                DefaultSliderView nomalSlider = new DefaultSliderView(getActivity());
                nomalSlider.image(result.coverImage).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                nomalSlider.bundle(new Bundle());
                nomalSlider.getBundle().putSerializable("extra", result);
                slider.addSlider(nomalSlider);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);

        } else {
            // With no results, one default image is shown without a click listener and
            // auto-cycling stops, so onSliderClick never receives a slide that has no bundle.
            DefaultSliderView nomalSlider = new DefaultSliderView(getActivity());
            nomalSlider.image(R.mipmap.flipper_default).setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(nomalSlider);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.stopAutoCycle();
        }
    }

    private void getFlipperData() {
        // When offline, only a toast is shown; no request is made and nothing retries later.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("position", "3");
            HttpRequester.init(getActivity()).request("https://api.example/app-fund/volunteer/picture/getTopShow", Res131021.class, params, new ResponseListener<Res131021>() {

                @Override
                public void onResponse(Res131021 object) {
                    if (object == null) {
                        showToast(R.string.get_data_fail);
                    } else if (object.getCode().equals("0")) {
                        List<Res131021.Result> resultList = object.data;
                        if (ListUtils.isNotEmpty(resultList)) {
                            setFliperImage(resultList);
                        }

                    } else {
                        showToast(object.getMessage());
                    }
                }

                public void onErrorResponse(VolleyError error) {
                    showToast(R.string.get_data_fail);
                }
            });
        }


    }

    /**
     * linkType 3 opens a shortcut detail, 2 opens a native activity page, and every other value
     * opens the banner's link in BrowserActivity.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Res131021.Result result = (Res131021.Result) slider.getBundle().get("extra");
        Intent intent = new Intent();
        if (result.linkType == 3) {
            ShortCutDetailActivity.startShortCutDetailActivity(getActivity() ,result.linkId);
        } else if(result.linkType == 2){
            NativeActiveActivity.startNativeActiveActivity(getActivity(),result.linkId,false);
        } else {
            openTaobaoShopping(result);
        }
    }

    /**
     * Returns false for a null or empty name without asking the package manager. Otherwise it
     * returns true only when the package manager knows the package; the flag also counts apps that
     * were uninstalled but kept their data.
     */
    public boolean checkPackage(Context context, String appPkg) {
        boolean isInstalled = false;
        if (appPkg == null || "".equals(appPkg))
            return isInstalled;

        try {
            context.getPackageManager().getApplicationInfo(appPkg, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    private void openTaobaoShopping(Res131021.Result result) {
        Intent intent = new Intent();
        intent.putExtra("URL", result.linkUrl);
        intent.putExtra("forwardInfo", result.forwardInfo);
        intent.putExtra("forwardTitle", result.forwardTitle);
        intent.putExtra("forwardLogo", result.coverImage);
        // Falls back to an empty invite code when getShareData has not yet stored invite info on
        // the card, or has failed to.
        intent.putExtra("strings",card.getInviteInfo() == null ? "" : card.getInviteInfo().inviteCode);
        intent.setClass(getActivity(), BrowserActivity.class);
        startActivity(intent);
    }

    /**
     * Both the success and error paths end the refresh and load-more indicators and dismiss the
     * loading dialog, so the list never stays stuck in a loading state.
     */
    private void getData() {
        HttpRequester.getInstance().request("https://api.example/app-fund/ask/getAskHome", Res1311001.class, null, new ResponseListener<Res1311001>() {
            @Override
            public void onResponse(Res1311001 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A response counts only when its code is "0" and it has data. The adapter list is
                // then replaced, and the revive count is both shown and stored in the wrapper.
                if (response.code.equals("0") && response.data != null) {
                    mAdapter.setData(response.data.askIntervalList);
                    card.setNum(String.valueOf(response.data.reviveNum));

                    // Only the first followed session is shown; with none, the attention card is
                    // hidden.
                    if (ListUtils.isNotEmpty(response.data.myAttentions)) {
                        mLayoutAttention.setVisibility(View.VISIBLE);
                        setAttentionData(response.data.myAttentions.get(0));
                    } else {
                        mLayoutAttention.setVisibility(View.GONE);
                    }
                    QAMessageWrapper.getInstance().setReviveInputStatus(response.data.reviveInputStatus);
                    QAMessageWrapper.getInstance().setReviveNum(response.data.reviveNum);
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast(e.getMessage());
                if (!isAddText) {
                    isAddText = true;
                }
            }
        });
    }

    /**
     * Stores invite info on the card for browser links, in preferences under "inviteCode", and in
     * the wrapper. Failures are ignored, so the invite code then stays empty.
     */
    private void getShareData() {
        HttpRequester.getInstance().request("https://api.example/app-fund/ask/getInviteInfo", Res1311012.class, null, new ResponseListener<Res1311012>() {
            @Override
            public void onResponse(Res1311012 response) {
                if (response.code.equals("0") && response.data != null) {
                    card.setInviteInfo(response.data);
                    spUtil.setString("inviteCode", response.data.inviteCode);
                    QAMessageWrapper.getInstance().setInviteInfo(response.data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
            }
        });
    }

    /**
     * Only the two names decide the label: cityName is shown when it is empty, when townName is
     * empty, or when ListUtils treats townName as province-level, and townName is shown otherwise.
     * For example, cityName "A" with a plain townName "B" shows "B".
     */
    public void refreshLocation(String cityName, String cityCode, String townName, String townCode) {
        if (!ListUtils.isEmpty(cityName)) {
            if (!ListUtils.isEmpty(townName)) {
                if (ListUtils.isProvinceLevelCity(townName)) {
                    mLocation.setText(cityName);
                } else {
                    mLocation.setText(townName);
                }
            } else {
                mLocation.setText(cityName);
            }
        } else {
            mLocation.setText(cityName);
        }
    }

    /**
     * Shows the loading dialog and asks for the period of the given session; each path of the
     * response dismisses the dialog again.
     */
    private void getAskingData(long actionId) {
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("actionId", String.valueOf(actionId));
        HttpRequester.getInstance().request("https://api.example/app-fund/ask/getAskAtionPeriod", Res1311002.class, params, new ResponseListener<Res1311002>() {
            @Override
            public void onResponse(Res1311002 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if (response.code.equals("0")) {
                    if (response.data != null && response.data.period != null) {
                        long serverTime = response.data.nowTime;
                        Res1311002.IAskActionPeriod period = response.data.period;
                        // The server's nowTime is compared in milliseconds with the period times.
                        // For example, with countdown start 1000, countdown end 2000 and end 5000:
                        // 500 gives the not-started toast, 1500 opens the countdown screen, 3000
                        // offers the late-join dialog and 6000 gives the ended toast.
                        if (serverTime < period.countDownBeginTime.getTime()) {
                            showToast("该场次尚未开始");
                        } else if (serverTime > period.countDownBeginTime.getTime() && serverTime <= period.countDownEndTime.getTime()) {
                            // The timing is stored and TimerService is started before
                            // ComingSoonActivity opens, so the countdown screen can read the
                            // wrapper's message.
                            setHourData(response.data);
                            Intent intent = new Intent(getActivity(),ComingSoonActivity.class);
                            intent.putExtra("id",actionId);
                            startActivity(intent);
                        } else if (serverTime > period.countDownEndTime.getTime() && serverTime < period.endTime.getTime()) {
                            showPassedDialog(response.data);
                        } else {
                            showToast("该场次已结束");
                        }
                    } else {
                        showToast("暂无场次信息");
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast(volleyError.getMessage());
            }
        });
    }

    /**
     * Does nothing for null data. Without a period it shows a toast and neither stores a message
     * nor starts the timer. Both countStartTime and countDownBeginTime take the period's countdown
     * start.
     */
    private void setHourData(Res1311002.AskActionPeriodDetail data) {
        if(data != null){
            AnswerMessage message = new AnswerMessage();
            message.serverTime = data.nowTime;
            double num = data.reviveNum;
            QAMessageWrapper.getInstance().setReviveNum(num);
            if(data.period != null){
                Res1311002.IAskActionPeriod period = data.period;
                message.beginTime = period.beginTime;
                message.countStartTime = period.countDownBeginTime;
                message.countDownBeginTime = period.countDownBeginTime;
                message.endTime = period.endTime;
                QAMessageWrapper.getInstance().setMessage(message);
                Intent intent = new Intent(getActivity(), TimerService.class);
                intent.putExtra("serverTime",message.serverTime);
                // The service gets the server's time as an extra so that its timing follows the
                // server clock.
                getActivity().startService(intent);
            } else {
                showToast("暂无场次信息");
            }
        }
    }

    /**
     * The dialog can be dismissed by back or by touching outside it; only its button leads into
     * the session.
     */
    private void showPassedDialog(Res1311002.AskActionPeriodDetail data) {
        final PassedDialog dialog = new PassedDialog(getActivity());
        dialog.setContent(R.string.passed_tip);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The session's times, its period, the watcher role, the detail and questions are
                // stored in the shared wrapper for AskingActivity.
                setHourData(data);
                QAMessageWrapper.getInstance().setTourist(true);
                QAMessageWrapper.getInstance().setPeriodId(data.period.periodId);
                QAMessageWrapper.getInstance().setDetail(data);
                // Relies on setHourData above having stored a new AnswerMessage. Run before it,
                // the questions would go onto whatever message the wrapper held before.
                QAMessageWrapper.getInstance().getMessage().questions = data.questions;
                QAMessageWrapper.getInstance().setQuestionTimeLimit(data.period.questionTimeLimit);
                DialogUtils.startActivity(getActivity(), AskingActivity.class);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }


}
