/*
 * Record list for withdrawals. It gives BaseRecordFragment the withdrawRecord endpoint and type 2,
 * leaving loading and display to the base.
 */
package com.mimedex.hxxt.wallet.fragment;

/**
 * 提现明细
 */
public class RecordWithdrawFragment extends BaseRecordFragment {
    public static RecordWithdrawFragment newInstance() {
        return new RecordWithdrawFragment();
    }
    @Override
    protected String getUrl() {
        return "https://app.example/app-fund/volunteer/wallet/withdrawRecord";
    }
    @Override
    protected int getType() {
        return 2;
    }

}
