/*
 * Shows one volunteer team's page: a collapsing header with the team's logo, cover, name, id,
 * member count and growth value, a tab bar over five team fragments, and a floating panel for
 * publishing new content. prepareContentView reads the team id, the tab index and an optional chat
 * group id from the launching Intent and builds the views; prepareContentData then registers
 * listeners and requests the team detail. setHeaderData uses that detail and the viewer's relation
 * type to choose the header button labels, the overflow menu entries and the send bar. The detail
 * is kept in both data and info, and teamId and groupId may be replaced from it. Follow, sign-in,
 * quit and publish-permission requests go through HttpRequester and update the header or open
 * another screen when they succeed, and results from the publish screens come back through
 * onActivityResult to pick a tab.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ApplyJoinTeamValidateActivity;
import com.mimedex.hxxt.activity.CreateTeamActivity;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req137017;
import com.mimedex.hxxt.bean.req.Req137044;
import com.mimedex.hxxt.bean.req.Req137064;
import com.mimedex.hxxt.bean.res.Res137007;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137064;
import com.mimedex.hxxt.bean.res.Res137068;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.event.listener.TeamInfoListener;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.fragment.NoticeFragment;
import com.mimedex.hxxt.team.fragment.ShortCutFragment;
import com.mimedex.hxxt.team.fragment.TeamActivitiesFragment;
import com.mimedex.hxxt.team.fragment.TeamHomeFragment;
import com.mimedex.hxxt.team.fragment.TopicFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.volunteer.adapter.TeamNewsAdapter;
import com.mimedex.hxxt.volunteer.inter.CollapsingToolbarLayoutState;
import com.mimedex.hxxt.volunteer.inter.TeamStatusEnum;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.SignDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TeamInfoListener so that TeamEventDispatcher can push edits of the name, logo and
 * background, and requests to reload the whole detail, into the header while this screen is alive.
 */
public class TeamNewsActivity extends ToolBarActivity implements TeamInfoListener {
    /**
     * A card page shorter than this marks the list as finished; for example, a load that returns 3
     * cards turns off further load-more.
     */
    private static final int PAGE_SIZE = 5;

    /**
     * Card list with pull-to-refresh and load-more; its refresh callback reloads both the header
     * detail and the first card page.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;

    private SimpleDraweeView draweeView, bg_drawee;
    private TextView mTextName, mTextId, mTextNum, mTextIndex, mTextMessageNum;
    private Button mBtnAttention, mBtnApply;
    private View header;
    /**
     * mLayoutBar is shifted upward by setVisibleHeight through a negative top margin, while
     * mLayoutBgBar is the bar background whose alpha follows the scroll position.
     */
    private RelativeLayout mLayoutBar,mLayoutBgBar;
    /**
     * right is the overflow menu button; setHeaderData hides it for relation types 0 and 1.
     */
    private ImageView back, right;
    /**
     * Null until the first team detail arrives; the share button and onResume both check for null
     * before using it.
     */
    private ShareBoard shareBoard;

    private TeamNewsAdapter mAdapter;

    /**
     * Written by every successful detail response and read later by the join/chat handlers and by
     * showExitDialog.
     */
    private Res137007.VolunteerTeamDetail data;//团队信息
    private TextView title;

    private PreferenceHelper spUtil;
    @BindView(R.id.iv_guide3)
    ImageView guide3;

    /**
     * Shared dispatcher instance; this activity is added as a listener in prepareContentData and
     * removed in onDestroy.
     */
    private TeamEventDispatcher watcher;
    private RedTipBroadcastReceiver receiver;
    /**
     * Written only by RedTipBroadcastReceiver from the chat conversation's unread count.
     */
    private int unreadMsgCount;
    /**
     * Holds the same object as data once setHeaderData has run; the publish flow in authority
     * reads the team name and id from it.
     */
    private Res137007.VolunteerTeamDetail info;//获取到的团队信息

    @BindView(R.id.layout_send)
    LinearLayout mLayoutSend;


    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;
    /**
     * 群组ID
     */
    private String groupId;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Loaded from the team_func_list resource; its length sets the number of tab titles and the
     * default size of the pager adapter's array.
     */
    private String[] titles;
    /**
     * Filled in setupWithViewPager as home, activities, topic, short report and notice; these
     * indices are the tab numbers used by subType and onActivityResult.
     */
    private Fragment[] fragments = new Fragment[5];
    private TeamNewsPagerAdapter mPagerAdapter;

    @BindView(R.id.panel)
    LinearLayout mPanel;
    @BindView(R.id.view_notice)
    LinearLayout mViewNotice;
    @BindView(R.id.view_topic)
    LinearLayout mViewTopic;
    @BindView(R.id.view_activity)
    LinearLayout mViewActivity;
    @BindView(R.id.view_brief)
    LinearLayout mViewBrief;

    @BindView(R.id.image_send)
    ImageView mImageSend;
    @BindView(R.id.text_send)
    TextView mTextSend;
    @BindView(R.id.close)
    ImageView mImageClose;

    /**
     * Starts true so the first panel tap asks the server; once the check answers with anything but
     * 1 it is set false and later taps show the create-team dialog without a request.
     */
    private boolean auth = true;
    /**
     * Holds -1 when the Intent has no "id" extra, and is overwritten with the server's id when the
     * detail arrives.
     */
    private long teamId = 0;
    /**
     * Tab index to open on start; -1 leaves the pager on its first tab.
     */
    private int subType;//子类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_teamnews;
    }

    /**
     * Order matters: teamId is read before setupWithViewPager puts it into every fragment's
     * arguments, initToolBar binds title before the app bar listener can write to it, and
     * setupWithViewPager loads titles before initMagicIndicator reads their count.
     */
    @Override
    public void prepareContentView() {
        spUtil = PreferenceHelper.init(this);
        teamId = getIntent().getLongExtra("id", -1);
        subType = getIntent().getIntExtra("status", -1);
        // Only the deprecated start overload sets "strings"; otherwise this is null and
        // setHeaderData fills it from the team detail.
        groupId = getIntent().getStringExtra("strings");
        initToolBar();
        initAppBarLayout();
        initHeader();
        setupWithViewPager();
        initMagicIndicator();
        initPanelView();
        initAnimation();
    }

    private void setTextNum() {
    }

    @Override
    public void prepareContentData() {
        // The receiver is registered on every call and is unregistered in onDestroy.
        receiver = new RedTipBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.mimedex.hxxt.redtip");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The listener is added once per call and removed in onDestroy, so detail edits made
        // elsewhere reach this header.
        watcher = TeamEventDispatcher.getInstance();
        watcher.addInfoListener(this);
        getHeaderData(teamId);
        // Runs after the pager adapter is set in prepareContentView, so the index refers to the
        // five fragments; for example, status 2 opens the topic tab.
        if (subType!=-1)
        {
            mViewPager.setCurrentItem(subType);
        }
    }

    /**
     * Hides the base toolbar because this screen draws its own bar from the views bound in
     * initToolBar.
     */
    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    /**
     * White title and icons suit the expanded header image; onScrollListener swaps them for dark
     * ones once the bar background is mostly opaque.
     */
    private void initToolBar() {
        mLayoutBar = (RelativeLayout) findViewById(R.id.toolbar);
        mLayoutBgBar= (RelativeLayout) findViewById(R.id.bg_toolbar);
        back = (ImageView) findViewById(R.id.bar_back);
        title = (TextView) findViewById(R.id.text_title);
        right = (ImageView) findViewById(R.id.bar_right_image);
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.mipmap.toolbar_more_white);
        title.setTextColor(ContextCompat.getColor(this, R.color.white));
        right.setImageResource(R.mipmap.toolbar_more_white);
        back.setImageResource(R.mipmap.arrow_back_white);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    private CollapsingToolbarLayoutState state;

    /**
     * The offset i is 0 when fully expanded and minus the total scroll range when fully collapsed;
     * state ensures the titles change only on a state change and not on every pixel of scrolling.
     */
    private void initAppBarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        toolbarLayout.setTitle("EXPANDED");
                        title.setText("");
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayout.setTitle("");
                        title.setText("团队板报");
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            title.setText("");
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;


    /**
     * Copies the detail's forward URL, name, logo and summary into the share payload; each detail
     * reload creates a new ShareBoard that replaces the earlier one.
     */
    private void setShareInfo(Res137007.VolunteerTeamDetail data) {
        VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
        info.taskForwardUrl = data.forwardUrl;
        info.contentType = 1;
        info.taskForwardTitle = data.name;
        info.taskForwardLogo = data.logoImage;
        info.taskForwardSummary = data.forwordInfo;
        shareBoard = new ShareBoard(this, false);
        shareBoard.setData(data.id, info);
    }

    /**
     * Binds the header views only; setHeaderData fills them once the detail request returns.
     */
    private void initHeader() {
        draweeView = (SimpleDraweeView) findViewById(R.id.draweeView);//logo
        bg_drawee = (SimpleDraweeView) findViewById(R.id.bg_drawee);//背景
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextId = (TextView) findViewById(R.id.text_id);
        mTextNum = (TextView) findViewById(R.id.text_num);
        mTextIndex = (TextView) findViewById(R.id.text_index);
        mBtnAttention = (Button) findViewById(R.id.btn_attention);
        mBtnApply = (Button) findViewById(R.id.btn_apply);
        mTextMessageNum = (TextView) findViewById(R.id.tvMessageNum);
    }

    int status;

    /**
     * A null detail leaves the views untouched but still stores null in info. For a non-null
     * detail, relation types 0 and 1 get follow/unfollow labels, a hidden menu button and a join
     * send bar; types 2 and 3 get the guide overlay, a menu resource and a sign-in label. Any
     * other type keeps the empty menu.
     */
    private void setHeaderData(final Res137007.VolunteerTeamDetail info) {
        this.info=info;
        // Left empty unless the relation type is 2 or 3, and an empty list makes the menu button's
        // click do nothing.
        String[] array = new String[0];
        if (info != null) {
            // Later sign-in and quit requests use the server's id instead of the one from the
            // Intent.
            teamId = info.id;
            // A group id passed in the Intent takes priority; the detail's group id is used only
            // when none was passed.
            if (TextUtils.isEmpty(groupId)) {
                groupId = info.groupId;
            }
            draweeView.setImageURI(info.logoImage);
            bg_drawee.setImageURI(info.coverImage);
            mTextName.setText(info.name);
            mTextId.setText(String.format(getString(R.string.team_id_format), info.id));
            mTextNum.setText(String.format(getString(R.string.team_num_format), info.teamMemberCount));
            mTextIndex.setText(String.format(getString(R.string.team_index_format), info.growthValue));
            int ralationType = info.ralationType;
            if (ralationType == 0) {
                mBtnAttention.setText(R.string.attention_team);
                right.setVisibility(View.GONE);
                mImageSend.setImageResource(R.mipmap.join);
                mTextSend.setText("加入团队");
            } else if (ralationType == 1) {
                mBtnAttention.setText(getString(R.string.cancel_attention));
                right.setVisibility(View.GONE);
                mImageSend.setImageResource(R.mipmap.join);
                mTextSend.setText("加入团队");
            } else if (ralationType == 2) {
                initGuideView(guide3, "guide3");
                // For relation type 2, level 0 uses team_menu_4 and any other level team_menu_6;
                // type 3 always uses team_menu_5.
                if (info.level == 0) {
                    array = getResources().getStringArray(R.array.team_menu_4);
                } else {
                    array = getResources().getStringArray(R.array.team_menu_6);
                }
                if (info.isSignIn == 1) {
                    mBtnAttention.setText(getString(R.string.signed));
                } else {
                    mBtnAttention.setText(getString(R.string.sign));
                }
                setTextNum();
            } else if (ralationType == 3) {
                initGuideView(guide3, "guide3");
                array = getResources().getStringArray(R.array.team_menu_5);
                if (info.isSignIn == 1) {
                    mBtnAttention.setText(getString(R.string.signed));
                } else {
                    mBtnAttention.setText(getString(R.string.sign));
                }
                setTextNum();
            }
            // The action is chosen from the button's current label, so once attention() or
            // post2Sign rewrites the label the next tap does the matching thing; the signed label
            // matches no branch, so tapping it sends nothing.
            mBtnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = mBtnAttention.getText().toString().trim();
                    if (s.equals(getString(R.string.attention_team))) {
                        attention(info.id, 1);
                    } else if (s.equals(getString(R.string.cancel_attention))) {
                        attention(info.id, 0);
                    } else if (s.equals(getString(R.string.sign))) {
                        post2Sign(teamId);
                    }
                }
            });
            // This button opens the team share board, and only after setShareInfo has created it.
            mBtnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareBoard != null) {
                        shareBoard.setIsTeamShare(true);
                        shareBoard.show();
                    }
                }
            });

            // The menu list is fixed when the listener is built; each detail reload installs a new
            // listener with a freshly chosen list.
            final List<String> menus = Arrays.asList(array);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ListUtils.isNotEmpty(menus)) {
                        final MenuPopwindow pw = new MenuPopwindow(TeamNewsActivity.this, menus);
                        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pw.dismiss();
                                // For a founder (type 3), or a type-2 member whose level is not 0,
                                // the first entry opens the publish panel; a type-2 member at
                                // level 0 gets the exit dialog instead, guarded by the level-2
                                // check.
                                if (position == 0)
                                {
                                    if (info.ralationType == 3 || (info.ralationType == 2 && info.level != 0)) {
                                        openPanelView();
                                    } else {
                                        if (info.level != 2) {
                                            showExitDialog();
                                        }
                                    }
                                } else if (position == 1)
                                {
                                    // The second entry opens team settings with the current detail
                                    // for a founder and shows the exit dialog for everyone else.
                                    if (info.ralationType == 3) {
                                        TeamSettingActivity.startTeamSettingActivity(TeamNewsActivity.this, getHeaderData());
                                    } else {
                                        showExitDialog();
                                    }
                                }
                            }
                        });
                        pw.showPopupWindow(right);
                    }
                }
            });
            // The send bar's current label decides the action: the join label set for relation
            // types 0 and 1 opens the join request screen with the team id, and any other label
            // opens the group chat for groupId.
            mLayoutSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTextSend.getText().toString().trim().equals("加入团队")) {
                        Intent activity = new Intent(TeamNewsActivity.this, ApplyJoinTeamValidateActivity.class);
                        activity.putExtra("id", data.id);
                        startActivity(activity);
                    } else {
                        ChatActivity.startChatActivity(TeamNewsActivity.this, groupId, TIMConversationType.Group, data.id, data.name);
                    }
                }
            });
        }
    }

    private Res137007.VolunteerTeamDetail getHeaderData() {
        return info;
    }

    /**
     * Has the public void (View) form that Android requires for a layout onClick handler, and
     * repeats the send bar listener's join-or-chat choice.
     */
    public void onSendMessageClick(View view) {
        if (mTextSend.getText().toString().trim().equals("加入团队")) {
            Intent activity = new Intent(TeamNewsActivity.this, ApplyJoinTeamValidateActivity.class);
            activity.putExtra("id", data.id);
            startActivity(activity);
        } else {
            ChatActivity.startChatActivity(TeamNewsActivity.this, groupId, TIMConversationType.Group, data.id, data.name);
        }
    }

    /**
     * Sets up the card list: a vertical layout, the header view, dividers whose visibility the
     * adapter decides, drag tracking that moves the toolbar, and a report action that opens the
     * tip-off screen for the card.
     */
    private void initRecyclerView() {
        LinearLayoutManager ensureVarietyManager = new LinearLayoutManager(this);
        ensureVarietyManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(ensureVarietyManager);
        xRecyclerView.addHeaderView(header);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);//底部动画
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new TeamNewsAdapter(this);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                sizeResId(R.dimen.divider).color(
                getResources().getColor(R.color.color_f0)).visibilityProvider(mAdapter).build());
        xRecyclerView.setAdapter(mAdapter);
        // Replaces the default of 72 with the measured status bar height used in the scroll alpha
        // formula.
        statusBarHeight = DialogUtils.getStatusBarHeight(this);
        // While the list is pulled, the pulled height moves the toolbar up by that many pixels and
        // is stored in delay1, so smoothScrollTo can animate back from that point.
        xRecyclerView.setDragListener(new XRecyclerView.DragListener() {
            @Override
            public void onDrag(int height) {
                delay1 = height;
                setVisibleHeight(height);
            }

            @Override
            public void onDragRelease() {
                // Release animates the bar back only when the list reports state 0; in other
                // states the reset comes from loadComplete, which also calls smoothScrollTo.
                if (xRecyclerView.getState() == 0) {
                    smoothScrollTo();
                }
            }
        });
        xRecyclerView.addOnScrollListener(onScrollListener);
        xRecyclerView.setRefreshing(true);
        mAdapter.setReportListener(new TeamNewsAdapter.OnReportListener() {
            @Override
            public void onReport(Res137026.CardMessageInfo info) {
                TipsOffActivity.startTipsOffActivity(TeamNewsActivity.this, teamId, info.type, info.id);
            }
        });
    }

    /**
     * Animates from delay1 down to 0 over 300 ms, calling setVisibleHeight on each frame; with
     * delay1 at 240 the top margin goes from -240 back to 0. delay1 is not reset afterwards, so a
     * later call replays from the last dragged height.
     */
    private void smoothScrollTo() {
        ValueAnimator animator = ValueAnimator.ofInt(delay1, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setVisibleHeight((int) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Fades the bar background as the logo scrolls: alpha = 1 - (logo screen y - status bar
     * height) / logo top. For example, with a logo top of 300 and a status bar of 72, a screen y
     * of 372 gives 0 and a screen y of 147 gives 0.75.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int[] location = new int[2];
            int[] location1 = new int[2];
            draweeView.getLocationOnScreen(location);
            header.getLocationOnScreen(location1);
            float alpha = 1 - ((float) (location[1] - statusBarHeight) / draweeView.getTop());
            mLayoutBgBar.setAlpha(alpha);
            // Above 0.75 in size the bar switches to a black title and gray/dark icons; Math.abs
            // makes a negative alpha, produced when the logo sits below its resting place, count
            // the same way.
            if (Math.abs(alpha) > .75f) {
                title.setTextColor(ContextCompat.getColor(TeamNewsActivity.this, R.color.black));
                right.setImageResource(R.mipmap.toolbar_more_gray);
                back.setImageResource(R.mipmap.left);
            } else {
                title.setTextColor(ContextCompat.getColor(TeamNewsActivity.this, R.color.white));
                right.setImageResource(R.mipmap.toolbar_more_white);
                back.setImageResource(R.mipmap.arrow_back_white);
            }
        }
    };

    private int statusBarHeight = 72;
    /**
     * Starting height for smoothScrollTo, kept up to date by the drag listener.
     */
    public int delay1 = 240;

    /**
     * Negative heights are clamped to 0, and the bar moves up by the given amount, so 100 gives a
     * top margin of -100; the bar's layout params must be FrameLayout.LayoutParams, or the cast
     * throws.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLayoutBar.getLayoutParams();
        lp.topMargin = -height;
        mLayoutBar.setLayoutParams(lp);
    }


    /**
     * Refresh reloads the header and asks for the first page with an empty cursor, while load-more
     * passes the adapter's last create time so the server continues after the last card shown.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getHeaderData(teamId);
            getData("", teamId);
        }

        @Override
        public void onLoadMore() {
            getData(mAdapter.getLastCreateTime(), teamId);
        }
    };

    /**
     * On code "0" the detail is stored in data and then drives both setHeaderData and
     * setShareInfo; any other code shows the server message, a null result does nothing, and a
     * network error shows a fetch-failed toast. The no-argument getHeaderData() overload instead
     * returns the stored info.
     */
    private void getHeaderData(long teamId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(teamId));
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/getVolunteerTeamDetail",
                Res137007.class, params, new ResponseListener<Res137007>() {
                    @Override
                    public void onResponse(Res137007 result) {
                        handleResponse(result);
                    }

                    public void handleResponse(Res137007 res) {
                        if (res != null) {
                            if (res.code.equals("0")) {
                                data = res.data;
                                setHeaderData(data);
                                setShareInfo(data);
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.get_data_fail);
                    }
                });
    }

    /**
     * An empty lastTime requests the first page and replaces the cards; a non-empty one appends.
     * The list is marked finished when a page is empty, shorter than PAGE_SIZE, or when the
     * request fails.
     */
    private void getData(final String lastTime, final long teamId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(teamId));
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/board/getTeamCardMessageList",
                Res137026.class, params, new ResponseListener<Res137026>() {
                    @Override
                    public void onResponse(Res137026 result) {
                        handleResponse(result);
                    }

                    public void handleResponse(Res137026 res) {
                        // Ends the refresh or load-more spinner before checking the code, so it
                        // stops even when the server reports an error.
                        loadComplete();
                        if (res.getCode().equals("0")) {
                            if (ListUtils.isNotEmpty(res.data)) {
                                if (TextUtils.isEmpty(lastTime)) {
                                    mAdapter.setCards(res.data);
                                } else {
                                    mAdapter.addCards(res.data);
                                }
                                if (res.data.size() < PAGE_SIZE) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else {
                                xRecyclerView.setNoMore(true);
                            }
                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.get_data_fail);
                        loadComplete();
                        xRecyclerView.setNoMore(true);
                    }
                });
    }

    /**
     * attentionStatus 1 follows and 0 unfollows, and is sent as the string "1" or "0"; on success
     * the button label flips, which also flips what the next tap sends. The loading dialog is
     * dismissed on both success and error.
     */
    private void attention(long id, final int attentionStatus) {
        this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
        Req137044 req = new Req137044();
        req.id = id;
        req.status = String.valueOf(attentionStatus);
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/updateTeamAttention", req,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if (response.code.equals("0")) {
                            if (attentionStatus == 1) {
                                mBtnAttention.setText(getString(R.string.cancel_attention));
                                EventBus.getDefault().post(TeamStatusEnum.CANCEL_ATTENTION);

                            } else {
                                EventBus.getDefault().post(TeamStatusEnum.ATTENTION_TEAM);
                                mBtnAttention.setText(getString(R.string.attention_team));
                            }
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast("操作失败");
                    }
                });
    }


    /**
     * On success the sign dialog is shown and the label becomes signed, which, given the
     * label-based click handler, stops further sign-in requests from this button.
     */
    private void post2Sign(long id) {
        this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);

        Req137064 req = new Req137064();
        req.id = id;
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/volunteerTeamSign", req,
                Res137064.class, new ResponseListener<Res137064>() {
                    @Override
                    public void onResponse(Res137064 result) {
                        handleResponse(result);
                    }

                    public void handleResponse(Res137064 res) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if (res.code.equals("0")) {
                            showSignDialog(res.data);
                            mBtnAttention.setText(getString(R.string.signed));
                        } else {
                            showToast(res.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast("签到失败");
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more states, then animates the toolbar back from the last
     * dragged height.
     */
    private void loadComplete() {
        xRecyclerView.loadMoreComplete();
        xRecyclerView.refreshComplete();
        smoothScrollTo();
    }

    /**
     * A founder (relation type 3 in the latest detail) gets wording about the team being
     * dissolved; everyone else gets a plain quit confirmation. Confirming calls logOutTeam and
     * closes the dialog.
     */
    private void showExitDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        if (data.ralationType == 3) {
            dialog.setTitle("您是团队创始人,退出团队后团队将解散，您确认退出并解散团队吗？");
        } else {
            dialog.setTitle("确定退出团队");
        }
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                logOutTeam();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the quit request for teamId with no loading dialog. On success it finishes a
     * ChatActivity instance found in the app's activity stack, finishes this screen and resets
     * UpdateDispatcher; any failure shows the quit-failed toast.
     */
    private void logOutTeam() {
        Req137017 req = new Req137017();
        req.id = teamId;
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/quitVolunteerTeam", req,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if ("0".equals(response.code)) {
                            showToast("退出成功");
                            if (AppApplication.activityStack.contains(ChatActivity.activityInstance)) {
                                ChatActivity.activityInstance.finish();
                                AppApplication.activityStack.remove(ChatActivity.activityInstance);
                            }
                            finish();
                            UpdateDispatcher.getInstance().reset();
                        } else {
                            showToast("退出失败");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("退出失败");
                    }
                });
    }

    /**
     * signDay below 7 formats the day tip with energy, while 7 or more formats the seven-day tip
     * with rewardEnergy; for example, signDay 3 shows the energy value and signDay 7 shows the
     * reward. A null payload shows no dialog.
     */
    private void showSignDialog(Res137064.SignInfo data) {
        if (data != null) {
            SignDialog dialog = new SignDialog(TeamNewsActivity.this);
            if (data.signDay < 7) {
                dialog.setSignDays(data.energy, String.format(getString(R.string.dialog_days_tips), data.energy));
            } else {
                dialog.setSignDays(data.energy, String.format(getString(R.string.dialog_seven_day_tips), data.rewardEnergy));
            }
            dialog.show();
        }
    }

    /**
     * The overlay shows until it is tapped once; the tap stores true under the key in preferences,
     * so the overlay stays hidden on later visits.
     */
    private void initGuideView(ImageView imageView, final String key) {
        if (spUtil.getBoolean(key)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtil.setBoolean(key, true);
                imageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes the chat group id under "strings". With the other overloads it comes from the team detail.
     */
    @Deprecated
    public static void startTeamNewsActivity(Context context, long teamId, String groupId) {
        Intent intent = new Intent(context, TeamNewsActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities
        // above it are cleared instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("strings", groupId);
        intent.putExtra("id", teamId);
        context.startActivity(intent);
    }

    /**
     * Passes no group id, so groupId comes from the team detail in setHeaderData.
     */
    public static void startTeamNewsActivity(Context context, long teamId) {
        Intent intent = new Intent(context, TeamNewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", teamId);
        context.startActivity(intent);
    }

    /**
     * status becomes subType and is used directly as the pager index 0 to 4.
     */
    public static void startTeamNewsActivity(Context context, long teamId, int status) {
        Intent intent = new Intent(context, TeamNewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", teamId);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    /**
     * Closes a share board left open, for example after returning from a share target, and
     * registers with EventBus; the matching unregister is in onPause, so events are received only
     * while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the dispatcher listener and the local receiver that prepareContentData registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        watcher.removeInfoListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Sticky, so a DISMISS_TEAM posted while this screen was paused is delivered at the next
     * register; removing the sticky event stops it from being delivered again. Other status values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTeamDismiss(TeamStatusEnum status) {
        if (status == TeamStatusEnum.DISMISS_TEAM) {
            EventBus.getDefault().removeStickyEvent(status);
            finish();
        }
    }

    @Override
    public void changeName(String name) {
        mTextName.setText(name);
    }

    /**
     * The path is a local file; an empty or null path leaves the current background.
     */
    @Override
    public void changeBackground(String path) {
        if (!TextUtils.isEmpty(path)) {
            bg_drawee.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void changeIntro(long changeIntroStatus) {

    }

    /**
     * The path is a local file; an empty or null path leaves the current logo.
     */
    @Override
    public void changeLogo(String path) {
        if (!TextUtils.isEmpty(path)) {
            draweeView.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void changeTag(String[] list) {

    }

    /**
     * Fetches the detail again for the given id, which also refreshes the share board and menus.
     */
    @Override
    public void changeTeamInfo(long teamInfoId) {
        getHeaderData(teamInfoId);
    }

    /**
     * An inner class because its field initializer reads the outer titles array, so it must be
     * created after titles is loaded; setFragments then replaces that default array, and getCount
     * follows its length.
     */
    class TeamNewsPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments = new Fragment[titles.length];

        public TeamNewsPagerAdapter(FragmentManager fm) {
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

    // 首页Fragment
    // 活动Fragment
    // 话题Fragment
    // 短报 Fragment
    // 团队公告Fragment
    private void setupWithViewPager() {
        // Titles must be loaded before the adapter is created; the same Bundle is shared by all
        // five fragments and carries teamId as it was read from the Intent.
        titles = getResources().getStringArray(R.array.team_func_list);
        Bundle args = new Bundle();
        args.putLong("teamId", teamId);
        fragments[0] = Fragment.instantiate(this, TeamHomeFragment.class.getName(), args);
        fragments[1] = Fragment.instantiate(this, TeamActivitiesFragment.class.getName(), args);
        fragments[2] = Fragment.instantiate(this, TopicFragment.class.getName(), args);
        fragments[3] = Fragment.instantiate(this, ShortCutFragment.class.getName(), args);
        fragments[4] = Fragment.instantiate(this, NoticeFragment.class.getName(), args);
        mPagerAdapter = new TeamNewsPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Builds one title per entry in titles with a badge wrapper, selects the page when a title is
     * tapped, and binds the indicator to the pager so the line follows page scrolls.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_3e3a39));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_e60012));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // A ColorDrawable with no color set is transparent, so overriding only its width puts a 15
        // dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TeamNewsActivity.this, 15);
            }
        });
        ViewPagerHelper.bind(indicator, mViewPager);
    }
    /**
     * Each panel entry gets the press-scale touch listener and the shared click listener that maps
     * it to a publish type.
     */
    private void initPanelView() {
        mViewActivity.setOnTouchListener(onTouchListener);
        mViewBrief.setOnTouchListener(onTouchListener);
        mViewNotice.setOnTouchListener(onTouchListener);
        mViewTopic.setOnTouchListener(onTouchListener);
        mViewActivity.setOnClickListener(onClickListener);
        mViewTopic.setOnClickListener(onClickListener);
        mViewNotice.setOnClickListener(onClickListener);
        mViewBrief.setOnClickListener(onClickListener);
    }

    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mButtonScaleLargeAnimation;
    private Animation mButtonScaleSmallAnimation;
    private Animation mCloseRotateAnimation;

    /**
     * Scales the view up on press and back down on release or cancel, clearing the animation after
     * 150 ms; returning false lets the view's click listener still fire.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(mButtonScaleLargeAnimation);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(mButtonScaleSmallAnimation);

                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.clearAnimation();
                        }
                    }, 150);
                    break;
            }
            return false;
        }
    };
    /**
     * The out-animation listener hides the whole panel when the animation ends, which is how
     * closePanelView finally removes it; the scale animations are shared by all four entries.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The panel is made visible before the entries animate in, and the close icon rotates with
     * them.
     */
    private void openPanelView() {
        mPanel.setVisibility(View.VISIBLE);
        mViewTopic.startAnimation(mButtonInAnimation);
        mViewBrief.startAnimation(mButtonInAnimation);
        mViewNotice.startAnimation(mButtonInAnimation);
        mViewActivity.startAnimation(mButtonInAnimation);
        mImageClose.startAnimation(mCloseRotateAnimation);
    }

    /**
     * Only starts the out animation; the panel becomes GONE in that animation's end listener set
     * in initAnimation.
     */
    private void closePanelView() {
        mViewTopic.startAnimation(mButtonOutAnimation);
        mViewNotice.startAnimation(mButtonOutAnimation);
        mViewBrief.startAnimation(mButtonOutAnimation);
        mViewActivity.startAnimation(mButtonOutAnimation);
    }
    /**
     * Maps the entries to publish types: notice 0, activity 1, topic 2, brief 3.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_topic) {
                authority(2);
            } else if (v.getId() == R.id.view_brief) {
                authority(3);
            } else if (v.getId() == R.id.view_activity) {
                authority(1);
            } else if (v.getId() == R.id.view_notice) {
                authority(0);
            }
        }
    };
    public void onPanelClick(View view) {

    }

    public void onCloseClick(View view) {
        closePanelView();
    }

    /**
     * When auth is still true, asks the server whether the user may publish, with no parameters;
     * data 1 opens the matching publish screen for the current team and hides the panel without
     * animation. Types 0 and 2 go to the topic publisher with the type, 3 to the short-report
     * publisher, and any other type to the activity publisher.
     */
    private void authority(final int type) {
        if (!auth) {
            showDialog();
        } else {
            this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
            HttpRequester.with(this).request("https://api.example/app-fund/volunteer/team/check",
                    Res137068.class, (Map<String, String>) null, new ResponseListener<Res137068>() {
                        @Override
                        public void onResponse(Res137068 result) {
                            handleResponse(result);
                        }

                        public void handleResponse(Res137068 res) {
                            DialogUtils.dismissLoading(mLoadingDialog);
                            if (res.code.equals("0")) {
                                if (res.data == 1) {
                                    auth = true;
                                    if (type == 0 || type == 2) {
                                        PublishTopicActivity.startPublishTopicActivityForResult(TeamNewsActivity.this, type, info.name, info.id);
                                    } else if (type == 3) {
                                        PublishShortReportActivity.startPublishShortReportActivityForResult(TeamNewsActivity.this, type, info.name, info.id);
                                    } else {
                                        PublishActiveActivity.startPublishActiveActivityForResult(TeamNewsActivity.this, info.name, info.id);
                                    }
                                    mPanel.setVisibility(View.GONE);
                                } else {
                                    auth = false;
                                    showDialog();
                                }
                            } else {
                                showToast(res.message);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.dismissLoading(mLoadingDialog);
                            showToast("信息获取异常，请稍后重试");
                        }
                    });
        }
    }

    /**
     * Offers to create a team; the positive button opens CreateTeamActivity and closes the dialog.
     */
    private void showDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        dialog.setTitle(R.string.dialog_publish);
        dialog.setMessage(R.string.dialog_tips);
        dialog.setOnPositiveClickListener(R.string.dialog_create, new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                DialogUtils.startActivity(TeamNewsActivity.this, CreateTeamActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * While the publish panel is visible, Back animates it closed instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mPanel.getVisibility() == View.VISIBLE) {
            closePanelView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks a tab from the result: RESULT_OK with request 8 opens tab 1 and with request 9 tab 3;
     * request 16 opens tab 2 when the result is 17 and tab 4 for any other result; everything
     * else, including cancelled 8 or 9, returns to tab 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            mViewPager.setCurrentItem(1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            mViewPager.setCurrentItem(3);
        } else if (requestCode == 16){
            if (resultCode == 17) {
                mViewPager.setCurrentItem(2);
            } else {
                mViewPager.setCurrentItem(4);
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Reacts to the local "com.mimedex.hxxt.redtip" broadcast by re-reading the group's unread count.
     * It expects a "team_news_message" extra to be present.
     */
    private class RedTipBroadcastReceiver extends BroadcastReceiver {
        /**
         * The unread count is looked up by groupId, so it needs groupId from the Intent or the
         * detail; when no conversation exists for that id, the count stays unchanged. The sender
         * name is logged before and after the lookup.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                EMMessage message = intent.getParcelableExtra("team_news_message");
                LogUtils.log("userName=" + message.getUserName());
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
                if (conversation != null) {
                    unreadMsgCount = conversation.getUnreadMsgCount();
                    setTextNum();
                }
                LogUtils.log("username=" + message.getUserName());
            }
        }
    }
}
