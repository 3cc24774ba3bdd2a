/*
 * Shows one volunteer team's details and routes the user to that team's sub-pages. The toolbar
 * callback reads the launch Intent first, taking relationType and an optional serialized card
 * whose values win over the plain extras. prepareContentData then resolves the team id and calls
 * getData, whose GET response fills the header, tags, image grid and up to four member rows
 * through loadData. The resolved id, relationType and the server's level are kept in fields and
 * forwarded as extras by every navigation handler. While alive, the activity is registered with
 * TeamEventDispatcher so edits made elsewhere update the title, logo and tags, or trigger a
 * reload.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.MemberLevel;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.bean.req.Req137017;
import com.mimedex.hxxt.bean.res.Res137006;
import com.mimedex.hxxt.bean.res.Res137007;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.event.listener.TeamInfoListener;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveListActivity;
import com.mimedex.hxxt.volunteer.activity.AttentionActivity;
import com.mimedex.hxxt.volunteer.activity.NoticeInfoListActivity;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.activity.ReportInfoListActivity;
import com.mimedex.hxxt.volunteer.activity.TopicInfoListActivity;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.mimedex.hxxt.volunteer.inter.TeamType;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.mimedex.hxxt.widget.ItemTeamMemberView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.github.com.widget.PhotoContents;

/**
 * Implements TeamInfoListener so that team edits made on other screens reach this page through the
 * TeamEventDispatcher registration made in prepareContentView.
 */
public class TeamInfoActivity extends ToolBarActivity implements TeamInfoListener {

    /*
    * 头部布局
    * */
    @BindView(R.id.ivTeamIcon)
    SimpleDraweeView mIconTeam;
    @BindView(R.id.tvTitle)
    TextView mTextTitle;
    @BindView(R.id.text_id)
    TextView mTextId;
    @BindView(R.id.tag_view)
    TagContainerLayout mTagView;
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
    @BindView(R.id.tvTeamMembers)
    TextView mTextNum;

    @BindView(R.id.itemTeamMainMem)
    ItemCanPressView itemTeamMainMem;
    @BindView(R.id.itemTeamTransManager)
    ItemCanPressView itemTeamTransManager;
    @BindView(R.id.itemTeamExit)
    ItemCanPressView itemTeamExit;

    @BindView(R.id.photocontents)
    PhotoContents photocontents;
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Fixed-order array of the four member rows, so that member i of the server list is drawn into
     * itemViews[i].
     */
    private ItemTeamMemberView[] itemViews;

    @BindView(R.id.itemTeamQRCode)
    ItemCanPressView itemTeamQRCode;

    /**
     * Read from the "type" extra with a default of -1, and replaced by the card's ralationType
     * when a card was passed. Value 3 adds the toolbar text and the longer exit warning, and
     * values 0 and 1 hide the exit row.
     */
    private int relationType;
    /**
     * Taken from the detail response. Only level 2 keeps the main-member and transfer rows
     * visible, and the value is forwarded to the sub-pages.
     */
    private int level;
    /**
     * Stays -1 when neither an "id" extra nor a card was given. The QR code handler checks for
     * that value.
     */
    private long id;
    private TeamEventDispatcher watcher;

    /**
     * Only assigned in onCreateCustomToolBar, so prepareContentData sees it only if the toolbar
     * callback has already run.
     */
    private Res137006.VolunteerTeamCardInfo info;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Removes the toolbar's default start and end insets so the inflated layout can use the
        // full width.
        toolbar.setContentInsetsRelative(0, 0);

        relationType = getIntent().getIntExtra("type", -1);
        // A card passed by the second starter overrides the "type" extra here and the "id" extra
        // in prepareContentData.
        info = (Res137006.VolunteerTeamCardInfo) getIntent().getSerializableExtra("VolunteerTeamCardInfo");
        if (info != null) {
            relationType = info.ralationType;
        }

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.team_info);
        // Only relationType 3 shows the right-hand toolbar text.
        if (relationType == 3) {
            TextView set = (TextView) toolbar.findViewById(R.id.bar_right_text);
            set.setVisibility(View.VISIBLE);
            set.setText(R.string.set);
            set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_team_info;
    }

    @Override
    public void prepareContentView() {
        watcher = TeamEventDispatcher.getInstance();
        // Registration must be paired with the removal in onDestroy, or the dispatcher keeps
        // calling into a finished activity.
        watcher.addInfoListener(this);
        // Built from the bound fields, so binding must already have run; otherwise the array holds
        // nulls and loadData fails.
        itemViews = new ItemTeamMemberView[]{itemTeamMemNo1,
                itemTeamMemNo2, itemTeamMemNo3, itemTeamMemNo4,};
    }

    @Override
    public void prepareContentData() {
        id = getIntent().getLongExtra("id", -1L);
        // Example: launched with "id" 42 and a card whose id is 7, the request asks for team 7.
        if (info != null) {
            id = info.id;
        }

        // The exit row stays visible for relationType -1, 2, 3 and any other value apart from 0
        // and 1.
        if (relationType == 0 || relationType == 1) {
            itemTeamExit.setVisibility(View.GONE);
        }

        getData(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        watcher.removeInfoListener(this);
    }

    @OnClick({R.id.itemAttention, R.id.itemTeamMainMem,
            R.id.itemTeamExit, R.id.itemTeamTransManager,
            R.id.itemTeamQRCode, R.id.tvTeamMembers,
            R.id.itemGrowthIndex})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            // 成长指数
            case R.id.itemGrowthIndex:
                Intent intent = new Intent(this, GrowthIndexActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // 二维码
            case R.id.itemTeamQRCode:
                // A -1 id means no team was supplied, so the QR page is not opened. The growth
                // index page gets no such check.
                if (id != -1L) {
                    Intent qrCodeIntent = new Intent(this, TeamQRCodeActivity.class);
                    qrCodeIntent.putExtra("id", id);
                    startActivity(qrCodeIntent);
                }
                break;
            // 退出团队
            case R.id.itemTeamExit:
                showExitDialog();
                break;
            // 设置主要成员
            case R.id.itemTeamMainMem:
                Intent memberIntent = new Intent(this, ProcessTeamMemberActivity.class);
                // The "set_main_member" extra selects the mode of ProcessTeamMemberActivity: 0
                // here, 1 for transfer and 2 for member settings.
                memberIntent.putExtra("set_main_member", 0);
                memberIntent.putExtra("id", id);
                startActivity(memberIntent);
                break;
            // 转让
            case R.id.itemTeamTransManager:
                Intent managerIntent = new Intent(this, ProcessTeamMemberActivity.class);
                managerIntent.putExtra("set_main_member", 1);
                managerIntent.putExtra("id", id);
                startActivity(managerIntent);
                break;
            // 成员设置
            case R.id.tvTeamMembers:
                Intent memIntent = new Intent(this, ProcessTeamMemberActivity.class);
                // Only the member-settings mode also receives the current level.
                memIntent.putExtra("set_main_member", 2);
                memIntent.putExtra("trans_team_member_setting", level);
                memIntent.putExtra("id", id);
                startActivity(memIntent);
                break;


            // 关注
            case R.id.itemAttention:
                AttentionActivity.startAttentionActivity(this, id);
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        // relationType 3 gets the longer confirmation that warns the team will be dissolved, and
        // every other value gets a short one.
        if (relationType == 3) {
            dialog.setTitle("您是团队创始人,退出团队后团队将解散，您确认退出并解散团队吗？");
        } else {
            dialog.setTitle("确定退出团队");
        }
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                // The request is sent before the dialog closes, and the result is reported later
                // by toast.
                logOutTeam();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void logOutTeam() {
        Req137017 req = new Req137017();
        // Only the team id is posted. On a success code the page closes itself, and on any other
        // code or network error it only shows a toast.
        req.id = id;

        HttpRequester.from(this).post("https://api.app.example/app-fund/volunteer/team/quitVolunteerTeam",
                req, BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleLogOutResponse((BaseResponse) response);
                    }

                    private void handleLogOutResponse(BaseResponse res) {
                        if ("0".equals(res.code)) {
                            showToast("退出成功");
                            // An open ChatActivity instance is finished and taken off the
                            // application's activity stack, so it is not left showing after
                            // leaving the team.
                            if (AppApplication.activityStack.contains(ChatActivity.activityInstance)) {
                                ChatActivity.activityInstance.finish();
                                AppApplication.activityStack.remove(ChatActivity.activityInstance);
                            }
                            finish();
                            // Runs after finish() is requested, which only schedules the close, so
                            // this call still executes.
                            UpdateDispatcher.getInstance().reset();
                        } else {
                            TeamInfoActivity.this.showToast("退出失败");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TeamInfoActivity.this.showToast("退出失败");
                    }
                });
    }

    private void getData(long teamId) {
        // The dialog returned is stored back into mLoadingDialog so both response paths can
        // dismiss that same instance.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> param = new HashMap<>();
        // The id travels as a query parameter in string form, for example 7 becomes "7".
        param.put("id", String.valueOf(teamId));

        HttpRequester.from(this).get("https://api.app.example/app-fund/volunteer/team/getVolunteerTeamDetail",
                Res137007.class, param, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleDetailResponse((Res137007) response);
                    }

                    private void handleDetailResponse(Res137007 res) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // Only the string code "0" counts as success. Any other code shows the
                        // server's message and leaves the current views unchanged.
                        if ("0".equals(res.code)) {
                            loadData(res.data);
                        } else showToast(res.message);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        showToast(R.string.get_data_fail);
                    }
                });
    }

    private void loadData(final Res137007.VolunteerTeamDetail detail) {
        // A null payload leaves every view as it was, and level keeps its previous value.
        if (detail == null) return;
        level = detail.level;
        // These rows are hidden here and then set again below from the same level test, so the end
        // result depends only on whether level equals 2.
        if (level != 2) {
            itemTeamMainMem.setVisibility(View.GONE);
            itemTeamTransManager.setVisibility(View.GONE);
        }

        mTextTitle.setText(detail.name);
        // The numeric id is inserted into the team_id_format string resource.
        mTextId.setText(String.format(getString(R.string.team_id_format), detail.id));
        mIconTeam.setImageURI(detail.logoImage);
        mTagView.setTags(detail.teamTagList);
        mTextIntro.setText(detail.description);
        mTextNum.setText(String.valueOf(detail.teamMemberCount));
        int count = 4;
        List<VolunteerTeamMember> infoList = detail.teamMemberList;

        itemTeamMainMem.setVisibility(detail.level == 2 ? View.VISIBLE : View.GONE);
        itemTeamTransManager.setVisibility(detail.level == 2 ? View.VISIBLE : View.GONE);

        // The image block is hidden when contentImageList is null or empty, but the adapter is
        // still created with that list.
        content.setVisibility(ListUtils.isNotEmpty(detail.contentImageList) ? View.VISIBLE : View.GONE);

        BannerImageAdapter imageAdapter = new BannerImageAdapter(this, detail.contentImageList);
        photocontents.setAdapter(imageAdapter);
        photocontents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView view, int position) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.urls = detail.contentImageList;
                photoInfo.position = position;
                // The on-screen bounds of the thumbnails are passed along with the URLs and the
                // tapped index to PhotoBrowseActivity.
                photoInfo.localRects = photocontents.getContentViewsDrawableRects();
                PhotoBrowseActivity.startPhotoBrowseActivity(TeamInfoActivity.this, photoInfo);
            }
        });


        if (ListUtils.isNotEmpty(infoList)) {
            // At most count rows are filled. Example: 6 members fill all 4 rows, while 2 members
            // fill rows 0 and 1, and rows 2 and 3 are not touched.
            for (int i = 0, imax = Math.min(infoList.size(), count); i < imax; i++) {
                final VolunteerTeamMember info = infoList.get(i);
                itemViews[i].setVisibility(View.VISIBLE);
                itemViews[i].setTeamMemberName(info.fullName);
                itemViews[i].setTagText(MemberLevel.getLevelDes(info.level));
                itemViews[i].setImageViewTop(info.headImage);
                itemViews[i].setFundId(info.fundId);
                final int finalI = i;
                itemViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeamInfoActivity.this, TeamMemberDetailActivity.class);
                        // The id is read back from the row's stored fundId when clicked, not from
                        // the loop variable, so it matches whatever was last set on that row.
                        intent.putExtra("id", itemViews[finalI].getFundId());
                        startActivity(intent);
                    }
                });
            }

        }
    }

    public void onBriefClick(View v) {
        Intent intent = new Intent(this, ReportInfoListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public void onIndexClick(View v) {
    }

    public void onActiveClick(View v) {
        Intent intent = new Intent(this, ActiveListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", relationType);
        intent.putExtra("level", level);
        startActivity(intent);
    }

    public void onTopicClick(View v) {
        Intent intent = new Intent(this, TopicInfoListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("level", level);
        startActivity(intent);
    }

    public void onNoticeClick(View v) {
        Intent intent = new Intent(this, NoticeInfoListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("level", level);
        startActivity(intent);
    }

    /**
     * Opens the page by plain team id and relation type.
     */
    public static void startTeamInfoActivity(@NonNull Activity activity, @NonNull long id, @TeamType int type) {
        Intent intent = new Intent(activity, TeamInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Opens the page from a serialized team card, from which both id and relation type are taken.
     */
    public static void startTeamInfoActivity(@NonNull Activity activity, Res137006.VolunteerTeamCardInfo info) {
        Intent intent = new Intent(activity, TeamInfoActivity.class);
        intent.putExtra("VolunteerTeamCardInfo", info);
        activity.startActivity(intent);
    }

    @Override
    public void changeName(String teamName) {
        mTextTitle.setText(teamName);
    }

    @Override
    public void changeBackground(String teamBack) {
    }

    @Override
    public void changeIntro(long teamId) {
        // Any intro change re-runs the full detail request, which repaints every field, not only
        // the description.
        getData(teamId);
    }

    @Override
    public void changeLogo(String teamLogo) {
        if (!TextUtils.isEmpty(teamLogo)) {
            // The value is treated as a local file path and turned into a file Uri. Null or empty
            // values keep the current icon.
            mIconTeam.setImageURI(Uri.fromFile(new File(teamLogo)));
        }
    }

    @Override
    public void changeTag(String[] teamTag) {
        mTagView.setTags(teamTag);
    }

    @Override
    public void changeTeamInfo(long teamId) {

    }
}
