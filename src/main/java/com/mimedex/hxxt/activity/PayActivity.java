/*
 * Shows the payment screen with a back toolbar and two payment rows, each tied to a radio button.
 * Tapping a row checks its radio and unchecks the other, so one choice is kept selected at a time.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class PayActivity extends ToolBarActivity {

    @BindView(R.id.layout_wei_pay)
    RelativeLayout mLayoutWei;
    @BindView(R.id.layout_ali_pay)
    RelativeLayout mLayoutAli;
    @BindView(R.id.radio_weixin)
    RadioButton mRadioWei;
    @BindView(R.id.radio_ali)
    RadioButton mRadioAli;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back_bt = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.title_pay);
        TextView bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);

        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onPayClick(View view){

    }

    /**
     * Both radios are set on every tap, which keeps the two mutually exclusive regardless of their
     * prior state.
     */
    public void onWeixinLayoutClick(View view){
        mRadioWei.setChecked(true);
        mRadioAli.setChecked(false);

    }

    /**
     * Mirror of onWeixinLayoutClick: checks mRadioAli and clears mRadioWei.
     */
    public void onAliLayoutClick(View view){
        mRadioWei.setChecked(false);
        mRadioAli.setChecked(true);

    }


}
