/*
 * Abstract base for a project detail screen that binds header, progress, doctor, illness, proof
 * and audio views and fills them from separate HttpRequester calls, each keyed by projectId and
 * applied only when the response code is "0". None of the protected loaders is called in this
 * class, so subclasses decide which of them run, and they also decide which views to hide in
 * setSomethingGone. Every scroll asks the subclass for fresh on-screen positions, which
 * calculateVisibleOrGone then uses to show or hide a second copy of the tab bar. The two tab bars
 * stay in sync and swap three detail fragments in one container. Sharing goes from a ShareDialog
 * into ShareAction, and the shared AudioPlayer instance plays the voice proof and is paused,
 * resumed and released with the activity lifecycle.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.ProveList;
import com.mimedex.hxxt.bean.ShareData;
import com.mimedex.hxxt.bean.req.Req134403;
import com.mimedex.hxxt.bean.res.Res134012;
import com.mimedex.hxxt.bean.res.Res134104;
import com.mimedex.hxxt.bean.res.Res134107;
import com.mimedex.hxxt.bean.res.Res134403;
import com.mimedex.hxxt.bean.res.Res134407;
import com.mimedex.hxxt.bean.res.Res134505;
import com.mimedex.hxxt.bean.res.Res134506;
import com.mimedex.hxxt.bean.res.Res134801;
import com.mimedex.hxxt.fragment.DetailFragment1;
import com.mimedex.hxxt.fragment.DetailFragment2;
import com.mimedex.hxxt.fragment.DetailFragment3;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.AudioPlayer;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.CircleCanPressView;
import com.mimedex.hxxt.widget.CircleShareView;
import com.mimedex.hxxt.widget.TabView;
import com.mimedex.hxxt.widget.XScrollView;
import com.mimedex.hxxt.widget.dialog.ShareDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 先筹后募 父类
 */
public abstract class ProjectDetailBaseActivity extends ToolBarActivity implements XScrollView.OnScrollListener {
    @BindView(R.id.home_image)
    SimpleDraweeView ivTopImage; // 详情顶部图片
    @BindView(R.id.tv_project_title)
    TextView mTextTitle; // 标题
    @BindView(R.id.progressbar)
    ProgressBar progressbar; // 进度条
    @BindView(R.id.tv_fund_name)
    TextView mTextFund; // 资金
    @BindView(R.id.tv_date_end)
    TextView mTextEndTime; // 结束时间
    @BindView(R.id.tv_have_raise_money)
    TextView mTextHaveRaiseMoney; // 已筹款
    @BindView(R.id.tv_proof_money_number)
    TextView mTextProofMoneyNumber; // 希望筹款
    @BindView(R.id.iv_doctor_prove)
    ImageView ivDoctorProve; // 医生证明
    @BindView(R.id.tv_doctor)
    TextView mTextDoctor; // 医生
    @BindView(R.id.tv_doctor_department)
    TextView mTextDepartment; // 科室
    @BindView(R.id.tv_hospital_belong)
    TextView mTextHospitalBelong; // 所属医院
    @BindView(R.id.tv_illness)
    TextView mTextIllness; // 病症
    @BindView(R.id.tv_diagnose_hospital)
    TextView mTextDiagnoseHospital; // 诊断医院
    @BindView(R.id.topScrollView)
    XScrollView xScrollView; // 滚动界面
    @BindView(R.id.viewDivider)
    View viewDivider;    //分割线View
    /**
     * tab and tab1 carry the same tabs. Selecting in either one switches the fragment and marks
     * the same index in the other, and only tab1 is shown or hidden by calculateVisibleOrGone.
     */
    @BindView(R.id.tab)
    TabView tab;
    @BindView(R.id.tab1)
    TabView tab1;
    @BindView(R.id.helpManager)
    RelativeLayout helpManager;   //帮他管理界面
    @BindView(R.id.wantProve)
    RelativeLayout wantProve;   //我的证明界面
    @BindView(R.id.tvHelpHimManager)
    TextView tvHelpHimManager;    //帮他管理

    @BindView(R.id.proveCount)
    LinearLayout proveCount;

    @BindView(R.id.tvProveCount)
    TextView tvProveCount;      //证明条数界面

    @BindView(R.id.personal_image)
    SimpleDraweeView personal_image;    //专家/朋友 头像
    @BindView(R.id.tvName)
    TextView tvName;    //名字
    @BindView(R.id.tvTime)
    TextView tvTime;    //时间

    @BindView(R.id.tvContent)
    TextView tvContent;     //内容

    @BindView(R.id.proveList)
    LinearLayout proveList;

    /**
     * Shows the attention state and count. Tapping it sends the attention request, and
     * getProjectInfo134407 sets its selected state and icon.
     */
    @BindView(R.id.circleLeft)
    CircleCanPressView circleLeft;
    /**
     * Shows the share count taken from the project info, and tapping it opens the share dialog.
     */
    @BindView(R.id.circleRight)
    CircleShareView circleRight;

    @BindView(R.id.tvPlayTime)
    TextView tvPlayTime;
    @BindView(R.id.ll_playAmr)
    LinearLayout mLinearPlayAmr; // 播放音频
    @BindView(R.id.ivPlayPause)
    ImageView mPlayPause; // 播放按钮

    /**
     * Holds the three detail fragments, indexed by tab position 0 to 2. The array is built in
     * prepareContentData, so it is null until that method runs.
     */
    private Fragment[] fragments;

    /**
     * Read from the "project_id" extra in prepareContentView. It is sent as "id" or
     * "fundRaiseProjectId" in every request and passed on as "project_id" to every screen this
     * class opens.
     */
    protected long projectId;

    /**
     * Flipped by the play button and by the completion callback, and it tells the next tap whether
     * to pause or to start playback.
     */
    protected boolean isPlaying = false; // 默认音频没有播放状态
    /**
     * These three flags are set from the responses of getProjectDetail134107,
     * getProjectDetail134012 and getProjectInfo134506. Nothing in this class reads them.
     */
    protected boolean isCanPressProveAgain = false;
    protected boolean isCanPressWithDraw = false;
    protected boolean isCanPressUploadAudio = false;

    /**
     * Tag of the last fragment passed to switchFragment. It starts empty, so the first call with
     * "0" always runs a transaction.
     */
    String mTempTag = "";

    /**
     * Filled by the subclass's getLocationOnScreen. calculateVisibleOrGone compares only index 1
     * of each array.
     */
    protected int[] location = new int[2];
    protected int[] location1 = new int[2];
    protected int[] location2 = new int[2];
    /**
     * A new dialog is built on each share click. shareMethod dismisses it and can only be reached
     * through the shareClick listener set on this dialog, so the dialog is never null when
     * shareMethod runs.
     */
    ShareDialog shareDialog;
    /**
     * Rebuilt on every shareMethod call and only read while building that one ShareAction.
     */
    private ShareData.ShareInfo shareInfo;

    /**
     * Handles the five bound views. circleLeft sends the attention request, circleRight opens the
     * share dialog, and the three text views each start a screen with project_id set.
     */
    @OnClick({R.id.circleLeft, R.id.circleRight, R.id.tvMore, R.id.tvWantProve,R.id.tvWantReport})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.circleLeft:
                // 添加关注
                addProjectAttention134403();
                break;
            case R.id.circleRight:
                // 分享
                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      shareDialog = new ShareDialog(ProjectDetailBaseActivity.this);
                                      shareDialog.setCancelable(true);
                                      shareDialog.setWeiXinClick(shareClick);
                                      shareDialog.setFriendClick(shareClick);
                                      shareDialog.setQQClick(shareClick);
                                      shareDialog.setQQZoneClick(shareClick);
                                      shareDialog.show();
                                  }
                });

                break;
            case R.id.tvMore:
                //帮他管理
                Intent intent = new Intent(this, ProveListActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
                break;
            case R.id.tvWantProve:
                //我要证明
                Intent intent1 = new Intent(this, ProveActivity.class);
                intent1.putExtra("project_id", projectId);
                startActivity(intent1);
                break;
            case  R.id.tvWantReport:
                Intent intentReport = new Intent(this,ReportActivity.class);
                intentReport.putExtra("project_id",projectId);
                startActivity(intentReport);
                break;
        }
    }

    /**
     * Maps the dialog's four item ids to SHARE_MEDIA targets, and any other id does nothing.
     */
    View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_weixin:
                    shareMethod(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_weixin_friends:
                    shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_qq:
                    shareMethod(SHARE_MEDIA.QQ);
                    break;
                case R.id.ll_qzone:
                    shareMethod(SHARE_MEDIA.QZONE);
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Dismisses the dialog first, then fills a ShareInfo with a fixed title and description and a
     * link that ends in projectId, so project 42 ends in "/42". It hands that content to
     * ShareAction for the chosen platform, and umShareListener reports the outcome.
     */
    public void shareMethod(SHARE_MEDIA shareMedia) {
        shareDialog.dismiss();
        shareInfo = new ShareData.ShareInfo();
        shareInfo.title = "红心相通";
        shareInfo.description = "红心相通";
        shareInfo.imageUrl = "";
        shareInfo.linkUrl = "http://charity.example/hxxtwx/#/hxc/projects/detail/" + projectId;

        new ShareAction(this)
                .setPlatform(shareMedia)
                .withSubject(shareInfo.title)
                .withText(shareInfo.description)
                .withMedia(new UMImage(ProjectDetailBaseActivity.this, shareInfo.imageUrl))
                .withMedia(new UMWeb(shareInfo.linkUrl))
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Turns each share outcome into a toast that names the platform. The start event is ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.debug("platform" + platform);
            // Compares the enum name, so a WEIXIN_FAVORITE result gets no success toast while
            // every other platform does.
            if (!platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ProjectDetailBaseActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProjectDetailBaseActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The Throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                LogUtils.debug("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailBaseActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail_else_raising;
    }

    @Override
    public void prepareContentView() {
        // Falls back to 36 when the intent carries no "project_id" extra.
        projectId = getIntent().getLongExtra("project_id", 36);
        LogUtils.debug("duration===" + AudioPlayer.getInstance().getDuration());
        LogUtils.debug("PROJECT_ID===" + projectId);
        // The subclass hook runs before the icons are set. Both circles then start with the
        // not-collected and share icons until getProjectInfo134407 updates the left one.
        setSomethingGone();
        circleLeft.setImageResource(R.mipmap.collection_no);
        circleRight.setImageResource(R.mipmap.share);
    }


    @Override
    public void prepareContentData() {
        // Array order fixes the tab-to-fragment mapping. Index 0 gets no project id, while 1 and 2
        // get projectId, so projectId must already be set when this runs.
        fragments = new Fragment[]{DetailFragment1.newInstance(), DetailFragment2.newInstance(projectId), DetailFragment3.newInstance(projectId)};
        xScrollView.setOnScrollListener(this);
        tab.setOnTabSelectClickListener(new TabView.OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int index) {
                // Switches the fragment and mirrors the selection into tab1, which keeps the two
                // bars showing the same tab.
                switchFragment(fragments[index], String.valueOf(index));
                tab1.setTabSelected(index);
            }


        });

        tab1.setOnTabSelectClickListener(new TabView.OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int index) {
                // Same as the first listener with the bars reversed: a selection in tab1 is
                // mirrored into tab.
                switchFragment(fragments[index], String.valueOf(index));
                tab.setTabSelected(index);
            }
        });

        // 初始化默认 Fragment
        switchFragment(fragments[0], "0");
    }

    /**
     * Does nothing when the tag equals mTempTag, so tapping the current tab again runs no
     * transaction. A fragment not yet added replaces the container content and is committed, while
     * an added one only gets show on the transaction. For example, going from tab 0 to tab 1 has
     * tag "1" differ from "0", and since DetailFragment2 is not added yet it replaces
     * DetailFragment1. mTempTag is updated in every case.
     */
    protected void switchFragment(Fragment to, String tag) {
        if (!TextUtils.equals(tag, mTempTag)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                fragmentTransaction.replace(R.id.containerFrame, to, tag).commit();
            } else {
                fragmentTransaction.show(to);
            }
        }
        mTempTag = tag;
    }

    protected abstract void setSomethingGone();

    /**
     * 获取 tab 等控件在屏幕中的坐标，由子类实现
     */
    protected abstract void getLocationOnScreen();

    /**
     * 根据 location、location1、location2 计算 tab1 的显示和隐藏
     *
     * @param isShowTab 是否再比较 location1 与 location2
     */
    protected void calculateVisibleOrGone(boolean isShowTab) {
        // Example: location y 300 and location1 y 400 make tab1 visible. With isShowTab set and
        // location2 y 350, the check 400 <= 350 fails, so tab1 is hidden. When location y is
        // greater than location1 y, tab1 is hidden whatever isShowTab is.
        if (location[1] <= location1[1]) {
            tab1.setVisibility(View.VISIBLE);
            if (isShowTab) {
                if (location1[1] <= location2[1]) {
                    tab1.setVisibility(View.VISIBLE);
                } else {
                    tab1.setVisibility(View.GONE);
                }
            }
        } else {
            tab1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(int x, int y) {
        // Ignores the offsets and only asks the subclass to refresh the location arrays.
        getLocationOnScreen();
    }

    /**
     * Reads the attention status into circleLeft. Status 1 selects it and shows the yes icon,
     * while 0 or any other value deselects it and shows the no icon. A failed code is only logged,
     * and a network error is ignored.
     */
    protected void getProjectInfo134407() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("fundRaiseProjectId", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/attention/getProjectAttentionStatus", Res134407.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134407) response);
            }

            public void handleResponse(final Res134407 res) {
                if ("0".equals(res.code)) {
                    circleLeft.setSelected(res.data.status == 0 ? false : (1 == res.data.status ? true : false));
                    circleLeft.setImageResource(res.data.status == 0 ?
                            R.mipmap.collection_no : (1 == res.data.status ? R.mipmap.collection_yes : R.mipmap.collection_no));
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    protected void getProjectInfo134702() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", String.valueOf(projectId));
        // Asks for a single top entry, and only res.data.get(0) is shown. proveList is made
        // visible only for a non-empty list, so otherwise it keeps its current visibility. The
        // avatar is set only when userImage is non-empty.
        parameters.put("count", "1");
        parameters.put("isTop", "1");
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/confirmation/getProjectConfirmationList", ProveList.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ProveList) response);
            }

            public void handleResponse(final ProveList res) {
                if ("0".equals(res.code)) {
                    if (res.data != null && res.data.size() > 0) {
                        proveList.setVisibility(View.VISIBLE);
                        ProveList.ProjectConfirmation projectConfirmation = res.data.get(0);
                        if (!TextUtils.isEmpty(projectConfirmation.userImage)) {
                            Uri uri = Uri.parse(projectConfirmation.userImage);
                            personal_image.setImageURI(uri);
                        }
                        tvContent.setText(projectConfirmation.confirmContent);
                        tvTime.setText(projectConfirmation.updateTime);
                        tvName.setText(projectConfirmation.userName);
                    }
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    protected void getProjectInfo134701() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", String.valueOf(projectId));
        // Loads the confirmation count into the same Res134801 type as the progress count. The
        // count is formatted into prove_count and passed through Html.fromHtml, so markup in that
        // string resource is rendered.
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/confirmation/getCount", Res134801.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134801) response);
            }

            public void handleResponse(final Res134801 res) {
                if ("0".equals(res.code)) {
                    String content = getString(R.string.prove_count, res.data.count);
                    tvProveCount.setText(Html.fromHtml(content));
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 134104	查询资金项目详情
     */
    protected void getProjectInfo134104() {
        // Fetches the main project info and fills the header, amounts, progress, counters, doctor
        // and illness text, and the proof icon. It also notifies the observer and sets up the
        // toolbar's right text.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/home/project/getProjectInfo", Res134104.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134104) response);
            }

            public void handleResponse(final Res134104 res) {
                Res134104.UserRaiseProject data;
                if ("0".equals(res.code)) {
                    data = res.data;
                    if (data != null) {

                        if (!TextUtils.isEmpty(data.homeImageUrl)) {
                            Uri uri = Uri.parse(data.homeImageUrl);
                            ivTopImage.setImageURI(uri);
                        }
                        mTextTitle.setText(data.projectTitle);
                        mTextFund.setText(getString(R.string.fund_name_format, data.fundName));
                        // Keeps only the text before the first space of endDate, so a date
                        // followed by a time shows just the date.
                        mTextEndTime.setText(getString(R.string.stop_date_format, data.endDate.split(" ")[0]));
                        mTextHaveRaiseMoney.setText(ListUtils.formatAmount(data.haveRaiseMoney));
                        mTextProofMoneyNumber.setText(getString(R.string.money_hope, ListUtils.formatAmount(data.proofMoneyNumber)));
                        int progress;
                        // The guard avoids dividing by a zero or negative target, and such
                        // projects show 0 progress.
                        if (data.proofMoneyNumber > 0) {
                            double per = (double) data.haveRaiseMoney / (double) data.proofMoneyNumber;
                            // Rounds the ratio to two decimals with Locale.US symbols, so the
                            // decimal separator is a point that parseDouble accepts. The value is
                            // then scaled by 100 and truncated to int. Example: 2500 raised of
                            // 10000 gives 0.25, formatted ".25", parsed 0.25, and progress 25.
                            progress = (int) (Double.parseDouble(new java.text.DecimalFormat("#.00", new java.text.DecimalFormatSymbols(java.util.Locale.US)).format(per)) * 100);
                            // Clamps to 0..100. For example, 15000 raised of 10000 gives 150,
                            // which becomes 100.
                            if (progress > 100) {
                                progress = 100;
                            }
                            if (progress < 0) {
                                progress = 0;
                            }
                        } else {
                            progress = 0;
                        }
                        // With a maximum of 100, the bar reads the progress value as a percent.
                        progressbar.setMax(100);
                        progressbar.setProgress(progress);
                        circleLeft.setNum(data.attentionNum);
                        circleRight.setNum(data.shareNum);
                        Res134104.DoctorEndorsement doctorEndorsement = data.doctorEndorsement;
                        if (doctorEndorsement != null) {
                            mTextDoctor.setText(getString(R.string.diagnose_doctor, ListUtils.safeString(doctorEndorsement.doctorName)));
                            mTextDepartment.setText(getString(R.string.diagnose_department, ListUtils.safeString(doctorEndorsement.department)));
                            mTextHospitalBelong.setText(getString(R.string.hospital_belong, ListUtils.safeString(doctorEndorsement.hospitalName)));
                        }
                        // Only the single registered observer is told, and only if it was
                        // registered before this response arrived. A later addObserver call does
                        // not get this data replayed.
                        if (onActivityNetRequestSuccessObserver != null) {
                            onActivityNetRequestSuccessObserver.onDataReady(data.projectRemark, data.projectImageList);
                            LogUtils.debug("发出通知...");
                            LogUtils.debug("data.projectRemark===" + data.projectRemark);
                            LogUtils.debug("data.projectImageList===" + data.projectImageList.size());
                        }
                        Res134104.ProjectIllness projectIllness = data.projectIllness;
                        if (projectIllness != null) {
                            mTextIllness.setText(getString(R.string.illness_name, projectIllness.illness));
                            mTextDiagnoseHospital.setText(getString(R.string.diagnose_hospital, projectIllness.hospitalName));
                        }
                        // A status of 60 shows the proof-yes icon, and any other value shows the
                        // proof-no icon.
                        if (data.endorsementProofStatus == 60) {
                            ivDoctorProve.setImageResource(R.mipmap.icon_doctor_prove_yes);
                        } else {
                            ivDoctorProve.setImageResource(R.mipmap.icon_doctor_prove_no);
                        }

                        //如果是公开项目才显示医生证明
                        TextView tvRight = (TextView) findViewById(R.id.bar_right_text);

                        if (data.fundPublicity == 1) {
                            tvRight.setText(R.string.title_bar_right);
                            tvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ProjectDetailBaseActivity.this, DoctorProveActivity.class);
                                    intent.putExtra("project_id", projectId);
                                    startActivity(intent);
                                }
                            });
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            tvRight.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.debug("error");
            }
        });
    }

    /**
     * 134801	整个项目下查询项目进展状态及条数
     */
    protected void getProjectInfo134801() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/progressState/getCount", Res134801.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134801) response);
            }

            public void handleResponse(final Res134801 res) {
                // Writes the progress count into tab index 1 of both bars. A failure code or a
                // network error leaves the tabs unchanged without logging.
                if ("0".equals(res.code) && res.data != null) {
                    Res134801.Data data = res.data;
                    if (data != null) {
                        tab.setTextNum(data.count, 1);
                        tab1.setTextNum(data.count, 1);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }


    /**
     * 134506	查看语音证明状态
     * <p/>
     * 主要用来查看：
     * ①是否可以上传语音
     * ②当前状态
     */
    protected void getProjectInfo134506() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("fundRaiseProjectId", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/audio/getProjectAudioStatus", Res134506.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134506) response);
            }

            public void handleResponse(final Res134506 res) {
                Res134506.Data data;
                if ("0".equals(res.code)) {
                    data = res.data;
                    if (data != null) {
                        // A nonzero proofStatus disallows upload, shows the player and chains
                        // getProjectAudio134505, which may hide the player again. A status of 0
                        // hides the player and allows upload.
                        if (data.proofStatus != 0) {
                            isCanPressUploadAudio = false;

                            mLinearPlayAmr.setVisibility(View.VISIBLE);
                            getProjectAudio134505();
                        } else {   // 语音为空
                            mLinearPlayAmr.setVisibility(View.GONE);
                            isCanPressUploadAudio = true;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 134505	查看语音证明
     */
    protected void getProjectAudio134505() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/audio/getProjectAudio", Res134505.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134505) response);
            }

            public void handleResponse(final Res134505 res) {
                if ("0".equals(res.code) && res.data != null) {
                    final String audioUrl = res.data.audioUrl;

                    // The play time is set even when the URL is empty. The player is shown and the
                    // play listener is bound only when a URL is present.
                    tvPlayTime.setText(getString(R.string.play_time, res.data.audioPlayTimespan));
                    if (!TextUtils.isEmpty(audioUrl)) {
                        mLinearPlayAmr.setVisibility(View.VISIBLE);
                        bindPlayPauseListener(audioUrl);
                    } else {
                        mLinearPlayAmr.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.debug("error==" + (error != null ? error.getLocalizedMessage() : "VolleyError"));
            }
        });
    }

    /**
     * 134403	项目关注
     */
    protected void addProjectAttention134403() {
        // A loading dialog is shown before the request and dismissed on both the response and the
        // error path. Unlike the other calls, this one sends a Req134403 object instead of a
        // parameter map.
        final Dialog loadingDialog = DialogUtils.showLoading(ProjectDetailBaseActivity.this, null);
        Req134403 getReq = new Req134403();
        getReq.fundRaiseProjectId = projectId;
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/attention/addProjectAttention", getReq, Res134403.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134403) response);
            }

            public void handleResponse(final Res134403 res) {
                DialogUtils.dismiss(loadingDialog);
                if ("0".equals(res.code)) {
                    // Success updates only the count. circleLeft's selected state and icon stay as
                    // getProjectInfo134407 last set them.
                    circleLeft.setNum(res.data.count);
                } else {
                    showToast(res.message);
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(loadingDialog);
            }
        });
    }

    /**
     * 获取提现证明状态：134012
     */
    protected void getProjectDetail134012() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("fundRaiseProjectId", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/home/project/getWithdrawProofStatus", Res134012.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134012) response);
            }

            public void handleResponse(final Res134012 res) {
                if ("0".equals(res.code)) {
                    if (res.data != null) {
                        // Status "0" allows withdraw and "1" disallows it. Any other status, a
                        // failure code or a network error leaves the previous value, which starts
                        // as false.
                        if ("0".equals(res.data.status)) {
                            isCanPressWithDraw = true;
                        } else if ("1".equals(res.data.status)) {
                            isCanPressWithDraw = false;
                        }
                    }
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 获取医生证明状态：134107
     */
    protected void getProjectDetail134107() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("fundRaiseProjectId", String.valueOf(projectId));
        HttpRequester.with(ProjectDetailBaseActivity.this).request("https://charity.example/app-fund/home/project/getDoctorEndorsementStatus", Res134107.class, parameters, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134107) response);
            }

            public void handleResponse(final Res134107 res) {
                // A failure code or a network error leaves isCanPressProveAgain at its previous
                // value, which starts as false.
                if ("0".equals(res.code)) {
                    if (res.data != null) {
                        if (res.data != null) {
                            // Only proofStatus 0 allows proving again. Every other value
                            // disallows it.
                            if (res.data.proofStatus == 0) {
                                isCanPressProveAgain = true;
                            } else {
                                isCanPressProveAgain = false;
                            }
                        }
                    }
                } else {
                    // 调接口失败
                    LogUtils.debug("code==" + res.code + "message=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 项目详情获取成功后，通知观察者
     */
    public interface ProjectRemarkObserver {
        void onDataReady(String remark, List<Res134104.ProjectImage> imageList);
    }

    /**
     * Single observer slot read in getProjectInfo134104. addObserver replaces any earlier observer
     * instead of adding another.
     */
    private ProjectRemarkObserver onActivityNetRequestSuccessObserver;

    public void addObserver(ProjectRemarkObserver observer) {
        onActivityNetRequestSuccessObserver = observer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // AudioPlayer is a shared instance, so playback is resumed and paused with this screen.
        // onDestroy releases it.
        AudioPlayer.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release();
    }

    /**
     * 绑定音频 - 播放或暂停
     */
    private void bindPlayPauseListener(final String audioUrl) {
        // Each call replaces the listener with one bound to the new URL. A tap while isPlaying is
        // true pauses playback. Any other tap starts audioUrl through AudioPlayer.play with a
        // completion callback. The button's selected state follows isPlaying.
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击则选中播放或者选中暂停
                mPlayPause.setSelected(isPlaying ? false : true);
                if (isPlaying) {
                    AudioPlayer.getInstance().pause();
                    mPlayPause.setSelected(false);
                    isPlaying = false;
                } else {
                    isPlaying = true;
                    mPlayPause.setSelected(true);
                    AudioPlayer.getInstance().play(ProjectDetailBaseActivity.this, audioUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mMediaPlayer) {
                            mPlayPause.setSelected(false);
                            // Flips isPlaying instead of setting it to false. Because starting
                            // playback sets it to true first, completion normally returns it to
                            // false, matching the deselected button.
                            isPlaying = !isPlaying;
                        }
                    });
                }
            }
        });
    }
}
