/*
 * The base of every screen. onCreate registers the screen on the application's activity stack,
 * sets the layout from getLayoutId and binds ButterKnife views. It then calls prepareContentView
 * before prepareContentData, so data loading can rely on views already being found. onDestroy
 * undoes the registration and binding and closes a loading dialog that is still showing.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.swipeback.SwipeBackActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的父类: 设置 getLayoutId 的布局, 绑定视图, 然后依次调用 prepareContentView 和 prepareContentData.
 */
public abstract class BaseActivity extends SwipeBackActivity {
    protected Dialog mLoadingDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.activityStack.add(this);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        prepareContentView();
        prepareContentData();
    }

    @Override
    protected void onDestroy() {
        AppApplication.activityStack.remove(this);
        // A dialog still showing when its activity is destroyed leaks its window. This covers
        // subclasses that store a dialog in mLoadingDialog and leave before the reply dismisses
        // it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /** 页面布局 */
    public abstract int getLayoutId();

    /** 初始化视图 */
    public abstract void prepareContentView();

    /** 加载数据 */
    public abstract void prepareContentData();

    public void showToast(String text) {
        // Uses the application context, so the toast does not hold on to this activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
