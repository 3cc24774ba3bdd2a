/*
 * Shows a volunteer team's home page: it inflates and binds the layout, registers with the team
 * event dispatcher, then fetches the team detail for the "teamId" argument and fills region, tags,
 * intro, counts and an image grid from the reply. Clicks on the bound rows open the member,
 * attention, growth index and QR code screens, each passing teamId; the member screen also gets
 * the level from the last loaded detail. A changeTeamInfo event fetches the detail again, and the
 * listener added in prepareContentView is removed in onDestroy. The quit flow posts a quit request
 * and, on success, closes the chat screen if it is on the application stack and finishes the host
 * activity.
 */
package com.mimedex.hxxt.team.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.GrowthIndexActivity;
import com.mimedex.hxxt.activity.ProcessTeamMemberActivity;
import com.mimedex.hxxt.activity.TeamQRCodeActivity;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.req.Req137017;
import com.mimedex.hxxt.bean.res.Res137007;
import com.mimedex.hxxt.event.listener.TeamInfoListener;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.AttentionActivity;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.mimedex.hxxt.widget.ItemTeamMemberView;
import com.mimedex.hxxt.widget.TeamTagView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

import java.util.HashMap;
import java.util.Map;

import razerdp.github.com.widget.PhotoContents;

/**
 * 团队首页
 */
public class TeamHomeFragment extends BaseListFragment implements TeamInfoListener {

    @BindView(R.id.tag_view)
    TeamTagView mTagView;

    @BindView(R.id.team_name)
    TextView mTextRegion;

    @BindView(R.id.text_intro)
    TextView mTextIntro;

    @BindView(R.id.itemTeamMemNo1)
    ItemTeamMemberView itemTeamMemNo1;

    @BindView(R.id.itemTeamMemNo2)
    ItemTeamMemberView itemTeamMemNo2;

    @BindView(R.id.itemTeamMemNo3)
    ItemTeamMemberView itemTeamMemNo3;

    @BindView(R.id.itemTeamMemNo4)
    ItemTeamMemberView itemTeamMemNo4;

    @BindView(R.id.text_team_num)
    TextView mTextTeamNum;

    @BindView(R.id.text_att_num)
    TextView mTextAttNum;

    @BindView(R.id.tvTeamMembers)
    TextView mTextNum;

    @BindView(R.id.text_grow_index)
    TextView mTextGrowIndex;

    @BindView(R.id.text_join)
    TextView mTextJoin;

    @BindView(R.id.itemTeamMainMem)
    RelativeLayout itemTeamMainMem;

    @BindView(R.id.itemTeamTransManager)
    RelativeLayout itemTeamTransManager;

    @BindView(R.id.photocontents)
    PhotoContents photocontents;

    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Team being shown, read from the "teamId" argument; it is -1 when that argument is absent,
     * and then only the QR code row refuses to open, while the other rows still pass -1 along.
     */
    private long teamId;
    /**
     * Copied from the last loaded detail and 0 until one arrives; only level 2 shows the main
     * member and transfer manager rows.
     */
    private int level;
    private ItemTeamMemberView[] itemViews;
    private int relationType;
    /**
     * Kept so onDestroy unregisters from the same dispatcher instance this fragment registered
     * with.
     */
    private TeamEventDispatcher watcher;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_home, null);
        // Binding must come before itemViews is built, because the array captures the field values
        // at that moment; built earlier, it would hold four nulls.
        ButterKnife.bind(this, view);

        watcher = TeamEventDispatcher.getInstance();
        watcher.addInfoListener(this);

        itemViews = new ItemTeamMemberView[]{
                itemTeamMemNo1,
                itemTeamMemNo2,
                itemTeamMemNo3,
                itemTeamMemNo4
        };
        // getArguments() must return a bundle here; a fragment created without arguments fails at
        // this call.
        teamId = getArguments().getLong("teamId", -1);
        // The request is asynchronous, so the view is returned right away and the fields show
        // their layout defaults until loadData runs.
        getData(teamId);

        return view;
    }

    @OnClick({
            R.id.itemTeamQRCode,
            R.id.tvTeamMembers,
            R.id.itemTeamMember,
            R.id.itemAttention,
            R.id.itemGrowthIndex,
            R.id.itemTeamMainMem,
            R.id.itemTeamTransManager
    })
    public void onButtonClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The member count text and the member row share one case, so both open the member
            // screen the same way.
            case R.id.tvTeamMembers:
            case R.id.itemTeamMember:
                intent = new Intent(getActivity(), ProcessTeamMemberActivity.class);
                // The "set_main_member" extra selects the member screen's mode: 2 here, 0 from the
                // main member row and 1 from the transfer manager row; only mode 2 also carries
                // the level.
                intent.putExtra("set_main_member", 2);
                intent.putExtra("trans_team_member_setting", level);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
            case R.id.itemAttention:
                AttentionActivity.startAttentionActivity(getActivity(), teamId);
                break;
            case R.id.itemGrowthIndex:
                intent = new Intent(getActivity(), GrowthIndexActivity.class);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
            case R.id.itemTeamQRCode:
                // A teamId of -1 means no argument was given, so the QR code screen is not opened
                // at all.
                if (teamId != -1) {
                    intent = new Intent(getActivity(), TeamQRCodeActivity.class);
                    intent.putExtra("id", teamId);
                    startActivity(intent);
                }
                break;
            case R.id.itemTeamMainMem:
                intent = new Intent(getActivity(), ProcessTeamMemberActivity.class);
                intent.putExtra("set_main_member", 0);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
            case R.id.itemTeamTransManager:
                intent = new Intent(getActivity(), ProcessTeamMemberActivity.class);
                intent.putExtra("set_main_member", 1);
                intent.putExtra("id", teamId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取团队详情
     */
    private void getData(long id) {
        // The returned dialog replaces the field, and both callbacks dismiss it, so it closes on
        // success, on a server error code and on a network failure.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        HttpRequester requester = HttpRequester.with(getActivity());
        requester.get("https://app.example/app-fund/volunteer/team/getVolunteerTeamDetail", Res137007.class, params, new ResponseListener<Res137007>() {
            @Override
            public void onResponse(Res137007 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // Code "0" means success; comparing from the literal means a null code takes the
                // else branch and shows the server message.
                if ("0".equals(response.code)) {
                    loadData(response.data);
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast(R.string.get_data_fail);
            }
        });

    }

    /**
     * Fills every detail view from one reply; a null detail leaves the screen exactly as it was.
     */
    private void loadData(final Res137007.VolunteerTeamDetail detail) {
        if (detail != null) {
            level = detail.level;
            if (level != 2) {
                itemTeamMainMem.setVisibility(View.GONE);
                itemTeamTransManager.setVisibility(View.GONE);
            }
            // The join text is always hidden once a detail has loaded.
            mTextJoin.setVisibility(View.GONE);
            String provinceId = detail.provinceId;
            String cityId = detail.cityId;
            String countryId = detail.countryId;
            // The region is the plain concatenation of province, city and county names, with no
            // separator; a part is skipped when its id is blank or the lookup returns null, so a
            // province and a county with no city give just those two names run together.
            StringBuffer regionName = new StringBuffer("");

            if (!ListUtils.isBlank(provinceId)) {
                ProvinceData provinceData = RegionsResult.getProvinceById(provinceId);
                if (provinceData != null) {
                    String provinceText = provinceData.name;
                    regionName.append(provinceText);
                }
            }

            if (!ListUtils.isBlank(cityId)) {
                CityData cityData = RegionsResult.getCityById(cityId);
                if (cityData != null) {
                    String cityText = cityData.name;
                    regionName.append(cityText);
                }
            }

            if (!ListUtils.isBlank(countryId)) {
                CountyData countyData = RegionsResult.getCountyById(countryId);
                if (countyData != null) {
                    String countyText = countyData.name;
                    regionName.append(countyText);
                }
            }
            // If no part resolved, the trimmed text is blank and the label is followed by "全国"
            // instead.
            mTextRegion.setText("创建地：" + (ListUtils.isBlank(regionName.toString().trim()) ? "全国" : regionName.toString().trim()));
            mTagView.setTagList(detail.teamTagList);
            // A null or blank description leaves only the label.
            mTextIntro.setText("简介：" + (ListUtils.isBlank(detail.description) ? "" : detail.description));
            mTextAttNum.setText(String.valueOf(detail.attentionCount));
            mTextTeamNum.setText(String.valueOf(detail.teamMemberCount));
            mTextGrowIndex.setText(String.valueOf(detail.growthValue));
            // These lines settle the two rows' final visibility: shown for level 2, gone for any
            // other level.
            itemTeamMainMem.setVisibility(detail.level == 2 ? View.VISIBLE : View.GONE);
            itemTeamTransManager.setVisibility(detail.level == 2 ? View.VISIBLE : View.GONE);
            // The content view is shown only when there are images, and hidden when the image
            // list is empty.
            content.setVisibility(!ListUtils.hasItems(detail.contentImageList) ? View.GONE : View.VISIBLE);
            // The adapter is set even for an empty list; the enclosing content view is hidden in
            // that case.
            final BannerImageAdapter adapter2 = new BannerImageAdapter(getActivity(), detail.contentImageList);
            photocontents.setAdapter(adapter2);
            photocontents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView view, int position) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.urls = detail.contentImageList;
                    photoInfo.position = position;
                    photoInfo.localRects = photocontents.getContentViewsDrawableRects();
                    PhotoBrowseActivity.startPhotoBrowseActivity(getActivity(), photoInfo);
                }
            });
        }
    }

    /**
     * 显示退出dialog
     */
    private void showExitDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(getActivity());
        // relationType 3 selects the founder wording, which warns that quitting also dissolves the
        // team.
        if (relationType == 3) {
            dialog.setTitle("您是团队创始人,退出团队后团队将解散，您确认退出并解散团队吗？");
        } else {
            dialog.setTitle("确定退出团队");
        }

        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                // The quit request is sent first and the dialog is closed without waiting for its
                // reply.
                logOutTeam();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 退出团队
     */
    private void logOutTeam() {
        Req137017 requestBean = new Req137017();
        // The request carries only the team id.
        requestBean.id = teamId;
        HttpRequester requester = HttpRequester.with(getActivity());
        requester.post("https://app.example/app-fund/volunteer/team/quitVolunteerTeam", requestBean, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if ("0".equals(response.code)) {
                    showToast("退出成功");
                    // The chat screen instance is finished and also removed from the application's
                    // stack, so the stack does not keep a finished activity.
                    if (AppApplication.activityStack.contains(ChatActivity.activityInstance)) {
                        ChatActivity.activityInstance.finish();
                        AppApplication.activityStack.remove(ChatActivity.activityInstance);
                    }
                    // The host activity is closed before the update dispatcher is reset; this runs
                    // only on a success code.
                    getActivity().finish();
                    UpdateDispatcher.getInstance().reset();
                } else {
                    showToast("退出失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("退出失败");
            }
        });

    }

    /**
     * This screen does not react to name, background, intro, logo or tag events; only
     * changeTeamInfo refreshes it.
     */
    @Override
    public void changeName(String name) {

    }

    @Override
    public void changeBackground(String bg) {

    }

    @Override
    public void changeIntro(long id) {
    }

    @Override
    public void changeLogo(String logo) {

    }

    @Override
    public void changeTag(String[] tags) {

    }

    @Override
    public void changeTeamInfo(long id) {
        // The refresh uses the id from the event, not the teamId field, and leaves teamId
        // unchanged.
        getData(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the dispatcher from calling changeTeamInfo on a destroyed fragment.
        watcher.removeInfoListener(this);
    }

}
