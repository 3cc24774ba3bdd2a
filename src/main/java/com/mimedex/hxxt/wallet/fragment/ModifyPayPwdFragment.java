/*
 * Pay-lock fragment for changing the pay password. It reports type 2, posts message 222 200 ms
 * after the view is built, and after each base update picks its texts from mModifyType.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.view.View;

/**
 * 修改支付保护密码(2)
 */

public class ModifyPayPwdFragment extends BasePayLockFragment {

    public static ModifyPayPwdFragment newInstance() {
        return new ModifyPayPwdFragment();
    }

    @Override
    protected void switchAndUpdateUi(String code) {
        super.switchAndUpdateUi(code);
        // mModifyType 1 shows the new-password texts (5) and 2 shows the confirmation texts (6).
        // Any other value keeps what the base class set.
        if (mModifyType == 1) {
            setTitleAndTips(5);
        } else if (mModifyType == 2) {
            setTitleAndTips(6);
        }

    }

    private void setTitleAndTips(int type) {
        if (2 == type) {
            mTextTitle.setText("修改支付保护密码");
            mTextTips1.setText("请输入原支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        } else if (5 == type) {
            mTextTitle.setText("修改支付保护密码");
            mTextTips1.setText("请输入您新的支付保护密码");
            mTextTips2.setVisibility(View.VISIBLE);
        } else if (6 == type) {
            mTextTitle.setText("确认支付保护密码");
            mTextTips1.setText("请再次确认新支付保护密码");
            mTextTips2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //延迟发送消息,交给基类处理
        mHandler.sendEmptyMessageDelayed(222, 200);
    }

    @Override
    protected int getType() {
        return 2;
    }
}
