/*
 * Reuses BaseActivitiesFragment's behavior, giving it the type value 1.
 */
package com.mimedex.hxxt.fragment;

public class PeopleFragment extends BaseActivitiesFragment {

    @Override
    protected int getType() {
        return 1;
    }

}
