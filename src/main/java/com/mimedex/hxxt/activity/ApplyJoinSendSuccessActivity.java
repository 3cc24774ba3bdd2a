/*
 * Shows a fixed confirmation layout under a toolbar titled 发送成功; the back icon finishes the
 * screen, and both prepare hooks are empty, so it needs no extras or data.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class ApplyJoinSendSuccessActivity extends ToolBarActivity {


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Content insets are zeroed so the inflated toolbar layout starts at the toolbar's edges.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);//设定toolbar
        ImageView backV = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleV = (TextView) toolbar.findViewById(R.id.text_title);
        titleV.setText("发送成功");
        backV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_join_send_success;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }
}
