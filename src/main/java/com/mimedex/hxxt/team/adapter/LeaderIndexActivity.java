/*
 * Screen that only supplies the activity_leader_index layout to ToolBarActivity; both preparation
 * hooks are empty.
 */
package com.mimedex.hxxt.team.adapter;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class LeaderIndexActivity extends ToolBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_leader_index;
	}

	@Override
	public void prepareContentView() {
	}

	@Override
	public void prepareContentData() {

	}
}
