/*
 * Record list for change details. It gives BaseRecordFragment the changeRecord endpoint and type
 * 0, leaving loading and display to the base.
 */
package com.mimedex.hxxt.wallet.fragment;

/**
 * 零钱明细
 */
public class RecordChangeFragment extends BaseRecordFragment {
    public static RecordChangeFragment newInstance() {
        return new RecordChangeFragment();
    }

    @Override
    protected String getUrl() {
        return "https://app.example/app-fund/volunteer/wallet/changeRecord";
    }
    @Override
    protected int getType() {
        return 0;
    }
}
