/*
 * FragmentPagerAdapter backed by a plain fragment array. Page position indexes the array directly,
 * and the page count is the array length. setFragments must be called before the pager queries the
 * adapter.
 */
package com.mimedex.hxxt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentArrayAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public FragmentArrayAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(Fragment[] fragments){
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position maps straight to fragments[position] with no bounds handling.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
