/*
 * Shows one team member's profile, fetched by the fundId passed in the "id" extra, and opens
 * related screens from it. prepareContentData sends one request to getMemberInfo. Its listener
 * hides the loading dialog, then hands a successful payload to freshUI. freshUI fills the views
 * and stores the payload in data. onButtonClick reads data, so every click, including the back
 * button, is ignored until a successful response with a non-null payload has arrived.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.TeamHallHonor;
import com.mimedex.hxxt.bean.res.Res137015;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class TeamMemberDetailActivity extends BaseActivity {

    @BindView(R.id.ivTeamMemberIcon)
    SimpleDraweeView ivTeamMemberIcon;
    @BindView(R.id.tvTeamMemberName)
    TextView tvTeamMemberName;
    @BindView(R.id.tvLoveForwardNum)
    TextView tvLoveForwardNum;
    @BindView(R.id.tvServiceHour)
    TextView tvTeamMemberServiceHour;
    @BindView(R.id.tvPositiveEnergy)
    TextView tvTeamMemberPositiveEnergy;
    @BindView(R.id.itemVolunteerEmployeeCard)
    ItemCanPressView itemVolunteerEmployeeCard;
    @BindView(R.id.itemHisHallHonor)
    ItemCanPressView itemHisHallHonor;
    @BindView(R.id.itemHisJoinTeam)
    ItemCanPressView itemHisJoinTeam;

    /**
     * Null until freshUI gets a non-null payload; while it stays null, onButtonClick does nothing.
     */
    private Res137015.VolunteerTeamMemberInfo data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_detail;
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
        // A missing extra gives -1, which getMemberDetail137015 treats as "no member" and so sends
        // no request.
        getMemberDetail137015(getIntent().getLongExtra("id", -1));
    }

    /**
     * ButterKnife's generated binding calls this for the three items and the back arrow. It
     * branches on the clicked view's id and uses fields of the stored payload.
     */
    @OnClick({R.id.itemHisHallHonor, R.id.itemVolunteerEmployeeCard, R.id.itemHisJoinTeam, R.id.bar_back}) public void onButtonClick(View v) {
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.itemHisHallHonor:
                Intent intent = new Intent(this, HallHonorActivity.class);
                // The hall-of-honour screen gets a TeamHallHonor built from a true flag and this
                // member's fundId.
                intent.putExtra("from_team_member", new TeamHallHonor(true, data.fundId));
                startActivity(intent);
                break;
            case R.id.itemVolunteerEmployeeCard:
                // userType 为2及以上时才是正式志愿者
                if (data.userType >= 2) {
                    // To Cert Page
                    Intent intent1 = new Intent(this, ElseVolunteerCertificateActivity.class);
                    // The certificate screen receives only the member's horizontal certificate
                    // image.
                    intent1.putExtra("volunteerHorizontalImage", data.volunteerHorizontalImage);
                    startActivity(intent1);
                } else {
                    DialogUtils.showMessage(this, "TA还没有成为正式志愿者！");
                }
                break;
            case R.id.itemHisJoinTeam:
                Intent intent2 = new Intent(this, TeamMemberJoinTeamListsActivity.class);
                intent2.putExtra("id", data.fundId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 获取组织成员详细信息
     */
    private void getMemberDetail137015(long id) {
        if (id == -1) {
            return;
        }
        // showLoading takes the current dialog and returns the one to keep. The result is stored
        // back so the listener dismisses the right instance.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("fundId", String.valueOf(id));
        HttpRequester.getInstance().request("https://app.volunteer.example/app-fund/volunteer/team/getMemberInfo", Res137015.class, params, new ResponseListener<Res137015>() {
            @Override
            public void onResponse(Res137015 response) {
                handleMemberInfo(response);
            }

            // The dialog is dismissed before the branch, so it closes on both success and
            // server-reported failure. Only code "0" counts as success.
            void handleMemberInfo(Res137015 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(response.code)) {
                    freshUI(response.data);
                } else {
                    DialogUtils.showMessage(TeamMemberDetailActivity.this, response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog. No message is shown, and data stays
                // null, so the item clicks keep doing nothing.
                DialogUtils.dismissLoading(mLoadingDialog);
            }
        });
    }

    /**
     * A null payload leaves both the views and data unchanged.
     */
    private void freshUI(Res137015.VolunteerTeamMemberInfo info) {
        if (info == null) {
            return;
        }
        data = info;
        ivTeamMemberIcon.setImageURI(info.headImage);
        tvTeamMemberName.setText(info.fullName);
        tvTeamMemberPositiveEnergy.setText(String.valueOf(info.positiveEnergy));
        tvTeamMemberServiceHour.setText(String.valueOf(info.serviceHour));
        tvLoveForwardNum.setText(String.valueOf(info.loveForwardNum));
        // This uses the same userType >= 2 threshold as the click branch. For example, userType 1
        // gives the grey color_bcbcbc, and a tap shows the not-yet-a-volunteer message; userType 2
        // gives color_3d3b39 and opens the certificate.
        itemVolunteerEmployeeCard.setViewResource(info.userType >= 2?R.color.color_3d3b39 : R.color.color_bcbcbc);
    }

}
