/*
 * A statistics detail fragment that reports page start and end to Umeng analytics and gives its
 * base class the check type 3.
 */
package com.mimedex.hxxt.fragment;

import com.umeng.analytics.MobclickAgent;

public class UnRegisteredFragment extends BaseStatisticsDetailFragment {


    public static UnRegisteredFragment newInstance() {
        return new UnRegisteredFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start on resume and the end on pause, both under the same page name, mark each visit
        // as one pair.
        MobclickAgent.onPageStart("UnRegisteredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UnRegisteredFragment");
    }

    @Override
    protected int getCheckType() {
        return 3;
    }
}
