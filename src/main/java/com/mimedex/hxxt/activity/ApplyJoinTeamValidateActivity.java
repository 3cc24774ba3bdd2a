/*
 * Screen where a user types a short note and sends a request to join a volunteer team, with the
 * team id passed in through the launching Intent. Tapping the send view (wired by the generated
 * binding) calls onSendClick, which builds a Req137019 and posts it to the server while a loading
 * dialog is shown. On a "0" response code it opens ApplyJoinSendSuccessActivity and closes itself;
 * on any other code it shows the server message; on a network error it only closes the dialog.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137019;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;

/**
 * 申请加入志愿者团队 验证身份
 */
public class ApplyJoinTeamValidateActivity extends ToolBarActivity
{

    /**
     * Filled by the generated view binding; its trimmed text becomes the request's remark.
     */
    @BindView(R.id.etValidate)
    EditText etValidate;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar)
    {
        // Clears the toolbar's start and end insets so the inflated back/title layout can span its
        // full width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        tvTitle.setText("加入团队验证");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_apply_join_team_validate;
    }

    @Override
    public void prepareContentView()
    {
    }

    @Override
    public void prepareContentData()
    {

    }

    @OnClick(R.id.tvSend)
    public void onSendClick()
    {
        // A missing "id" extra reads as 0, and 0 is treated as no team, so nothing is sent and no
        // dialog appears.
        long id = getIntent().getLongExtra("id", 0L);
        if (id == 0)
            return;
        // The previous dialog is passed in and the returned one is kept, so both callbacks below
        // dismiss the same instance.
        mLoadingDialog = DialogUtils.showLoadingDialog(ApplyJoinTeamValidateActivity.this, mLoadingDialog);
        Req137019 req = new Req137019();
        req.id = id;
        req.remark = etValidate.getText().toString().trim();
        HttpRequester.getInstance().sendRequest("https://app.example/app-fund/volunteer/team/applyJoinTeam", req, BaseResponse.class, new ResponseListener<BaseResponse>()
        {
            @Override
            public void onResponse(BaseResponse response)
            {
                DialogUtils.dismissDialog(mLoadingDialog);
                // Comparing the literal first means a null code goes to the else branch instead of
                // throwing.
                if ("0".equals(response.code))//申请加入成功
                {
                    Intent intent = new Intent(ApplyJoinTeamValidateActivity.this, ApplyJoinSendSuccessActivity.class);
                    startActivity(intent);
                    // Finishing here means pressing back on the success screen does not return to
                    // this form.
                    finish();//关闭当前页面
                } else
                {
                    LogUtils.log("msg==" + response.message + "--code==" + response.code);
                    DialogUtils.showMessage(ApplyJoinTeamValidateActivity.this, response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // A network failure only hides the loading dialog; the user gets no message and
                // can tap send again.
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }
}
