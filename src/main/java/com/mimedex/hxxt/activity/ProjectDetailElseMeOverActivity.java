/*
 * Project detail screen built on ProjectDetailBaseActivity that sets its own toolbar title and
 * hides the divider, prove and help sections. After the base's data preparation it starts five
 * project-info requests. For the tab position check it passes false to calculateVisibleOrGone,
 * where the raising-money screen passes true.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.ShareData;
import com.mimedex.hxxt.widget.dialog.ShareDialog;

public class ProjectDetailElseMeOverActivity extends ProjectDetailBaseActivity {
	private ShareData.ShareInfo shareInfo;
	ShareDialog shareDialog;

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		toolbar.setContentInsetsRelative(0, 0);
		getLayoutInflater().inflate(R.layout.toolbar_normal_back,
				toolbar);
		ImageView leftImage = (ImageView) toolbar
				.findViewById(R.id.bar_back);
		TextView title = (TextView) toolbar
				.findViewById(R.id.text_title);
		title.setText(R.string.title_detail_over);
		final TextView rightText = (TextView) toolbar
				.findViewById(R.id.bar_right_text);
		leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void prepareContentView() {
		super.prepareContentView();
	}

	@Override
	protected void setSomethingGone() {
		viewDivider.setVisibility(View.GONE);
		wantProve.setVisibility(View.GONE);
		helpManager.setVisibility(View.GONE);
		// Zero padding lets the scroll content fill the space left by the hidden sections.
		xScrollView.setPadding(0,0,0,0);
	}

	@Override
	public void prepareContentData() {
		super.prepareContentData();
		// Each of these requests is started right after the previous one, with no wait for its
		// reply.
		getProjectInfo134104();
		getProjectInfo134801();
		getProjectInfo134506();
		getProjectInfo134701();
		getProjectInfo134702();
	}

	@Override
	protected void getLocationOnScreen() {
		// Fills the location arrays from the base with each view's on-screen coordinates before
		// calculateVisibleOrGone reads them.
		tab.getLocationOnScreen(location);
		tab1.getLocationOnScreen(location1);
		viewDivider.getLocationOnScreen(location2);
		calculateVisibleOrGone(false);//分别计算2个tab的位置
	}
}
