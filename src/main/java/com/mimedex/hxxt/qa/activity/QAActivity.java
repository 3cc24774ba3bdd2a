/*
 * Shows the fixed Q&A home layout with no view or data setup and tells the base activity not to
 * show the toolbar.
 */
package com.mimedex.hxxt.qa.activity;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * Description:QA活动首页
 */
public class QAActivity extends ToolBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }


}
