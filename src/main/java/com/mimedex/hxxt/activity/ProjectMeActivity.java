/*
 * Lists the current user's own aid projects in two tabs, fundraising and stopped, by handing
 * fragments and matching titles to BaseProjectActivity and building a back-only toolbar.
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

public class ProjectMeActivity extends BaseProjectActivity {

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        // Both tabs query the same endpoint, while the fragment class and the first argument, 1 or
        // 2, differ. The list order must match getStringList.
        fragments.add(FundraisingFragment.newInstance(1,"https://api.example/app-fund/home/project/getOwnerProjectList"));
        fragments.add(StopFragment.newInstance(2,"https://api.example/app-fund/home/project/getOwnerProjectList"));
        return fragments;
    }

    @Override
    protected List<String> getStringList() {

        // Titles in the same order as the fragments from getFragmentList: fundraising first, then
        // stopped.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.fundraising));
        titles.add(getString(R.string.stop));
        return titles;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated toolbar layout reach the toolbar's edges.
        toolbar.setContentInsetsRelative(0,0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back  = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.title_me);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
