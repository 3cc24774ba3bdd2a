/*
 * Shows the detail screen for an activity, topic or report, chosen by the subclass's getType()
 * value of 1, 2 or 3, as a header view above a list of comments with a comment box at the bottom.
 * Subclasses supply the header, the data load, the item and team ids, the menu entries and the
 * share board; this class wires the toolbar menu, comment posting, comment deletion, likes,
 * collection and keyboard alignment around them. Reply handlers store the target comment and its
 * reply container in shared fields before the comment box opens, and the post and delete responses
 * read those fields when they arrive. Opening the soft keyboard scrolls the targeted row above the
 * comment box, and closing it scrolls back using the view remembered at opening. The EventBus
 * registration made while preparing the content view is undone in onDestroy.
 */
package com.mimedex.hxxt.team.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;
import com.mimedex.hxxt.bean.req.Req137022;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.req.Req137065;
import com.mimedex.hxxt.bean.req.Req138006;
import com.mimedex.hxxt.bean.res.Res137023;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.manager.SoftKeyboardWatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.adapter.CommentListAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.volunteer.activity.TipsOffActivity;
import com.mimedex.hxxt.widget.CommentBox;
import com.mimedex.hxxt.widget.CommentReplyWidget;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.CommentDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTSDetailActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    protected XRecyclerView xRecyclerView;
    @BindView(R.id.bottomLayout)
    protected LinearLayout mLayoutBottom;
    @BindView(R.id.text_count)
    protected TextView mTextCount;
    @BindView(R.id.btn_sign)
    protected Button mBtn_sign;
    @BindView(R.id.ll_sign_count)
    protected LinearLayout bottomSignCount;
    protected CommentListAdapter mAdapter;
    protected LayoutInflater inflater;
    protected ShareBoard shareBoard;
    /**
     * Read from the "status" intent extra, defaulting to 0, and passed to
     * TeamEventDispatcher.supportEvent after a successful like.
     */
    protected int position;
    /**
     * Filled only when getType() is 3, from the "dara" intent extra; stays null for the other
     * types.
     */
    protected Res137032.VolunteerReportInfoNew reportInfo;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.comment_box)
    protected CommentBox mCommentBox;
    /**
     * Reply container of the comment currently being replied to or deleted from. It is set by the
     * reply and long-press handlers and read only when a network response arrives, so a later
     * selection in between changes which container that response uses.
     */
    private LinearLayout mLayoutReply;
    /**
     * Parent comment matching mLayoutReply; a successful reply is added to its replyList.
     */
    private TeamCommentInfo info;
    String[] menuStrs = new String[]{};
    /**
     * Right-hand toolbar text; it opens the action menu and anchors the popup.
     */
    TextView right;


    @Override public int getLayoutId() {
        return R.layout.activity_ts_detail;
    }

    @Override public void prepareContentView() {
        // Assigned before initRecyclerView, which calls the subclass's initHeaderView, so a header
        // built from this inflater sees it already set.
        inflater = LayoutInflater.from(this);
        initRecyclerView();
        EventBus.getDefault().register(this);
        mCommentBox.setOnCommentSendClickListener(
                new CommentBox.OnCommentSendClickListener() {
                    @Override
                    public void onCommentSendClick(View v, String commentId, String
                            toUserId, String
                            content) {
                        // Content of 101 characters or more only shows a toast and sends nothing;
                        // exactly 100 characters is posted.
                        if (content.length() > 100) {
                            showToast(R.string.comment_length_limit);
                        } else {
                            postComment(commentId, toUserId, content);
                        }
                    }
                });
        // The keyboard listener reads layoutManager and mCommentBox, so it is attached after
        // initRecyclerView has created the layout manager.
        initKeyboardHeightObserver();
    }

    @Override public void prepareContentData() {
        // The report extra is read before getData runs, so a type-3 subclass can already use
        // reportInfo while loading.
        if (getType() == 3) {
            reportInfo = (Res137032.VolunteerReportInfoNew) getIntent().getSerializableExtra
                    ("dara");
        }
        position = getIntent().getIntExtra("status", 0);
        getData();
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ImageView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        // Titles map type 3 to a report, 2 to a topic and 1 to an activity; any other type keeps
        // the title from the layout.
        right.setText("操作");
        if (getType() == 3) {
            title.setText("简报详情");
        } else if (getType() == 2) {
            title.setText("话题详情");
        } else if (getType() == 1) {
            title.setText("活动详情");
        }
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menu() is queried on every click, so a subclass can change its entries at
                // runtime; a null or empty array makes the click do nothing.
                final String[] menu = menu();
                if (menu != null && menu.length != 0) {
                    // The returned board replaces the field; if it is null, the share entry at
                    // index 0 does nothing.
                    shareBoard = setShareInfo(shareBoard);


                    final List<String> menuList = Arrays.asList(menu);
                    final MenuPopwindow pw = new MenuPopwindow(BaseTSDetailActivity.this,
                            menuList);
                    pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            pw.dismiss();
                            if (i == 0) {
                                if (shareBoard != null) {
                                    shareBoard.show();
                                }
                            } else if (i == 1) {
                                // The second entry acts by its text: "删除" asks to confirm deletion
                                // and "举报" opens the tip-off screen; any other text at index 1
                                // does nothing.
                                if (menu[1].equals("删除")) {
                                    showDeleteDialog(getType(), getId(), i);
                                } else if (menu[1].equals("举报")) {
                                    // A team id of -1 cancels the tip-off, as it also cancels team
                                    // news below.
                                    if (getTeamId() == -1) {
                                        return;
                                    }
                                    TipsOffActivity.startTipsOffActivity(BaseTSDetailActivity
                                            .this, getTeamId
                                            (), getType(), getId());
                                }
                            } else if (i == 2) {
                                if (getTeamId() == -1) {
                                    return;
                                }
                                TeamNewsActivity.startTeamNewsActivity(BaseTSDetailActivity.this,
                                        getTeamId());
                            }
                        }
                    });
                    pw.showPopupWindow(right);
                }

            }
        });
        ImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Called from prepareContentData once the intent extras have been read.
     */
    public abstract void getData();

    /**
     * 1, 2 and 3 select the activity, topic and report wording; postDelete also has a branch for
     * 0. The value is also sent as the subject of comment, like, collect and delete requests.
     */
    public abstract int getType();

    /**
     * Entries keep fixed meanings by position: 0 shares, 1 deletes or files a tip-off, 2 opens
     * team news.
     */
    public abstract String[] menu();

    /**
     * A value of -1 stops postComment before any request is sent.
     */
    public abstract long getId();

    /**
     * A value of -1 stops the tip-off and team news menu actions.
     */
    public abstract long getTeamId();

    /**
     * Called just before the popup menu opens; it receives the current board and returns the one
     * the share entry will show.
     */
    public abstract ShareBoard setShareInfo(ShareBoard shareBoard);


    /**
     * Called once, while the list is set up, and added as the list's header row.
     */
    public abstract View initHeaderView();


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh and load-more are both disabled below, so the list changes only through
        // the adapter calls made in this class and by subclasses.
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshing(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);

        mAdapter = new CommentListAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        // The adapter acts as the visibility provider, so it decides which rows get the divider.
        RecyclerView.ItemDecoration decoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder
                (this)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(this, R.color.color_f0))
                .visibilityProvider(mAdapter)
                .margin((int) getResources().getDimension(R.dimen.margin_20))
                .build();
        xRecyclerView.addItemDecoration(decoration);

        // The header is counted by getHeaderCount(), which the keyboard alignment math uses to
        // convert data positions to child indexes.
        xRecyclerView.addHeaderView(initHeaderView());

        // A tap on reply remembers the parent comment and its container, hands the container's
        // first child to the comment box as the widget to align with, opens the box for that
        // comment's id and makes the container visible.
        mAdapter.setReplyClickListener(new CommentListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(View view, int pos, TeamCommentInfo data, LinearLayout
                    widget) {
                mLayoutReply = widget;
                info = data;
                CommentReplyWidget commentReplyWidget = (CommentReplyWidget) widget
                        .getChildAt
                                (0);
                mCommentBox.setDataPos(pos);
                mCommentBox.setCommentWidget(commentReplyWidget);
                mCommentBox.toggleCommentBox(String.valueOf(data.id), data, false);
                widget.setVisibility(View.VISIBLE);
            }
        });

        // A long press offers reply or delete; delete is shown only when info.isDelete is 1, which
        // is also the value locally added comments get.
        mAdapter.setItemLongClickListener(new CommentListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, final int pos, final TeamCommentInfo info, final LinearLayout
                    widget) {
                final CommentDialog dialog = new CommentDialog(BaseTSDetailActivity.this);
                dialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
                    @Override
                    public void onReplyClick() {
                        mLayoutReply = widget;
                        BaseTSDetailActivity.this.info = info;
                        CommentReplyWidget commentReplyWidget = (CommentReplyWidget)
                                widget.getChildAt(0);
                        mCommentBox.setDataPos(pos);
                        mCommentBox.setCommentWidget(commentReplyWidget);
                        mCommentBox.toggleCommentBox(String.valueOf(info.id), info, false);
                        widget.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDeleteClick() {
                        // Deletes the whole comment at its adapter position; see
                        // postDeleteParentComment.
                        postDeleteParentComment(info.id, pos);
                        dialog.dismiss();
                    }
                });

                dialog.setDeleteVisibility(info.isDelete == 1 ? View.VISIBLE : View.GONE);
                dialog.show();
            }
        });

        // A long press on a reply sends the delete request straight away with no confirmation
        // dialog, after pointing mLayoutReply at that reply's container.
        mAdapter.setReplyLongClickListener(new CommentListAdapter.OnReplyLongClickListener() {
            @Override
            public void onReplyLongClick(final TeamCommentInfo data, int pos, final LinearLayout widget, final
            CommentReplyWidget replyWidget) {
                mLayoutReply = widget;
                final TeamCommentInfo.TeamReplyCommentInfo info = data.replyList.get(pos);
                postDeleteSonComment(data, info.id, pos, replyWidget);
            }
        });
    }

    private void initKeyboardHeightObserver() {
        // Keyboard shown: align the list and remember the aligned view. Keyboard hidden: close the
        // comment box and scroll back using that remembered view.
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
            // Kept across callbacks so the hide event can undo the scroll made by the show event;
            // it is null when alignment found no view, which makes the hide step do nothing.
            View alignedView;

            @Override
            public void onKeyboardVisibilityChanged(int keyboardHeight, boolean
                    isVisible) {
                int commentType = mCommentBox.getCommentType();
                if (isVisible) {
                    alignedView = alignCommentBoxToView(commentType);
                } else {
                    mCommentBox.dismissCommentBox(false);
                    alignCommentBoxToViewWhenDismiss(commentType, alignedView);
                }
            }
        });
    }

    private View alignCommentBoxToView(int commentType) {
        // Converts the comment box's data position to a child index among the laid-out rows. For
        // example, first visible position 2, data position 5 and one header give child 5 - 2 + 1 =
        // 4.
        int position = layoutManager.findFirstVisibleItemPosition();
        int dataPos = mCommentBox.getDataPos();
        int childPos = dataPos - position + xRecyclerView.getHeaderCount();
        View view = xRecyclerView.getChildAt(childPos);
        // getChildAt returns null when that row is not currently laid out; returning null then
        // also turns off the later scroll back.
        if (view == null) {
            return null;
        }
        // comment type 16 aligns to the whole item, other types to the reply widget
        if (commentType == 16) {
            // For type 16 the list jumps to adapter position getHeaderCount() + 1 and the whole
            // row is returned as the aligned view.
            calcuateMomentsViewOffset(view);
            xRecyclerView.scrollToPosition(xRecyclerView.getHeaderCount() + 1);
            return view;
        } else {
            CommentReplyWidget commentWidget = mCommentBox.getCommentWidget();
            if (commentWidget != null) {
                // Scrolling by the positive offset lifts the reply widget's bottom edge up to the
                // comment box's top edge.
                int offsetY = calcuateCommentWidgetOffset(commentWidget);
                xRecyclerView.smoothScrollBy(0, offsetY);
                return commentWidget;
            }
        }
        return null;
    }

    /**
     * Reused buffer for window coordinates, allocated on first use.
     */
    int momentsViewLocation[];

    private int calcuateMomentsViewOffset(View view) {
        if (momentsViewLocation == null) {
            momentsViewLocation = new int[2];
        }
        if (view == null) {
            return 0;
        }
        view.getLocationInWindow(momentsViewLocation);
        int height = view.getHeight();
        // Distance from the row's bottom to the comment box top. For example, row top 900, height
        // 100 and box top 800 give 900 + 100 - 800 = 200.
        int offset = momentsViewLocation[1] + height - getCommentBoxViewTopInWindow();
        return offset;
    }

    /**
     * Reused buffer for the reply widget's window coordinates.
     */
    int commentWidgetLocation[];

    private int calcuateCommentWidgetOffset(CommentReplyWidget commentWidget) {
        if (commentWidgetLocation == null) {
            commentWidgetLocation = new int[2];
        }

        if (commentWidget == null) {
            return 0;
        }
        commentWidget.getLocationInWindow(commentWidgetLocation);
        int height = commentWidget.getHeight();
        // Same formula as for whole rows, taken from the reply widget's own position and height.
        int offset = commentWidgetLocation[1] + height - getCommentBoxViewTopInWindow();
        return offset;
    }

    /**
     * Caches the comment box position; index 1 holds its window y.
     */
    int commentBoxViewLocation[];

    private int getCommentBoxViewTopInWindow() {
        if (commentBoxViewLocation == null) {
            commentBoxViewLocation = new int[2];
        }
        if (mCommentBox == null) {
            return 0;
        }
        // The box is measured only while the cached y is 0. After a non-zero reading that value is
        // returned on every later call, even if the box has moved since.
        if (commentBoxViewLocation[1] == 0) {
            mCommentBox.getLocationInWindow(commentBoxViewLocation);
            return commentBoxViewLocation[1];
        } else {
            return commentBoxViewLocation[1];
        }
    }

    /**
     * Scrolls the list back once the keyboard has closed, measuring how far the aligned view's
     * bottom sits above the comment box.
     */
    private void alignCommentBoxToViewWhenDismiss(int commentType, View view) {
        if (view == null) {
            return;
        }
        int scrollY;
        int decorViewHeight = getWindow().getDecorView().getHeight();
        if (commentType == 16) {
            // Uses getBottom(), which is relative to the view's parent, while other types use the
            // global visible rectangle. For example, decor height 1920, bottom 1500 and box height
            // 120 give scrollY 300, so the list scrolls by -300.
            scrollY = decorViewHeight - view.getBottom
                    () - mCommentBox.getHeight();
        } else {
            Rect globalRect = new Rect();
            view.getGlobalVisibleRect(globalRect);
            scrollY = decorViewHeight - globalRect.bottom - mCommentBox.getHeight();
        }
        xRecyclerView.smoothScrollBy(0, -scrollY);
    }

    /**
     * A commentId of "0" posts a top-level comment; any other value posts a reply to that comment.
     * A non-numeric id or user id makes Long.parseLong throw NumberFormatException.
     */
    private void postComment(final String commentId, final String toUserId, final String content) {
        if (getId() == -1) {
            showToast("提交失败，请稍后重试");
            return;
        }
        // Shows or reuses the loading dialog held in mLoadingDialog; the response and error
        // handlers below both dismiss it.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req137023 req137023 = new Req137023();
        req137023.content = content;
        req137023.id = getId();
        req137023.subject = getType();
        // The target user is sent only when toUserId is non-empty and not "0"; otherwise the
        // request's own default is left in place.
        if (!TextUtils.isEmpty(toUserId) && !toUserId.equals("0")) {
            req137023.toUserId = Long.parseLong(toUserId);
        }
        if (!commentId.equals("0")) {
            req137023.commentId = Long.parseLong(commentId);
        }
        HttpRequester.with(this)
                .request("https://api.example/app-fund/volunteer/team/board/addCommentRecord", req137023,
                        Res137023.class, new
                        ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((Res137023) response);
                    }

                    public void handleResponse(Res137023 response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        // A code of "0" means success; any other code shows the server message and
                        // leaves the local list unchanged.
                        if ("0".equals(response.code)) {
                            showToast("提交成功");
                            if (!commentId.equals("0")) {
                                // The parent comment and container are copied into finals now, so
                                // a later delete of this reply still targets them even after
                                // another comment has been selected.
                                final TeamCommentInfo parentInfo = info;
                                final LinearLayout replyLayout = mLayoutReply;
                                final TeamCommentInfo.TeamReplyCommentInfo replyCommentInfo
                                        = new TeamCommentInfo.TeamReplyCommentInfo();
                                replyCommentInfo.photoImage = AppConfig.getUserAvatar
                                        (BaseTSDetailActivity.this);
                                replyCommentInfo.content = content;

                                replyCommentInfo.toUserName = AppConfig.getNick(BaseTSDetailActivity
                                        .this);
                                replyCommentInfo.toUserId = AppConfig.getUserId(BaseTSDetailActivity
                                        .this);

                                replyCommentInfo.commentTime = DateUtils
                                        .formatTime(System.currentTimeMillis(),
                                                DateUtils.DATE_MINUTE_FORMAT);
                                // The server returns the new comment's id in data; this id is what
                                // a later delete request sends.
                                replyCommentInfo.id = response.data;
                                // Set to 1 so the long-press dialog on this reply offers delete.
                                replyCommentInfo.isDelete = 1;
                                final CommentReplyWidget widget = new CommentReplyWidget
                                        (BaseTSDetailActivity.this);
                                widget.setCommentReplyInfo(replyCommentInfo);
                                widget.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        final CommentDialog dialog = new CommentDialog(BaseTSDetailActivity.this);
                                        dialog.setDeleteVisibility(View.VISIBLE);
                                        dialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
                                            @Override
                                            public void onReplyClick() {

                                            }

                                            @Override
                                            public void onDeleteClick() {
                                                // Deletes from the comment and container the reply
                                                // was added to, at its current index.
                                                mLayoutReply = replyLayout;
                                                // The index is looked up when delete is tapped,
                                                // because replies added later at index 0 shift it.
                                                // For example, this reply starts at 0 and moves to 1
                                                // after one more reply.
                                                postDeleteSonComment(parentInfo, replyCommentInfo.id,
                                                        parentInfo.replyList.indexOf(replyCommentInfo), widget);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setReplyVisibility(View.GONE);
                                        dialog.show();
                                        return false;
                                    }
                                });
                                // A new list is assigned when ListUtils.isNotEmpty reports false,
                                // so the add below always has a list to go into.
                                if (!ListUtils.isNotEmpty(info.replyList)) {
                                    info.replyList = new ArrayList<>();
                                }
                                // The reply goes first in both the data list and the container, so
                                // the list index and the child order stay aligned, newest first.
                                info.replyList.add(0, replyCommentInfo);
                                mLayoutReply.addView(widget, 0);
                            } else {
                                TeamCommentInfo info = new TeamCommentInfo();
                                info.photoImage = AppConfig.getUserAvatar(BaseTSDetailActivity
                                        .this);
                                info.id = response.data;
                                info.content = content;
                                info.fromUserName = AppConfig.getUserFullName(BaseTSDetailActivity
                                        .this);
                                info.fromUserId = AppConfig.getUserId(BaseTSDetailActivity
                                        .this);
                                info.commentTime = DateUtils.formatTime(System.currentTimeMillis(),
                                        DateUtils.DATE_MINUTE_FORMAT);
                                info.isDelete = 1;
                                // A new top-level comment is inserted at the top of the adapter
                                // with the current user's details, without reloading the list.
                                mAdapter.insertComment(0, info);
                            }

                            // Runs for both top-level comments and replies, letting the subclass
                            // update its comment counter.
                            addCommentNum();

                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast("提交失败");

                    }
                });
    }

    /**
     * Called only after a post succeeds.
     */
    public abstract void addCommentNum();

    public abstract void postComment(String content);


    /**
     * Sends a like change with changeType as favoriteType. On success the item's position from the
     * intent is sent to TeamEventDispatcher; a server error shows its message and a network error
     * is silently ignored.
     */
    protected void support(long id, int type, int changeType) {
        Req137022 req137022 = new Req137022();
        req137022.id = id;
        req137022.subject = type;
        req137022.favoriteType = changeType;
        HttpRequester.with(this)
                .request("https://api.example/app-fund/volunteer/team/board/addFavoriteRecord", req137022,
                        BaseResponse.class, new
                        ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.code.equals("0")) {
                            TeamEventDispatcher.getInstance().supportEvent(position);
                        } else {
                            showToast(response.message);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Sends a collection change; only failures are shown, and success changes nothing on screen
     * here.
     */
    protected void collect(long id, int type, int changeType) {
        Req137065 req137065 = new Req137065();
        req137065.id = id;
        req137065.type = changeType;
        req137065.subject = type;
        HttpRequester.with(this)
                .request("https://api.example/app-fund/volunteer/team/collection", req137065,
                        BaseResponse.class, new
                        ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (!response.code.equals("0")) {
                            showToast(response.message);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("收藏失败，请稍后重试");
                    }
                });
    }

    /**
     * Title text uses type 1 for an activity, 2 for a topic and any other value for a report; pos
     * is passed on to postDelete unchanged.
     */
    private void showDeleteDialog(final int type, final long id, final int pos) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        String title = type == 1 ? "确定删除该活动？" : type == 2 ? "确定删除该话题？" :
                "确定删除该简报？";
        dialog.setTitle(title);
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override public void onPositiveClick(View view) {
                postDelete(type, id, pos);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chooses the delete endpoint by type: 3 deletes a report, 0 a notification, 2 a topic and
     * every other value a team project. On success a delete event for that type is sent and the
     * screen closes.
     */
    private void postDelete(final int type, final long id, final int pos) {
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        String url;
        if (type == 3) {
            url = "https://api.example/app-fund/volunteer/report/delteReport";
        } else if (type == 0) {
            url = "https://api.example/app-fund/volunteer/report/delteNotification";
        } else {
            if (type == 2) {
                url = "https://api.example/app-fund/volunteer/team/board/delteTopic";
            } else {
                url = "https://api.example/app-fund/volunteer/team/project/delteTeamProject";
            }
        }
        Req137024 req = new Req137024();
        req.id = id;
        HttpRequester.with(this)
                .request(url, req, BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if ("0".equals(response.code)) {
                            TeamEventDispatcher.getInstance().deleteEvent(type);
                            finish();
                            LogUtils.info("delete success");
                        } else {
                            LogUtils.error("delete fail");
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast("删除失败，请稍后重试");
                        LogUtils.error("delete fail");
                    }
                });

    }

    /**
     * On success the comment at pos is removed from the adapter list and the whole list is
     * redrawn; pos is the adapter position captured at the long press.
     */
    private void postDeleteParentComment(long id, final int pos) {
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req138006 req = new Req138006();
        req.subject = getType();
        req.commentId = id;
        HttpRequester.with(this)
                .request("https://api.example/app-fund/volunteer/team/deleteComment", req,
                        BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if (response.code.equals("0")) {
                            mAdapter.getList().remove(pos);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast(R.string.delete_fail);
                    }
                });
    }

    /**
     * Removes one reply after the server confirms the delete: its widget leaves mLayoutReply and
     * entry pos leaves the parent's replyList. Callers set mLayoutReply just before calling, and
     * pos must index the same reply in replyList.
     */
    private void postDeleteSonComment(final TeamCommentInfo info, long id, final int pos, final CommentReplyWidget
            widget) {
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req138006 req = new Req138006();
        req.subject = getType();
        req.commentId = id;
        HttpRequester.with(this)
                .request("https://api.example/app-fund/volunteer/team/deleteComment", req,
                        BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if (response.code.equals("0")) {
                            // With no current container or no widget, the server-side delete has
                            // already succeeded but the screen is left unchanged, and the user
                            // sees the failure toast.
                            if (mLayoutReply != null && widget != null) {
                                mLayoutReply.removeView(widget);

                                info.replyList.remove(pos);
                            } else {

                                showToast("删除失败，请稍后重试");
                            }

                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        showToast(R.string.delete_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from the share board can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onResume() {
        super.onResume();
        // Closes a share board that is still open when the user returns, for example from a share
        // target app.
        if (shareBoard != null && shareBoard.isShowing()) {
            shareBoard.dismiss();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in prepareContentView, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus subscriber that replaces the adapter's comments with the posted list and shows the
     * list size as a toast; it does nothing further when the adapter has not been created.
     */
    @Subscribe
    public void CommentDataChanged(List<TeamCommentInfo> info) {
        showToast("info.size() = " + info.size());
        if (mAdapter != null) {
            mAdapter.setData(info);

        }
    }

}
