/*
 * Lets the user confirm the receiver details for a certificate order and pay for it from the
 * wallet balance, through Alipay, or both. prepareContentView reads the order from the launching
 * Intent. prepareContentData then takes one of two paths. With a positive applicationId it loads
 * an existing unpaid application and locks the form; otherwise it fetches the wallet balance and
 * the default address so countMoneyPay can work out what is left to pay. onSureClick validates the
 * form and leads to getOrderNoOrPay, whose response either completes a wallet-only payment or
 * hands off to AlipayPayment, which reports back through mHandler.
 */
package com.mimedex.hxxt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.alipay.AuthResult;
import com.mimedex.hxxt.bean.alipay.PayResult;
import com.mimedex.hxxt.bean.req.Req1314002;
import com.mimedex.hxxt.bean.req.Req1314004;
import com.mimedex.hxxt.bean.res.Res1312001;
import com.mimedex.hxxt.bean.res.Res1314001;
import com.mimedex.hxxt.bean.res.Res1314002;
import com.mimedex.hxxt.bean.res.Res1314006;
import com.mimedex.hxxt.bean.res.Res133008;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.AddressFormatter;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.pay.AlipayPayment;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.pwd.PasswordKeypad;
import com.mimedex.hxxt.widget.pwd.PasswordKeypadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins AppApplication.tertiaryActivities during setup so the cancel and pay-result flows can
 * finish it together with the rest of that group.
 */
public class EditOrderInfoActivity extends ToolBarActivity {
    @BindView(R.id.edit_info_name)
    EditText mName;
    @BindView(R.id.edit_info_phone)
    EditText mPhone;
    @BindView(R.id.info_location)
    TextView mLocation;


    @BindView(R.id.cb_select_zfb)
    CheckBox mSelectZfb;
    @BindView(R.id.cb_select_wallet)
    CheckBox mSelectWallet;
    @BindView(R.id.ll_select_zfb)
    LinearLayout mLLSelectZfb;
    @BindView(R.id.ll_select_wallet)
    LinearLayout mLLSelectWallet;
    @BindView(R.id.tv_edit_info_wallet)
    TextView mMoney;
    @BindView(R.id.tv_edit_info_price)
    TextView mTvPrice;
    @BindView(R.id.btn_edit_info_ensure)
    Button mBtnEnsure;
    @BindView(R.id.btn_edit_info_cancel)
    Button mBtnCancel;
    @BindView(R.id.tv_wallet_payed)
    TextView mTvWalletPayed;


    /**
     * Passed to PayResultActivity under the extra key "boolean"; set by the wallet-only success
     * branch and by the SDK_PAY_FLAG result.
     */
    private boolean isPaySuccess;  // 是否支付成功？

    /**
     * Starts true, so a new order begins with wallet payment selected; both the wallet row and its
     * checkbox change it.
     */
    private boolean isSelectWallet = true;
    /**
     * Only ever assigned true, by the wallet row's click listener; together with isSelectWallet it
     * decides whether onSureClick accepts a payment method.
     */
    private boolean isSelectZfb; // 是否选择的是支付宝？
    /**
     * In yuan; comes from countMoneyPay for new orders, or from the server's payMoney times 0.01
     * for existing ones, e.g. 1500 gives 15.0.
     */
    private double needPayMoney; // 需要支付的金钱
    /**
     * -11 marks "no address"; it is restored whenever an address lookup or pick yields nothing,
     * and the value is sent as addressId for new orders.
     */
    private long fundAddressId = -11;
    private double mWalletMoney;  // 现金余额
    /**
     * A positive value selects the existing-application path; it stays 0 without an Intent and
     * becomes -11 when the extra is absent.
     */
    private long applicationId;  // 申请id
    private long certId;         // 证书id

    private String mCertName;
    /**
     * Taken from the "dataExtra" extra; when present it supplies certId, PRICE and mCertName.
     */
    private Res1314001.DataBean mData;

    private PasswordKeypad mKeypad;
    /**
     * Non-empty only between a keypad entry and a failed request; while set, getOrderNoOrPay sends
     * it and shows no loading dialog of its own.
     */
    private String payPwd;
    private String orderNum;
    private String notifyUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_order_info;
    }

    /**
     * Runs before prepareContentData and fills applicationId and PRICE, which that method and
     * countMoneyPay rely on.
     */
    @Override
    public void prepareContentView() {
        // Registration lets finishTertiaryActivities and cancelOrder close this page together with
        // the other pages in the group.
        AppApplication.tertiaryActivities.add(this);

        if (getIntent() != null) {
            mData = (Res1314001.DataBean) getIntent().getSerializableExtra("dataExtra");
            if (mData != null) {
                applicationId = mData.applicationId;
                certId = mData.id;
                // Replaces the default price of 25; a non-numeric money string makes
                // Double.valueOf throw NumberFormatException.
                PRICE = Double.valueOf(mData.money);
                mCertName = mData.certificateName;
            } else {
                // Without a data bean only the application id arrives, so certId stays 0 and PRICE
                // keeps its default of 25.
                applicationId = getIntent().getLongExtra("application_id", -11);
            }
        }

        /* 初始化监听 */
        initListener();
        /* 初始化密码界面 */
        initPwdView();
    }

    @Override
    public void prepareContentData() {

        if (applicationId > 0) {  // 有值，从原来流程过来的，完善信息
            getPayInfos();

            // An existing application has already been partly paid from the wallet, so the amount
            // paid is shown, the wallet checkbox is hidden, and cancelling is offered.
            mBtnCancel.setVisibility(View.VISIBLE);
            mTvWalletPayed.setVisibility(View.VISIBLE);
            mSelectWallet.setVisibility(View.GONE);
        } else {  // 从新申请资格证进来的
            // A new order cannot be cancelled from here; the checkbox is shown so the user can
            // choose wallet payment.
            mBtnCancel.setVisibility(View.GONE);
            mTvWalletPayed.setVisibility(View.GONE);
            mSelectWallet.setVisibility(View.VISIBLE);
            getMoney(); // 查询现金余额
            getAddress(); // 查询默认的地址信息
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Inflates a custom bar into the toolbar; its back arrow simply finishes the page.
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        tvTitle.setText(R.string.edit_order_info);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reached through the view binding's debouncing listener; request code 1 is the one
     * onActivityResult matches for the picked address.
     */
    @OnClick(R.id.info_location)
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.info_location:
                // 选择地址
                intent.setClass(this, AddressManagerActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Checks name, phone and address in that order and stops at the first empty field with a
     * toast.
     */
    public void onSureClick(View view) {
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String address = mLocation.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请选择地址");
            return;
        }
        // Disables Ensure and posts RESET_BTN_STATE to re-enable it 1000 ms later, which blocks
        // repeated taps.
        if (isSelectWallet || isSelectZfb) {
            initBtnStatus(false);
            mHandler.sendEmptyMessageDelayed(RESET_BTN_STATE,1000);
            // When the wallet alone covers PRICE, the order needs the pay password, so the keypad
            // collects it and its callback calls getOrderNoOrPay. For example, a balance of 30
            // against a price of 25 shows the keypad, while a balance of 10 sends the request
            // straight away.
            if (isSelectWallet && mWalletMoney >= PRICE) { // 零钱足够支付
                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
            } else {
                getOrderNoOrPay();
            }
        } else {
            showToast("请选择支付方式");
            return;
        }
    }

    public void onCancelClick(View view) {
        // 取消订单
        cancelOrder();
    }

    // 计算修正支付金钱
    private void countMoneyPay() {
        // Example with PRICE 25: a wallet of 10 gives 15, a wallet of 30 gives 0, and with the
        // wallet deselected the full 25 is due; updateUI then shows the result.
        if (isSelectWallet) {  // 选择零钱支付
            if (mWalletMoney >= PRICE) {   //零钱余额>=资格证价格
                needPayMoney = 0;
            } else {
                needPayMoney = PRICE - mWalletMoney;
            }
        } else { // 非零钱支付
            needPayMoney = PRICE;
        }
        updateUI();
    }

    /**
     * Built during construction on the main thread, so the SDK results and the button reset posted
     * to it are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both outcomes dismiss the loading dialog and open PayResultActivity through
                // doPayResult; only isPaySuccess differs.
                case SDK_PAY_FLAG: {
                    DialogUtils.dismissLoading(mLoadingDialog);

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isPaySuccess = true;
                        doPayResult();
                    } else {
                        isPaySuccess = false;
                        doPayResult();
                    }
                    break;
                }
                // The authorisation branch only shows a toast and does not touch the order or the
                // payment state.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                // Posted by onSureClick one second after it disables the Ensure button.
                case RESET_BTN_STATE:
                    initBtnStatus(true);
                default:
                    break;
            }
        }
    };

    protected static final int SDK_PAY_FLAG = 1;
    protected static final int SDK_AUTH_FLAG = 2;
    /**
     * Kept apart from 1 and 2 so it cannot collide with the SDK flags handled in the same switch.
     */
    private final int RESET_BTN_STATE = 111;  // 重新启用按钮
    /**
     * The default price in yuan, used until mData supplies money; it is compared with mWalletMoney
     * in onSureClick and countMoneyPay.
     */
    private double PRICE = 25;

    // 先请求预订单，再支付-手机支付（零钱）或者 支付宝支付
    private void getOrderNoOrPay() {
        Req1314002 req = new Req1314002();

        // A password request comes from the keypad and shows no loading dialog; a request without
        // one shows the dialog here.
        if (!ListUtils.isEmpty(payPwd)) {
            req.password = payPwd;
        } else {
            mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        }

        // 组合参数
        if (applicationId > 0) {
            req.applicationId = applicationId;
        } else {
            if (isSelectWallet) {
                req.payType = 1;
            } else {
                req.payType = 0;
            }
            req.id = certId;
            req.addressId = fundAddressId;
        }

        HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/applyPaper", req, Res1314002.class, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                Res1314002 res = (Res1314002) obj;
                handleOrderResponse(res);
            }

            public void handleOrderResponse(Res1314002 res) {
                if (res != null) {
                    if ("0".equals(res.code)) {
                        // useAlipay 0 means the wallet covered everything, and the keypad is told
                        // the password succeeded; the result page opens from the keypad's
                        // onDismiss callback.
                        if (res.data.useAlipay == 0) {
                            DialogUtils.dismissLoading(mLoadingDialog);
                            isPaySuccess = true;
                            mKeypad.setPasswordState(true);
                            // 全部由零钱支付
                            showToast("付款成功");
                        } else if (1 == res.data.useAlipay) {
                            //  需要支付宝支付
                            orderNum = res.data.outTradeNo;
                            // The loading dialog stays up during the SDK payment; the SDK_PAY_FLAG
                            // branch of mHandler dismisses it.
                            notifyUrl = res.data.notifyUrl;
                            AlipayPayment alipayPayment = new AlipayPayment(EditOrderInfoActivity.this, mHandler, orderNum, notifyUrl, res.data.payMoney, mCertName);
                            alipayPayment.pay();
                        } else {
                            DialogUtils.dismissLoading(mLoadingDialog);
                            showToast(res.message);
                        }
                    } else {
                        // On a non-"0" code the entered password is dropped, so the next attempt
                        // asks for it again.
                        DialogUtils.dismissLoading(mLoadingDialog);
                        onPasswordPayFailed();
                        showToast(res.message);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                onPasswordPayFailed();
                showToast(R.string.request_fail);
            }
        });
    }

    // Tells the keypad the password payment failed and drops the entered password.
    private void onPasswordPayFailed() {
        // Acts only when a password was sent, so a request without one leaves the keypad alone.
        if (!ListUtils.isEmpty(payPwd)) {
            payPwd = null;
            mKeypad.setPasswordState(false);
        }
    }

    // 取消订单
    private void cancelOrder() {
        // Sends only the application id; the response decides which pages of the tertiary group
        // are closed.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);

        Req1314004 req = new Req1314004();
        req.applicationId = applicationId; // 申请id

        HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/applyPaperCancel", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                BaseResponse res = (BaseResponse) obj;
                handleCancelResponse(res);
            }

            public void handleCancelResponse(BaseResponse res) {
                DialogUtils.dismissLoading(mLoadingDialog);
                /*1、退出当前页面
                2、回到 我的公益页面*/
                if (res != null) {
                    if ("0".equals(res.code)) {
                        showToast("您的订单已取消，零钱已如数返回钱包");
                        // If MyApplyActivity's instance is in the group, only this page closes.
                        // Otherwise every member except MyCertificationActivity is finished, and
                        // the group is reset to hold only MyCertificationActivity.mActivity.
                        if (AppApplication.tertiaryActivities.contains(MyApplyActivity.applyActivity)) {
                            finish();
                        } else {
                            for (Activity activity : AppApplication.tertiaryActivities) {
                                if (!(activity instanceof MyCertificationActivity)) {
                                    activity.finish();
                                }
                            }
                            AppApplication.tertiaryActivities.clear();
                            AppApplication.tertiaryActivities.add(MyCertificationActivity.mActivity);
                        }
                    } else {
                        showToast(res.message);
                    }
                } else {
                    showToast("操作失败,请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                DialogUtils.dismissLoading(mLoadingDialog);
            }
        });
    }

    // 获取需要支付的信息
    private void getPayInfos() {
        // Without a network it shows a message and sends no request, so the form stays empty.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();

        params.put("applicationId", String.valueOf(applicationId));
        HttpRequester.with(this).request("https://app.example/app-fund/volunteer/getNoPayPaperAppliction", Res1314006.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                Res1314006 res = (Res1314006) obj;
                handlePayInfoResponse(res);
            }

            public void handlePayInfoResponse(Res1314006 res) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // Unlike the order response, res is used without a null check before getCode.
                if (!res.getCode().equals("0")) {
                    showToast(res.getMessage());
                } else {
                    if (res.data != null && res.data.application != null) {
                        mName.setText(res.data.application.name);
                        mLocation.setText(AddressFormatter.format(res.data.application));
                        mPhone.setText(res.data.application.telephone);
                        mMoney.setText("已使用零钱支付:");
                        // Server amounts are in hundredths, and the wallet part already paid is
                        // total minus remaining. For example, a totalMoney of 2500 and a payMoney
                        // of 1500 give 10.0 paid and a needPayMoney of 15.0.
                        double money = (res.data.application.totalMoney - res.data.application.payMoney) * 0.01;
                        mTvWalletPayed.setText(String.format(getString(R.string.edit_info_wallet2), money));
                        // Locks the name, phone, address and wallet controls, because these come
                        // from the stored application.
                        setUIState(false);
                        mCertName = res.data.certificateName;
                        needPayMoney = res.data.application.payMoney * 0.01;
                        updateUI();
                    } else {
                        mLocation.setText("");
                        mName.setText("");
                        mPhone.setText("");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast(R.string.request_fail);
            }
        });
    }

    private void getMoney() {
        Map<String, String> params = null;
        // Sends no parameters; the reply carries the balance as a string in restAmount.
        HttpRequester.with(this).request("https://app.example/app-fund/volunteer/wallet/myWallet", Res1312001.class, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        Res1312001 res = (Res1312001) obj;
                        handleWalletResponse(res);
                    }

                    public void handleWalletResponse(Res1312001 res) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        // A missing or empty balance counts as 0, so countMoneyPay then treats the
                        // wallet as insufficient.
                        if (res != null && res.data != null && !ListUtils.isEmpty(res.data.restAmount)) {
                            mWalletMoney = Double.valueOf(res.data.restAmount);
                            mMoney.setText(String.format(getString(R.string.edit_info_wallet), Double.valueOf(res.data.restAmount)));
                        } else {
                            mWalletMoney = 0.00;
                            mMoney.setText("0.00");
                        }
                        // Recomputes only after the balance arrives, because the comparison with
                        // PRICE needs mWalletMoney.
                        countMoneyPay();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast(R.string.request_fail);
                    }
                });
    }

    private void getAddress() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        // Fills the form from the default address; its id becomes fundAddressId for the order
        // request.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);

        HashMap<String, String> params = new HashMap<>();
        HttpRequester.with(this).request("https://app.example/app-fund/address/getDefault", Res133008.class, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        Res133008 res = (Res133008) obj;
                        handleAddressResponse(res);
                    }

                    public void handleAddressResponse(Res133008 res) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        String resCode = res.getCode();
                        if (!resCode.equals("0")) {
                            showToast(res.getMessage());
                        } else {
                            if (res.data != null) {
                                mName.setText(res.data.receiver);
                                mLocation.setText(AddressFormatter.format(res.data));
                                mPhone.setText(res.data.telephone);
                                fundAddressId = res.data.id;
                            } else {
                                mLocation.setText("");
                                mName.setText("");
                                mPhone.setText("");
                                fundAddressId = -11;
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast(R.string.request_fail);
                    }
                });
    }

    // 显示支付后的结果界面
    private void doPayResult() {
        // Asks AppApplication to finish the tertiary group before opening the result page, which
        // gets the outcome in the "boolean" extra.
        AppApplication.getInstance().finishTertiaryActivities();
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("boolean", isPaySuccess);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 from AddressManagerActivity; if the "address" extra is
        // missing, the form is cleared and fundAddressId returns to -11.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                if (addressBean != null) {
                    mLocation.setText(AddressFormatter.format(addressBean));
                    mName.setText(addressBean.receiver);
                    mPhone.setText(addressBean.telephone);
                    fundAddressId = addressBean.id;
                } else {
                    mLocation.setText("");
                    mName.setText("");
                    mPhone.setText("");
                    fundAddressId = -11;
                }
            }
        }
    }

    // 跟新界面状态
    private void updateUI() {
        // setChecked fires the checkbox listener only on an actual state change. Because
        // isSelectWallet already matches by then, the listener sees no change and just calls
        // updateUI again, which ends the chain.
        mSelectWallet.setChecked(isSelectWallet);
        // Shows needPayMoney in the edit_info_wallet2 format, so call this after every change to
        // needPayMoney.
        mTvPrice.setText(String.format(getString(R.string.edit_info_wallet2), needPayMoney));
        LogUtils.d("lynetd", "isSelectWallet: " + isSelectWallet + " ;needPayMoney: " + needPayMoney);
    }

    /**
     * Sets both clickable and enabled, so the button ignores taps and also looks disabled.
     */
    private void initBtnStatus(boolean enable){
        mBtnEnsure.setClickable(enable);
        mBtnEnsure.setEnabled(enable);
    }

    /**
     * Passing false blocks editing, address picking and wallet toggling, and hides the checkbox;
     * passing true does not show the checkbox again.
     */
    private void setUIState(boolean state) {
        mName.setFocusable(state);
        mName.setEnabled(state);

        mPhone.setFocusable(state);
        mPhone.setEnabled(state);

        mLocation.setFocusable(state);
        mLocation.setEnabled(state);
        mLocation.setClickable(state);

        mLLSelectWallet.setClickable(state);


        if (!state) {
            mSelectWallet.setVisibility(View.GONE);
        }

    }

    private void initPwdView() {
        mKeypad = new PasswordKeypad();
        // The keypad takes six digits; each full entry goes to onPasswordEntered.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new PasswordKeypadCallback() {
            @Override
            public void onDismiss() {
                // Every dismissal opens the result page with whatever isPaySuccess holds at that
                // moment.
                mKeypad.dismiss();
                doPayResult();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onForgotPassword() {
                SetPayLockActivity.startForgetPwdAct(EditOrderInfoActivity.this);
            }

            @Override
            public void onPasswordEntered(CharSequence password) {
                // Stores the password so getOrderNoOrPay includes it and marks this as a password
                // payment.
                payPwd = password.toString();
                getOrderNoOrPay();
            }
        });

    }

    private void initListener() {
        // 切换支付方式
        mLLSelectWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row flips the wallet choice and sets the other flag, so onSureClick
                // then always has a payment method.
                isSelectZfb = true; // 常态
                isSelectWallet = !isSelectWallet;
                countMoneyPay();
            }
        });

        mSelectWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Computed before assignment, so a call caused by updateUI's setChecked with no
                // real change skips the recalculation.
                boolean changed = isSelectWallet != b;
                if (b) {
                    isSelectWallet = true;
                } else {
                    isSelectWallet = false;
                }
                if (changed) {
                    countMoneyPay();
                } else {
                    updateUI();
                }
            }
        });
    }

}
