/*
 * Lets the user mark an activity as offline or online. The intent's "status" (1 offline, 3 online)
 * highlights the current choice, and a tap returns the new status to the caller. Each click swaps
 * which of the two images shows the yes drawable, sets RESULT_OK with "status" 1 or 3, and
 * finishes at once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * 选择活动类型界面
 */

public class SelectActiveTypeActivity extends ToolBarActivity {

    @BindView(R.id.image_off)
    ImageView mImageOffline;
    @BindView(R.id.image_online)
    ImageView mImageOnline;

    @BindView(R.id.layout_offline)
    RelativeLayout layoutOffline;
    @BindView(R.id.layout_online)
    RelativeLayout layoutOnline;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_active_type;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        // Defaults to -1 when absent; any value other than 1 or 3 leaves both images as the layout
        // defines them.
        int status = getIntent().getIntExtra("status",-1);

        if (status==1){
            mImageOffline.setImageResource(R.mipmap.raising_money_yes);
            mImageOnline.setImageResource(R.mipmap.raising_money_no);
        }else if (status ==3){
            mImageOnline.setImageResource(R.mipmap.raising_money_yes);
            mImageOffline.setImageResource(R.mipmap.raising_money_no);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTile = (TextView) toolbar.findViewById(R.id.text_title);

        mTextTile.setText("选择活动性质");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Returns status 1, which the caller reads from the result intent's "status" extra.
     */
    public void onOfflineClick(View v) {
        mImageOnline.setImageResource(R.mipmap.raising_money_no);
        mImageOffline.setImageResource(R.mipmap.raising_money_yes);
        Intent intent = new Intent();
        intent.putExtra("status",1);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Returns status 3, the same value that prepareContentData highlights as online.
     */
    public void onOnlineClick(View v) {
        mImageOnline.setImageResource(R.mipmap.raising_money_yes);
        mImageOffline.setImageResource(R.mipmap.raising_money_no);
        Intent intent = new Intent();
        intent.putExtra("status",3);
        setResult(RESULT_OK,intent);
        finish();
    }
}
