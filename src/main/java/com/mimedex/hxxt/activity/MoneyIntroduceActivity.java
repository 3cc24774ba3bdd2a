/*
 * Shows one server-supplied image describing how funds are used. prepareContentData calls getData,
 * which shows the loading dialog and sends a request without parameters. handleIntroduceResponse
 * then dismisses the dialog and either loads the returned cover image URL into the drawee view or
 * shows the server's message as a toast. A network error dismisses the dialog and shows a generic
 * toast.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1313013;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MoneyIntroduceActivity extends ToolBarActivity {

    @BindView(R.id.sdv_introduce_img)
    SimpleDraweeView mSdvImg;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Runs the base toolbar setup before inflating the back-and-title layout into the toolbar.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        int color1 = ContextCompat.getColor(this, R.color.color_3e3a39);
        ImageView mBar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mToolBar_middle_title = (TextView) toolbar.findViewById(R.id.text_title);
        mToolBar_middle_title.setTextColor(color1);
        mToolBar_middle_title.setText("资金使用说明");
        mBar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_introduce;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        getData();
    }


    /**
     * 网络请求方法
     */
    private void getData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        // Sends no parameters; HttpRequester parses the response into Res1313013 before the
        // listener receives it.
        HttpRequester.with(this).requestWithParams("https://app.example/app-fund/volunteer/wallet/fundationUsageInfo", Res1313013.class, null, new ResponseListener() {
            @Override
            public void onResponse(Object result) {
                Res1313013 res = (Res1313013) result;
                handleIntroduceResponse(res);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast("操作失败,请稍后重试");
            }
        });
    }

    private void handleIntroduceResponse(Res1313013 res) {
        DialogUtils.dismissDialog(mLoadingDialog);
        if (res != null) {
            // Success needs code "0" and non-null data; otherwise the server message is shown. A
            // null response only dismisses the dialog, with no message.
            if (res.code.equals("0") && null != res.data) {
                mSdvImg.setImageURI(res.data.coverImage);
            } else {
                showToast(res.message);
            }
        }
    }
}
