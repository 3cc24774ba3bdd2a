/*
 * Offers two ways to change the payment lock; each opens SetPayLockActivity with a different
 * load_type extra and shares the back-arrow toolbar used elsewhere.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class ModifyPayLockActivity extends ToolBarActivity {
    @BindView(R.id.text_title)
    TextView mTitle;
    @BindView(R.id.negative)
    TextView mNegative;
    @BindView(R.id.positive)
    TextView mPositive;



    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void prepareContentView() {
        // Adds this instance to the static AppApplication.secondaryActivities collection shared
        // across the app; prepareContentData has nothing to load.
        AppApplication.secondaryActivities.add(this);
    }

    @Override
    public void prepareContentData() {

    }

    @OnClick({R.id.negative, R.id.positive})
    public void onClick(View view) {
        // One intent serves both buttons; any id other than negative or positive falls through the
        // switch and starts nothing.
        Intent anyIntent = new Intent();
        switch (view.getId()) {
            case R.id.negative:
                //跳到修改支付密码继面
                anyIntent.setClass(this, SetPayLockActivity.class);
                // The value 4 is the SMS reset that the keypads' forget-password link opens too.
                anyIntent.putExtra("load_type", 4);
                startActivity(anyIntent);
                break;
            case R.id.positive:
                anyIntent.setClass(this, SetPayLockActivity.class);
                // The positive button differs from the negative one only in this extra: 2 here
                // against 4 there.
                anyIntent.putExtra("load_type", 2);
                startActivity(anyIntent);
                break;
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Unlike the forget-lock screen, no content insets are cleared here, so the inflated bar
        // keeps the toolbar's default start inset.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        barTitle.setText("修改支付保护密码");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
