/*
 * Reuses the shared statistics detail screen with check type 2 and reports its page start and end
 * to Umeng.
 */
package com.mimedex.hxxt.fragment;

import com.umeng.analytics.MobclickAgent;

public class SignOutFragment extends BaseStatisticsDetailFragment {


    public static SignOutFragment newInstance() {
        SignOutFragment fragment = new SignOutFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SignOutFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SignOutFragment");
    }

    @Override
    protected int getCheckType() {
        // SignOutFragment and RegisteredFragment differ only in this value and in their page
        // names.
        return 2;
    }

}
