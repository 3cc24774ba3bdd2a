/*
 * Shows the outcome of a payment: a boolean extra named "boolean" in the launching intent picks
 * the success or failure title and message, and a missing intent or extra counts as failure. The
 * toolbar gets a back arrow and a title view. prepareContentView writes into that title and into
 * the bound result text, so it must run after onCreateCustomToolBar and after view binding. Both
 * the back arrow and the btn_pay_result button just close the screen.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * 支付结果
 */
public class PayResultActivity extends ToolBarActivity {

    @Override
    public int getLayoutId() {

        return R.layout.activity_payresult;
    }

    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;

    /**
     * Stays false unless the intent carries the extra set to true.
     */
    private boolean isPaySuccess;

    @Override
    public void prepareContentView() {

        if (getIntent() != null) {
            //得到支付结果，true 是成功，false 是失败
            isPaySuccess = getIntent().getBooleanExtra("boolean", false);
        }
        if(isPaySuccess){
            title.setText(getString(R.string.webview_title_pay_result_succ));
            mTvPayResult.setText(getString(R.string.webview_content_pay_result_succ));
        }else {
            title.setText(getString(R.string.webview_title_pay_result_fail));
            mTvPayResult.setText(getString(R.string.webview_content_pay_result_fail));
        }
    }

    @Override
    public void prepareContentData() {

        loadingData();
    }

    /**
     * Assigned in onCreateCustomToolBar and null until then, so any earlier use of it throws.
     */
    private TextView title;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {

        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_pay_result:
                finish();
                break;

            default:
                break;
        }
    }

    //加载数据
    private void loadingData() {

    }

}
