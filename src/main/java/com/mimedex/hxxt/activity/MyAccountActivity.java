/*
 * Shows a project's account: one request fills a balance text view and a vertical list of
 * withdrawal records, and also stores the fundraising project id in a field. Tapping the apply
 * view sends that stored id to a second endpoint that reports the withdrawal proof status. Status
 * "0" opens ApplyMoneyActivity with the bank details and the id, and status "1" shows a waiting
 * toast. The second request depends on the first having succeeded. Until then the field is null,
 * and String.valueOf sends the text "null" as the id.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ProjectWithdrawAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.MyAccount;
import com.mimedex.hxxt.bean.res.Res134012;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountActivity extends ToolBarActivity implements View.OnClickListener{
    /**
     * The three bound views are assigned by MyAccountActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.myaccountview)
    RecyclerView mRecycleView;
    private ProjectWithdrawAdapter mAdapter;
    @BindView(R.id.applymoney)
    TextView mTextApplyMoney;
    /**
     * Written only by a successful getHttpData response. It is then read by JudeApplyMoneyAuth
     * both as a request parameter and as an extra for the next screen.
     */
    private String fundRaiseProjectId;
    @BindView(R.id.myaccount_money)
    TextView mTextMoney;
    @Override
    public int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    public void prepareContentView() {
        LinearLayoutManager Llm = new LinearLayoutManager(this);
        Llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(Llm);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Separates rows with a white gap whose height comes from the margin_14 dimension.
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.WHITE)
                .sizeResId(R.dimen.margin_14)
                .build());
        mAdapter = new ProjectWithdrawAdapter(MyAccountActivity.this);
        mRecycleView.setAdapter(mAdapter);
        // The activity is its own listener, and onClick dispatches by view id.
        mTextApplyMoney.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        // Data loads once here, not on resume, so returning from ApplyMoneyActivity does not
        // refresh the balance or records.
        getHttpData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero start and end insets let the inflated toolbar layout span the full toolbar width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView te = (TextView) toolbar.findViewById(R.id.text_title);
        te.setText(getResources().getString(R.string.account_title));
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountActivity.this.finish();
            }
        });
    }

    /**
     * 获得数据
     */
    public void getHttpData() {

        // No parameter map is passed, so the request carries no extra fields from this screen.
        HttpRequester.getInstance(MyAccountActivity.this).request("https://api.example/app-fund/home/project/getProjectAccountInfo", MyAccount.class, null, new ResponseListener<MyAccount>() {
            @Override
            public void onResponse(MyAccount response) {
                // Code "0" marks success. Any other code leaves the current balance and list
                // untouched and shows the server message.
                if (response.getCode().equals("0")) {
                    List<MyAccount.ProjectWithdrawRecord> accounts = response.data.projectWithdrawRecord;
                    fundRaiseProjectId = response.data.fundRaiseProjectId;
                    // remainMoney is shown exactly as the server formatted it; no number parsing
                    // happens here.
                    mTextMoney.setText(response.data.remainMoney);
                    mAdapter.setRecords(accounts);
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The same toast path handles network failures, showing Volley's error message.
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the apply view is registered with this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.applymoney:
                JudeApplyMoneyAuth();
                break;
        }
    }

    public void JudeApplyMoneyAuth() {
        Map<String, String> param = new HashMap<String, String>();
        // Depends on fundRaiseProjectId from an earlier successful getHttpData.
        param.put("fundRaiseProjectId", String.valueOf(fundRaiseProjectId));
        HttpRequester.getInstance(MyAccountActivity.this).request("https://api.example/app-fund/home/project/getWithdrawProofStatus", Res134012.class, param, new ResponseListener<Res134012>() {
            @Override
            public void onResponse(Res134012 response) {
                if (response.getCode().equals("0")) {
                    Res134012.ResData dataBean = response.data;
                    // Only "0" and "1" are handled. Any other status value produces no navigation
                    // and no message.
                    if (dataBean.status.equals("0")) {
                        Intent intent = new Intent(MyAccountActivity.this, ApplyMoneyActivity.class);
                        intent.putExtra("BankImageUrl", dataBean.bankImageUrl);
                        intent.putExtra("BankName", dataBean.bankName);
                        intent.putExtra("BankAccount", dataBean.bankAccount);
                        intent.putExtra("BankUserName", dataBean.bankUserName);
                        // The project id is forwarded so the next screen can submit against the
                        // same project.
                        intent.putExtra("fundRaiseProjectId", fundRaiseProjectId);
                        MyAccountActivity.this.startActivity(intent);
                    } else if (response.data.status.equals("1")){
                        showToast("发票审核未通过,请等待。。。");
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
    }
}
