/*
 * Lets the user add a bank card, or edit one passed in by the caller, and submit it to the wallet
 * service. prepareContentData reads the "id" and "dataExtra" extras and prefills the form when a
 * record is given. Tapping the bank row opens BankActivity for a result, which returns the bank
 * code and name. The commit button builds a Req1312006 from the form and the stored bank code and
 * posts it. On a "0" response code it returns RESULT_OK and closes.
 */
package com.mimedex.hxxt.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312006;
import com.mimedex.hxxt.bean.res.Res1312005;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.BankUtil;
import com.mimedex.hxxt.util.DialogUtils;

public class AddBankCardActivity extends ToolBarActivity implements View.OnClickListener {
    private TextView mSave;

    private Button mBtnCommit;
    private String mRealName;
    private String mCardNum;
    private EditText mEtIdentId;
    private EditText mEtIdentBankNum;
    private TextView mTvIdentBankName;
    private TextView mEtIdentOwner;
    private Long bankCardId;//为负时是添加，否则是编辑
    private Res1312005.VolunteerUserAskBankCard mInfos;
    /**
     * Bank code sent with the request, set either from the record being edited or from the picker
     * result, whichever came last.
     */
    private String mBankCode;
    private String mBankName;
    private RelativeLayout rl_ident_bank;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The back-style toolbar layout is inflated into the given toolbar before its views are
        // looked up by id.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        mSave = (TextView) toolbar.findViewById(R.id.bar_right_text);
        mSave.setText("提交信息");
        // The right-side text is labelled but hidden and gets no listener, so submission goes only
        // through the commit button.
        mSave.setVisibility(View.GONE);
        title.setText(R.string.add_bank_card);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public void prepareContentView() {
        mEtIdentId = (EditText) findViewById(R.id.et_ident_charity_id);
        mEtIdentBankNum = (EditText) findViewById(R.id.et_ident_bank_num);
        mTvIdentBankName = (TextView) findViewById(R.id.tv_ident_bank);
        mEtIdentOwner = (TextView) findViewById(R.id.et_ident_owner);
        rl_ident_bank = (RelativeLayout) findViewById(R.id.rl_ident_bank);
        mBtnCommit = (Button) findViewById(R.id.btn_ident_commit);
        initListener();
    }

    private void initListener() {
        rl_ident_bank.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        if (getIntent() != null) {
            // With no "id" extra the value is -11, so the add path is taken: param.id stays null
            // and the add message is shown on success.
            bankCardId = getIntent().getLongExtra("id", -11);
            // The record to edit arrives as a Serializable extra; when it is absent the form
            // starts empty.
            mInfos = (Res1312005.VolunteerUserAskBankCard) getIntent().getSerializableExtra("dataExtra");
            if (mInfos != null) {
                displayUserInfos(mInfos);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ident_bank:
                // Request code 90 is matched in onActivityResult to read the chosen bank.
                startActivityForResult(new Intent(AddBankCardActivity.this, BankActivity.class), 90);
                break;

            case R.id.btn_ident_commit:
                getData166004();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier bank code and name unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 90) {
                // The picker returns the bank code under "strings" and the display name under
                // "bankName".
                mBankCode = data.getStringExtra("strings");
                mTvIdentBankName.setText(data.getStringExtra("bankName"));
            }
        }
    }

    private void displayUserInfos(Res1312005.VolunteerUserAskBankCard info) {
        if (info != null) {
            mBankCode = info.bankCode;
            // The stored code is parsed to an int only to look up the display name, while
            // mBankCode stays a string for the request.
            mTvIdentBankName.setText(BankUtil.getBankName(Integer.valueOf(mBankCode)));
            mEtIdentOwner.setText(info.realName);
            mEtIdentBankNum.setText(info.cardNumber);
        }
    }

    private void getData166004() {
        Req1312006 param = new Req1312006();
        // Only a positive id is sent, so for example -11 or 0 both leave param.id null.
        if (bankCardId > 0) {
            param.id = bankCardId;
        } else {
            param.id = null;
        }
        // Fields are sent as trimmed text, empty strings included.
        param.realName = mEtIdentOwner.getText().toString().trim();
        param.cardNumber = mEtIdentBankNum.getText().toString().trim();
        param.bankCode = mBankCode;
        // showDialog returns the dialog kept in mLoadingDialog, so both callbacks dismiss the same
        // instance.
        mLoadingDialog = DialogUtils.showDialog(this, mLoadingDialog);
        HttpRequester.getInstance().request("https://wallet.example/app-fund/volunteer/wallet/addBankCard", param,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // The literal-first equals also yields false when code is null, sending
                        // that case to the failure branch.
                        if (response != null && "0".equals(response.code)) {
                            if (bankCardId < 0) {
                                showToast("添加银行卡成功");
                            } else {
                                showToast("修改银行卡成功");
                            }
                            // The caller learns of success only through RESULT_OK, and the intent
                            // carries no data.
                            Intent mIntent = new Intent();
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();

                        } else {
                            // This runs when response is null as well, and then no message
                            // is shown.
                            if (response != null) {
                                showToast(response.message);
                            }
                        }
                    }
                });
    }
}
