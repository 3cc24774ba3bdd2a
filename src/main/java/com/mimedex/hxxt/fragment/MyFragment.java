/*
 * The "me" tab: it shows the user's profile and counters, and routes each list item to its screen.
 * The profile is loaded from the network when the view is created, on every resume, after a login
 * event and after the profile editor returns RESULT_OK. Each response stores the data in mData and
 * the wallet flag in isTraderPassword, also saving that flag to preferences. The click handlers
 * read these fields to decide where to go. Every list item first checks login and opens
 * LoginActivity instead when logged out. The fragment registers with LoginDispatcher when its view
 * is built and unregisters in onDestroy.
 */
package com.mimedex.hxxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CollectionActivity;
import com.mimedex.hxxt.activity.CommentActivity;
import com.mimedex.hxxt.activity.HallHonorActivity;
import com.mimedex.hxxt.activity.LeaderIndexActivity;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.MyCertificationActivity;
import com.mimedex.hxxt.activity.PersonActivity;
import com.mimedex.hxxt.activity.SettingActivity;
import com.mimedex.hxxt.activity.VolunteerCertificateActivity;
import com.mimedex.hxxt.activity.VolunteerServiceCertificateActivity;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.MyInfoModel;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.PublicFootprintActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerCardDetailActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerMiddleDetailActivity;
import com.mimedex.hxxt.wallet.activity.MyBalanceActivity;
import com.mimedex.hxxt.wallet.activity.MyExamActivity;
import com.mimedex.hxxt.wallet.activity.RecordActivity;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zbar.CaptureActivity;

import java.util.Map;

/*      我的*/
public class MyFragment extends BaseListFragment implements LoginListener {
    
    /**
     * Request code for the profile editor; onActivityResult refreshes the profile only for this
     * code.
     */
    public static final int TOPERSON = 123;
    
    @BindView(R.id.myImage)
    SimpleDraweeView myImage;
    @BindView(R.id.myName)
    TextView mTextName;
    @BindView(R.id.tvServiceHour)
    TextView tvServiceHour;
    @BindView(R.id.tvPositiveEnergy)
    TextView tvPositiveEnergy;
    @BindView(R.id.tvLoveForwardNum)
    TextView tvLoveForwardNum;
    @BindView(R.id.ll_need_login)
    LinearLayout ll_need_login;

    @BindView(R.id.bar_back)
    ImageView mImageBack;

    @BindView(R.id.myEdit)
    TextView mTextEdit;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.myNotLogin)
    TextView myNotLogin;

    @BindView(R.id.itemVolunteer)
    ItemCanPressView itemVolunteerServiceCard;

    @BindView(R.id.itemVolunteerEmployeeCard)
    ItemCanPressView itemVolunteerEmployeeCard;        // 正式志愿者证
    
    /**
     * Last profile returned by the server; null until the first successful response, and the
     * volunteer checks below depend on it.
     */
    private MyInfoModel.MyInfoData mData;

    private PreferenceHelper spUtils;
    private RelativeLayout.LayoutParams lp;

    /**
     * Stays 0 until a response sets it, so before that the wallet item opens SetPayLockActivity.
     */
    private int isTraderPassword; // 是否设置过交易中心密码（1 为已设置）

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so counters changed on other screens are shown when the user
        // comes back.
        getNetData();
        MobclickAgent.onPageStart("MyFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }


    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, view);
        spUtils = PreferenceHelper.init(getActivity());

        mTextTitle.setText(R.string.tab_me);
        mImageBack.setVisibility(View.GONE);

        // Paired with removeListener in onDestroy; while registered, a login event triggers
        // login() and reloads the profile.
        LoginDispatcher.getInstance().addListener(this);
        getNetData();
        return view;
    }

    /**
     * 编辑个人信息
     *
     * @param view
     */
    @OnClick(R.id.myEdit)
    public void toEditPersonInfo(View view) {
        switch (view.getId()) {
            case R.id.myEdit:
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult with TOPERSON.
                startActivityForResult(new Intent(getActivity(), PersonActivity.class), TOPERSON);
                break;
        }

    }

    /**
     * 跳转登陆:未登录的情况下
     */
    @OnClick(R.id.myNotLogin)
    public void goLogin() {
        if (!AppConfig.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Started through the activity, so the activity, not this fragment, receives the
            // result for request code 111.
            getActivity().startActivityForResult(intent, 111);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_ani_exist); // 转场动画
        }
    }

    /**
     * 个人中心列表的点击
     *
     * @param view
     */
    @OnClick({
            R.id.itemExam, R.id.itemCertificate, R.id.itemQRCode, R.id.itemSetting, R.id.itemLeaderIndex, R.id.itemHallHonor,
            R.id.itemServiceTime, R.id.itemPublicPrint, R.id.itemGrowPath, R.id.itemWallet, R.id.itemVolunteerEmployeeCard,
            R.id.itemVolunteer, R.id.itemPositiveEnergy, R.id.itemCollection, R.id.itemDeliverHeart, R.id.itemComment
    })
    public void onListClick(View view) {
        // Every item in the list needs login; a logged-out user gets the login screen whichever
        // item was tapped.
        if (!AppConfig.isLogin(getActivity())) { // 未登录
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 111);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_ani_exist); // 转场动画
        } else {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.itemExam:       // 我的考试
                    intent.setClass(getActivity(), MyExamActivity.class);
                    startActivity(intent);
                    break;

                case R.id.itemCertificate:    // 我的证书
                    intent.setClass(getActivity(), MyCertificationActivity.class);
                    startActivity(intent);
                    break;

                case R.id.itemQRCode:     // 二维码
                    intent.setClass(getActivity(), CaptureActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.itemCollection://我的收藏
                    intent.setClass(getActivity(), CollectionActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.itemComment://我的评论
                    intent.setClass(getActivity(), CommentActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.itemSetting:    // 设置
                    intent.setClass(getActivity(), SettingActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.itemLeaderIndex:    // 领导指数
                    intent.setClass(getActivity(), LeaderIndexActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.itemHallHonor:  // 大厅荣誉
                    intent.setClass(getActivity(), HallHonorActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.itemVolunteer: // 具有志愿者证资格之后都可以看
                    // When mData is still null this item does nothing at all.
                    if (mData != null) {
                        // A userType that is null or below 2 blocks the item, the same threshold
                        // that greys out the card in handleUserInfo.
                        if (mData.getUserType() == null || !(mData.getUserType() >= 2)) { // 不是正式志愿者
                            DialogUtils.showMessage(getActivity(), "服务时长还未达到60小时，请继续努力");
                            break;
                        }
                        // Even at userType 2 or more, serviceHour must reach 3600: for example
                        // 3599 shows the message and 3600 opens the certificate with serviceHour
                        // passed along.
                        if (mData.serviceHour < 3600) {
                            DialogUtils.showMessage(getActivity(), "服务时长还未达到60小时，请继续努力");
                            break;
                        }
                        intent.putExtra("serviceHour", mData.serviceHour);
                        intent.setClass(getActivity(), VolunteerServiceCertificateActivity.class);
                        getActivity().startActivity(intent);
                    }
                    break;

                case R.id.itemWallet:     // 钱包
                    // Only the value 1 counts as set; any other value, such as 0, opens
                    // SetPayLockActivity and passes that value as its "type" extra.
                    if (isTraderPassword == 1) // 密码
                        intent.setClass(getActivity(), MyBalanceActivity.class);    // 密码已经设置此时进入我的余额
                    else { // 未设置密码
                        intent.setClass(getActivity(), SetPayLockActivity.class);
                        intent.putExtra("type", isTraderPassword);
                    }
                    startActivity(intent);
                    break;

                case R.id.itemVolunteerEmployeeCard:   // 志愿者证
                    // Unlike the item above, this check is skipped when mData is null, so the
                    // certificate screen opens before any profile has loaded.
                    if (mData != null && (mData.getUserType() == null || !(mData.getUserType() >= 2))) { // 不是正式志愿者
                        DialogUtils.showMessage(getActivity(), "您还没有成为正式志愿者，请到成长之路查看");
                        break;
                    }
                    intent.setClass(getActivity(), VolunteerCertificateActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.itemServiceTime:      // 服务时长

                    intent.setClass(getActivity(), VolunteerMiddleDetailActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.itemPositiveEnergy:   // 正能量
                    intent.setClass(getActivity(), VolunteerCardDetailActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.itemDeliverHeart:     // 送出的爱
                    intent.setClass(getActivity(), RecordActivity.class);
                    // load_type 2 tells RecordActivity which record list to load for this entry.
                    intent.putExtra("load_type", 2);
                    startActivity(intent);
                    break;

                case R.id.itemGrowPath:     // 成长之路
                    intent.setClass(getActivity(), GrowthPathActivity.class);
                    getActivity().startActivity(intent);
                    break;

                case R.id.itemPublicPrint:      // 公益足迹
                    intent.setClass(getActivity(), PublicFootprintActivity.class);
                    getActivity().startActivity(intent);
                    break;

            }

        }
    }

    /**
     * 编辑个人信息返回后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and request codes other than TOPERSON, including 111 from the login
        // screen, cause no refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TOPERSON:
                    getNetData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取个人信息
     */
    public void getNetData() {
        // showLoading receives the previous dialog and returns the one to keep; both the success
        // and error paths dismiss it.
        mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
        // No query parameters are sent; the server identifies the user without them.
        Map<String, String> parms = null;
        HttpRequester.with(getActivity()).get("https://api.volunteer.example/app-fund/volunteer/team/user/getUserInfo", MyInfoModel.class, parms, new ResponseListener<MyInfoModel>() {
            @Override
            public void onResponse(MyInfoModel response) {
                handleUserInfo(response);
            }

            public void handleUserInfo(MyInfoModel response) {
                // Dismissed before the null check, so the dialog closes even when the response is
                // null.
                DialogUtils.dismissLoading(mLoadingDialog);
                if (response != null) {
                    // Only code "0" counts as success; any other code shows the server's message
                    // and keeps the old mData.
                    if ("0".equals(response.code)) {
                        mData = response.getData();
                        if (mData != null) {
                            isTraderPassword = mData.isTraderPassword; // 是否设置过交易中心密码（1 为已设置）
                            // Saved so other screens can read the wallet password state without
                            // making this request.
                            spUtils.setInt("isTraderPassword", isTraderPassword);
                            // Users with userType 2 or more get both volunteer cards in the dark
                            // colour; others, including a null userType, get the grey colour.
                            if (mData.getUserType() != null && mData.getUserType() >= 2) {
                                itemVolunteerEmployeeCard.setViewResource(R.color.color_3d3b39, com.mimedex.hxxt.R.mipmap.my_volunteer_gz);
                                itemVolunteerServiceCard.setViewResource(R.color.color_3d3b39, com.mimedex.hxxt.R.mipmap.my_volunteer_fw);
                            } else {
                                itemVolunteerEmployeeCard.setViewResource(R.color.color_bcbcbc, com.mimedex.hxxt.R.mipmap.my_volunteer_gz);
                                itemVolunteerServiceCard.setViewResource(R.color.color_bcbcbc, com.mimedex.hxxt.R.mipmap.my_volunteer_fw);

                            }
                            myImage.setImageURI(mData.getHeadImage());
                            // Also stores the avatar URL locally for use outside this screen.
                            AppConfig.setAvatar(getActivity(), mData.getHeadImage());      // 头像本地存储一份

                            setTextJudgeEmptyText(mData.getFullName(), mTextName);
                            setTextJudgeEmptyText(mData.totalAmount, tvLoveForwardNum);
                            // Numbers pass through String.valueOf, so a null reference becomes
                            // "null" and falls back to the user id in setTextJudgeEmptyText.
                            setTextJudgeEmptyText(String.valueOf(mData.serviceHour), tvServiceHour);
                            setTextJudgeEmptyText(String.valueOf(mData.positiveEnergy), tvPositiveEnergy);
                        }
                    } else {
                        DialogUtils.showMessage(getActivity(), response.getMessage());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // Network failures only show a toast; mData and the displayed values stay as they
                // were.
                showToast(R.string.request_fail);
            }
        });
    }

    /**
     * 解决空值问题
     *
     * @param mData
     * @param textView
     */
    public void setTextJudgeEmptyText(String mData, TextView
            textView) {
        // An empty string, a null value or the literal text "null" shows the user id from
        // AppConfig. For example, a missing full name displays the id; if the fragment is
        // detached, it shows an empty string.
        if (TextUtils.isEmpty(mData) || "null".equals(mData)) { // 判断是空
            // 进行默认
            textView.setText((getActivity() != null ? "" +
                    AppConfig.getUserId(getActivity()) : ""));
        } else {
            textView.setText(mData);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onPause, so login events still refresh the profile while
        // the fragment is in the background.
        LoginDispatcher.getInstance().removeListener(this);
    }


    @Override
    public void login() {
        // Reloads the profile so the newly logged-in user's data replaces the logged-out view.
        getNetData();    // 刷新
    }

    @Override
    public void loginOut() {

    }

}
