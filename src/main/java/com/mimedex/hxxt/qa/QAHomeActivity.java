/*
 * Q&A home screen: a banner slider filled from a server list, five hexagon tiles that open the
 * quiz screens, and text showing the revive-card count and balance. prepareContentData first shows
 * a local placeholder banner, then requests banner data and home data; home data also stores the
 * invite code and revive status used later. All tile clicks go through one listener keyed by view
 * id. The revive tile uses the stored status to choose between a transfer dialog and an input
 * dialog, and both write the new count, parsed back out of the count text, to the screen and to
 * QAMessageWrapper.
 */
package com.mimedex.hxxt.qa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.res.Res131021;
import com.mimedex.hxxt.bean.res.Res1313034;
import com.mimedex.hxxt.qa.activity.QAActivity;
import com.mimedex.hxxt.qa.activity.QARankActivity;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.end.activity.QAEndActivity;
import com.mimedex.hxxt.qa.end.dialog.TransferDialog;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.HexagonView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAHomeActivity extends ToolBarActivity implements BaseSliderView.OnSliderClickListener {

    @BindView(R.id.slider)
    SliderLayout sliderLayout;

    @BindView(R.id.custom_indicator)
    PagerIndicator indicator;
    @BindView(R.id.hv1)
    HexagonView hv1;
    @BindView(R.id.hv2)
    HexagonView hv2;
    @BindView(R.id.hv3)
    HexagonView hv3;
    @BindView(R.id.hv4)
    HexagonView hv4;
    @BindView(R.id.hv5)
    HexagonView hv5;

    @BindView(R.id.text_money)
    TextView mTextMoney;
    @BindView(R.id.text_card_num)
    TextView mTextCardNum;
    public static Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set by getData; null until that response arrives, and passed to BrowserActivity under the
     * key strings.
     */
    private String inviteCode;
    /**
     * Copied from the home response; 1 picks the transfer dialog and help_card image, any other
     * value the input dialog and write_invite_card.
     */
    private int reviveInputStatus = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_home;
    }

    @Override
    public void prepareContentView()  {
        setHvs();
    }

    @Override
    public void prepareContentData() {
        // A null list shows the local placeholder slide, so the banner is not empty while the two
        // requests run.
        setFliperImage(null);
        getFlipperData();
        getData();
    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    public void onCloseClick(View view) {
        finish();
    }


    public void setFliperImage(List<Res131021.Result> list) {

        // Clearing first makes each call replace the slides rather than append, so the placeholder
        // goes away once server data arrives.
        sliderLayout.removeAllSliders();
        if(ListUtils.isNotEmpty(list)){

            int number = list.size();
            for(int i=0;i<number;i++) {

                Res131021.Result result = list.get(i);

                DefaultSliderView slider = new DefaultSliderView(this);

                slider.image(result.coverImage)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);


                //add your extra information
                slider.bundle(new Bundle());
                // Each slide carries its server record under extra; onSliderClick reads it back to
                // choose the destination.
                slider.getBundle().putSerializable("extra",result);
                sliderLayout.addSlider(slider);
            }
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setCustomIndicator(indicator);

        }else{
            // Branch for a null or empty list: one local image, no click listener and auto-cycling
            // stopped, so the single slide stays still.
            DefaultSliderView  slider = new DefaultSliderView(this);
            slider.image(R.mipmap.guanggao)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            sliderLayout.addSlider(slider);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setCustomIndicator(indicator);
            sliderLayout.stopAutoCycle();

        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Only server slides have a click listener and an extra record, so the placeholder never
        // reaches this method.
        Res131021.Result result = (Res131021.Result)slider.getBundle().get("extra");


        Intent intent = new Intent();
        // linkType 3 opens a shortcut detail, 2 opens the activity page, and every other value
        // opens the link in BrowserActivity.
        if(result.linkType == 3){
            ShortCutDetailActivity.startShortCutDetailActivity(this,result.linkId);
        }else if(result.linkType == 2){
            //活动，跳转到活动界面
            NativeActiveActivity.startNativeActiveActivity(this,result.linkId,false);
        }else{
            openTaobaoShopping(result);
        }
    }

    /**
     * 跳转到淘宝
     */
    private void openTaobaoShopping(Res131021 .Result result) {
        Intent intent = new Intent();
        // The cover image doubles as forwardLogo, and the invite code goes along under strings,
        // null if home data has not loaded.
        intent.putExtra("URL", result.linkUrl);
        intent.putExtra("forwardInfo",result.forwardInfo);
        intent.putExtra("forwardTitle",result.forwardTitle);
        intent.putExtra("forwardLogo",result.coverImage);
        intent.putExtra("strings",inviteCode);
        intent.setClass(this, BrowserActivity.class);
        startActivity(intent);

    }

    private void getFlipperData(){

        // When offline only a toast is shown and no request is sent, so the placeholder banner
        // stays.
        if(!DialogUtils.isNetworkAvailable(this)){
            DialogUtils.showToast(this,R.string.net_status_error);
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("position", String.valueOf(5));
            String url = "https://api.example/app-fund/volunteer/picture/getTopShow";
            HttpRequester.with(this).request(url,Res131021.class,params,new ResponseListener<Res131021>() {


                @Override
                public void onResponse(Res131021 result) {
                    if(result == null){
                        showToast(R.string.get_data_fail);
                    }else if(result.getCode().equals("0")){
                        // A success code with an empty list leaves the placeholder in place; a
                        // non-zero code shows the server's message instead.
                        if(ListUtils.isNotEmpty(result.data)){
                            setFliperImage(result.data);
                        }

                    }else {
                        showToast(result.getMessage());

                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(R.string.get_data_fail);
                }
            });

        }
    }
    private void getData() {
        // The loading dialog is dismissed on both success and error; a network error shows nothing
        // else.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getDefault().request("https://api.example/app-fund/ask/exam/getExamHome", Res1313034.class, null, new ResponseListener<Res1313034>() {
            @Override
            public void onResponse(Res1313034 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if (res.code.equals("0") && res.data != null) {
                    // The 复活卡： prefix written here is the one the revive-tile callbacks strip
                    // before parsing, so both must change together.
                    mTextCardNum.setText("复活卡：" + res.data.reviveNum);
                    mTextMoney.setText("¥ " + res.data.restAmount);
                    inviteCode = res.data.inviteCode;
                    reviveInputStatus = res.data.reviveInputStatus;
                    setData(inviteCode,reviveInputStatus);
                } else {
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }

    private void setData(String inviteCode, int reviveStatus){
        if(reviveStatus == 1){
            hv2.setSrc(ContextCompat.getDrawable(this,R.mipmap.help_card));
        }else{
            hv2.setSrc(ContextCompat.getDrawable(this,R.mipmap.write_invite_card));
        }
    }

    private void setHvs() {
        // All five tiles share one listener, which dispatches on the clicked view's id.
        hv1.setOnHexagonClickListener(onHexagonViewClickListener);
        hv2.setOnHexagonClickListener(onHexagonViewClickListener);
        hv3.setOnHexagonClickListener(onHexagonViewClickListener);
        hv4.setOnHexagonClickListener(onHexagonViewClickListener);
        hv5.setOnHexagonClickListener(onHexagonViewClickListener);
    }
    HexagonView.OnHexagonClickListener onHexagonViewClickListener = new HexagonView.OnHexagonClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hv1:
                    DialogUtils.startActivity(QAHomeActivity.this,QAEndActivity.class);
                    break;
                case R.id.hv2://复活卡
                    if(reviveInputStatus == 1){
                        TransferDialog dialog = new TransferDialog(QAHomeActivity.this);
                        dialog.setCallBack(new TransferDialog.TransferCallback() {
                            @Override
                            public void onTransferred(int num) {
                                LogUtils.debug("num == > " +  num);
                               // the text carries a "复活卡：" prefix, strip it before parsing
                               double reviveNum = Double.parseDouble(mTextCardNum.getText().toString().replace("复活卡：", "").trim());
                               // Example: text 复活卡：3 and a transfer of 2 give 3.0 - 2 = 1.0, so
                               // the text becomes 复活卡：1.0, which still parses on the next click.
                               mTextCardNum.setText("复活卡：" + (reviveNum - num));
                                // The same new count is stored in the QAMessageWrapper singleton
                                // as well as shown.
                                QAMessageWrapper.getInstance().setReviveNum(reviveNum - num);
                            }
                        });
                        // The hint gets the whole text, prefix included.
                        dialog.setHintNum(mTextCardNum.getText().toString());
                        dialog.show();
                    }else{
                        InputDialog dialog = new InputDialog(QAHomeActivity.this);
                        dialog.setEnd(1);
                        dialog.setCallBack(new InputDialog.InputCallback() {
                            @Override
                            public void onSuccess() {
                                // Success adds one card, so 复活卡：3 becomes 复活卡：4.0; failure only
                                // toasts the dialog's tip.
                                double reviveNum = Double.parseDouble(mTextCardNum.getText().toString().replace("复活卡：", "").trim());
                                mTextCardNum.setText("复活卡：" + (reviveNum + 1));
                                QAMessageWrapper.getInstance().setReviveNum(reviveNum + 1);
                            }

                            @Override
                            public void onFailure(String tip) {
                                showToast(tip);
                            }
                        });
                        dialog.show();

                    }
                    break;
                case R.id.hv3:
                    DialogUtils.startActivity(QAHomeActivity.this,QAActivity.class);
                    break;
                case R.id.hv4://排行榜
                    DialogUtils.startActivity(QAHomeActivity.this,QARankActivity.class);
                    break;
                case R.id.hv5:
                    Intent intent = new Intent(QAHomeActivity.this,AboutItemActivity.class);
                    intent.putExtra("subject",37);
                    intent.putExtra("titleResId",R.string.qa_tips);
                    startActivity(intent);
                    break;
            }
        }
    };



}
