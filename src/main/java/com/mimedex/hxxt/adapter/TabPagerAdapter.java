package com.mimedex.hxxt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.ad;

public class TabPagerAdapter extends ad {

    private Fragment[] fragments;
    private String[] titles;

    public TabPagerAdapter(ab fm) {
        super(fm);
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return fragments[position];
    }

    @Override
    public int b() {
        return fragments.length;
    }

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }
}
