/*
 * Pay-lock fragment for setting a first pay password. It reports type 1 and shows the base tip
 * dialog once the view is built, instead of posting the delayed message.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.view.View;

/**设置支付保护密码(1)*/
public class SetPayPwdFragment extends BasePayLockFragment {

    public static SetPayPwdFragment newInstance() {
        return new SetPayPwdFragment();
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        showTipDialog();
    }

}
