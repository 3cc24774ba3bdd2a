/*
 * Shows one volunteer project in detail and handles signing up for it, liking it, collecting it
 * and sharing it. initHeaderView inflates the header, finds its views and wires the click
 * handlers; getData then fetches the project by the intent's id. On a successful response,
 * handleProjectDetail copies the type fields and fills the comment list, setHeaderData fills the
 * header and caches the project in info, and showData sets the sign-up button's label, enabled
 * state and click handler. The button either applies through the team (postInTeam), signs the user
 * up directly (postSignUp) or opens the insurance screen. The header views must exist before a
 * response arrives, because setHeaderData writes to them.
 */
package com.mimedex.hxxt.volunteer.activity;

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
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res138004;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.BaseTSDetailActivity;
import com.mimedex.hxxt.team.activity.CommentListActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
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

/**
 * Fills the header and bottom bar that the base class hosts. Many fields it uses, such as
 * mBtn_sign, mTextCount, mAdapter, xRecyclerView and mLoadingDialog, are inherited rather than
 * declared here.
 */
public class NativeActiveActivity extends BaseTSDetailActivity {

    private SimpleDraweeView mActiveLogo, mTeamLogo;
    private TextView mTextTitle, mTextLoading, mTextOrganizer, mTextBeginTime, mTextEndTime, mTextStopTime,
            mTextAddress, mTvNum, mTvNumUnit, mTvType, mTextContent, tvSignupNum, mTextComment;
    private IconTextView mCollect, mFav, mComment;
    private ProgressWebView myWebView;
    private ImageView mImageRight;
    private View header;
    /**
     * Project id taken from the intent's "id" extra, or -1 when the extra is missing. getData
     * sends no request for -1, and getId returns this value.
     */
    private long id;
    /**
     * type, contentType and isLeader are copied from each successful response before the header is
     * filled. relationType is copied in setHeaderData from the response's ralationType field.
     */
    private int type, contentType, relationType, isLeader;
    private int replyPositon;
    private LinearLayout llContent;
    private RecyclerView mXrvSignup;
    private SignUpAdapter mSUAdapter;
    private RelativeLayout mLayoutComment, mLayoutHeader, rlComment, rlSignup;
    /**
     * The cached project detail, null until the first successful response. Most handlers test it
     * before use, so taps made before loading completes are ignored.
     */
    private Res138004.ProjectDetailInfo info;
    private MultiImageView multiImage;
    private PhotoContents photoContents;

    /**
     * Shared by the comment icon, the bottom sign-count view, the sign-up row and the comment-list
     * row. Each reacts according to the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.it_comment://评论
                    mCommentBox.toggleCommentBox("0", null, false);
                    break;
                case R.id.ll_sign_count:
                case R.id.rl_signup:
                    // Type 3 opens the online sign-up list and passes isLeader as "status"; type 1
                    // opens the plain list. Any other type does nothing. The return has the same
                    // effect as the break.
                    if (3 == type) {
                        Intent intent = new Intent(NativeActiveActivity.this, ActiveSignUpsOnlineActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("status", isLeader);
                        startActivity(intent);
                        return;
                    }
                    if (1 == type) {
                        Intent intent = new Intent(NativeActiveActivity.this, ActiveSignUpsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_comment_list:
                    // Passes 1, the same value getType returns, together with the project id.
                    CommentListActivity.startCommentListActivity(NativeActiveActivity.this, 1, id);
                    break;
            }
        }
    };

    // 判断信息是否完善 0未完善，1 已完善
    private int isComplete = -1;
    /**
     * Copied in showData only when the project type is not 2. It is sent as the team id by
     * postInTeam and by the insurance screen launchers.
     */
    private long teamId;

    @Override
    public void postComment(String s) {

    }

    /**
     * Called by the base class to build the scrolling header. It also shows the bottom bar and
     * stores the intent's "status" extra (-1 if absent) in the inherited position field.
     */
    @Override
    public View initHeaderView() {
        position = getIntent().getIntExtra("status", -1);
        mLayoutBottom.setVisibility(View.VISIBLE);
        header = LayoutInflater.from(this).inflate(R.layout.native_active_header, null);
        mTextTitle = header.findViewById(R.id.text_title);
        mActiveLogo = header.findViewById(R.id.sdv_head_image);
        mTextBeginTime = header.findViewById(R.id.text_begin_time);
        mTextEndTime = header.findViewById(R.id.text_end_time);
        mTextStopTime = header.findViewById(R.id.text_stop_time);
        mTextAddress = header.findViewById(R.id.text_address);
        mTvNum = header.findViewById(R.id.text_num);
        mTvNumUnit = header.findViewById(R.id.tv_num_unit);
        mTeamLogo = header.findViewById(R.id.my_content_logo);
        mTextOrganizer = header.findViewById(R.id.text_organizer);
        mTvType = header.findViewById(R.id.text_type);
        llContent = header.findViewById(R.id.ll_content_native);
        mTextContent = header.findViewById(R.id.text_content);
        photoContents = header.findViewById(R.id.photocontents);
        multiImage = header.findViewById(R.id.multiImage);
        myWebView = header.findViewById(R.id.webview_content);
        // Routes link taps inside the detail page to BrowserActivity instead of loading them in
        // place.
        myWebView.setWebViewClient(new STWebViewClient());
        mXrvSignup = header.findViewById(R.id.xrv_signup);
        rlSignup = header.findViewById(R.id.rl_signup);
        tvSignupNum = header.findViewById(R.id.tv_signup_num);
        mCollect = header.findViewById(R.id.it_collect);
        mFav = header.findViewById(R.id.it_fav);
        mComment = header.findViewById(R.id.it_comment);
        mLayoutComment = header.findViewById(R.id.rl_comment_list);
        mTextLoading = header.findViewById(R.id.text_loading);
        mTextComment = header.findViewById(R.id.tv_comment_num);

        // The sign-up avatars scroll sideways in a single row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXrvSignup.setLayoutManager(horizontalLayoutManager);
        mXrvSignup.addItemDecoration(new SpaceItemDecoration(10, true));

        mSUAdapter = new SignUpAdapter(this);
        mXrvSignup.setAdapter(mSUAdapter);
        // Tapping a sign-up avatar opens that member's detail screen, keyed by the item's id
        // converted to a Long.
        mSUAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean>() {
            @Override
            public void onItemClick(View itemView, int position, Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean item) {
                Intent intent = new Intent(NativeActiveActivity.this, TeamMemberDetailActivity.class);
                intent.putExtra("id", Long.valueOf(item.id));
                startActivity(intent);
            }
        });

        // This runs after every view above is found, because initListener attaches handlers to
        // them.
        initListener();

        return header;

    }

    /**
     * bottomSignCount belongs to the base class. It shares onClickListener with the sign-up row,
     * so both open the same sign-up list.
     */
    private void initListener() {

        mLayoutComment.setOnClickListener(onClickListener);
        mComment.setOnClickListener(onClickListener);
        bottomSignCount.setOnClickListener(onClickListener);
        rlSignup.setOnClickListener(onClickListener);

        // Collect toggles with an optimistic update: the icon, the count and info.isCollection
        // change as soon as the request is sent, without waiting for the reply. For example, with
        // isCollection 0 and a count of 5, a tap shows 6 and calls collect with last argument 0. A
        // second tap shows 5 again and calls collect with last argument 1.
        mCollect.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (info != null) {
                    if (info.isCollection == 0) {
                        mCollect.setIcon(ContextCompat.getDrawable(NativeActiveActivity.this, R.mipmap.collection_sel));
                        mCollect.plusOne();
                        collect(getId(), 1, 0);
                        info.isCollection = 1;
                    } else {
                        mCollect.setIcon(ContextCompat.getDrawable(NativeActiveActivity.this, R.mipmap.collection_nor));
                        mCollect.minusOne();
                        collect(getId(), 1, 1);
                        info.isCollection = 0;
                    }
                }
            }
        });

        // Liking works one way only: the handler disables its own view, so a second like cannot be
        // sent from this screen. setHeaderData disables it too when the project is already liked.
        mFav.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                mFav.setIcon(ContextCompat.getDrawable(NativeActiveActivity.this, R.mipmap.fabulous_sel));
                mFav.setEnabled(false);
                mFav.plusOne();
                // 点赞
                support(getId(), 1, 1);
            }
        });
    }

    /**
     * Loads the project detail once per call. A loading dialog covers the request and is dismissed
     * on both success and failure.
     */
    @Override
    public void getData() {

        id = getIntent().getLongExtra("id", -1);
        // Without a valid id the screen stays empty and no dialog is shown.
        if (id != -1) {

            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> map = new HashMap<>();
            map.put("projectId", String.valueOf(id));
            HttpRequester.with(this).get("https://api.example/app-fund/volunteer/project/getProjectDetailInfo", Res138004.class, map, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleProjectDetail((Res138004) response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    showToast(R.string.get_data_fail);
                }

                // A code of "0" marks success; any other code only shows the server message and
                // leaves the screen as it was.
                public void handleProjectDetail(Res138004 response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    if (null == response) {
                        return;
                    }
                    if ("0".equals(response.code)) {
                        if (null != response.data) {
                            // These fields must be set before setHeaderData runs, because that
                            // method reads contentType to choose between the web page and the
                            // native text.
                            contentType = response.data.contentType;
                            type = response.data.type;
                            isLeader = response.data.isLeader;
                            if (null != response.data.commentList) {
                                List<TeamCommentInfo> commentList = response.data.commentList;
                                // The comment list is replaced only when the response carries at
                                // least one comment, so an empty list leaves the current comments
                                // in place.
                                if (ListUtils.isNotEmpty(commentList)) {
                                    mAdapter.setData(commentList);
                                    mAdapter.notifyItemChanged(replyPositon);
                                }
                            }
                        }
                        // Both calls return at once when data is null, so a success code with no
                        // data changes nothing.
                        setHeaderData(response.data);
                        showData(response.data);
                    } else {
                        showToast(response.message);
                    }
                }
            });

        }

    }

    /**
     * Fills every header view from the response and caches it in info for the click handlers,
     * sharing and the menu.
     */
    private void setHeaderData(Res138004.ProjectDetailInfo data) {

        if (null != data) {
            info = data;
            relationType = data.ralationType;
            mTextTitle.setText(data.name);
            mActiveLogo.setImageURI(data.logoImage);
            mTextOrganizer.setText(data.teamName);
            mTextBeginTime.setText(data.proceedBeginTime);
            mTextEndTime.setText(data.proceedEndTime);
            mTextStopTime.setText(data.recruitEndTime);
            // Builds the address by appending the province, city and county names with no
            // separator, then the detail address. Each region is skipped when its id is empty or
            // the lookup fails. For example, a known province and city, no county, and detail
            // "Park Road" give the province name, then the city name, then "Park Road". With no
            // parts at all, a fixed fallback label is shown.
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(data.provinceId) && RegionsResult.getProvinceById(data.provinceId) != null) {
                address.append(RegionsResult.getProvinceById(data.provinceId).name);
            }
            if (!TextUtils.isEmpty(data.cityId) && RegionsResult.getCityById(data.cityId) != null) {
                address.append(RegionsResult.getCityById(data.cityId).name);
            }
            if (!TextUtils.isEmpty(data.countyId) && RegionsResult.getCountyById(data.countyId) != null) {
                address.append(RegionsResult.getCountyById(data.countyId).name);
            }
            String dd = ListUtils.isEmpty(data.detailAddress) ? "" : data.detailAddress;
            address.append(dd);
            if (!ListUtils.isEmpty(address.toString())) {
                mTextAddress.setText(address.toString());
            } else {
                mTextAddress.setText("全国");
            }
            // A needPerson of -1 means no limit: a fixed no-limit label and quota unit are shown
            // instead of a head count.
            if (-1 == data.needPerson) {
                mTvNum.setText("不限");
                mTvNumUnit.setText("名额");
            } else {
                mTvNum.setText(String.valueOf(data.needPerson));
                mTvNumUnit.setText("人");
            }

            mTvType.setText(data.projectTagName);

            // contentType 1 means the detail is a page loaded from the data.detail URL. Any other
            // value shows detailContent as text with its images below.
            if (1 == contentType) {
                llContent.setVisibility(View.GONE);
                myWebView.setVisibility(View.VISIBLE);
                myWebView.loadUrl(data.detail);
                xRecyclerView.setFocusableInTouchMode(false);
                xRecyclerView.requestFocus();
            } else {

                myWebView.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                mTextContent.setText(String.valueOf(data.detailContent));
                mTextContent.setBackgroundColor(getResources().getColor(R.color.color_f0));
                if (ListUtils.isNotEmpty(data.detailImages)) {
                    multiImage.setImageUrls(this, data.detailImages);
                }
            }

            if (data.projectJoinerInfo != null) {
                tvSignupNum.setText(String.valueOf(data.projectJoinerInfo.count));
            }

            if (data.projectJoinerInfo != null) {
                mSUAdapter.setItems(data.projectJoinerInfo.volunterList);
            }

            // mComment and mTextComment both show the comment count; addCommentNum later
            // increments both together.
            mFav.setText(String.valueOf(data.favorCount));
            mCollect.setText(String.valueOf(data.collectionCount));
            mComment.setText(String.valueOf(data.commentCount));

            mTextComment.setText(String.valueOf(data.commentCount));

            // Already-liked projects get the selected icon and a disabled like view. Neither this
            // check nor the collection check below has an else branch, so otherwise the icons keep
            // their current state.
            if (data.favorStatus == 1) {
                mFav.setIcon(ContextCompat.getDrawable(this, R.mipmap.fabulous_sel));
                mFav.setEnabled(false);

            }
            if (data.isCollection == 1) {
                mCollect.setIcon(ContextCompat.getDrawable(this, R.mipmap.collection_sel));
            }

            // Scrolls back to the top after the header is refilled.
            xRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Decides the bottom sign-up button's state. Type 2 hides the bottom bar and attaches no
     * sign-up handler. No branch here re-enables the button, so any state a branch leaves unset is
     * kept. Example: isDeadline 1, projectStatus 40, user not registered, count 8 of needPerson
     * 20. No branch matches, so the button keeps its current text and enabled state.
     */
    private void showData(Res138004.ProjectDetailInfo info) {
        if (null != info) {
            if (info.type == 2) {
                mLayoutBottom.setVisibility(View.GONE);
            } else {
                isComplete = info.isComplete;
                teamId = info.teamId;
                mTextCount.setText("" + info.count);

                // 这里是处理活动的直接点击报名的状态
                // 1. 报名截止
                if (1 == info.isDeadline) {
                    // With the deadline passed and status 50 or higher, the button is always
                    // disabled. Its label becomes success if the user registered, otherwise ended,
                    // or the full label when count equals needPerson.
                    if (info.projectStatus >= 50) {
                        mBtn_sign.setEnabled(false);
                        // 1.1.1 当前用户是否报名
                        if (0 < info.projectUserRegStatus) {
                            mBtn_sign.setText("报名成功");
                        } else {
                            mBtn_sign.setText("报名结束");
                            // 1.1.1 名额已满
                            if (info.count == info.needPerson) {
                                mBtn_sign.setText(R.string.sign_up_full);
                            }
                        }
                    } else {
                        // 1.2.1 当前用户是否报名
                        if (0 < info.projectUserRegStatus) {
                            mBtn_sign.setEnabled(false);
                            mBtn_sign.setText("报名成功");
                        } else {
                            // 名额已满
                            if (info.count == info.needPerson) {
                                mBtn_sign.setText(R.string.sign_up_full);
                                mBtn_sign.setEnabled(false);
                            }
                        }

                    }
                }
                // 2. 报名未截止
                else {
                    // Status 20 is the only state in which an unregistered user whose quota is not
                    // full sees the normal sign-up label, without the button being disabled.
                    if (20 == info.projectStatus) {
                        if (0 < info.projectUserRegStatus) {
                            mBtn_sign.setEnabled(false);
                            mBtn_sign.setText("报名成功");
                        } else {
                            mBtn_sign.setText(getString(R.string.sign_up));
                            // 名额已满
                            if (info.count == info.needPerson) {
                                mBtn_sign.setEnabled(false);
                                mBtn_sign.setText(R.string.sign_up_full);
                            }
                        }
                    } else {
                        // Example: status 30, not registered, count 3 of 10. The deadline label is
                        // set first, then replaced by the ended label, because 30 is not 10.
                        mBtn_sign.setEnabled(false);
                        // The label chosen here may be overwritten by the registration check
                        // that follows, except that status 10 keeps its not-started label.
                        if (10 == info.projectStatus) {
                            mBtn_sign.setText("报名未开始");
                        } else if (30 == info.projectStatus) {
                            mBtn_sign.setText("报名截止");
                        } else {
                            mBtn_sign.setText("我要报名");
                        }
                        // 2.2.1 当前用户是否报名
                        if (0 < info.projectUserRegStatus) {
                            mBtn_sign.setText("报名成功");
                        } else {
                            if (10 != info.projectStatus) {
                                mBtn_sign.setText("报名结束");
                            }
                            // 2.2.2 名额已满
                            if (info.count == info.needPerson) {
                                mBtn_sign.setText(R.string.sign_up_full);
                            }
                        }
                    }
                }

                // For relation types 0 and 1, an isTeamApplication of 1 overrides every label
                // above with the under-review label and disables the button. It wins because it
                // runs last.
                if (0 == info.ralationType || 1 == info.ralationType) {
                    // 团队的报名未出结果审核中
                    if (1 == info.isTeamApplication) {
                        mBtn_sign.setText("审核中");
                        mBtn_sign.setEnabled(false);
                    }
                }

                // The handler reads the cached field info rather than the method parameter; both
                // refer to the same object after a response.
                mBtn_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Relation types 0 and 1 use the team path: a team application or the
                        // insurance screen. Other types sign the user up individually.
                        if (null != NativeActiveActivity.this.info && (0 == NativeActiveActivity.this.info.ralationType || 1 == NativeActiveActivity.this.info.ralationType)) {

                            // An isTeamApplication of 2 only shows a toast and sends no request.
                            if (2 == NativeActiveActivity.this.info.isTeamApplication) {
                                showToast("您已经提交团队申请，加入团队后就可以报名哦");
                            } else {
                                // 弹出框
                                final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(NativeActiveActivity.this);
                                dialog.setTitle(R.string.active_insurance_title);
                                dialog.setData(R.string.sign_up_tips);
                                dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                                    @Override
                                    public void onPositiveClick(View v) {
                                        dialog.dismiss();
                                        // The insurance screen is opened when insurance is
                                        // required or the project type is 1. Otherwise a team
                                        // application is sent, and its success shows the
                                        // under-review label.
                                        if (1 == NativeActiveActivity.this.info.needInsurance || 1 == NativeActiveActivity.this.info.projectType) {
                                            InsuranceActivity.startInsuranceActivity(NativeActiveActivity.this, teamId, id, NativeActiveActivity.this.info.name, NativeActiveActivity.this.info.needInsurance);
                                        } else {
                                            postInTeam("", "", "审核中");
                                        }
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


                        } else {
                            // Only an isComplete of exactly 0 sends the user to complete their
                            // profile with request code 100. The initial -1, or any other value,
                            // goes on to sign up.
                            if (isComplete == 0) {
                                showToast(R.string.complete_info);
                                Intent intent = new Intent(NativeActiveActivity.this, PersonActivity.class);
                                intent.putExtra("status", 1);
                                startActivityForResult(intent, 100);
                            } else {
                                if (1 == NativeActiveActivity.this.info.needInsurance || 1 == NativeActiveActivity.this.info.projectType) {
                                    // This call passes an extra 10, which the team-path call above
                                    // does not.
                                    InsuranceActivity.startInsuranceActivity(NativeActiveActivity.this, teamId, id, NativeActiveActivity.this.info.name, NativeActiveActivity.this.info.needInsurance, 10);
                                } else {
                                    postSignUp("", "", "", getString(R.string.sign_up_status_success));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The parameter id (an ID-card value) shadows the field, so the project id must be read as
     * NativeActiveActivity.this.id. The only caller passes empty name and id values.
     */
    private void postInTeam(String name, String id, final String state) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Req137019 req = new Req137019();
        req.id = teamId;
        req.projectId = NativeActiveActivity.this.id;
        req.realName = name;
        req.idCard = id;
        // The remark embeds the project name from info, so this runs only after a response has
        // been cached.
        req.remark = "我要参加 " + info.name + " 活动";

        HttpRequester.instance().post("https://api.example/app-fund/volunteer/team/applyJoinTeam", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleJoinResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.get_data_fail);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }

            public void handleJoinResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // On success the button shows the caller's state text and is disabled. A failure
                // message is shown in a dialog instead of a toast.
                if ("0".equals(response.code)) {
                    mBtn_sign.setText(state);
                    mBtn_sign.setEnabled(false);
                } else {
                    DialogUtils.showMessageDialog(NativeActiveActivity.this, response.message);
                }
            }
        });
    }

    /**
     * Sends a direct sign-up for this project; every argument except the success label arrives as
     * an empty string from the only caller.
     */
    private void postSignUp(String realName, String idCard, String organization, final String registerSuccess) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Req137052 req137052 = new Req137052();
        req137052.id = id;
        req137052.realName = realName;
        req137052.idCard = idCard;
        req137052.organization = organization;

        HttpRequester.with(NativeActiveActivity.this).post("https://api.example/app-fund/volunteer/team/project/apply", req137052, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleSignUpResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(R.string.sign_up_fail_tips);
            }

            public void handleSignUpResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    // The count shown is the cached count plus one, and info.count itself is not
                    // changed. For example, a cached count of 12 shows 13.
                    mBtn_sign.setText(registerSuccess);
                    mBtn_sign.setEnabled(false);
                    // 当前报名人数
                    mTextCount.setText(String.valueOf(NativeActiveActivity.this.info.count + 1));
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * Any URL containing "http" anywhere, not only as a prefix, is stopped and opened in
     * BrowserActivity with the project's forward title, logo and summary. Returning true keeps the
     * WebView from loading it; other URLs return false and load in place.
     */
    class STWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (url.indexOf("http") != -1) {
                view.stopLoading();
                Intent intent = new Intent(NativeActiveActivity.this, BrowserActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("forwardInfo", info.forwardInfo);
                intent.putExtra("forwardTitle", info.forwardTitle);
                intent.putExtra("forwardLogo", info.forwardLogo);
                startActivity(intent);
                ret = true;
            }

            return ret;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so that page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
            // Clears the back history when a load fails.
            view.clearHistory();
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getTeamId() {
        // Returns -1 until the project has loaded.
        return null == info ? -1 : info.teamId;
    }

    @Override
    public int getType() {
        // A fixed 1, the same value passed as the type to collect, support and
        // CommentListActivity.
        return 1;
    }

    /**
     * Returns null before the project loads. Otherwise the passed board is ignored and a new one
     * is built from the cached forward fields, with content type 1 and forward type 0.
     */
    @Override
    public ShareBoard setShareInfo(ShareBoard shareBoard) {
        if (null == info) {
            return null;
        } else {
            VolunteerTaskForwardInfo forwardInfo = new VolunteerTaskForwardInfo();
            forwardInfo.id = info.id;
            forwardInfo.taskForwardUrl = info.forwardUrl;
            forwardInfo.contentType = 1;
            forwardInfo.taskForwardTitle = info.forwardTitle;
            forwardInfo.taskForwardLogo = info.forwardLogo;
            forwardInfo.taskForwardSummary = info.forwardInfo;
            forwardInfo.forwardType = 0;

            shareBoard = new ShareBoard(this);
            shareBoard.setData(forwardInfo);
            return shareBoard;
        }
    }

    @Override
    public String[] menu() {
        // No menu is offered until the project has loaded.
        if (null == info) {
            return null;
        }
        // 创建者，显示删除
        return info.ownerId == AppConfig.getUserId(this) ? getResources().getStringArray(R.array.active_menu_delete) : getResources().getStringArray(R.array.active_menu);
    }

    /**
     * This launcher puts no "id" extra, so getData sees -1 and sends no request.
     */
    @Deprecated
    public static void startNativeActiveActivity(Activity activity, Res137026.CardMessageInfo info, boolean showBottom) {
        activity.startActivity(new Intent(activity, NativeActiveActivity.class)
                .putExtra("show", showBottom)
                .putExtra("CardMessageInfo", info));
    }

    /**
     * The status extra is read into the base class's position field in initHeaderView; the "show"
     * extra is not read in this class.
     */
    public static void startNativeActiveActivity(Activity activity, long id, int status, boolean showBottom) {
        activity.startActivity(new Intent(activity, NativeActiveActivity.class)
                .putExtra("show", showBottom)
                .putExtra("id", id)
                .putExtra("status", status));
    }

    public static void startNativeActiveActivity(Activity activity, long id, boolean showBottom) {
        activity.startActivity(new Intent(activity, NativeActiveActivity.class)
                .putExtra("show", showBottom)
                .putExtra("id", id));
    }

    /**
     * Does nothing before the project loads. Otherwise it increments the cached count and updates
     * both comment-count views so they stay equal.
     */
    @Override
    public void addCommentNum() {
        if (null != info) {
            info.commentCount++;
            mComment.plusOne();
            mTextComment.setText(String.valueOf(info.commentCount));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes a share board that was left open when another screen took over.
        if (null != shareBoard) {
            shareBoard.dismissShareBoard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. Result 5 shows the under-review label and result 6 shows
        // the success label with count plus one, the same arithmetic postSignUp uses; both disable
        // the button.
        if (requestCode == 2) {
            if (resultCode == 5) {
                mBtn_sign.setText("审核中");
                mBtn_sign.setEnabled(false);
                // 报名成功
            }
            if (resultCode == 6) {
                mBtn_sign.setText("报名成功");
                mBtn_sign.setEnabled(false);
                // 当前报名人数
                mTextCount.setText(String.valueOf(info.count + 1));
            }
        }
    }
}
