/*
 * Builds a full-size FrameLayout that holds an activity's inflated layout with a toolbar layered
 * above it. The constructor runs three steps in order: create the container, add the content view,
 * then inflate the toolbar layout into the same container. Because the toolbar is the later child,
 * it draws on top of the content. The content is pushed down by the bar height unless the theme
 * already supplies a window action bar. Callers then take the container and the toolbar through
 * the two getters.
 */
package com.mimedex.hxxt.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * des:toolBar布局助手(将容器进行封装)
 */
public class ToolBarHelper {
    private Context context;  // 上下文环境(这里是将要使用该toolBar的Activity)
    private FrameLayout container; //toolBar的父布局
    private View contentView; // Activity的contentView,除toolBar外的内容视图
    private Toolbar toolBar;
    private LayoutInflater inflater;

    private TextView titleText;
    private TextView subtitleText;
    private ImageView logoImage;

    //读取的主题属性
    private static int[] themeAttrs = {R.attr.windowActionBar};

    public ToolBarHelper(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        //初始化sToolBar的父布局,即整个布局的容器
        createContainer();
        //给该布局的容器设置布局
        addContentView(layoutId);
        //初始化toolBar并设置
        initToolBar();
    }

    /**
     * 初始化容器
     */
    private void createContainer() {
        //整个布局的根布局
        container = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
    }

    /**
     * 初始化toolBar的布局文件
     */

    private void initToolBar() {
        // Passing container as the root attaches the inflated layout to it and returns the
        // container, so findViewById searches the whole container for the toolbar.
        View appLayout = inflater.inflate(R.layout.activity_toolbar, container); // toolBar布局文件
        toolBar = (Toolbar) appLayout.findViewById(R.id.id_tool_bar);
    }

    /**
     * 初始化Activity要用的布局文件,并添加 除去TooBar的contentView
     */
    private void addContentView(int layoutId) {
        // The layout is inflated without a parent, so its own root layout params are replaced by
        // the full-size params built below.
        contentView = inflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 根据主题样式设置contentView的上边距
        TypedArray a = context.getTheme().obtainStyledAttributes(themeAttrs);
        // A missing attribute reads as false, which gives the content a top margin of bar_size. A
        // true windowActionBar means no margin.
        boolean windowActionBar = a.getBoolean(0, false);
        int lptop = (int) context.getResources().getDimension(R.dimen.bar_size);
        a.recycle();
        //将contentView添加到container中
        params.topMargin = windowActionBar ? 0 : lptop;
        container.addView(contentView, params);
    }

    /**
     * 获取封装容器
     */
    public FrameLayout getContainer() {
        return container;
    }

    /**
     * 获取ToolBar
     */
    public Toolbar getToolBar() {
        return toolBar;
    }

}
