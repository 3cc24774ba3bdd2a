/*
 * Lists team projects through BaseActiveFragment with status 40, which the base class sends with
 * every list request, and stores the given id under "id".
 */
package com.mimedex.hxxt.volunteer.fragment;

import android.os.Bundle;

public class ActiveOnGoingFragment extends BaseActiveFragment {


    public static ActiveOnGoingFragment newInstance(long schoolId) {
        ActiveOnGoingFragment fragment = new ActiveOnGoingFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", schoolId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getProjectStatus() {
        return 40;
    }
}
