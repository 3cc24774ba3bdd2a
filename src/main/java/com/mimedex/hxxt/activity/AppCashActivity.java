/*
 * Screen for applying to withdraw cash. Right now it only sets the layout, a toolbar title and a
 * back button that finishes the screen; both content-preparation hooks are empty.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * Desc: 申请提现
 */

public class AppCashActivity extends ToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_cash;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }

    /**
     * Insets are cleared so the inflated toolbar layout spans the full width before the title and
     * back action are set.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        barTitle.setText(R.string.title_apply_cash);
        TextView barRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
