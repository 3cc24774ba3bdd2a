/*
 * Shows one volunteer project: it builds a header view for the inherited detail screen, loads the
 * project named by the "id" extra, and fills the header, the comment list and the bottom sign-up
 * button from the reply. The load handler stores contentType, then calls setHeaderData, which
 * caches the reply in info, and then showData, which sets the button state and its click handler.
 * The collect, share, menu, team-id and comment-count paths read info and do nothing, or return
 * null or -1, until a load has succeeded. A sign-up tap takes one of two paths by relation type:
 * applying to join the organizing team, or signing up directly. Either path may first detour
 * through the insurance or profile screens. Each network reply changes only the button label, its
 * enabled state and the displayed count.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.PersonActivity;
import com.mimedex.hxxt.activity.TeamMemberDetailActivity;
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.adapter.SignUpAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req137019;
import com.mimedex.hxxt.bean.req.Req137052;
import com.mimedex.hxxt.bean.res.Res138004;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveSignUpsActivity;
import com.mimedex.hxxt.volunteer.activity.InsuranceActivity;
import com.mimedex.hxxt.widget.IconTextView;
import com.mimedex.hxxt.widget.MultiImageView;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.SpaceItemDecoration;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndLongDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.github.com.widget.PhotoContents;

@Deprecated
public class ActivityDetailActivity extends BaseTSDetailActivity {
    private View header;
    private TextView mTextTitle, mTextBeginTime, mTextEndTime, mTextAddress,
            mTvType, mTextContent, mTextOrganizer, mTextStopTime, mTvNum;
    private SimpleDraweeView mActiveLogo, mTeamLogo;
    private ImageView mImageRight;
    private IconTextView mCollect, mFav, mComment;
    private RelativeLayout mLayoutHeader, mLayoutComment;
    private MultiImageView multiImage;
    private PhotoContents photoContents;
    private RecyclerView mXrvSignup;
    private ProgressWebView myWebView;
    private RelativeLayout rlComment, rlSignup;
    private LinearLayout llContent;
    private TextView mTextLoading, mTextComment;

    private SignUpAdapter mSUAdapter;
    private int relationType;
    private int replyPositon;
    /**
     * Project id from the "id" extra, or -1 when the extra is missing. It is used for every
     * request, for the comment and sign-up lists, and for getId.
     */
    private long id;
    private TextView tvSignupNum;

    /**
     * One listener serves both the comment icon and the comment-list row. The icon toggles the
     * comment box; the row opens the full comment list.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.it_comment:
                    mCommentBox.toggleCommentBox("0", null, false);
                    break;

                case R.id.rl_comment_list:
                    // The 1 passed here is the same type code that getType returns.
                    CommentListActivity.startCommentListActivity(ActivityDetailActivity.this, 1, id);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * isComplete stays -1 until showData copies it from the reply. The sign-up handler treats only
     * 0 as an unfinished profile, so -1 goes down the sign-up path. contentType 1 selects web
     * content in setHeaderData.
     */
    private int isComplete = -1, contentType;
    /**
     * Organizing team id copied in showData. It is passed to the insurance screen and to the
     * join-team request.
     */
    private long teamId;
    /**
     * Latest project detail. It is null until a reply carrying data arrives, and the click
     * handlers read it at click time.
     */
    private Res138004.ProjectDetailInfo info;

    /**
     * Makes the bottom bar visible, inflates the header without a parent, binds its views and
     * attaches all header listeners; the inflated view is returned to the base screen.
     */
    @Override
    public View initHeaderView() {
        mLayoutBottom.setVisibility(View.VISIBLE);
        header = LayoutInflater.from(this).inflate(R.layout.native_active_header, null);
        mTextTitle = (TextView) header.findViewById(R.id.text_title);
        mActiveLogo = (SimpleDraweeView) header.findViewById(R.id.sdv_head_image);
        mTextBeginTime = (TextView) header.findViewById(R.id.text_begin_time);
        mTextEndTime = (TextView) header.findViewById(R.id.text_end_time);
        mTextStopTime = (TextView) header.findViewById(R.id.text_stop_time);
        mTextAddress = (TextView) header.findViewById(R.id.text_address);
        mTvNum = (TextView) header.findViewById(R.id.text_num);
        mTeamLogo = (SimpleDraweeView) header.findViewById(R.id.my_content_logo);
        mTextOrganizer = (TextView) header.findViewById(R.id.text_organizer);
        mTvType = (TextView) header.findViewById(R.id.text_type);
        llContent = (LinearLayout) header.findViewById(R.id.ll_content_native);
        mTextContent = (TextView) header.findViewById(R.id.text_content);
        photoContents = (PhotoContents) header.findViewById(R.id.photocontents);
        multiImage = (MultiImageView) header.findViewById(R.id.multiImage);
        myWebView = (ProgressWebView) header.findViewById(R.id.webview_content);
        // Links tapped inside web-based project content go through STWebViewClient rather than
        // loading in place.
        myWebView.setWebViewClient(new STWebViewClient());
        mXrvSignup = (RecyclerView) header.findViewById(R.id.xrv_signup);
        rlSignup = (RelativeLayout) header.findViewById(R.id.rl_signup);
        tvSignupNum = (TextView) header.findViewById(R.id.tv_signup_num);
        mCollect = (IconTextView) header.findViewById(R.id.it_collect);
        mFav = (IconTextView) header.findViewById(R.id.it_fav);
        mComment = (IconTextView) header.findViewById(R.id.it_comment);
        mLayoutComment = (RelativeLayout) header.findViewById(R.id.rl_comment_list);
        mTextLoading = (TextView) header.findViewById(R.id.text_loading);
        mTextComment = (TextView) header.findViewById(R.id.text_comment);
        // The sign-up row opens the full list of people who signed up, keyed by "project_id".
        rlSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDetailActivity.this, ActiveSignUpsActivity.class);
                intent.putExtra("project_id", id);
                startActivity(intent);
            }
        });
        mCollect.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Taps before the detail has loaded are ignored.
                if (info == null) return;
                // isCollection 0 means not collected. The icon and count change at once, before
                // the request, and the local flag is flipped so the next tap takes the other
                // branch. For example, with count 5 and not collected, the tap shows 6, sends
                // collect(id, 1, 0) and sets the flag to 1; a second tap shows 5 and sends
                // collect(id, 1, 1).
                if (0 == info.isCollection) {
                    mCollect.setIcon(ContextCompat.getDrawable(ActivityDetailActivity.this, R.mipmap.collection_sel));
                    mCollect.plusOne();
                    collect(getId(), 1, 0);
                    info.isCollection = 1;
                } else {
                    mCollect.setIcon(ContextCompat.getDrawable(ActivityDetailActivity.this, R.mipmap.collection_nor));
                    mCollect.minusOne();
                    collect(getId(), 1, 1);
                    info.isCollection = 0;
                }
            }
        });
        mFav.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Liking is one-way: the view is disabled after the first tap so it cannot fire
                // again, and no path sends an undo.
                mFav.setIcon(ContextCompat.getDrawable(ActivityDetailActivity.this, R.mipmap.fabulous_sel));
                mFav.setEnabled(false);
                mFav.plusOne();
                support(getId(), 1, 1);
            }
        });
        mLayoutComment.setOnClickListener(onClickListener);
        mComment.setOnClickListener(onClickListener);

        /**
         * 加入头像列表
         */
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal strip of avatars of volunteers who signed up, filled in setHeaderData from
        // projectJoinerInfo.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXrvSignup.setLayoutManager(manager);
        mXrvSignup.addItemDecoration(new SpaceItemDecoration(10, true));
        mSUAdapter = new SignUpAdapter(this);
        mXrvSignup.setAdapter(mSUAdapter);
        // Tapping an avatar opens that volunteer's member page, with the id converted by
        // Long.valueOf.
        mSUAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean>() {
            @Override
            public void onItemClick(View view, int position, Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean data) {
                //跳转到个人信息
                Intent intent = new Intent(ActivityDetailActivity.this, TeamMemberDetailActivity.class);
                intent.putExtra("id", Long.valueOf(data.id));
                startActivity(intent);
            }
        });
        return header;
    }

    @Override
    public void getData() {
        // A missing extra yields -1, and then no request is made and the page keeps its empty
        // views.
        id = getIntent().getLongExtra("id", -1);
        if (-1 != id) {
            mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
            Map<String, String> params = new HashMap<>();
            params.put("projectId", String.valueOf(id));
            HttpRequester requester = HttpRequester.getInstance(this);
            // The reply is parsed as Res138004 and cast back in onResponse.
            requester.requestWithParams("https://api.volunteer.example/app-fund/volunteer/project/getProjectDetailInfo", Res138004.class, params, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleDetailResponse((Res138004) response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure the loading dialog is closed and a generic failure
                    // toast is shown; the views stay as they were.
                    DialogUtils.dismissLoading(mLoadingDialog);
                    showToast(R.string.get_data_fail);
                }

                // A null reply only closes the dialog. A code other than "0" shows the server
                // message. contentType is stored before setHeaderData because setHeaderData reads
                // it to choose between web and native content.
                public void handleDetailResponse(Res138004 response) {
                    DialogUtils.dismissLoading(mLoadingDialog);
                    if (null != response) {
                        if ("0".equals(response.code)) {
                            if (null != response.data) {
                                contentType = response.data.contentType;
                                if (null != response.data.commentList) {
                                    List<TeamCommentInfo> comments = response.data.commentList;
                                    // The adapter is replaced only by a non-empty list, so an
                                    // empty comment list leaves earlier comments in place.
                                    if (ListUtils.isNotEmpty(comments)) {
                                        mAdapter.setData(comments);
                                        mAdapter.notifyItemChanged(replyPositon);
                                    }
                                }
                            }
                            // Both calls tolerate null data. setHeaderData must run first, because
                            // it sets info, which the click listener installed by showData reads.
                            setHeaderData(response.data);
                            showData(response.data);
                        } else {
                            showToast(response.message);
                        }
                    }
                }
            });
        }
    }

    private void setHeaderData(Res138004.ProjectDetailInfo data) {
        if (data != null) {
            this.info = data;
            relationType = data.ralationType;
            mTextTitle.setText(data.name);
            mActiveLogo.setImageURI(data.logoImage);
            mTextOrganizer.setText(data.teamName);
            mTextBeginTime.setText(data.proceedBeginTime);
            mTextEndTime.setText(data.proceedEndTime);
            mTextStopTime.setText(data.recruitEndTime);
            // The address is built from the province, city and county names, each added only when
            // its id is non-empty and the lookup finds it, followed by detailAddress, with no
            // separators. For example, a province and city that are found, an empty county id and
            // detail "No.1 Rd" give "<province><city>No.1 Rd". When nothing is added, the label
            // reads nationwide ("全国").
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(data.provinceId) && null != RegionsResult.getProvinceById(data.provinceId))
                sb.append(RegionsResult.getProvinceById(data.provinceId).name);
            if (!TextUtils.isEmpty(data.cityId) && null != RegionsResult.getCityById(data.cityId))
                sb.append(RegionsResult.getCityById(data.cityId).name);
            if (!TextUtils.isEmpty(data.countyId) && null != RegionsResult.getCountyById(data.countyId))
                sb.append(RegionsResult.getCountyById(data.countyId).name);
            sb.append(ListUtils.isEmpty(data.detailAddress) ? "" : data.detailAddress);
            if (ListUtils.isEmpty(sb.toString()))
                mTextAddress.setText("全国");
            else
                mTextAddress.setText(sb.toString());
            // A needPerson of -1 means no limit and shows "不限"; any other value is printed as it
            // is.
            if (-1 == data.needPerson) {
                mTvNum.setText("不限");
            } else {
                mTvNum.setText(String.valueOf(data.needPerson));
            }
            mTvType.setText(data.projectTagName);
            // contentType 1 hides the native block and loads data.detail as a URL in the web view.
            // Any other value shows detailContent on a grey background, plus the image grid when
            // detailImages is non-empty.
            if (1 == contentType) {
                llContent.setVisibility(View.GONE);
                myWebView.setVisibility(View.VISIBLE);
                myWebView.loadUrl(data.detail);
            } else {
                myWebView.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                mTextContent.setText(String.valueOf(data.detailContent));
                mTextContent.setBackgroundColor(getResources().getColor(R.color.color_f0));
                if (ListUtils.isNotEmpty(data.detailImages)) {
                    multiImage.setImageUrls(this, data.detailImages);
                }
            }
            // The joiner count and the avatar list change only when projectJoinerInfo is present;
            // otherwise the earlier values stay.
            if (data.projectJoinerInfo != null) {
                tvSignupNum.setText(String.valueOf(data.projectJoinerInfo.count));
            }
            if (data.projectJoinerInfo != null) {
                mSUAdapter.setItems(data.projectJoinerInfo.volunterList);
            }
            mFav.setText(String.valueOf(data.favorCount));
            mCollect.setText(String.valueOf(data.collectionCount));
            mComment.setText(String.valueOf(data.commentCount));
            mTextComment.setText(String.valueOf(data.commentCount));
            // These checks only switch icons to the selected state; when the flags are 0, the
            // icons are left as they are.
            if (1 == data.favorStatus) {
                mFav.setIcon(ContextCompat.getDrawable(this, R.mipmap.fabulous_sel));
                mFav.setEnabled(false);
            }
            if (1 == data.isCollection) {
                mCollect.setIcon(ContextCompat.getDrawable(this, R.mipmap.collection_sel));
            }
            // Scrolls the list back to the top after a refresh.
            xRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Sets the bottom button from the project state. A projectStatus other than 20 disables it
     * with the plain sign-up label. With status 20, a user already registered sees a disabled
     * success label, and a project whose count equals needPerson shows a disabled full label. For
     * example, 30 of 30 shows full, but needPerson -1 never equals a count, so projects without a
     * limit never show full.
     */
    private void showData(Res138004.ProjectDetailInfo data) {
        if (data != null) {
            isComplete = data.isComplete;
            teamId = data.teamId;
            mTextCount.setText(data.count + "");
            if (data.projectStatus != 20) {
                mBtn_sign.setText(getString(R.string.sign_up));
                mBtn_sign.setEnabled(false);
            } else {
                if (data.projectUserRegStatus > 0) {
                    mBtn_sign.setEnabled(false);
                    mBtn_sign.setText("报名成功");
                } else {
                    if (data.count == data.needPerson) {
                        mBtn_sign.setText(R.string.sign_up_full);
                        mBtn_sign.setEnabled(false);
                    }
                }
            }

            // Runs after the status checks, so a pending team application (isTeamApplication 1)
            // for relation 0 or 1 overrides any earlier label with a disabled "under review"
            // ("审核中").
            if (data.ralationType == 0 || data.ralationType == 1) {
                if (data.isTeamApplication == 1) {
                    mBtn_sign.setText("审核中");
                    mBtn_sign.setEnabled(false);
                }
            }

            // The listener reads info at tap time rather than capturing data, so it sees the
            // latest loaded detail.
            mBtn_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relation types 0 and 1 go through joining the team. isTeamApplication 2
                    // stops here with a toast saying the user can sign up after joining the team;
                    // any other value shows the confirmation dialog.
                    if (info != null && (info.ralationType == 0 || info.ralationType == 1)) {
                        if (info.isTeamApplication == 2) {
                            showToast("您已经提交团队申请，加入团队后就可以报名咯");
                            return;
                        }
                        final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(ActivityDetailActivity.this);
                        dialog.setTitle(R.string.active_insurance_title);
                        dialog.setData(R.string.sign_up_tips);
                        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                            @Override
                            public void onPositiveClick(View view) {
                                dialog.dismiss();
                                // Projects that need insurance, or have projectType 1, continue on
                                // the insurance screen. Otherwise a join-team request is sent with
                                // empty name and id-card fields, and "under review" is shown on
                                // success.
                                if (1 == info.needInsurance || 1 == info.projectType) {
                                    InsuranceActivity.startInsuranceActivity(ActivityDetailActivity.this, teamId, id, info.name, info.needInsurance);
                                } else {
                                    postInTeam("", "", "审核中");
                                }
                            }
                        });
                        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                            @Override
                            public void onNegativeClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Other relation types sign up directly. A profile marked 0 sends the user
                        // to the profile screen first, with request code 100.
                        if (isComplete == 0) {
                            showToast(R.string.complete_info);
                            Intent intent = new Intent(ActivityDetailActivity.this, PersonActivity.class);
                            intent.putExtra("status", 1);
                            startActivityForResult(intent, 100);
                        } else {
                            // Same insurance rule as the team path, but with an extra argument 10.
                            // Otherwise a direct sign-up is sent with empty fields and the success
                            // label.
                            if (1 == info.needInsurance || 1 == info.projectType) {
                                InsuranceActivity.startInsuranceActivity(ActivityDetailActivity.this, teamId, id, info.name, info.needInsurance, 10);
                            } else {
                                postSignUp("", "", "", getString(R.string.sign_up_status_success));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a join-team request tied to this project. The parameter id holds the id-card value and
     * hides the field, so the project id is read as this.id. The remark embeds the project name as
     * "我要参加 <name> 活动". On code "0" the button shows the given status and is disabled; other codes
     * show the server message in a dialog.
     */
    private void postInTeam(String name, final String id, final String status) {
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req137019 req137019 = new Req137019();
        req137019.id = teamId;
        req137019.projectId = this.id;
        req137019.realName = name;
        req137019.idCard = id;
        req137019.remark = new StringBuilder().append("我要参加 ").append(info.name).append(" 活动").toString();
        HttpRequester.getDefault().requestWithBody("https://api.volunteer.example/app-fund/volunteer/team/applyJoinTeam", req137019, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleApplyResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows a toast and closes the loading dialog; the button is
                // left enabled.
                showToast(R.string.get_data_fail);
                DialogUtils.dismissLoading(mLoadingDialog);
            }

            public void handleApplyResponse(BaseResponse result) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(result.code)) {
                    mBtn_sign.setText(status);
                    mBtn_sign.setEnabled(false);
                } else {
                    DialogUtils.showMessage(ActivityDetailActivity.this, result.message);
                }
            }
        });
    }

    /**
     * Sends a direct sign-up for this project. On code "0" the button shows the status and is
     * disabled. The count shown is computed locally as info.count + 1 rather than reloaded, so 12
     * becomes 13.
     */
    private void postSignUp(String name, String id, String org, final String status) {
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req137052 req013052 = new Req137052();
        req013052.id = this.id;
        req013052.realName = name;
        req013052.idCard = id;
        req013052.organization = org;
        HttpRequester requester = HttpRequester.getInstance(ActivityDetailActivity.this);
        requester.requestWithBody("https://api.volunteer.example/app-fund/volunteer/team/project/apply", req013052, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleSignUpResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure a sign-up failure toast is shown and the button is left
                // enabled.
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast(R.string.sign_up_fail_tips);
            }

            public void handleSignUpResponse(BaseResponse result) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(result.code)) {
                    mBtn_sign.setText(status);
                    mBtn_sign.setEnabled(false);
                    mTextCount.setText(String.valueOf(info.count + 1));
                } else {
                    showToast(result.message);
                }
            }
        });
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getTeamId() {
        // Returns -1 until a detail has loaded.
        return info == null ? -1 : info.teamId;
    }

    @Override
    public int getType() {
        // Type code 1 is also passed to collect, support and the comment list.
        return 1;
    }

    @Override
    public ShareBoard setShareInfo(ShareBoard shareBoard) {
        // Returns no board before the detail has loaded. Otherwise the board is a new instance
        // carrying the project's forward fields with contentType 1 and forwardType 0; the board
        // passed in is replaced, not reused.
        if (info == null) return null;
        VolunteerTaskForwardInfo taskForwardInfo = new VolunteerTaskForwardInfo();
        taskForwardInfo.id = info.id;
        taskForwardInfo.taskForwardUrl = info.forwardUrl;
        taskForwardInfo.contentType = 1;
        taskForwardInfo.taskForwardTitle = info.forwardTitle;
        taskForwardInfo.taskForwardLogo = info.forwardLogo;
        taskForwardInfo.taskForwardSummary = info.forwardInfo;
        taskForwardInfo.forwardType = 0;
        shareBoard = new ShareBoard(this);
        shareBoard.setData(taskForwardInfo);
        return shareBoard;
    }

    @Override
    public void postComment(String message) {

    }

    @Override
    public String[] menu() {
        if (info == null) return null;
        // The owner of the project gets the menu variant with delete.
        if (info.ownerId == AppConfig.getUserId(this)) {
            return getResources().getStringArray(R.array.active_menu_delete);
        } else {
            return getResources().getStringArray(R.array.active_menu);
        }
    }

    @Override
    public void addCommentNum() {
        // Comment counts change only after a load. Both the icon count and the list header text
        // are updated from the cached count.
        if (info != null) {
            info.commentCount++;
            mComment.plusOne();
            mTextComment.setText(String.valueOf(info.commentCount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any open share board when the screen comes back to the front.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled here: result 5 shows "under review", and result 6 shows
        // success and a count one above the cached count. Both disable the button.
        if (requestCode == 2) {
            if (resultCode == 5) {
                mBtn_sign.setText("审核中");
                mBtn_sign.setEnabled(false);
            }
            if (resultCode == 6) {
                mBtn_sign.setText("报名成功");
                mBtn_sign.setEnabled(false);
                mTextCount.setText(String.valueOf(info.count + 1));
            }
        }

    }

    /**
     * Starts this screen with the project id and the "show" flag as extras.
     */
    public static void startActivityDetailActivity(Activity context, long id, boolean isShow) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("show", isShow);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Web client for project content shown as a web page.
     */
    class STWebViewClient extends WebViewClient {
        //覆盖打开url时
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //自己处理点击链接
            //url便是你点开的链接地址
            boolean toBrowser = false;
            // Any URL containing "http" anywhere, which includes https, opens BrowserActivity and
            // returns true, so the web view stays on the current page. Other URLs return false and
            // load in place.
            if (url.indexOf("http") != -1) {
                view.stopLoading();
                Intent intent = new Intent(ActivityDetailActivity.this, BrowserActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
                toBrowser = true;
            }
            return toBrowser;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On a certificate error the load is cancelled and never proceeds.
            handler.cancel();// 证书校验失败时停止加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // After a load error the web view's back history is cleared.
            view.clearHistory();
        }
    }
}
