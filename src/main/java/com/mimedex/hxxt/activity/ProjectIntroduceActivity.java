/*
 * Shows one aid project's details in three swipeable tabs and lets the user apply online or
 * offline, share the project, or open help. prepareContentData reads the project id and status
 * from the launching Intent and starts two independent requests. The detail response fills the tab
 * fragments, and placeholders are used on failure; the share response is stored in a field that
 * share() reads later. Applying is gated first by the passed-in status, then by login. Online
 * applying then asks the server for the user's application state and opens a different screen for
 * each case.
 */
package com.mimedex.hxxt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res131005;
import com.mimedex.hxxt.bean.res.Res131020;
import com.mimedex.hxxt.bean.res.Res132019;
import com.mimedex.hxxt.fragment.PagerFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.BottomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndLongDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ProjectIntroduceActivity extends ToolBarActivity {
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.text_title) TextView title;
    @BindView(R.id.bar_right_text) TextView right;
    @BindView(R.id.toolbar_iv_image) SimpleDraweeView draweeView;

    private ProjectIntroduceActivity.PagerFragmentAdapter mAdapter;
    /**
     * Tab title resources. Their count of 3 sizes the fragment array, the indicator's item count
     * and the adapter's page titles, so indexes must line up across all three.
     */
    private int[] titles = {R.string.project_intro, R.string.product_intro, R.string.assi_style};
    /**
     * Slots are filled either with empty placeholder fragments by setupWithViewPager or with
     * server text by the detail response; the adapter is handed this same array.
     */
    private PagerFragment[] fragments = new PagerFragment[titles.length];
    /**
     * Falls back to -1 when the Intent has no project_id; that value is still sent to the server,
     * as the text "-1".
     */
    private long projectId;
    /**
     * Project status from the launching Intent, default 0. Only 1 lets either apply path go on,
     * while 0 and 2 choose the title of the blocking dialog.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_intro;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent's onResume and onPause calls are made in pairs on the same activity, so
        // these two overrides belong together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void prepareContentView() {
        initMagicIndicator();
    }

    @Override
    public void prepareContentData() {
        projectId = getIntent().getLongExtra("project_id", -1);
        status = getIntent().getIntExtra("status", 0);
        // The detail and share requests run side by side and their callbacks can arrive in either
        // order; share() handles share data that has not arrived yet.
        getData(projectId);
        getShareData(projectId);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back  = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        // Points the right field at the toolbar's view, so showMenu anchors its popup to the
        // visible apply text.
        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        right.setText("申请");
        title.setText("援助项目");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showBottomDialog() {
        // First item applies online and second offline, while the cancel slot opens help instead
        // of just closing.
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setTips(R.string.on_line, R.string.off_line, R.string.help);
        bottomDialog.setOnFirstClickListener(new DialogCallbacks.ViewTapCallback() {
            @Override
            public void onViewTap(View view) {
                onlineApply();
            }
        });
        bottomDialog.setOnSecondClickListener(new DialogCallbacks.ViewActionCallback() {
            @Override
            public void onViewAction(View view) {
                offLineApply();
            }
        });
        bottomDialog.setOnCancelClickListener(new DialogCallbacks.CancelClickCallback() {
            @Override
            public void onCancelClick(View view) {
                goHelp();
            }
        });
        bottomDialog.show();
    }

    private void showMenu() {
        // The switch below maps index 0 to online apply, 1 to offline apply, 2 to share and 3 to
        // help, so it depends on the order of R.array.project_menu; further entries fall to
        // default and do nothing.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.project_menu));
        final MenuPopwindow pw = new MenuPopwindow(this, list);
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the popup is gone before the next screen or dialog appears.
                pw.dismiss();
                switch (position) {
                    case 0:
                        onlineApply();
                        break;
                    case 1:
                        offLineApply();
                        break;
                    case 2:
                        share();
                        break;
                    case 3:
                        goHelp();
                        break;
                    default:
                        break;
                }
            }
        });
        pw.showPopupWindow(right);
    }
    /**
     * Checks run in order: project status, then login, then the server-side application state. A
     * logged-out user is sent to LoginActivity, and this method does not carry on after the login.
     */
    private void onlineApply() {
        if (status != 1) {
            showStatusDialog(status);
        } else {
            if (!AppConfig.isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                requestStatus(projectId);
            }
        }
    }

    /**
     * Uses the same status and login gates as onlineApply, but opens the offline form directly
     * with only the project id and does not ask the server for the application state.
     */
    private void offLineApply() {
        if (status != 1) {
            showStatusDialog(status);
        } else {
            if (!AppConfig.isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(this, OffLineApplyActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }
        }
    }

    private void share() {
        ShareBoard board = new ShareBoard(this, false);
        // The share info comes from getShareData's response. Until that arrives, or if it came
        // back with a non-zero code, getData() is null and only a toast appears.
        if (getData() == null) {
            showToast("获取信息中，请稍后");
        } else {
            VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
            // forwardType -1 and contentType 1 are passed to ShareBoard as they are; the image,
            // title, summary and link come straight from the stored share info.
            info.forwardType = -1;
            info.taskForwardLogo = getData().imageUrl;
            info.taskForwardTitle = getData().title;
            info.taskForwardSummary = getData().description;
            info.contentType = 1;
            info.taskForwardUrl = getData().linkUrl;
            board.setData(info);
            board.show();
        }
    }

    private void goHelp() {
        Intent intent = new Intent(this, BrowserActivity.class);
        // BrowserActivity receives the extra "help" with the same value, and what page it shows is
        // decided there.
        intent.putExtra("help", "help");
        startActivity(intent);
    }

    /**
     * Only 0 and 2 set a title. Both buttons just dismiss, so the dialog only informs and the user
     * stays on this screen.
     */
    private void showStatusDialog(int status) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);

        if (status == 0) {
            dialog.setTitle(getString(R.string.project_not_start));
        } else if (status == 2) {
            dialog.setTitle(getString(R.string.project_pause));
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

    private void requestStatus(long projectId) {
        // Returns before the loading dialog is shown, so when offline there is nothing to dismiss.
        if(!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
            return;
        }
        // mLoadingDialog is the same field that getData uses, and both callbacks below close it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this,mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        // Parameters are sent as strings, so the long id is turned into text: 42 becomes "42".
        params.put("projectId", projectId + "");
        HttpRequester.getInstance(this).request("https://api.example/app-fund/patient/getMyProjectStatus", Res132019.class, params, new ResponseListener<Res132019>() {
            @Override
            public void onResponse(Res132019 response) {
                handleResult(response);
            }

            public void handleResult(final Res132019 response) {
                // Dismissed before any check, so the spinner also closes on a non-zero code or
                // empty data, which otherwise end without any message.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (!response.code.equals("0")) {
                    return;
                }
                if (response.data == null) {
                    return;
                }
                int state = response.data.state;
                int appStatus = response.data.applicationStatus;
                int yes = response.data.currentProject;
                // Final so the dialog's click listener below can capture it.
                final long appId = response.data.applicationId;
                // currentProject 1 routes by applicationStatus and state. Any other value brings
                // up a dialog offering to open AppRecordActivity for the returned application id.
                if (yes == 1) {
                    // Trace: applicationStatus 2 opens ReviewResultActivity whatever the state,
                    // while applicationStatus 0 with state 3 opens OnLineApplyActivity with the
                    // application id. States other than 1, 3 and 4 open nothing.
                    if (appStatus != 0) {
                        Intent intent = new Intent(ProjectIntroduceActivity.this, ReviewResultActivity.class);
                        // viewResult 1000 is a fixed value, and the server's remark travels as
                        // tips.
                        intent.putExtra("viewResult", 1000);
                        intent.putExtra("status", appStatus);
                        intent.putExtra("tips", response.data.remark);
                        intent.putExtra("appId", response.data.applicationId);
                        intent.putExtra("project_id", response.data.projectId);
                        startActivity(intent);
                    } else if (state == 1) {
                        Intent intent = new Intent(ProjectIntroduceActivity.this, ApplyActivity.class);
                        intent.putExtra("project_id", response.data.projectId);
                        startActivity(intent);
                    } else if (state == 3) {
                        Intent intent = new Intent(ProjectIntroduceActivity.this,OnLineApplyActivity.class);
                        // Uses this activity's project id instead of the one in the response,
                        // unlike the state 1 branch.
                        intent.putExtra("project_id", projectId);
                        intent.putExtra("appId", response.data.applicationId);
                        startActivity(intent);
                    } else if (state == 4) {
                        Intent intent = new Intent(ProjectIntroduceActivity.this, ApplyActivity.class);
                        intent.putExtra("project_id", projectId);
                        // Differs from the state 1 branch by load_type 101 and by using the local
                        // project id.
                        intent.putExtra("load_type", 101);
                        startActivity(intent);
                    }
                } else {
                    final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(ProjectIntroduceActivity.this);
                    dialog.setTitle("信息提示");
                    dialog.setData("你还有项目资料正在审核中，请等待审核结束再申请项目");
                    dialog.setButtonText("查看进度", "暂不查看");
                    dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                        @Override
                        public void onPositiveClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(ProjectIntroduceActivity.this, AppRecordActivity.class);
                            intent.putExtra("appId", appId);
                            startActivity(intent);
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
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On request failure the user gets a toast, the spinner closes and no screen
                // opens.
                showToast(R.string.get_data_fail);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });
    }

    @OnClick(R.id.bar_back)
    public void onBackPress() {
        finish();
    }

    private void setupWithViewPager(ViewPager viewPager) {
        // Fallback for when details cannot be loaded: each tab gets a fragment made from an empty
        // string, so the pager still shows three pages.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = PagerFragment.newInstance("");
        }
        mAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        viewPager.setAdapter(mAdapter);
        // All pages stay alive, so switching tabs does not recreate fragments; the limit equals
        // the tab count.
        viewPager.setOffscreenPageLimit(fragments.length);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the title views share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Unselected titles use color_3e3a39 and the selected title uses color_e60012, the
                // same red as the underline.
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
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_e60012));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The underline's start edge accelerates and its end edge decelerates, with factor
                // 1.6, as it slides between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE puts dividers only between titles, not before the first or after the
        // last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set acts as an invisible spacer; its width comes from
        // getIntrinsicWidth, here 15 converted by UIUtil.dip2px.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(ProjectIntroduceActivity.this, 15.0);
            }
        });
        // Links page changes and scrolling in the ViewPager to the indicator; taps on titles drive
        // the pager the other way, through setCurrentItem.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, mViewPager);
    }

    class PagerFragmentAdapter extends FragmentPagerAdapter{
        /**
         * The starting three-slot array is replaced by setFragments, which keeps the caller's
         * array itself, so later writes to it are seen by getItem.
         */
        private PagerFragment[] fragments = new PagerFragment[3];
        public PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        public void setFragments(PagerFragment[] fragments) {
            this.fragments = fragments;
            // Makes the pager ask for the count and pages again after the array changes.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * 根据位置获取标题
         * @param position
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer activity's titles array, so position must stay below its length of
            // 3.
            return getString(titles[position]);
        }
    }

    /**
     * Share info from getShareData. It is null until a response with code "0" arrives, and share()
     * checks for that.
     */
    private Res131020.ShareInfo data;
    public Res131020.ShareInfo getData() {
        return data;
    }

    public void setData(Res131020.ShareInfo data) {
        this.data = data;
    }

    /**
     * Every failure path except a response with empty data calls setupWithViewPager, so the tabs
     * still appear with placeholder content.
     */
    private void getData(long projectId) {
        if(!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
            setupWithViewPager(mViewPager);
            return;
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this,mLoadingDialog);
        Map<String, String> map = new HashMap<>();
        map.put("id", projectId + "");
        HttpRequester.getInstance(this).request("https://api.example/app-fund/project/getNewProjectDetail", Res131005.class, map, new ResponseListener<Res131005>() {
            @Override
            public void onResponse(Res131005 response) {
                handleResult(response);
            }

            public void handleResult(final Res131005 response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (!response.code.equals("0")) {
                    setupWithViewPager(mViewPager);
                    // Shows the server's own message for a non-zero code.
                    showToast(response.message);
                    return;
                }
                if (response.data == null) {
                    return;
                }
                // The header image comes from the detail data. The three fragments take the
                // project description, manual and aid mode texts, in the same order as titles.
                draweeView.setImageURI(response.data.backgroudImage);
                fragments[0] = PagerFragment.newInstance(response.data.projDescription);
                fragments[1] = PagerFragment.newInstance(response.data.manual);
                fragments[2] = PagerFragment.newInstance(response.data.projAidMode);
                // A new adapter wraps the filled array, and the offscreen limit of 3 matches the
                // tab count.
                mAdapter = new ProjectIntroduceActivity.PagerFragmentAdapter(getSupportFragmentManager());
                mAdapter.setFragments(fragments);
                mViewPager.setAdapter(mAdapter);
                mViewPager.setOffscreenPageLimit(3);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                setupWithViewPager(mViewPager);
                showToast(R.string.get_data_fail);
            }
        });
    }

    private void getShareData(long projectId) {
        // There is no toast or spinner here: share info loads in the background, and share()
        // handles its absence.
        if(!DialogUtils.isNetworkAvailable(this)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("projectId",projectId + "");
        HttpRequester.getInstance(this).request("https://api.example/app-fund/project/getShareInfo", Res131020.class, params, new ResponseListener<Res131020>() {
            @Override
            public void onResponse(Res131020 response) {
                handleResult(response);
            }

            public void handleResult(Res131020 response) {
                // A non-zero code leaves the stored share info as it was.
                if (!response.code.equals("0")) {
                    return;
                }
                setData(response.data);
            }

            // Errors are ignored, so the share info stays null and share() shows its waiting
            // toast.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so it can handle the results of share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
