/*
 * Shows one volunteer certificate image under a toolbar with a back arrow and a fixed title.
 * onCreateCustomToolBar builds the toolbar, and prepareContentView takes the image address from
 * the starting intent and gives it to the bound image view; nothing is loaded after that.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class ElseVolunteerCertificateActivity extends ToolBarActivity {
    @BindView(R.id.iv_certificate_h) SimpleDraweeView ivCertificateH;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The back and title layout is inflated into the toolbar, so the two lookups below search
        // that inflated layout for the arrow and the title.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("志愿者证");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_else_volunteer_certificate;
    }

    @Override
    public void prepareContentView() {
        Intent intent = getIntent();
        // If the intent has no "volunteerHorizontalImage" extra, getStringExtra returns null, and
        // that null goes to setImageURI.
        String imageH = intent.getStringExtra("volunteerHorizontalImage");
        ivCertificateH.setImageURI(imageH);

    }

    @Override
    public void prepareContentData() {

    }
}
