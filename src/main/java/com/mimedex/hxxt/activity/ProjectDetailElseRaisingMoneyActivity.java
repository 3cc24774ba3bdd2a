/*
 * Project detail screen built on ProjectDetailBaseActivity that keeps the help section, relabels
 * its button and opens PayActivity when it is tapped. After the base's data preparation it starts
 * six project-info requests, including getProjectInfo134407, which the other screen does not call.
 * For the tab position check it passes true to calculateVisibleOrGone.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class ProjectDetailElseRaisingMoneyActivity extends ProjectDetailBaseActivity {
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		toolbar.setContentInsetsRelative(0, 0);
		getLayoutInflater().inflate(R.layout.toolbar_normal_back,
				toolbar);
		ImageView leftImage = (ImageView) toolbar
				.findViewById(R.id.bar_back);
		TextView title = (TextView) toolbar
				.findViewById(R.id.text_title);
		title.setText(R.string.title_detail);
		final TextView rightText = (TextView) toolbar
				.findViewById(R.id.bar_right_text);
		leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.tvHelpHimManager)
	public void onHelpHim(View view){
		Intent intent = new Intent(this, PayActivity.class);
		startActivity(intent);
	}

	@Override
	protected void setSomethingGone() {
		// Only the button text changes here; the screen hides none of the base sections.
		tvHelpHimManager.setText(getString(R.string.project_help));
	}

	@Override
	public void prepareContentView() {
		super.prepareContentView();
	}

	@Override
	public void prepareContentData() {
		super.prepareContentData();
		getProjectInfo134104();
		getProjectInfo134801();
		getProjectInfo134506();
		getProjectInfo134701();
		getProjectInfo134702();
		// The six requests are started one after another, with no wait for any reply.
		getProjectInfo134407();
	}

	@Override
	protected void getLocationOnScreen() {
		// The base's location arrays are refilled on each call, so calculateVisibleOrGone always
		// works from current coordinates.
		tab.getLocationOnScreen(location);
		tab1.getLocationOnScreen(location1);
		viewDivider.getLocationOnScreen(location2);
		calculateVisibleOrGone(true);//分别计算2个tab的位置
	}
}
