/*
 * Shows one certificate passed in as a Res1314001.DataBean through the "dataExtra" intent extra,
 * chooses which of two image views displays it, and enables the apply button only for an eligible
 * certificate. Tapping the button forwards the same bean to EditOrderInfoActivity or to
 * SetPayLockActivity. The choice depends on a flag that onResume reloads from preferences each
 * time the screen returns to the front.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1314001;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.RectDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCertificationDetailActivity extends ToolBarActivity {

    /**
     * Enabled and clickable only when prepareContentView finds status 1 and posted 0; its label
     * shows the certificate's money.
     */
    @BindView(R.id.btn_go_apply)
    Button mBtnGoApply;
    @BindView(R.id.sdv_certification_detail_img)
    SimpleDraweeView mCertImg;
    @BindView(R.id.img_cert_detail)
    RectDraweeView mCertImg2;


    private Res1314001.DataBean mData;
    private PreferenceHelper spUtils;
    /**
     * Stored trade-password flag; 1 sends the apply tap straight to order editing, and any other
     * value (default 0) goes to SetPayLockActivity first.
     */
    private int               isTraderPassword;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        int color = ContextCompat.getColor(this, R.color.color_3e3a39);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setTextColor(color);
        titleView.setText(R.string.my_certificate);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_detail;
    }

    @Override
    public void prepareContentView() {
        // Registers this instance in the application-wide tertiaryActivities collection.
        AppApplication.tertiaryActivities.add(this);
        spUtils = PreferenceHelper.init(this);
        if (getIntent() != null) {
            // Every step below reads mData, so the caller has to supply this extra.
            mData = (Res1314001.DataBean) getIntent().getSerializableExtra("dataExtra");
        }

        /**
         * 证书状态为1，并且未发布活动
         */
        if (mData.status==1 && mData.posted==0){
            mBtnGoApply.setEnabled(true);
            mBtnGoApply.setClickable(true);
        }else{
            mBtnGoApply.setEnabled(false);
            mBtnGoApply.setClickable(false);
        }

        // Certificate types 3 and 4 are drawn in the RectDraweeView and every other type in the
        // SimpleDraweeView; exactly one of the two is visible at a time.
        if (mData.certificateType==3||mData.certificateType==4) {
            mCertImg2.setVisibility(View.VISIBLE);
            mCertImg.setVisibility(View.GONE);
            mCertImg2.setImageURI(mData.certificateImage);
        }else{
            mCertImg2.setVisibility(View.GONE);
            mCertImg.setVisibility(View.VISIBLE);
            mCertImg.setImageURI(mData.certificateImage);
        }
        // The money value is formatted into the my_cert_go_apply_money string resource as its
        // argument.
        mBtnGoApply.setText(String.format(getString(R.string.my_cert_go_apply_money), mData.money));
    }

    @Override
    public void prepareContentData() {

    }


    @OnClick({R.id.btn_go_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_apply:
                // For example, a flag of 1 opens EditOrderInfoActivity with only the bean, while a
                // flag of 0 opens SetPayLockActivity with type 0, the fromCert extra 666 and the
                // bean.
                if (isTraderPassword == 1) {
                    Intent i = new Intent(this, EditOrderInfoActivity.class);
                    i.putExtra("dataExtra", mData);
                    startActivity(i);
                } else {
                    Intent intent = new Intent(this, SetPayLockActivity.class);
                    intent.putExtra("type", isTraderPassword);
                    intent.putExtra("fromCert", 666);
                    intent.putExtra("dataExtra", mData);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume rather than once, so a password set on SetPayLockActivity is seen
        // when the user comes back; spUtils must already have been initialised by
        // prepareContentView.
        isTraderPassword = spUtils.getIntOrDefault("isTraderPassword", 0);

    }


}
