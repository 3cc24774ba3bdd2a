/*
 * Shows the detail of a published project that is still under review, as a trimmed version of the
 * base detail screen. The toolbar gets a back button that finishes the activity. setSomethingGone
 * clears the scroll view padding and hides the management, proof count, proof list, want-prove and
 * divider views. prepareContentData runs the base loading and then makes three project requests.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * 个人中心-我发布的-审核中项目的详情
 */
public class ProjectDetailMeReviewingActivity extends ProjectDetailBaseActivity {

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView mTitle = (TextView) toolbar.findViewById(R.id.text_title);
    mTitle.setText(R.string.title_detail_reviewing);
    TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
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
    xScrollView.setPadding(0,0,0,0);
    helpManager.setVisibility(View.GONE);
    proveCount.setVisibility(View.GONE);
    proveList.setVisibility(View.GONE);
    wantProve.setVisibility(View.GONE);
    viewDivider.setVisibility(View.GONE);
  }

  @Override
  public void prepareContentData() {
    super.prepareContentData();
    getProjectInfo134104();
    getProjectInfo134801();
    getProjectInfo134506();
  }

  @Override
  protected void getLocationOnScreen() {
    // Only the two tab positions are measured, because the divider is hidden on this screen;
    // location2 is left unchanged.
    tab.getLocationOnScreen(location);
    tab1.getLocationOnScreen(location1);
    calculateVisibleOrGone(false);
  }
}
