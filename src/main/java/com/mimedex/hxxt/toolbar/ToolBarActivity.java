/*
 * Base activity that, by default, wraps every layout passed to setContentView(int) with a toolbar
 * and installs that toolbar as the support action bar. Subclasses can return false from
 * getToolBarVisible to get the plain layout instead. They can also override onCreateCustomToolBar
 * to adjust the toolbar once it is installed.
 */
package com.mimedex.hxxt.toolbar;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.mimedex.hxxt.activity.BaseActivity;

/**
 * des:自定义带有toolBar的父类
 */
public abstract class ToolBarActivity extends BaseActivity {
    private Toolbar mToolBar;  // 将要使用的Toolbar
    private ToolBarHelper mToolBarHelper;  // toolBar的布局助手

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getToolBarVisible()) {
            mToolBarHelper = new ToolBarHelper(this, layoutResID);
            mToolBar = mToolBarHelper.getToolBar();
            // This calls the View overload, not this method, so there is no recursion. The
            // helper's container already holds both the toolbar and the inflated layout.
            setContentView(mToolBarHelper.getContainer());
            setSupportActionBar(mToolBar);
            onCreateCustomToolBar(mToolBar);
        } else {
            setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
        }


    }

    /**
     * 自定义Toolbar的子类要重写此方法在内部重新设置toolBar
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The default setup removes the toolbar's start and end content insets.
        toolbar.setContentInsetsRelative(0, 0);
    }

    protected boolean getToolBarVisible() {
        return true;
    }
}
