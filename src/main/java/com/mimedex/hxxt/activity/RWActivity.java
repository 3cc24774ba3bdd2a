/*
 * Shows a toolbar with a fixed title and a back button that closes the screen. prepareContentView
 * places a TitlesFragment in the left_title container, and all list content comes from that
 * fragment. Analytics page tracking starts in onResume and ends in onPause, keyed by the class
 * name.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.TitlesFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

public class RWActivity extends ToolBarActivity{
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated toolbar layout reach both edges.
        toolbar.setContentInsetsRelative(0,0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView)toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView)toolbar.findViewById(R.id.text_title);
        title.setText(R.string.volunteer_rw_list);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rw;
    }

    @Override
    public void prepareContentView() {
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in left_title, and the "titles_fragment" tag lets
        // the fragment be found later by tag.
        transaction.replace(R.id.left_title,new TitlesFragment(),"titles_fragment");
        // commit schedules the transaction, so the fragment is attached a little later, not during
        // this call.
        transaction.commit();
    }

    @Override
    public void prepareContentData() {

    }
}
