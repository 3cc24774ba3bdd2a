/*
 * Shows the state of a qualification review as a status line, a tips line and a header image, all
 * chosen from the fragment's arguments in prepareContentView. The "viewResult" argument picks the
 * branch: 1000 and 1001 pass "status" and "tips" to the matching display method. 1002 shows a
 * fixed upload-success text with "projectContent" as the tips. Any other value leaves the inflated
 * layout unchanged. Page start and end are reported to the analytics agent in onResume and
 * onPause.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 资质审核中
 */
public class QualificationCheckingFragment extends BaseListFragment {

    @BindView(R.id.text_status)
    TextView mTextStatus;

    @BindView(R.id.text_reason)
    TextView mTextTips;

    @BindView(R.id.image_header)
    ImageView mImageStatus;


    /**
     * Defaults to 0 when the argument is missing, and 0 matches none of the branches.
     */
    public int type; //资质认证类型
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, under the same page name.
        MobclickAgent.onPageStart("QualificationCheckingFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QualificationCheckingFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_quali_checking, null);
        ButterKnife.bind(this, view);
        // Arguments must be set before the view is prepared, because the bundle is read without a
        // null check.
        Bundle bundle = this.getArguments();
        type = bundle.getInt("viewResult",0);
        if(type == 1000){//认证资质
            int status = bundle.getInt("status"); //认证状态
            String tips = bundle.getString("tips");  //审核提示语
            showZiZhiStatus(status, tips);
        } else if(type == 1001){ //厨房资质
            int status = bundle.getInt("status"); //认证状态
            String tips = bundle.getString("tips");  //审核提示语
            showChuFangStatus(status, tips);
        }else if(type == 1002){
            mTextStatus.setText(getResources().getString(R.string.see_apply_upload_success));
            mTextTips.setText(bundle.getString("projectContent"));
        }
        return view;
    }

    /**
     * 显示认证资质状态以及审核提示语
     * @param status 状态码
     * @param tips 审核提示语
     */
    private void showZiZhiStatus(int status, String tips){
        // Statuses 1 and 4 share the submit text and image, and 2 shows the checking state. Any
        // other status leaves all three views as inflated, so the tips are not shown.
        if(status == 1 || status == 4){ //认证类型：待提交
            mTextStatus.setText(getResources().getString(R.string.zizhi_submit));
            mTextTips.setText(tips);
            mImageStatus.setImageResource(R.mipmap.submit);
        } else if(status == 2){  //认证类型：审核中
            mTextStatus.setText(getResources().getString(R.string.checking));
            mTextTips.setText(tips);
            mImageStatus.setImageResource(R.mipmap.checking);
        }
    }

    /**
     * 显示厨房资质状态以及审核提示语
     * @param status 状态码
     * @param tips 审核提示语
     */
    private void showChuFangStatus(int status, String tips){
        // Statuses 6 and 9 show the kitchen submit state, and 7 shows the kitchen checking state.
        // Any other status leaves the views unchanged.
        if(status == 6 || status == 9){ //厨房类型：待提交
            mTextStatus.setText(getResources().getString(R.string.chufang_submit));
            mTextTips.setText(tips);
            mImageStatus.setImageResource(R.mipmap.submit);
        } else if(status == 7){  //厨房类型：审核中
            mTextStatus.setText(getResources().getString(R.string.checking_chufang));
            mTextTips.setText(tips);
            mImageStatus.setImageResource(R.mipmap.checking);
        }
    }
}
