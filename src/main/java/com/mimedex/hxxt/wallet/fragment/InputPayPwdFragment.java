/*
 * Pay-lock fragment for checking the current pay password. It reports type 0 to
 * BasePayLockFragment and posts message 222 to the base handler 200 ms after the view is built.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.view.View;

/**
 * 验证支付保护密码(0)
 */

public class InputPayPwdFragment extends BasePayLockFragment {

    public static InputPayPwdFragment newInstance() {
        return new InputPayPwdFragment();
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //延迟发送消息,交给基类处理
        mHandler.sendEmptyMessageDelayed(222, 200);
    }


}
