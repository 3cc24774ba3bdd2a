/*
 * Drives a six-digit payment-password screen hosted by SetPayLockActivity, in one of four modes
 * chosen by the subclass's getType(): 0 checks the password before opening the wallet, 1 sets a
 * new password with a confirm step, 2 changes it after checking the old one, and 3 resets a
 * forgotten one. A TextWatcher sends every edit to switchAndUpdateUi, which acts only once six
 * characters are typed. It keeps each mode's progress in verify, mModifyType or mForgetPwdType.
 * Follow-up UI work is posted through mHandler with a 200 ms delay. The set and reset steps post
 * to the server, and their callbacks either move the state on or roll it back.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.EditOrderInfoActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312014;
import com.mimedex.hxxt.bean.req.Req1312015;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.wallet.activity.MyBalanceActivity;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.PasswordUnderLineEditText;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsTitleCrossDialog;

public abstract class BasePayLockFragment extends BaseListFragment {

    /**
     * Message codes for mHandler; the flows post them after each full entry so the field is
     * cleared and the screen moves to the next step.
     */
    protected static final int MSG_CLEAR = 101;
    protected static final int MSG_JUMP = 102;
    protected static final int MSG_JUMP2 = 103;
    protected static final int MSG_MODIFY = 104;
    protected static final int MSG_MODIFY2 = 105;
    protected static final int MSG_FORGET_MODIFY = 106;
    protected static final int MSG_SHOW_KEYBOARD = 222;
    @BindView(R.id.bar_back)
    ImageView mBack;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    protected TextView mTextTips1;
    protected TextView mTextTips2;
    protected PasswordUnderLineEditText mEditPwd;
    protected PreferenceHelper spUtils;
    /**
     * Number of characters that counts as a complete entry; switchAndUpdateUi ignores any other
     * length.
     */
    private int PWD_LENGTH = 6;
    /**
     * Mode copied once from getType() in prepareContentView (0 wallet check, 1 set, 2 change, 3
     * forgot); every mode-dependent branch below switches on it.
     */
    private int mType;
    protected SetPayLockActivity mActivity;
    protected TextWatcher watcher;
    //是否已验证
    private boolean verify;
    //密码
    protected String PWD = "";
    //临时密码
    protected String PWD_TEMP = "";

    /**
     * Step of the change flow (mode 2): 0 expects the old password, 1 the new one, 2 its
     * confirmation; 3 is set only after the server accepts the change, so MSG_MODIFY then closes
     * the secondary activities.
     */
    protected int mModifyType = 0;

    /**
     * Step of the forgot flow (mode 3): 0 expects the new password, 1 its confirmation; 2 is set
     * only after the server accepts it, so MSG_MODIFY2 then closes the secondary activities.
     */
    protected int mForgetPwdType = 0;
    /**
     * Read only once, before initView, so later changes to the returned value are not seen because
     * mType keeps the first value.
     */
    protected abstract int getType();

    /**
     * Runs the delayed UI steps; every case except MSG_FORGET_MODIFY and MSG_SHOW_KEYBOARD clears
     * the field first, so the next entry starts empty.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.log("lynetd" + msg.what + " ,arg1: " + msg.arg1);
            switch (msg.what) {
                case MSG_CLEAR://清除所有
                    clearAll();
                    break;
                case MSG_JUMP:
                    clearAll();
                    setTitleAndTips(0);
                    break;
                case MSG_JUMP2:
                    clearAll();
                    setTitleAndTips(1);

                    break;
                case MSG_MODIFY:
                    clearAll();
                    // Step 3 exists only after a successful change, so the extra activities are
                    // closed only then; the fragment switch below runs in either case.
                    if (mModifyType == 3) {
                        AppApplication.getInstance().finishSecondaryActivities();
                    }
                    mActivity.setFragment(2);
                    break;
                case MSG_MODIFY2:
                    clearAll();
                    // Step 2 exists only after a successful reset; in the other steps this case
                    // just clears the field for the next entry.
                    if ( mForgetPwdType == 2) {
                        AppApplication.getInstance().finishSecondaryActivities();
                    }
                    break;
                case MSG_FORGET_MODIFY:
                    mActivity.setFragment(3);
                    break;
                // Posted by the tip dialog's positive button; it focuses the field and opens the
                // soft keyboard on it.
                case MSG_SHOW_KEYBOARD:
                    mEditPwd.requestFocus();
                    getActivity().getWindow().setSoftInputMode(20);
                    DialogUtils.showSoftInput(getActivity(), mEditPwd);
                    break;
            }
        }

    };

    /**
     * Order matters: views are bound before initView, which hides mBack, and mType is read before
     * initView branches on it; the cast throws if the host is not a SetPayLockActivity.
     */
    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        mActivity = (SetPayLockActivity) getActivity();
        mType = getType();
        spUtils = PreferenceHelper.init(getActivity());
        initView(view);
        return view;
    }

    public int getLayoutId() {
        return R.layout.fragment_base_paylock;
    }

    /**
     * Looks up the tip and password views by id, wires the watcher, then picks the opening title
     * for the mode: mode 0 gets index 4, 1 gets 0, 2 gets 2 and 3 gets 3.
     */
    protected void initView(View v) {
        mTextTips1 = (TextView) v.findViewById(R.id.text_tips1);
        mTextTips2 = (TextView) v.findViewById(R.id.text_tips2);
        mEditPwd = (PasswordUnderLineEditText) v.findViewById(R.id.edit_pay_psw);
        mBack.setVisibility(View.GONE);
        mTextTips2.setVisibility(View.GONE);
        // initWatcher must run first because initListener registers the watcher field it creates.
        initWatcher();
        initListener();
        if (mType == 0) {
            //钱包
            setTitleAndTips(4);
        } else if (mType == 1) {
            //设置支付保护密码
            setTitleAndTips(0);
        } else if (mType == 2 ) {
            //修改密码
            setTitleAndTips(2);
        }  else if (mType == 3 ) {
            //忘记密码
            setTitleAndTips(3);
        }
        PWD = "111111";
    }

    /**
     * An override that does not call super leaves the field without the watcher, so complete
     * entries are never handled.
     */
    protected void initListener() {
        mEditPwd.addTextChangedListener(watcher);
    }

    private void initWatcher() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit arrives here, including the empty text left by clearAll, which has
                // length 0 and so does nothing downstream.
                switchAndUpdateUi(s.toString());
            }
        };
    }

    /**
     * Dispatches a complete entry by mode and step; for example, in mode 1 the first six digits go
     * to PWD_TEMP and set verify, a matching second entry calls setPayPwd, and a different one
     * resets verify and returns to the set title.
     */
    protected void switchAndUpdateUi(String pwd) {
        String password;
        // Only exactly six characters count, so partial input and the empty text from a clear are
        // ignored.
        if (pwd.length() == PWD_LENGTH) {
            password = mEditPwd.getText().toString();
            if (mType == 0) {
                //钱包
                if (password.equals(PWD)) {
                    DialogUtils.hideSoftInput(getActivity(), mEditPwd);
                    startWalletActivity();
                } else {//清空
                    showToast(R.string.lock_psw_error);
                    // The 200 ms delay lets the sixth character show before the field is emptied;
                    // the other delayed messages in this method follow the same pattern.
                    mHandler.sendEmptyMessageDelayed(MSG_CLEAR, 200);
                }
            } else if (mType == 1) {
                //设置支付保护密码
                if (verify) {
                    if (password.equals(PWD_TEMP)) {
                        DialogUtils.hideSoftInput(getActivity(), mEditPwd);
                        setPayPwd(password);
                    } else {
                        showToast(R.string.lock_psw_error2);
                        verify = false;
                        mHandler.sendEmptyMessageDelayed(MSG_JUMP, 200);
                    }
                } else {
                    verify = true;
                    PWD_TEMP = password;
                    mHandler.sendEmptyMessageDelayed(MSG_JUMP2, 200);
                }
            } else if (mType == 2) {
                //修改交易密码
                if (mModifyType == 0) {
                    // Step 0 compares the old password with PWD; only a match advances to step 1.
                    if (password.equals(PWD)) {
                        mModifyType = 1;
                        mHandler.sendEmptyMessageDelayed(MSG_MODIFY, 200);
                    } else {
                        showToast("密码输入错误,请重新输入");
                        mHandler.sendEmptyMessageDelayed(MSG_CLEAR, 200);
                    }
                } else if (mModifyType == 1) {
                    mModifyType = 2;
                    PWD_TEMP = password;
                    mHandler.sendEmptyMessageDelayed(MSG_MODIFY, 200);
                } else if (mModifyType == 2 ) {
                    // A mismatch returns to step 1, not step 0, so the old password is not asked
                    // for again.
                    if (PWD_TEMP.equals(password)) {
                        //修改同一密码
                        resetPayPwd(password);
                    } else {
                        mModifyType = 1;
                        showToast("两次输入密码不匹配,请重新输入新密码");
                        mHandler.sendEmptyMessageDelayed(MSG_MODIFY, 200);
                    }
                }
            } else if (mType == 3) {
                //忘记密码
                if (mForgetPwdType == 0) {
                    // The forgot flow has no old-password check: the first entry is stored and the
                    // second must equal it.
                    mForgetPwdType = 1;
                    PWD_TEMP = password;
                    mHandler.sendEmptyMessageDelayed(MSG_MODIFY2, 200);
                } else if (mForgetPwdType == 1) {
                    //修改密码
                    if (PWD_TEMP.equals(password)) {
                        resetPayPwd(password);
                    } else {
                        mForgetPwdType = 0;
                        showToast("两次输入密码不匹配,请重新输入新密码");
                        mHandler.sendEmptyMessageDelayed(MSG_MODIFY2, 200);
                    }
                }
            }
        }
    }

    /**
     * //0 设置支付保护密码
     * //1 确认支付保护密码
     * //2 修改支付保护密码
     * //3 为账号修改支付保护密码
     */
    private void setTitleAndTips(int index) {
        // Sets the title and first tip for the given screen index; the second tip is visible only
        // for indexes 3 and 5.
        if (index == 0) {
            mTextTitle.setText("设置支付保护密码");
            mTextTips1.setText("请设置您的支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        } else if (index == 1) {
            mTextTitle.setText("确认支付保护密码");
            mTextTips1.setText("请再次确认支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        } else if (index == 2) {
            mTextTitle.setText("修改支付保护密码");
            mTextTips1.setText("请输入原支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        } else if (index == 3) {
            mTextTitle.setText("修改支付保护密码");
            // Includes the host activity's mPhone and is paired with the visible second tip line.
            mTextTips1.setText("请为账号  " + mActivity.mPhone);
            mTextTips2.setVisibility(View.VISIBLE);
        } else if (index == 4) {
            mTextTitle.setText("输入支付保护密码");
            mTextTips1.setText("请输入您的支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        } else if (index == 5) {
            mTextTitle.setText("确认支付保护密码");
            mTextTips1.setText("请输入您的支付保护密码");
            mTextTips2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so the user must pick a
     * button; the positive button posts MSG_SHOW_KEYBOARD.
     */
    protected void showTipDialog() {
        final TwoButtonsTitleCrossDialog dialog = new TwoButtonsTitleCrossDialog(getActivity());
        dialog.setTitle("资金安全提醒");
        dialog.setData("您还未设置支付保护密码");
        dialog.setPositiveText("去设置");
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {

            @Override
            public void onPositiveClick(View v) {
                dialog.dismiss();
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 200);
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {

            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Finishing the host after starting the wallet removes the lock screen from the back stack.
     */
    protected void startWalletActivity() {
        startActivity(new Intent(mActivity, MyBalanceActivity.class));
        mActivity.finish();
    }

    protected void startOrderInfoActivity() {
        Intent intent = new Intent(mActivity, EditOrderInfoActivity.class);
        // Passes the host's mData on under the key dataExtra, then finishes the host.
        intent.putExtra("dataExtra", mActivity.mData);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * Empties and refocuses the field; the watcher call this triggers does nothing because the
     * text is no longer six long.
     */
    private void clearAll() {
        mEditPwd.setText("");
        mEditPwd.requestFocus();
    }
    //设置交易密码
    protected void setPayPwd(String pwd) {
        // Shows the loading dialog before the request; every response and error path dismisses it.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Req1312014 req = new Req1312014();
        req.traderPassword = pwd;
        HttpRequester.getInstance().post("https://zx.example/app-fund/volunteer/wallet/setTraderPassword", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (response != null) {
                    // Code "0" is success: the isTraderPassword preference is set to 1, then the
                    // user goes to order info when fromCert is 666, and to the wallet otherwise.
                    if ("0".equals(response.code)) {
                        showToast("密码设置成功");
                        spUtils.setInt("isTraderPassword", 1);
                        if (mActivity.fromCert == 666) {
                            //证书
                            startOrderInfoActivity();
                        } else {
                            startWalletActivity();
                        }
                    } else {
                        showToast(response.message);
                        // Any failure resets verify and posts MSG_JUMP, so the user starts again
                        // with a first entry on the set screen.
                        verify = false;
                        mHandler.sendEmptyMessageDelayed(MSG_JUMP, 200);
                    }
                } else {
                    showToast("操作失败,请稍后重试");
                    verify = false;
                    mHandler.sendEmptyMessageDelayed(MSG_JUMP, 200);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                verify = false;
                mHandler.sendEmptyMessageDelayed(MSG_JUMP, 200);
            }
        });
    }

    //重置交易密码
    protected void resetPayPwd(String pwd) {
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Req1312015 req = new Req1312015();
        req.traderPassword = pwd;
        // The verification code held by the host is attached only when ListUtils reports it
        // non-empty.
        if (!ListUtils.isEmpty(mActivity.mCode)) {
            req.verifyCode = mActivity.mCode;
        }
        HttpRequester.getInstance().post("https://zx.example/app-fund/volunteer/wallet/forgetTraderPassword", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (response != null) {
                    // On success, mode 2 moves to step 3 and mode 3 to step 2, so the handler
                    // closes the secondary activities.
                    if ("0".equals(response.code)) {
                        showToast("密码修改成功");
                        if (mType == 2) {
                            mModifyType = 3;
                            mHandler.sendEmptyMessageDelayed(MSG_MODIFY, 200);
                        } else if (mType == 3){
                            mForgetPwdType = 2;
                            mHandler.sendEmptyMessageDelayed(MSG_MODIFY2, 200);
                        }

                    } else {
                        showToast(response.message);
                       refreshFailedUI();
                    }
                } else {
                    showToast("操作失败,请稍后重试");
                    refreshFailedUI();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                refreshFailedUI();
            }
        });
    }

    /**
     * After a failed change or reset, returns to the new-password entry of the current flow: step
     * 1 in mode 2, step 0 in mode 3; other modes are left alone.
     */
    private void refreshFailedUI () {
        if (mType == 2) {
            mModifyType = 1;
            mHandler.sendEmptyMessageDelayed(MSG_MODIFY, 200);
        } else if (mType == 3) {
            mForgetPwdType = 0;
            mHandler.sendEmptyMessageDelayed(MSG_MODIFY2, 200);
        }
    }
}
