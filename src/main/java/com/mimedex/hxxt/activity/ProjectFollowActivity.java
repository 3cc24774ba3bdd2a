/*
 * Shows followed projects in two tabs hosted by BaseProjectActivity, one for fundraising and one
 * for stopped projects. Both fragments query the same attention-list endpoint and differ only in
 * their first argument, 1 or 2. getStringList returns the tab titles in the same order as
 * getFragmentList. The toolbar shows the follow title and a back button that finishes the
 * activity.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.FundraisingFragment;
import com.mimedex.hxxt.fragment.StopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目关注
 */
public class ProjectFollowActivity extends BaseProjectActivity {
  @Override
  protected List<Fragment> getFragmentList() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(FundraisingFragment.newInstance(1, "https://fund.example/app-fund/home/project/getAttentionProjectList"));
    fragments.add(StopFragment.newInstance(2, "https://fund.example/app-fund/home/project/getAttentionProjectList"));
    return fragments;
  }

  @Override
  protected List<String> getStringList() {
    List<String> fragments = new ArrayList<>();
    fragments.add(getString(R.string.fundraising));
    fragments.add(getString(R.string.stop));
    return fragments;
  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    // Zero insets let the inflated back-button layout span the full toolbar width.
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView mTitle = (TextView) toolbar.findViewById(R.id.text_title);
    mTitle.setText(R.string.title_follow);
    TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
