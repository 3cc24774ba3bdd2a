/*
 * Shows the result of a check-in or check-out, based on a ProjectCheckInfo passed as the
 * "register_sign_out_success" parcelable extra. prepareContentView shows the name, then
 * setStatusByFlag picks the icon, tip and time for the record's checkType. The four view fields
 * come from RegisterSignOutSuccessActivity_ViewBinding.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.ProjectCheckInfo;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 报名（签到）签退成功 activity
 */

public class RegisterSignOutSuccessActivity extends ToolBarActivity {

    /**
     * Bound by the generated binding class, so these fields stay package-visible.
     */
    @BindView(R.id.ivRegisterSignOutIcon)
    ImageView ivRegisterSignOutIcon;
    @BindView(R.id.tvRegisterSignOutTip)
    TextView tvRegisterSignOutTip;
    @BindView(R.id.tvRegisterSignOutTime)
    TextView tvRegisterSignOutTime;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_signout_success;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.text_title);
        tv_title.setText("签到签退");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        // The caller must put this extra in; without it the cast yields null and the next line
        // throws.
        ProjectCheckInfo projectCheckInfo = (ProjectCheckInfo) getIntent().getParcelableExtra("register_sign_out_success");
        tvName.setText(projectCheckInfo.name);
        setStatusByFlag(projectCheckInfo);
    }


    @Override
    public void prepareContentData() {
    }

    /**
     * checkType 1 shows the registered icon with the register tip and time, 2 the signed-out icon,
     * 3 the signed-out-again icon, and 4 the no-register icon with tip and time hidden. Any other
     * value leaves the layout's defaults.
     */
    private void setStatusByFlag(ProjectCheckInfo projectCheckInfo) {
        switch (projectCheckInfo.checkType) {
            case 1:
                ivRegisterSignOutIcon.setImageResource(R.mipmap.icon_registered);
                tvRegisterSignOutTip.setText(R.string.register_tip);
                tvRegisterSignOutTime.setText(projectCheckInfo.checkTime);
                tvRegisterSignOutTip.setVisibility(View.VISIBLE);
                tvRegisterSignOutTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivRegisterSignOutIcon.setImageResource(R.mipmap.icon_signed_out);
                tvRegisterSignOutTip.setText(R.string.sign_out_tip);
                tvRegisterSignOutTime.setText(projectCheckInfo.checkTime);
                tvRegisterSignOutTip.setVisibility(View.VISIBLE);
                tvRegisterSignOutTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRegisterSignOutIcon.setImageResource(R.mipmap.icon_signed_out_again);
                tvRegisterSignOutTip.setText(R.string.sign_out_tip);
                tvRegisterSignOutTime.setText(projectCheckInfo.checkTime);
                tvRegisterSignOutTip.setVisibility(View.VISIBLE);
                tvRegisterSignOutTime.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Type 4 sets tip text but hides it along with the time, so only the icon and name
                // remain visible.
                ivRegisterSignOutIcon.setImageResource(R.mipmap.icon_no_register);
                tvRegisterSignOutTip.setText(R.string.sign_out_tip);
                tvRegisterSignOutTip.setVisibility(View.GONE);
                tvRegisterSignOutTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
