/*
 * Shows registration and check-in statistics for one volunteer project and lets the signed-in user
 * record a check-in or check-out. The project id arrives as the "id" extra and is kept in
 * requestId. That id drives a GET that fills the image, name and counts through refreshUI. The
 * same id and the login user id are posted when a button in RegisterSignOutView is tapped, and a
 * success response changes that view's button states. Tapping the count rows or the toolbar's
 * right text opens ActiveSignUpsActivity or VolunteerStatisticsDetailActivity with the id and, for
 * the detail screen, a tab position.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req136071;
import com.mimedex.hxxt.bean.res.Res136069;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveSignUpsActivity;
import com.mimedex.hxxt.widget.RegisterSignOutView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 志愿活动管理(统计界面)
 */

public class VolunteerStatisticsActivity extends ToolBarActivity {

    @BindView(R.id.registerSignOutView)
    RegisterSignOutView registerSignOutView;

    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.tvProjectName)
    TextView        tvProjectName;
    @BindView(R.id.tvRegUserNum)
    TextView        tvRegUserNum;

    @BindView(R.id.tvRegisteredNum)
    TextView tvRegisteredNum;
    @BindView(R.id.tvSignOutNum)
    TextView tvSignOutNum;
    @BindView(R.id.tvNotRegisterNum)
    TextView tvNotRegisterNum;

    /**
     * Both ids start at -1, the value that the request methods and the sign-ups row treat as not
     * yet known. requestId is replaced from the launching intent in prepareContentData, and
     * loginUserId from AppConfig in prepareContentView.
     */
    private long requestId    = -1;
    private long loginUserId  = -1;
    /**
     * Status codes sent with a check record. The post callback compares the same values, 1 and 2,
     * as literals, so changing them here also means changing that callback.
     */
    public static final int REGISTER_IN  =  1;
    public static final int SIGN_OUT     =  2;
    public static final int CANCEL       =  -1;

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired between onResume and onPause under the class's simple
        // name, so each visible stretch of this screen is recorded as one page view.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView bar_title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView bar_right = (TextView) toolbar.findViewById(R.id.bar_right_text);
         // The click listener reads requestId when tapped, not when it is created, so it sends
         // whatever id has been loaded by then. No position extra is put, so the detail screen
         // falls back to tab 0.
         bar_right.setText("详情");
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VolunteerStatisticsActivity.this, VolunteerStatisticsDetailActivity.class);
                intent.putExtra("id", requestId);
               startActivity(intent);
            }
        });

        bar_title.setText(R.string.volunteer_statistics);
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolunteerStatisticsActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_statistics;
    }

    @Override
    public void prepareContentView() {
        //获取登录用户id
        loginUserId = AppConfig.getUserId(this);
        LogUtils.log("loginUserId=" + loginUserId);
        // Both callbacks read requestId at tap time. If the intent carried no id, it stays -1 and
        // addUserCheckInfoByLeader136071 sends nothing.
        registerSignOutView.setOnRegisterSignOutClickListener(new RegisterSignOutView.RegisterSignOutListener() {
            @Override
            public void onRegisterClick() {
                //报到操作
                addUserCheckInfoByLeader136071(requestId, loginUserId, REGISTER_IN);
            }

            @Override
            public void onSignOutClick() {
                //签退操作
                addUserCheckInfoByLeader136071(requestId, loginUserId, SIGN_OUT);

            }
        });

    }

    @Override
    public void prepareContentData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which makes getProjectListByUserId136069 skip the request,
        // leaving the views with their layout defaults.
        requestId = intent.getLongExtra("id", -1L);
        getProjectListByUserId136069(requestId);


    }

    /**
     * 获取项目报名信息和用户签到统计信息
     */
    private void getProjectListByUserId136069(long projectId) {
        // Guards against the -1 default. The loading dialog is stored in mLoadingDialog and
        // dismissed in both the success and error callbacks, so it does not stay up after the call
        // ends.
        if (projectId != -1) {
            mLoadingDialog = DialogUtils.show(this, null);
            Map<String, String> params = new HashMap<String, String>();
            params.put("projectId", String.valueOf(projectId));
            HttpRequester.with(this).get("https://app.example/app-fund/volunteer/projectUser/getProjectCheckQrcode", Res136069.class, params, new ResponseListener<Res136069>() {
                @Override
                public void handleResponse(Res136069 res) {
                    DialogUtils.dismiss(mLoadingDialog);
                    //刷新UI
                    refreshUI(res);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the dialog is closed and nothing else happens: no toast,
                    // no retry, and the views keep their current values.
                    DialogUtils.dismiss(mLoadingDialog);

                }
            });
        }
    }


    /**
     * 刷新UI
     *
     * @param res
     */
    private void refreshUI(Res136069 res) {
        // Views change only on a non-null response whose code is the string "0" and whose data is
        // present. Any other code is only logged, so the screen keeps its previous values.
        if (res != null) {
            if ("0".equals(res.code)) {
                if (res.data != null) {
                    draweeView.setImageURI(res.data.image);
                    tvProjectName.setText(res.data.name);
                    tvRegUserNum.setText(String.valueOf(res.data.regCount));
                    tvRegisteredNum.setText(String.valueOf(res.data.checkInCount));
                    tvSignOutNum.setText(String.valueOf(res.data.checkOutCount));
                    // The not-yet-checked-in count is derived here, not returned by the server:
                    // with regCount 12 and checkInCount 9 the row shows 3.
                    tvNotRegisterNum.setText(String.valueOf(res.data.regCount - res.data.checkInCount));
                    // Each status field equal to 1 becomes true. The first flag reflects check-in
                    // and the second check-out, the same order the post callback below uses.
                    registerSignOutView.setButtonStatus(res.data.checkInStatus == 1, res.data.checkOutStatus == 1);//初始化报到签退按钮状态、
                }
            } else {

                LogUtils.log("msg=" + res.message + ",code=" + res.code);
            }
        }
    }

    /**
     * 帮助其他人签到接口
     */

    private void addUserCheckInfoByLeader136071(long projectId, long userId, final int status) {
        // Nothing is sent unless both ids are known. status is final so the anonymous callback can
        // read it to decide which button state to show.
        if (projectId != -1 && userId != -1) {
            mLoadingDialog = DialogUtils.show(this, null);
                Req136071 req = new Req136071(projectId, userId, status);
                HttpRequester.with(this).post("https://app.example/app-fund/volunteer/project/addUserCheckInfoByLeader", req,
                        BaseResponse.class,
                        new ResponseListener<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse res) {
                                DialogUtils.dismiss(mLoadingDialog);
                                // On success, status 1 marks check-in done and check-out not yet
                                // done, and status 2 marks both done. Any other status leaves the
                                // buttons unchanged.
                                if ("0".equals(res.code)) {//请求成功
                                    if(status==1){
                                        registerSignOutView.setButtonStatus(true,false);
                                    }else if(status==2){
                                        registerSignOutView.setButtonStatus(true,true);
                                    }
                                } else {//请求失败
                                    // The server's message is shown to the user and also logged
                                    // together with the code.
                                    showToast(res.getMessage());
                                    LogUtils.log("msg="+res.message+",code="+res.code);

                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                DialogUtils.dismiss(mLoadingDialog);

                            }
                        });
            }

    }

    /**
     * All four rows are wired to this handler by the binding class, and the view id picks the
     * target screen.
     */
    @OnClick({R.id.tvRegUserNum, R.id.llRegistered, R.id.llSignOuted, R.id.llNotRegistered})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            //点击报名人数
            case R.id.tvRegUserNum:
                // Only the sign-ups row checks for a known id; the three detail rows open the
                // detail screen even when the id is -1.
                if (requestId != -1) {
                    Intent intent = new Intent(this, ActiveSignUpsActivity.class);
                    intent.putExtra("id", requestId);
                    startActivity(intent);
                }

                break;
            //已报到
            case R.id.llRegistered:
                Intent registerdIntent = new Intent(VolunteerStatisticsActivity.this, VolunteerStatisticsDetailActivity.class);
                registerdIntent.putExtra("id", requestId);
                // The position extra selects the detail screen's tab: 0 is its first fragment and
                // 1 its second.
                registerdIntent.putExtra("position", 0);
                startActivity(registerdIntent);
                break;
            //已签退
            case R.id.llSignOuted:
                Intent signOutIntent = new Intent(VolunteerStatisticsActivity.this, VolunteerStatisticsDetailActivity.class);
                signOutIntent.putExtra("id", requestId);
                signOutIntent.putExtra("position", 0);
                startActivity(signOutIntent);
                break;
            //未报到
            case R.id.llNotRegistered:
                Intent notRegisteredverIntent = new Intent(VolunteerStatisticsActivity.this, VolunteerStatisticsDetailActivity.class);
                notRegisteredverIntent.putExtra("id", requestId);
                notRegisteredverIntent.putExtra("position", 1);
                startActivity(notRegisteredverIntent);
                break;
            default:
                break;
        }
    }


}
