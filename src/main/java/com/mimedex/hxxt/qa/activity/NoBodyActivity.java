/*
 * Shows a fixed layout for a Q&A round that ended with no participants, with no view or data setup
 * of its own.
 */
package com.mimedex.hxxt.qa.activity;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * Description:QA答题无人参加结束页面
 */
public class NoBodyActivity extends ToolBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_nobody;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }

    /**
     * Tells the base activity not to show the toolbar on this screen.
     */
    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    
}
