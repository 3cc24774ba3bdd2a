/*
 * Lets the user add an Alipay account, or edit one passed in by the caller, and save it to the
 * wallet service. prepareContentData reads the "id" and "dataExtra" extras and prefills the name
 * and account number from the record. The commit button builds a Req1312006 with the trimmed
 * fields and posts it. On a "0" response code the screen returns RESULT_OK and closes; otherwise
 * it shows a message and stays open.
 */
package com.mimedex.hxxt.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312006;
import com.mimedex.hxxt.bean.res.Res1312005;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

/**
 * 添加支付宝账号
 */
public class AddZFBActivity extends ToolBarActivity implements View.OnClickListener {

    private Button mBtnCommit;
    private EditText mName, mZfbNum;
    private Long bankCardId;//为负时是添加，否则是编辑
    private Res1312005.VolunteerUserAskBankCard mInfos;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.add_zfb_card);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_zfb;
    }

    @Override
    public void prepareContentView() {
        mName = (EditText) findViewById(R.id.et_owner_name);
        mZfbNum = (EditText) findViewById(R.id.et_zfb_num);
        mBtnCommit = (Button) findViewById(R.id.btn_zfb_commit);
        initListener();
    }

    private void initListener() {
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        if (getIntent() != null) {
            // With no "id" extra the value is -11, which selects the add path here and the add
            // message on success.
            bankCardId = getIntent().getLongExtra("id", -11);
            mInfos = (Res1312005.VolunteerUserAskBankCard) getIntent().getSerializableExtra("dataExtra");
            if (mInfos != null) {
                displayUserInfos(mInfos);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zfb_commit:
                setDatas();
                break;

            default:
                break;
        }
    }

    private void displayUserInfos(Res1312005.VolunteerUserAskBankCard info) {
        if (info != null) {
            mName.setText(info.realName);
            // The account number is read from the same record type used for bank cards, through
            // its accountNumber field.
            mZfbNum.setText(info.accountNumber);
        }
    }

    private void setDatas() {
        Req1312006 param = new Req1312006();
        // Only a positive id is sent; zero or a negative id leaves param.id null.
        if (bankCardId > 0) {
            param.id = bankCardId;
        } else {
            param.id = null;
        }
        param.realName = mName.getText().toString().trim();
        // The request fills accountNumber instead of cardNumber and sends no bank code.
        param.accountNumber = mZfbNum.getText().toString().trim();
        // The dialog returned here is the one both callbacks dismiss.
        mLoadingDialog = DialogUtils.showDialog(this, mLoadingDialog);
        HttpRequester.getInstance().request("https://wallet.example/app-fund/volunteer/wallet/saveAlipayAccount", param,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows the generic request_fail toast before the dialog
                        // is dismissed.
                        showToast(R.string.request_fail);
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // The literal-first equals treats a null code as failure without throwing.
                        if (response != null && "0".equals(response.code)) {
                            if (bankCardId < 0) {
                                showToast("添加支付宝账号成功");
                            } else {
                                showToast("修改支付宝账号成功");
                            }
                            // The caller is told of success only by RESULT_OK, and the intent
                            // carries no data.
                            Intent mIntent = new Intent();
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();

                        } else {
                            // This runs when response is null as well, and then a generic
                            // failure toast is shown.
                            if (response == null) {
                                showToast(R.string.request_fail);
                            } else {
                                showToast(response.message);
                            }
                        }
                    }
                });
    }
}
