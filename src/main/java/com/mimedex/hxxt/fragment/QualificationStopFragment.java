/*
 * Shows the refused-review screen. prepareContentView reads the ids and viewResult from the
 * arguments. For viewResult 1000 or 1001, showRefused sets the texts, the error header and a
 * resubmit button for statuses 3 and 8; for 1002 the texts are filled directly. Afterwards froming
 * is checked, and the values 1 and 2 overwrite the status text, tips and button set earlier. In
 * that case the button opens either a reviewing detail screen or the sponsor fundraising screen,
 * using fundRaiseProjectId. Button handlers read the id fields when clicked. Umeng page timing
 * pairs onResume with onPause.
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
import com.mimedex.hxxt.activity.ApplyActivity;
import com.mimedex.hxxt.activity.OnLineApplyActivity;
import com.mimedex.hxxt.activity.ProjectDetailMeReviewingActivity;
import com.mimedex.hxxt.activity.SponsorRaisingMoney;
import com.umeng.analytics.MobclickAgent;

/**
 * 资料审核不通过
 */
public class QualificationStopFragment extends BaseListFragment {
    @BindView(R.id.image_header)
    ImageView mImageHeader;
    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_reason)
    TextView mTextTips;
    @BindView(R.id.button_commit)
    Button mBtnCommit;


    private long projectId;
    private long applicationId;
    public int type;//1000申请审核不通过，1001出房审核不通过 1002查看申请

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QualificationStopFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QualificationStopFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_quali_stop, null);
        ButterKnife.bind(this, v);
        Bundle bun = getArguments();
        // project_id defaults to 0, and appId also falls back to Bundle's default of 0.
        projectId = bun.getLong("project_id", 0);
        applicationId = bun.getLong("appId");
        type = bun.getInt("viewResult", 0);
        if (type==1000){
            showRefused(bun.getInt("status"),bun.getString("tips"));
        }else if (type==1001){
            showRefused(bun.getInt("status"),bun.getString("tips"));
        }else if (type==1002){
            mTextStatus.setText(getResources().getString(R.string.see_apply_upload_success));
            mTextTips.setText(bun.getString("projectContent"));
        }
        // Stored before the froming checks because both click handlers below read this field; it
        // is 0 when absent.
        fundRaiseProjectId = bun.getLong("fundRaiseProjectId", 0);
        // Runs after the type branches. For froming 1 or 2 it replaces the status text, tips and
        // button label set above, and its setOnClickListener replaces any handler showRefused
        // installed. A missing froming reads as 0, which keeps the earlier content.
        if (bun.getInt("froming")==1){
            mTextStatus.setText(getResources().getString(R.string.see_apply_review_ing));
            mTextTips.setText(bun.getString("projectContent"));
            mBtnCommit.setText(getResources().getString(R.string.see_apply_review_btn_text));
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProjectDetailMeReviewingActivity.class);
                    // The reviewing detail screen receives the fundraising id under the project_id
                    // key, not projectId.
                    intent.putExtra("project_id", fundRaiseProjectId);
                    startActivity(intent);
                }
            });
        }else if (bun.getInt("froming")==2){
            mTextStatus.setText(getResources().getString(R.string.see_apply_review_no));
            // The two texts are joined by a newline; a missing string is concatenated as the text
            // "null".
            mTextTips.setText(bun.getString("projectContent")+"\n"+bun.getString("noPassContent"));
            mBtnCommit.setText(getResources().getString(R.string.see_apply_review_no_btn));
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SponsorRaisingMoney.class);
                    intent.putExtra("fundRaiseProjectId", fundRaiseProjectId);
                    startActivity(intent);
                }
            });
        }
        return v;
    }

    private long fundRaiseProjectId;
    /**
     * status is final because the click handlers capture it and forward it to the next screen.
     */
    private void showRefused(final int status,String tips){
        if (status == 3) {//资料审核不通过
            mTextStatus.setText(getString(R.string.checking_stop));
            mTextTips.setText(tips);
            mBtnCommit.setText(getString(R.string.recommit));
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends load_type 102, the project id and the status, then finishes this
                    // activity so back does not return to this screen.
                    Intent intent = new Intent(getActivity(), ApplyActivity.class);
                    intent.putExtra("load_type", 102);
                    intent.putExtra("project_id",projectId);
                    intent.putExtra("status", status);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            });
        }else if (status == 8){//出凭审核不通过
            mTextStatus.setText(getString(R.string.chufang_stop));
            mTextTips.setText(tips);
            mBtnCommit.setText(getString(R.string.recommit_chufang));
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the status 3 handler, this one leaves the current activity open.
                    Intent intent = new Intent(getActivity(), OnLineApplyActivity.class);
                    intent.putExtra("project_id",projectId);
                    intent.putExtra("appId", applicationId);
                    intent.putExtra("status", status);
                    startActivity(intent);
                }
            });
        }

        // Set after the branches, so the error image appears for every status, including those
        // neither branch handles.
        mImageHeader.setImageResource(R.mipmap.error);
    }
}
