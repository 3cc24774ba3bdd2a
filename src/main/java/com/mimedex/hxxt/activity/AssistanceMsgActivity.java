/*
 * A toolbar screen whose only content is a message-list fragment. Both ways out, the toolbar back
 * arrow and the system back key, call tick(1) on the shared UpdateDispatcher.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.fragment.AssistanceMsgFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * 援助消息: the "assistance" message group of MessageNewActivity. The list itself (local store plus
 * message/getAidMessageList) is AssistanceMsgFragment, hosted here. Leaving ticks the update
 * dispatcher so the message centre re-reads its unread counts.
 */
public class AssistanceMsgActivity extends ToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_assistance_msg;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("援助消息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow calls finish() directly and never goes through onBackPressed, so it
                // has to tick on its own or leaving by the arrow would send no signal.
                UpdateDispatcher.getInstance().tick(1);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The tick still runs after super, because finish only schedules the activity's
        // destruction.
        UpdateDispatcher.getInstance().tick(1);
    }

    @Override
    public void prepareContentView() {
        // After a configuration change the fragment manager restores the fragment already in
        // msg_container; the null check stops a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.msg_container) == null) {
            Fragment fragment = AssistanceMsgFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.msg_container, fragment).commit();
        }
    }

    @Override
    public void prepareContentData() {
    }
}
