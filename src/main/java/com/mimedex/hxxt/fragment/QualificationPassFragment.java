/*
 * Shows a result screen whose content comes from the Bundle arguments. prepareContentView inflates
 * the layout, binds the views and reads viewResult, project_id and appId. For viewResult 1000 or
 * 1001 it hands status to showPass; for 1002 it fills the two text views directly. showPass sets
 * the header image and, by status, the texts, which buttons and hints are visible, and the click
 * handlers that open one of two apply screens. The ids are kept in fields so those handlers read
 * them when a button is pressed. Umeng page timing is paired across onResume and onPause.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.OffLineApplyActivity;
import com.mimedex.hxxt.activity.OnLineApplyActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 资料审核通过
 */
public class QualificationPassFragment extends BaseListFragment {
    @BindView(R.id.button_go_station)
    Button mBtnStation;
    @BindView(R.id.button_go_information)
    Button mBtnOnLine;
    @BindView(R.id.image_header)
    ImageView mImageHeader;
    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_reason)
    TextView mTextTips;
    @BindView(R.id.text_next_tips)
    TextView mTextNextTips;

    /**
     * Read from project_id with a default of 0 and forwarded to both apply screens.
     */
    private long projectId;

    /**
     * Read from appId; only the online apply screen receives it.
     */
    private long applicationId;

    public int type;//1000申请审核通过，1001出房审核通过  1002查看申请

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QualificationPassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QualificationPassFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // Inflated with no parent view; the root view is returned to the caller.
        View v = inflater.inflate(R.layout.fragment_quali_pass, null);
        ButterKnife.bind(this, v);
        // getArguments must not be null here, so the fragment has to be created with arguments
        // before its view is built.
        Bundle bun = getArguments();
        // With the default 0, or any value other than 1000, 1001 and 1002, no branch runs and the
        // layout keeps its own texts.
        type = bun.getInt("viewResult", 0);
        projectId = bun.getLong("project_id",0);
        applicationId = bun.getLong("appId");
        if (type==1000){
            // 1000 and 1001 are handled the same way, with identical values passed to showPass.
            showPass(bun.getInt("status"),bun.getString("tips"));
        }else if (type==1001){
            showPass(bun.getInt("status"),bun.getString("tips"));
        }else if (type==1002){
            mTextStatus.setText(getResources().getString(R.string.see_apply_upload_success));
            mTextTips.setText(bun.getString("projectContent"));
        }
        return v;
    }

    private void showPass(int status, String tips){
        mImageHeader.setImageResource(R.mipmap.passall);
        // Only status 5 installs click handlers. For 10 and 11 both buttons and the next-step hint
        // are hidden. For any other status only the header image changes.
        if (status == 5) {//资料审核通过
            // TODO: 资料产凭审核的时候需不需要tips
            mTextStatus.setText(getString(R.string.checking_pass));
            mTextTips.setVisibility(View.GONE);
            // Sends both ids so the online apply screen gets the project and the application.
            mBtnOnLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OnLineApplyActivity.class);
                    intent.putExtra("project_id", projectId);
                    intent.putExtra("appId",applicationId);
                    getActivity().startActivity(intent);
                }
            });
            // The offline screen receives only the project id.
            mBtnStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OffLineApplyActivity.class);
                    intent.putExtra("project_id", projectId);
                    getActivity().startActivity(intent);
                }
            });

        } else if (status == 10) {
            // 10 and 11 differ only in the status text; both show the same tip and hide the same
            // three views.
            mTextStatus.setText(getString(R.string.chufang_pass));
            mTextTips.setText(getString(R.string.chufang_tips));
            mBtnStation.setVisibility(View.GONE);
            mBtnOnLine.setVisibility(View.GONE);
            mTextNextTips.setVisibility(View.GONE);
        } else if (status == 11) {
            mTextStatus.setText(getString(R.string.sent));
            mTextTips.setText(getString(R.string.chufang_tips));
            mBtnStation.setVisibility(View.GONE);
            mBtnOnLine.setVisibility(View.GONE);
            mTextNextTips.setVisibility(View.GONE);
        }
    }


}
