/*
 * Confirmation screen with a back toolbar, shown after a certificate email has been submitted; it
 * displays the email address passed in the "email" Intent extra.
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
 * 邮寄电子证书时输入邮箱后 返回状态Activity
 */
public class AskForEleProve60SuccessActivity extends ToolBarActivity
{
    @BindView(R.id.tvResultEmailTip)
    TextView tvResultEmailTip;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar)
    {
        // The parent class sets up the toolbar first, then the back/title layout is inflated into
        // the same toolbar.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("发送成功");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ask_for_ele_prove_success;
    }

    @Override
    public void prepareContentView()
    {

        // A missing extra yields null, and TextView shows null as empty text.
        String email = getIntent().getStringExtra("email");
        tvResultEmailTip.setText(email);
    }

    @Override
    public void prepareContentData()
    {

    }
}
