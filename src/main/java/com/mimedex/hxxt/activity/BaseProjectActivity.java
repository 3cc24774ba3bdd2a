/*
 * Builds a tabbed pager from two parallel lists the subclass supplies, fragments and titles,
 * matched by index. The pager is set up in prepareContentData, after prepareContentView has found
 * the tab bar and the pager.
 */
package com.mimedex.hxxt.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TabPagerAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

import java.util.List;

/**
 * Base of the project list screens (mine, donated, followed): a tab bar over a pager, one tab per
 * fragment. Subclasses give the fragments and their titles in the same order, and the toolbar.
 */
public abstract class BaseProjectActivity extends ToolBarActivity {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;

    /** The pages, in tab order. */
    protected abstract List<Fragment> getFragmentList();

    /** The tab titles, in the order of {@link #getFragmentList()}. */
    protected abstract List<String> getStringList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_project;
    }

    @Override
    public void prepareContentView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void prepareContentData() {
        List<Fragment> fragments = getFragmentList();
        List<String> titles = getStringList();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Converted to arrays in list order: tab i shows title i over fragment i.
        adapter.setFragments(fragments.toArray(new Fragment[fragments.size()]));
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        mViewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page's fragment alive once it is
        // created, so switching tabs neither rebuilds nor reloads a page.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
