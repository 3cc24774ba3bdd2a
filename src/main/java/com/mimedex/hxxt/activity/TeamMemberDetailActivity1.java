/*
 * Older member-detail screen, marked deprecated, with its own red toolbar. It loads the same
 * getMemberInfo data by the fundId in the "id" extra and shows the avatar, name, positive energy
 * and service hours. Unlike the newer screen, it keeps no copy of the payload and has no click
 * handling beyond the toolbar back arrow.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137015;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class TeamMemberDetailActivity1 extends ToolBarActivity {

    @BindView(R.id.ivTeamMemberIcon)
    SimpleDraweeView ivTeamMemberIcon;
    @BindView(R.id.tvTeamMemberName)
    TextView tvTeamMemberName;
    @BindView(R.id.tvTeamMemberPositiveEnergy)
    TextView tvTeamMemberPositiveEnergy;
    @BindView(R.id.tvTeamMemberServiceHour)
    TextView tvTeamMemberServiceHour;

    @BindView(R.id.medal0)
    SimpleDraweeView medal0;
    @BindView(R.id.medal1)
    SimpleDraweeView medal1;
    @BindView(R.id.medal2)
    SimpleDraweeView medal2;
    @BindView(R.id.medal3)
    SimpleDraweeView medal3;
    @BindView(R.id.llMedalContainer)
    LinearLayout llMedalContainer;

    @BindView(R.id.join0)
    SimpleDraweeView join0;
    @BindView(R.id.join1)
    SimpleDraweeView join1;
    @BindView(R.id.join2)
    SimpleDraweeView join2;
    @BindView(R.id.join3)
    SimpleDraweeView join3;
    @BindView(R.id.llJoinContainer)
    LinearLayout llJoinContainer;

    @BindView(R.id.llMedalContainers)
    LinearLayout llMedalContainers;
    @BindView(R.id.llJoinContainers)
    LinearLayout llJoinContainers;

    /**
     * Builds the toolbar by inflating toolbar_normal_back into it. It then swaps in a white back
     * arrow and paints both the bar and its bottom strip color_e86347.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated layout start at the toolbar's edge instead of after the
        // default content inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView leftImageView = (ImageView) toolbar
                .findViewById(R.id.bar_back);
        leftImageView.setImageResource(R.mipmap.arrow_back_white);
        final TextView titleView = (TextView) toolbar
                .findViewById(R.id.text_title);

        // The colour is looked up by id inside the inflated layout, so toolbar_normal_back must
        // contain views with the ids toolbar and bottomView.
        toolbar.findViewById(R.id.toolbar)
                .setBackgroundColor(getResources().getColor(R.color.color_e86347));
        toolbar.findViewById(R.id.bottomView)
                .setBackgroundColor(getResources().getColor(R.color.color_e86347));

        leftImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_detail1;
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
        // The -1 default for a missing extra makes getMemberDetail137015 return without a request.
        getMemberDetail137015(getIntent().getLongExtra("id", -1));
    }

    /**
     * 获取组织成员详细信息
     */
    private void getMemberDetail137015(long id) {
        if (id == -1) {
            return;
        }
        // The returned dialog is kept so that both listener callbacks can dismiss it.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("fundId", String.valueOf(id));
        HttpRequester.getInstance().request("https://app.volunteer.example/app-fund/volunteer/team/getMemberInfo", Res137015.class, params, new ResponseListener<Res137015>() {
            @Override
            public void onResponse(Res137015 response) {
                handleMemberInfo(response);
            }

            // Closes the dialog first. Code "0" passes the payload to freshUI; any other code
            // shows the server's message.
            void handleMemberInfo(Res137015 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(response.code)) {
                    freshUI(response.data);
                } else {
                    DialogUtils.showMessage(TeamMemberDetailActivity1.this, response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the dialog is closed and the views keep their layout
                // defaults.
                DialogUtils.dismissLoading(mLoadingDialog);
            }
        });
    }

    /**
     * Only fills the four text and image views. A null payload returns without touching them.
     */
    private void freshUI(Res137015.VolunteerTeamMemberInfo info) {
        if (info == null) {
            return;
        }
        ivTeamMemberIcon.setImageURI(info.headImage);
        tvTeamMemberName.setText(info.fullName);
        tvTeamMemberPositiveEnergy.setText(String.valueOf(info.positiveEnergy));
        tvTeamMemberServiceHour.setText(String.valueOf(info.serviceHour));
    }

}
