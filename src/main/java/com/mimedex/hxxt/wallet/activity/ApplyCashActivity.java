/*
 * Runs a withdrawal screen: it shows the balance passed in by the caller, loads the user's Zfb
 * account list from the server, and lets the user enter an amount and submit it. A confirm click
 * must pass isHasAccounts, then checkMoney, then a confirmation dialog before the six-digit
 * PasswordKeypad opens. Completing the password stores it in payPwd and calls cash(), which posts
 * the request with the account held in mInfos. mInfos and isHasAccounts are shared by the account
 * fetch, the account picker result and the submit path. A successful submit sets RESULT_OK and
 * closes the screen two seconds later through mHandler.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.Constants;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AddZFBListActivity;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312007;
import com.mimedex.hxxt.bean.res.Res1312005;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.CustomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.pwd.PasswordKeypad;
import com.mimedex.hxxt.widget.pwd.PasswordKeypadCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ApplyCashActivity extends ToolBarActivity {
    /**
     * Created in initPwdView; its callback starts submission, and cash() reports server success or
     * failure back into it.
     */
    private PasswordKeypad mKeypad;
    @BindView(R.id.etApplyCash)
    EditText mEditApplyCash;

    private TextWatcher watcher;
    @BindView(R.id.text_money)
    TextView mTextMoney;

    //Zfb.
    @BindView(R.id.tv_zfb_account)
    TextView mZfbAccount;
    @BindView(R.id.ll_zfb_header)
    LinearLayout mZfbHeader;
    @BindView(R.id.rl_zfb_top)
    RelativeLayout mZfbTob;
    @BindView(R.id.tv_zfb_name)
    TextView mZfbName;

    /**
     * Set to 2 in prepareContentData and sent unchanged as the request's withdrawType in cash().
     */
    private int mWithdrawType;
    /**
     * Filled only by the keypad's onPasswordComplete, just before cash() reads it.
     */
    private String payPwd;
    /**
     * Balance text from the "strings" extra; it may be null, and then checkMoney and the apply-all
     * button treat it as "0.00".
     */
    private String mRestMon;
    /**
     * FINISH is the only what value that ActivityFinishHandler acts on.
     */
    private static final int FINISH = 1;
    private static final int FAIL = 2;
    /**
     * Account the withdrawal goes to: the last entry of the fetched list, or the one returned by
     * the picker; cash() closes the screen instead of submitting while it is still null.
     */
    private Res1312005.VolunteerUserAskBankCard mInfos = null;
    /**
     * Gate for the confirm button; it is true only after a non-empty fetch or a picker result that
     * carries an account.
     */
    private boolean isHasAccounts;
    /**
     * Smallest amount checkMoney accepts; it is checked after the balance limit.
     */
    private double MIN_MONEY = 20.00d;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mLeftIV = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mCenterTV = (TextView) toolbar.findViewById(R.id.text_title);
        mCenterTV.setText("提现");
        mLeftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_cash_wallet;
    }

    @Override
    public void prepareContentView() {
        // The input filter and the keypad must both exist before any user action reaches
        // onButtonClick.
        initListener();
        initPwdView();
    }

    @Override
    public void prepareContentData() {
        //获取上一页面传递过来的数据
        if (getIntent() != null) {
            // The balance arrives as a string; the same string later bounds checkMoney and fills
            // the field for apply-all.
            mRestMon = getIntent().getStringExtra("strings");
        }
        //显示可提现余额
        mTextMoney.setText(String.format(getString(R.string.cash_money_amount_format), ListUtils.formatMoney(mRestMon)));
        //提现类型初始化
        mWithdrawType = 2;
        // The fetch is asynchronous; until it returns, isHasAccounts stays false and confirm only
        // shows the no-account toast.
        getZfbAccount();
    }

    @OnClick({R.id.ll_zfb_header, R.id.tvApplyAll, R.id.tvConfirm})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zfb_header://支付宝卡信息
                Intent intent = new Intent(ApplyCashActivity.this, AddZFBListActivity.class);
                // Request code 111 is what onActivityResult checks before reading the picked
                // account from the "dataExtra" extra.
                startActivityForResult(intent, 111);
                break;
            case R.id.tvApplyAll://全部提现
                // Apply-all copies the balance text verbatim, e.g. "56.30", and puts the cursor at
                // its end; the text watcher then applies its format rules to it.
                String s = TextUtils.isEmpty(mRestMon) ? "0.00" : mRestMon;
                mEditApplyCash.setText(s);
                mEditApplyCash.setSelection(s.length());
                break;
            case R.id.tvConfirm://确认提现
                // Checks run in order: account present, then amount valid, then the confirmation
                // dialog, whose positive button alone opens the keypad.
                if (isHasAccounts) {
                    String str1 = mEditApplyCash.getText().toString().trim();
                    if (checkMoney(str1)) {
                        showEnsureDialog();
                    }
                } else {
                    showToast("您还没有添加支付宝");
                }
                break;
        }
    }

    /**
     * 提交申请
     */
    private void cash() {
        Req1312007 body = new Req1312007();
        // The amount is re-read from the field at submit time, as the same trimmed text checkMoney
        // validated.
        body.amount = this.mEditApplyCash.getText().toString().trim();
        // Without an account there is nothing to send, so the screen closes instead of submitting.
        if(mInfos != null){
            body.accountId = mInfos.id;
        }else{
            showToast("操作失败,请重试");
            finish();
            return;
        }
        body.withdrawType = this.mWithdrawType;
        body.password = this.payPwd;
        // The loading dialog covers the network call and is dismissed in both callbacks.
        this.mLoadingDialog = DialogUtils.show(this, this.mLoadingDialog);
        HttpRequester.with(this).request("https://api.example/app-fund/volunteer/wallet/applyWithdraw", body, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismiss(mLoadingDialog);
                // Only code "0" counts as success; a null response shows the generic failure
                // string in the keypad, otherwise the server's message is shown there.
                if (null == response || !"0".equals(response.code)) {
                    mKeypad.setPasswordState(false, null == response ? getString(R.string.request_fail) : response.message);
                } else {
                    mKeypad.setPasswordState(true);
                    showToast("您已经提交申请，请耐心等待");
                    // Finish is delayed 2000 ms so the toast and the keypad's success state stay
                    // visible; the result is set now so the caller sees RESULT_OK once the screen
                    // closes.
                    mHandler.sendEmptyMessageDelayed(FINISH, 2000);
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                DialogUtils.dismiss(mLoadingDialog);
                // On a transport error the keypad is closed rather than marked wrong, so the user
                // has to confirm again.
                mKeypad.dismiss();
            }
        });

    }

    /**
     * 获取支付宝账户，为空，则显示添加
     */
    private void getZfbAccount() {
        mLoadingDialog = DialogUtils.show(this, mLoadingDialog);
        // Passes a null parameter map; the response carries the user's account list.
        HttpRequester.getInstance().request("https://api.example/app-fund/volunteer/wallet/alipayList", Res1312005.class, (Map) null, new ResponseListener<Res1312005>() {
            @Override
            public void onResponse(Res1312005 response) {
                DialogUtils.dismiss(mLoadingDialog);
                if (null == response || !"0".equals(response.code)) {
                    showToast("访问失败,请稍后重试");
                } else {
                    // A missing or empty list switches the header to the add prompt and blocks
                    // confirm.
                    if (response.data != null && response.data.size() > 0) {
                        isHasAccounts = true;
                        // The last element is used as the account, e.g. with three accounts the
                        // third is chosen.
                        mInfos =  response.data.get(response.data.size()-1);
                        displayZfbUI(mInfos);
                    } else {
                        isHasAccounts = false;
                        displayZfbUI(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                // A failed fetch also clears isHasAccounts, even if an account was picked earlier.
                isHasAccounts = false;
                showToast(R.string.request_fail);
                displayZfbUI(null);
            }
        });
    }

    //显示UI
    private void displayZfbUI(Res1312005.VolunteerUserAskBankCard result) {
        // Null means no account: the name view shows the add-card text and the account number is
        // hidden.
        if (result != null) {
            mZfbName.setText(result.realName);
            mZfbAccount.setText(result.accountNumber);
            mZfbAccount.setVisibility(View.VISIBLE);
        } else {
            mZfbName.setText(R.string.add_zfb_card);
            mZfbAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the activity when a FINISH message arrives; the activity is reached through a
     * WeakReference, so a message that arrives after it has been collected does nothing.
     */
    private class ActivityFinishHandler extends Handler {
        WeakReference<ApplyCashActivity> activityRef;

        ActivityFinishHandler(ApplyCashActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    ApplyCashActivity activity = (ApplyCashActivity) this.activityRef.get();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Created during construction, so it exists before cash() can post to it.
     */
    private ApplyCashActivity.ActivityFinishHandler mHandler = new ApplyCashActivity.ActivityFinishHandler(this);

    /**
     * 提现钱数判断
     */
    private boolean checkMoney(String count) {
        // Rules in order: non-empty, above zero, not above the balance (a missing balance counts
        // as 0.00), then at least MIN_MONEY. With balance "50.00", "30" passes, "60" fails the
        // balance rule and "15" fails the minimum; with balance "10.00", "15" fails on the balance
        // before the minimum is checked.
        if (TextUtils.isEmpty(count)) {
            showToast("请输入取现金额");
            return false;
        } else if (Double.parseDouble(count) <= 0.0D) {
            showToast("取现金额应大于零");
            return false;
        } else if (Double.parseDouble(count) > Double.parseDouble(TextUtils.isEmpty(this.mRestMon) ? "0.00" : this.mRestMon)) {
            showToast("取现金额不能大于余额");
            return false;
        } else if (Double.parseDouble(count) < this.MIN_MONEY) {
            showToast("取现金额不能小于" + this.MIN_MONEY + "元");
            return false;
        } else {
            return true;
        }
    }

    //设置密码监听
    private void initPwdView() {
        mKeypad = new PasswordKeypad();
        // The keypad collects exactly six characters before onPasswordComplete fires.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new PasswordKeypadCallback() {
            @Override
            public void onForgetPassword() {
                // Opens the forgot-password screen through SetPayLockActivity instead of
                // submitting.
                SetPayLockActivity.startForgetPwdAct(ApplyCashActivity.this);
            }


            @Override
            public void onPasswordComplete(CharSequence pwd) {
                payPwd = pwd.toString();
                // Submission starts as soon as the sixth digit is entered, with no further
                // confirmation.
                cash();

            }

            @Override
            public void onClose() {
                mKeypad.dismiss();
            }

            @Override
            public void onCancel() {
                showToast("支付取消");
            }
        });
    }

    private void showEnsureDialog() {
        // Each confirm click builds a new dialog; its positive button dismisses it and then shows
        // the keypad fragment under the tag "PasswordKeypad".
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessageViewGone();
        dialog.setTitle("是否确认提现？");
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                DialogUtils.dismiss(dialog);
            }
        });
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                //调出收银台
                DialogUtils.dismiss(dialog);
                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
            }
        });
        DialogUtils.show(this, dialog);
    }

    private void initListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the amount to two decimal places: "12.345" has its dot at index 2 and
                // length 6, and 6-1-2 = 3 > 2, so it is cut to subSequence(0, 5) = "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        // setText calls this watcher again with the shortened text, and the cursor
                        // is moved to the end because setText resets it.
                        mEditApplyCash.setText(s);
                        mEditApplyCash.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEditApplyCash.setText(s);
                    mEditApplyCash.setSelection(2);
                }

                // Blocks leading zeros: in "05" the second character is not ".", so the text is
                // reduced to "0"; "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditApplyCash.setText(s.subSequence(0, 1));
                        mEditApplyCash.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditApplyCash.addTextChangedListener(watcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        if (resultCode == RESULT_OK) {
            LogUtils.log("lynetd", "onActivityResult...1");
            if (requestCode == 111) {
                // The picker returns the chosen account as a Serializable under "dataExtra"; when
                // it is absent, the list is fetched again instead.
                mInfos = (Res1312005.VolunteerUserAskBankCard) data.getSerializableExtra("dataExtra");
                if (mInfos != null) {
                    LogUtils.log("lynetd", "onActivityResult...3");
                    isHasAccounts = true;
                    displayZfbUI(mInfos);
                } else {
                    getZfbAccount();
                }
            } else {
                // Any other request code that returns RESULT_OK also fetches the list again.
                getZfbAccount();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the account list again on resume, but only while Constants.FLAG_3 is set.
        if (Constants.FLAG_3) {
            getZfbAccount();
        }
    }
}
