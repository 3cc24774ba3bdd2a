package com.mimedex.hxxt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.ad;

public class FragmentArrayAdapter extends ad {

    private Fragment[] fragments;

    public FragmentArrayAdapter(ab fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(Fragment[] fragments){
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments[position];
    }

    @Override
    public int b() {
        return fragments.length;
    }
}
