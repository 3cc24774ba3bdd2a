/*
 * Shows one application (the applicant's avatar, name, remark, phone and team name) and lets the
 * user approve it here or open another screen to refuse it. prepareContentView reads the
 * application id from the launching intent, and getUserApplyInfo137046 uses that id to fetch the
 * details. freshUI writes the details into the bound views and picks which action buttons stay
 * usable. Approving posts an audit request and closes the screen on success, while refusing passes
 * the same id on. The fund id saved from the loaded data is what the avatar click forwards.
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
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137045;
import com.mimedex.hxxt.bean.req.Res137046;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理请求界面
 */
public class ProcessRequestActivity extends ToolBarActivity {
    /**
     * Static handle set in onCreateCustomToolBar, so it points at the most recently built instance
     * of this screen; nothing here clears it.
     */
    public static ProcessRequestActivity instance;
    /**
     * Read from the "application_id" extra. A value of -1 means the extra was absent, and then
     * both the fetch and the approve call do nothing.
     */
    private long applicationId;
    /**
     * Stays -1 until freshUI receives non-null data, so an avatar click before the details load is
     * ignored.
     */
    private long fundId = -1;
    @BindView(R.id.ivApplyIcon)
    SimpleDraweeView ivApplyIcon;
    @BindView(R.id.tvApplyName)
    TextView tvApplyName;

    @BindView(R.id.tvApplyRemark)
    TextView tvApplyRemark;

    @BindView(R.id.tvApplyTel)
    TextView tvApplyTel;

    @BindView(R.id.tvApplyTeamName)
    TextView tvApplyTeamName;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        instance = this;
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        tvTitle.setText("");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_request;
    }

    @Override
    public void prepareContentView() {
        applicationId = getIntent().getLongExtra("application_id", -1);
    }

    @Override
    public void prepareContentData() {
        getUserApplyInfo137046();
    }

    private void getUserApplyInfo137046() {
        // With no valid id, no request is sent and the views keep their layout defaults.
        if (applicationId != -1) {
            // The dialog is stored back into mLoadingDialog so every callback path below dismisses
            // the same instance.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> params = new HashMap<>();
            params.put("applicationId", String.valueOf(applicationId));
            HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/getUserApplyInfo", Res137046.class, params, new ResponseListener<Res137046>() {

                @Override
                public void onResponse(Res137046 response) {
                    handleUserApplyInfo(response);
                }

                public void handleUserApplyInfo(Res137046 response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // Success is the string code "0". Comparing from the literal side sends a null
                    // code to the failure branch instead of throwing.
                    if ("0".equals(response.code)) {
                        freshUI(response.data);
                    } else {
                        DialogUtils.showMessage(ProcessRequestActivity.this, response.message);
                        LogUtils.log("msg=" + response.message + ",code=" + response.code);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure only closes the loading dialog. Unlike agree, it shows
                    // no message, so the screen stays unfilled.
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                }
            });
        }
    }

    /**
     * Status 0 shows both Agree and Refuse. Status 1 and status 2 both hide Agree and leave Refuse
     * visible but disabled with replaced text. Any other status leaves the buttons as the layout
     * declared them. A null payload changes nothing, so fundId stays -1.
     */
    private void freshUI(Res137046.VolunteerTeamApplicationInfo data) {
        if (data != null) {
            fundId=data.fundId;
            ivApplyIcon.setImageURI(data.headImage);
            tvApplyName.setText(data.userName);
            tvApplyRemark.setText(data.remark);
            tvApplyTel.setText(data.telephone);
            tvApplyTeamName.setText(data.teamName);
            if (data.status == 0) {
                tvAgree.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
            } else if (data.status == 1) {
                tvAgree.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.VISIBLE);
                tvRefuse.setText("");
                tvRefuse.setEnabled(false);
            } else if (data.status == 2) {
                tvAgree.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.VISIBLE);
                tvRefuse.setText("");
                tvRefuse.setEnabled(false);
            }

        }
    }

    /**
     * Single handler for the three clickable views, dispatched by view id; the generated bindings
     * route each click here.
     */
    @OnClick({R.id.ivApplyIcon, R.id.tvAgree, R.id.tvRefuse})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ivApplyIcon:
                // Guards against a click before freshUI has stored a fund id.
                if(fundId!=-1) {
                    Intent intent = new Intent(this, TeamMemberDetailActivity.class);
                    intent.putExtra("", fundId);
                    startActivity(intent);
                }
                break;
            case R.id.tvAgree:
                agree();
                break;
            case R.id.tvRefuse:
                // Refusal is done on another screen, which receives the id under the same extra
                // key that prepareContentView reads.
                Intent intent=new Intent(this,WriteRefuseReasonActivity.class);
                intent.putExtra("application_id",applicationId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the approval audit with status 1 for the current application; it does nothing when
     * applicationId is -1.
     */
    private void agree() {
        if (applicationId != -1) {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Req137045 req137045 = new Req137045();
            req137045.applicationId = applicationId;
            req137045.status = 1;
            HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/teamUserAudit", req137045, BaseResponse.class, new ResponseListener<BaseResponse>() {

                @Override
                public void onResponse(BaseResponse response) {
                    handleAgreeResult(response);
                }

                public void handleAgreeResult(BaseResponse response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // On code "0" it ticks UpdateDispatcher with 0 and then finishes. Any other
                    // code keeps the screen open and shows the server's message.
                    if ("0".equals(response.code)) {
                        DialogUtils.showMessage(ProcessRequestActivity.this, "");
                        UpdateDispatcher.getInstance().tick(0);
                        finish();
                    } else {
                        DialogUtils.showMessage(ProcessRequestActivity.this, response.message);
                        LogUtils.log("msg=" + response.message + ",code=" + response.code);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // Unlike the fetch, a failed approve tells the user through a toast of the
                    // error's message.
                    showToast(error.getMessage());
                }
            });
        }
    }
}
