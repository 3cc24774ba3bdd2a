/*
 * An activities list fragment that only supplies type 2 to BaseActivitiesFragment.
 */
package com.mimedex.hxxt.fragment;

public class VolunteerElegantFragment extends BaseActivitiesFragment {


    @Override
    protected int getType() {
        return 2;
    }

}
