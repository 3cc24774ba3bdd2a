/*
 * Shows one answer for a question period: a video player on top, and a two-page pager below with
 * the answer text on one page and its comment list on the other, switched by a tab indicator.
 * prepareContentView builds the player, the tabs and the pages. prepareContentData fetches the
 * answer for the period given in the intent's "id" extra, or for the period from QAMessageWrapper
 * when that extra is absent or negative. A successful response fills the player and both page
 * fragments and records the answer id, which the comment button needs before it opens the comment
 * screen. Finishing the video requests a revive card, and a posted comment comes back through
 * onActivityResult into the comment page.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayerStandardFresco;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311009;
import com.mimedex.hxxt.bean.res.Res1311007;
import com.mimedex.hxxt.fragment.PagerFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.fragment.QACommentListFragment;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

public class AnswerDetailActivity extends ToolBarActivity {
    private LayoutInflater inflater;
    private View mVideoView;
    private View mWebView;

    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;

    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;

    @BindView(R.id.btn_comment)
    Button mbtnCommit;

    private int[] titles = {R.string.answer_detail, R.string.comment_list_title2};
    /**
     * Slots follow the order of titles. Slot 0 must hold a PagerFragment and slot 1 a
     * QACommentListFragment, because setPagerData and onActivityResult cast them by position.
     */
    private Fragment[] fragments = new Fragment[titles.length];
    private AnswerPagerAdapter mAdapter;

    /**
     * -11 means no answer has loaded yet. onClick ignores taps while this is negative, and
     * setPagerData replaces it with the server's id.
     */
    private long answerId = -11;
    private long periodId;
    /**
     * Holds the intent's "id" extra, or -11 when the extra is absent. Any negative value means the
     * period comes from QAMessageWrapper instead.
     */
    private long periodIdFromExam;

    JZVideoPlayerStandardFresco videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void prepareContentView() {
        inflater = LayoutInflater.from(this);

        periodIdFromExam = getIntent().getLongExtra("id",-11);

        initVideoView();
        initMagicIndicator();
        initPagerData();

    }

    @Override
    public void prepareContentData() {

        // periodId is read even when the intent supplied a period, because getHalfCard falls back
        // to it with the same negative test.
        periodId = QAMessageWrapper.getInstance().getPeriodId();
        if(periodIdFromExam < 0){
            getData(periodId);
        }else{
            getData(periodIdFromExam);
        }

        LogUtils.log("devlog","periodId: "+periodId +" ;periodIdFromExam: "+periodIdFromExam);
    }

    /**
     * 评论
     */
    @OnClick(R.id.btn_comment)
    public void onClick(View view) {
        // Before a response has set answerId, taps do nothing.
        if (answerId >= 0) {
            Intent intent = new Intent(this, QACommentActivity.class);
            intent.putExtra("id", answerId);
            // onActivityResult checks for request code 100 to pick up the new comment.
            startActivityForResult(intent, 100);
        }
    }

    private void initVideoView(){
        videoPlayer = (JZVideoPlayerStandardFresco) findViewById(R.id.videoplayer);
        // Hides the back button before any data arrives; setVideoData hides it again after setUp.
        videoPlayer.backButton.setVisibility(View.GONE);

    }

    private void getData(long id) {
        // The current mLoadingDialog is passed in and the result is stored back, so both callbacks
        // below dismiss the same dialog.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("periodId", String.valueOf(id));
        HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/getAskPeriodAnswer",
                Res1311007.class, params, new ResponseListener<Res1311007>() {
                    @Override
                    public void handleResponse(Res1311007 response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Code "0" means success. If data is null, the pages keep their empty
                        // content and only the button visibility is refreshed.
                        if (response.code.equals("0")) {
                            if(response.data==null){
                                initBottomBtn(mViewPager.getCurrentItem());
                            }else {
                                setVideoData(response);
                                setPagerData(response);

                            }

                        } else {
                            // On any other code, the server's message is shown to the user.
                            DialogUtils.showMessage(AnswerDetailActivity.this, response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the dialog. Nothing is shown, and the
                        // pages stay as they were.
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }
                });
    }

    /**
     * Asks the server for a revive card with gain type 2 for the period shown.
     */
    private void getHalfCard() {
        Req1311009 req1311009 = new Req1311009();
        req1311009.gainType = 2;
        // The card is for the period shown: the intent's id when one was given.
        req1311009.code = String.valueOf(periodIdFromExam < 0 ? periodId : periodIdFromExam);
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance().requestWithBody("https://service.example/app-fund/ask/addReviveCard",
                req1311009, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // This uses the same success code as getData: "0" shows a fixed toast, and
                        // any other code shows the server's message.
                        if (response.code.equals("0")) {
                            showToast("恭喜获得0.5个复活卡");
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }
                });
    }

    private void setVideoData(Res1311007 response){
        videoPlayer.setUp(response.data.videoUrl, 0, "");
        videoPlayer.backButton.setVisibility(View.GONE);

        videoPlayer.thumbImageView.setImageURI(response.data.videoImage);

        videoPlayer.titleTextView.setText("");
        // Each finished playback sends one revive card request through getHalfCard.
        videoPlayer.setOnProgressListener(new JZVideoPlayerStandardFresco.OnProgressListener() {
            @Override
            public void onComplete() {
                getHalfCard();
                LogUtils.logMessage("end ~~~~~~~~~~~~~~~~~~~~~~~~~");
                LogUtils.logMessage("end ~~~~~~~~~~~~~~~~~~~~~~~~~");
            }
        });

    }

    private void setPagerData(Res1311007 response){
        // From here on answerId is non-negative, so onClick can open the comment screen with this
        // id.
        answerId = response.data.id;

        ((PagerFragment)fragments[0]).setDatas(response.data.content);
        initBottomBtn(mViewPager.getCurrentItem());


        ((QACommentListFragment) fragments[1]).setDatas(response.data.comments, response.data.id);
        // Button visibility is refreshed for whichever page is currently shown after both pages
        // are filled.
        initBottomBtn(mViewPager.getCurrentItem());

    }

    private void initPagerData() {

        fragments[0] = PagerFragment.newInstance("");

        // answerId is still -11 at this point; the real id reaches this fragment later through
        // setDatas.
        fragments[1] = QACommentListFragment.newInstance(new ArrayList<>(),answerId);
        LogUtils.print("devlog","set answerId: " + answerId);

        mAdapter = new AnswerPagerAdapter(getSupportFragmentManager());
        // The adapter keeps a reference to this same array, so the fragments that setPagerData
        // fills are the ones the pager shows.
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so setDatas and addData
        // reach them whichever tab is selected.
        mViewPager.setOffscreenPageLimit(fragments.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the comment button in step when the user swipes between pages.
                initBottomBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager starts on page 0, so the comment button starts hidden.
        initBottomBtn(mViewPager.getCurrentItem());
    }

    /**
     * Serves pages from the activity's fragments array and tab titles from titles, matched by
     * index.
     */
    class AnswerPagerAdapter extends FragmentPagerAdapter {

        /**
         * This is a placeholder until setFragments swaps in the activity's array.
         */
        private Fragment[] fragments = new Fragment[2];

        public AnswerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(Fragment[] fragments) {
            this.fragments = fragments;
            // refresh the pager after replacing the pages
            notifyDataSetChanged();
        }

        // page fragment at position
        @Override
        public Fragment getItem(int position) {
            // Also syncs the comment button whenever the pager asks for a page.
            initBottomBtn(position);
            return fragments[position];
        }

        // page count
        @Override
        public int getCount() {
            return fragments.length;
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Resolves the string resource id stored at the same index as the page.
            return getString(titles[position]);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated custom bar span the whole toolbar width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView mImageViewBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        final TextView mTextViewTitle = (TextView) toolbar.findViewById(R.id.text_title);
        final TextView mTextViewRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        // The right-hand text is set to the share string but stays hidden.
        mTextViewRight.setVisibility(View.GONE);
        mTextViewTitle.setText("");
        mTextViewRight.setText(R.string.share);
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDetailActivity.this.finish();
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container, but no badge is attached here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title moves the pager and updates the button at once, without
                        // waiting for onPageSelected.
                        mViewPager.setCurrentItem(index);
                        initBottomBtn(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_e60012));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An uncoloured ColorDrawable draws nothing. Its only effect is a 15dp gap between titles,
        // converted to pixels for the current screen.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(AnswerDetailActivity.this, 15);
            }
        });
        // Ties the indicator's highlight and scrolling to the pager's page changes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * Index 0 (the answer page) hides the comment button; any other index, in practice the comment
     * page 1, shows it.
     */
    private void initBottomBtn(int index){
        if(index == 0){
            mbtnCommit.setVisibility(View.GONE);
        }else {
            mbtnCommit.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player instance whenever this screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        // When backPress returns true the player has handled Back itself, and the activity stays
        // open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The new comment arrives in the "strings" extra and is appended to the comment page.
            // The pager then switches to page 1, which also shows the comment button.
            String comment = data.getStringExtra("strings");
            ((QACommentListFragment) fragments[1]).addData(comment);
            mViewPager.setCurrentItem(1);
            LogUtils.print("devlog","onActivityResult :...");
        }
    }
}
