/*
 * Collects a volunteer's name, ID card number and team or organization before joining an activity,
 * then submits them. Launch extras give the team, project and insurance flag. A flag of 1 shows
 * the ID row and requires a valid ID card, while other values hide it. The type extra picks the
 * request: 10 posts a project sign-up, and anything else posts a team join request. Each request
 * finishes the screen with its own result code on success, and the refuse button sends the same
 * request without personal details.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137019;
import com.mimedex.hxxt.bean.req.Req137052;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

public class InsuranceActivity extends ToolBarActivity {
    @BindView(R.id.btn_no_edit)
    Button mBtnNo;
    @BindView(R.id.edit_id)
    EditText mEditId;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_team)
    EditText mEditTeam;
    @BindView(R.id.ll_msg_id)
    LinearLayout mLLId;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    /**
     * 1 means insurance is needed; -1 when not passed.
     */
    private int needInsurance;
    private long projectId;
    private String projectName;
    private long teamId;
    /**
     * Read with getIntExtra, so -1 when the type extra is absent. Only 10 switches to the sign-up
     * request.
     */
    private long type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_layout;
    }

    @Override
    public void prepareContentView() {
        if (getIntent() != null) {
            this.teamId = getIntent().getLongExtra("teamId", -1L);
            this.projectId = getIntent().getLongExtra("projectId", -1L);
            this.projectName = getIntent().getStringExtra("projectName");
            this.needInsurance = getIntent().getIntExtra("needInsurance", -1);
            // The overload of startInsuranceActivity without a type never sets this extra, so
            // those launches use the team-join path.
            this.type = getIntent().getIntExtra("type", -1);
        }
        initView();
    }

    private void initView() {
        // The ID card row is only shown when insurance is required
        if (1 == this.needInsurance) {
            this.mTvIntroduce.setText(R.string.insurance_tips);
            this.mBtnNo.setText("不购买保险");
            // 0 is View.VISIBLE and 8 is View.GONE: the ID row shows only when insurance is
            // needed.
            this.mLLId.setVisibility(0);
            return;
        }
        this.mTvIntroduce.setText(R.string.insurance_noinsurace);
        this.mBtnNo.setText("不填写");
        this.mLLId.setVisibility(8);
    }

    @Override
    public void prepareContentData() {
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText("填写信息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceActivity.this.finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The ID checks apply only
     * when needInsurance is 1, while name and team are always required.
     */
    public void onSureClick(View view) {
        String name = this.mEditName.getText().toString().trim();
        String id = this.mEditId.getText().toString().trim();
        String team = this.mEditTeam.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
        } else if (1 == this.needInsurance && TextUtils.isEmpty(id)) {
            showToast("请输入身份证");
        } else if (1 == this.needInsurance && !ListUtils.isValidIdCard(id)) {
            showToast("身份证号有误，请检查后重新输入");
        } else if (TextUtils.isEmpty(team)) {
            showToast("请输入志愿者队或者单位");
        } else if (this.type == 10) {
            postSignUp(name, id, team);
        } else {
            postIn(true, name, id, team);
        }
    }

    /**
     * Declining sends the request with empty details. postSignUp leaves the empty fields unset,
     * and postIn(false, …) omits name and ID.
     */
    public void onRefuseClick(View view) {
        if (this.type == 10) {
            postSignUp("", "", "");
        } else {
            postIn(false, "", "", "");
        }
    }

    /**
     * Joins the team given by teamId for projectId, with a remark built from the project name.
     * Name and ID card are sent only when isInsurance is true. Code "0" returns result 5; other
     * codes show the message in a tips dialog.
     */
    private void postIn(boolean isInsurance, String realName, String idCard, String teamCompany) {
        this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
        Req137019 req = new Req137019();
        req.id = this.teamId;
        req.projectId = this.projectId;
        req.remark = "我要参加 " + this.projectName + " 活动";
        if (isInsurance) {
            req.realName = realName;
            req.idCard = idCard;
        }
        HttpRequester.getDefault().request("https://api.volunteer.example/app-fund/volunteer/team/applyJoinTeam", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(InsuranceActivity.this.mLoadingDialog);
                if ("0".equals(response.code)) {
                    // Result 5 tells the caller, which started this screen with request code 2,
                    // that the join went through.
                    InsuranceActivity.this.setResult(5);
                    InsuranceActivity.this.finish();
                    return;
                }
                DialogUtils.showTips(InsuranceActivity.this, response.message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(InsuranceActivity.this.mLoadingDialog);
                InsuranceActivity.this.showToast("报名失败，请稍后重试");
            }
        });
    }

    /**
     * Applies to the project by projectId, setting each detail only when ListUtils.isEmpty reports
     * it non-empty. Code "0" returns result 6, and other codes show the server message.
     */
    private void postSignUp(String realName, String idCard, String organization) {
        this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
        Req137052 req = new Req137052();
        req.id = this.projectId;
        if (!ListUtils.isEmpty(realName)) {
            req.realName = realName;
        }
        if (!ListUtils.isEmpty(idCard)) {
            req.idCard = idCard;
        }
        if (!ListUtils.isEmpty(organization)) {
            req.organization = organization;
        }
        HttpRequester.with(this).request("https://api.volunteer.example/app-fund/volunteer/team/project/apply", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(InsuranceActivity.this.mLoadingDialog);
                if ("0".equals(response.code)) {
                    // Result 6 separates a successful sign-up from the team join's result 5.
                    InsuranceActivity.this.setResult(6);
                    InsuranceActivity.this.finish();
                    return;
                }
                InsuranceActivity.this.showToast(response.message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(InsuranceActivity.this.mLoadingDialog);
                InsuranceActivity.this.showToast(R.string.sign_up_fail_tips);
            }
        });
    }

    /**
     * Starts the screen for request code 2 without a type extra, so the join request is used.
     */
    public static void startInsuranceActivity(Activity activity, long id, long projectId, String projectName, int needInsurance) {
        Intent intent = new Intent(activity, InsuranceActivity.class);
        intent.putExtra("teamId", id);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("needInsurance", needInsurance);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Same as the overload above, but passes type; 10 selects the project sign-up request.
     */
    public static void startInsuranceActivity(Activity activity, long id, long projectId, String projectName, int needInsurance, int type) {
        Intent intent = new Intent(activity, InsuranceActivity.class);
        intent.putExtra("teamId", id);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("needInsurance", needInsurance);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 2);
    }
}
