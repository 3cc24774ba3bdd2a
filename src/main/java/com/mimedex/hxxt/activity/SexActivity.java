/*
 * Lets the user pick male or female and save the choice to the server. prepareContentData reads
 * the current label from the "person_sex" extra, ticks the matching image and sets intSex. Tapping
 * a row switches the ticks and sets intSex to 1 for 男 or 0 for 女. The toolbar's save text sends
 * intSex in a Req130012. When the reply code is "0", it returns the chosen label under the same
 * extra with RESULT_OK and finishes.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130012;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class SexActivity extends ToolBarActivity implements View.OnClickListener {
    @BindView(R.id.rbman)
    ImageView              mImageMan;
    @BindView(R.id.rbwoman)
    ImageView              mImageWoman;
    @BindView(R.id.relativeman)
    RelativeLayout         mRelativeMan;
    @BindView(R.id.relativeWoman)
    RelativeLayout         mRelativeWoMan;
    /**
     * Boxed so that null can mean no choice yet, which the save handler checks before sending.
     */
    Integer                intSex;

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end both use the simple class name, so the pair recorded in onResume and
        // onPause refer to the same page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    public void prepareContentView() {

        // Both rows share this activity's onClick, which tells them apart by view id.
        mRelativeMan.setOnClickListener(this);
        mRelativeWoMan.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        String intent = getIntent().getStringExtra("person_sex");
        // A label other than the two known values ticks neither image.
        mImageWoman.setImageResource("女".equals(intent) ? (R.mipmap.raising_money_yes)
                : (R.mipmap.raising_money_no));
        mImageMan.setImageResource("男".equals(intent) ? (R.mipmap.raising_money_yes)
                : (R.mipmap.raising_money_no));
        // 女 maps to 0 and 男 to 1. Any other value, including a missing extra, leaves intSex
        // null so that the 请选择性别 toast shows until a choice is made.
        intSex = "女".equals(intent) ? Integer.valueOf(0) : "男".equals(intent) ? Integer.valueOf(1) : null;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBarBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText("修改性别");
        ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView textSumbit = (TextView) toolbar.findViewById(R.id.bar_right_text);
        textSumbit.setText("保存");
        textSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch is reached only if intSex stays null. prepareContentData leaves it
                // null when the extra is missing or unknown.
                if (intSex==null) {
                    showToast("请选择性别");
                }else {
                    httpModifySex(intSex);
                }
            }
        });
    }
    /**
     * This method never shows mLoadingDialog itself. Both callbacks dismiss it, so the dialog is
     * owned by the base class.
     */
    public void httpModifySex(Integer sex) {
        Req130012 req130012=new Req130012();
        req130012.setSex(sex);
        String url="https://api.example/app-fund/home/updateSex";
        HttpRequester.getInstance(this).request(url, req130012, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // "0" is the only success code. Any other code keeps the screen open and shows the
                // failure toast.
                if (response.code.equals("0")) {
                    showToast("修改性别成功");
                    //传值
                    Intent intent=new Intent();
                    // Maps intSex back to the label form the caller passed in. For example, intSex
                    // 1 gives "男", and any value other than 0 or 1 gives an empty string.
                    intent.putExtra("person_sex",intSex==0?"女":intSex==1?"男":"");
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    showToast("修改性别失败");

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog is dismissed, so the screen stays open with
                // the choice intact and the user can save again.
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each tap updates both images so exactly one is ticked, then overwrites intSex. Nothing
        // is sent until save is tapped.
        switch (v.getId()) {
            case R.id.relativeman:
                mImageMan.setImageResource(R.mipmap.raising_money_yes);
                mImageWoman.setImageResource(R.mipmap.raising_money_no);
                intSex=1;
                break;
            case R.id.relativeWoman:
                mImageWoman.setImageResource(R.mipmap.raising_money_yes);
                mImageMan.setImageResource(R.mipmap.raising_money_no);
                intSex=0;
                break;
        }
    }
}
