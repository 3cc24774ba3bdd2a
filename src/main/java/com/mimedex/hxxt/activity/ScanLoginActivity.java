/*
 * Confirms or rejects a QR-code login from inside the app. prepareContentData reads the scanned
 * code from the qrcode intent extra. The login and cancel buttons both send that code to the
 * scanCode endpoint and differ only in the type parameter. A reply with code "0" closes the
 * screen, and the server's message is shown as a toast in either case.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录
 */

public class ScanLoginActivity extends ToolBarActivity implements View.OnClickListener {

    @BindView(R.id.tv_scan_close)
    TextView mClose;
    @BindView(R.id.iv_scan_logo)
    ImageView mLogo;
    @BindView(R.id.tv_scan_msg)
    TextView mMsg;
    @BindView(R.id.btn_scan_login)
    Button mLogin;
    @BindView(R.id.btn_scan_cancel)
    TextView mCancel;

    /**
     * Read from the launching intent and sent as the random parameter; it stays null if the extra
     * is absent.
     */
    private String qrcode;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        backView.setVisibility(View.GONE);
        // The toolbar shows a text close label in place of the back arrow, and tapping it finishes
        // the screen without telling the server.
        final TextView backText = (TextView) toolbar.findViewById(R.id.text_back);
        backText.setVisibility(View.VISIBLE);
        backText.setText("关闭");
        backText.setTextColor(getResources().getColor(R.color.color_66bc79));
        final TextView titleText = (TextView) toolbar.findViewById(R.id.text_title);
        titleText.setText("授权登录");
        backText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanlogin;
    }

    @Override
    public void prepareContentView() {
        mClose.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        if (getIntent() != null)
            qrcode = getIntent().getStringExtra("qrcode");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan_login://登录
                netTask130026(0);
                break;
            case R.id.btn_scan_cancel://取消
                netTask130026(1);
                break;
        }
    }

    /**
     * @param type 0：登录  1：取消
     */
    private void netTask130026(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("random", qrcode);
        map.put("type", String.valueOf(type));
        HttpRequester.with(this).request("https://service.example/app-fund/scanCode", BaseResponse.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                // finish() only schedules the activity to close, so the toast on the next line
                // still shows for both success and failure codes.
                if ("0".equals(response.code)){
                    finish();
                }
                showToast(response.message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are logged with the request number and shown as a
                // generic error toast; the screen stays open so the user can tap again.
                LogUtils.error("130026 error: " + error.toString());
                showToast("请求错误");
            }
        });
    }

}
