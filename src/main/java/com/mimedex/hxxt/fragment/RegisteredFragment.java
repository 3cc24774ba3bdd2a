/*
 * Reuses the shared statistics detail screen with check type 1 and reports its page start and end
 * to Umeng.
 */
package com.mimedex.hxxt.fragment;

import com.umeng.analytics.MobclickAgent;

public class RegisteredFragment extends BaseStatisticsDetailFragment {

    public static RegisteredFragment newInstance() {
        RegisteredFragment fragment = new RegisteredFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegisteredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisteredFragment");
    }

    @Override
    protected int getCheckType() {
        // The base class receives 1 here, where SignOutFragment supplies 2.
        return 1;
    }
}
