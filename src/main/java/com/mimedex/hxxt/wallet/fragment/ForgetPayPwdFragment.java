/*
 * Fragment for the forgotten-password step of the pay-lock flow, built on BasePayLockFragment. It
 * reports type 3 to the base class and posts message 222 to the base handler 200 ms after the view
 * is built. After each base UI update it sets the title and tips for first entry (7) or
 * confirmation (8).
 */
package com.mimedex.hxxt.wallet.fragment;

import android.view.View;

/**
 * 忘记保护密码(7是第一次输入,8是再次输入)
 */

public class ForgetPayPwdFragment extends BasePayLockFragment {

    public static ForgetPayPwdFragment newInstance() {
        return new ForgetPayPwdFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //延迟发送消息,交给基类处理
        mHandler.sendEmptyMessageDelayed(222, 200);
    }

    @Override
    protected void switchAndUpdateUi(String code) {
        super.switchAndUpdateUi(code);
        // mForgetPwdType is base-class state: 1 selects the confirmation texts, and any other
        // value selects the first-entry texts.
        if (mForgetPwdType == 1) {
            setTitleAndTips(8);
        } else {
            setTitleAndTips(7);
        }
    }

    private void setTitleAndTips(int type) {
        if (7 == type) {
            mTextTitle.setText("修改支付保护密码");
            mTextTips1.setText("请为账号  " + mActivity.mPhone);
            mTextTips2.setVisibility(View.VISIBLE);
        } else if (8 == type) {
            mTextTitle.setText("确认支付保护密码");
            mTextTips1.setText("请再次确认新支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getType() {
        return 3;
    }
}
