/*
 * Shows the detail screen for one report: a header with title, text and an image grid sits above a
 * paged comment list, with a comment box and a share board. prepareContentView reads the launch
 * extras, builds the header before the list that hosts it, and wires up the comment box;
 * prepareContentData then requests the first comment page and the detail. The detail response
 * fills the header and sets relationType, which decides whether tapping the comment label opens
 * the box. It also builds the share board that the toolbar button shows. When the keyboard
 * appears, the list scrolls so the commented item lines up with the box, and it scrolls back when
 * the keyboard hides.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137027;
import com.mimedex.hxxt.bean.res.Res137030;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.manager.SoftKeyboardWatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.mimedex.hxxt.volunteer.adapter.TeamNewsCommentAdapter;
import com.mimedex.hxxt.widget.CommentBox;
import com.mimedex.hxxt.widget.ShareBoard;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.github.com.widget.PhotoContents;

/**
 * 小报详情
 */
public class ShortReportActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.comment_box)
    CommentBox mCommentBox;

    /**
     * Kept in a field so the image click listener reads the current list at tap time.
     */
    private List<String> pics;
    private TextView mTextTitle;
    private TextView mTextContent;
    private TextView mTextLoading;
    private TextView mTextComment;

    /**
     * Index of the last comment page received; onLoadMore asks for page + 1.
     */
    private int page = 0;
    private int pageSize = 10;
    private View header;
    /**
     * Report id, taken from CardMessageInfo.id when that extra is present, otherwise from the
     * project_id extra, which defaults to -1.
     */
    private long id;
    /**
     * Set from the detail response. Only values 2 and 3 let the comment label open the box; any
     * other value, including the default 0 before the detail arrives, shows a toast instead.
     */
    private int relationType;
    private boolean showKeyBoard = false;
    private int favorStatus;

    private RelativeLayout mLayout;
    private PhotoContents photoContents;
    private BannerImageAdapter adapter;
    private TeamNewsCommentAdapter mAdapter;
    private TeamEventDispatcher watcher;
    /**
     * Non-null only when the screen is launched with a CardMessageInfo; postComment passes it to
     * the dispatcher after a successful post.
     */
    private Res137026.CardMessageInfo info;
    private int subject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }


    @Override
    public void prepareContentView() {
        info = (Res137026.CardMessageInfo) getIntent().getSerializableExtra("CardMessageInfo");
        if (info != null) {
            id = info.id;
            subject = info.type;
            favorStatus = info.favorStatus;
        } else {
            id = getIntent().getLongExtra("project_id", -1);
        }

        // initHeader must run first, because initRecyclerView adds header as a list header and it
        // would still be null otherwise.
        initHeader();
        initRecyclerView();

        // With show set to true, the comment box opens as soon as the screen is built.
        showKeyBoard = getIntent().getBooleanExtra("show", false);
        if (showKeyBoard) {
            mCommentBox.toggleCommentBox("11", false);
        }

        mCommentBox.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {
            @Override
            public void onCommentSend(View commentOrView, String commentOra, String replyOrComment, String commentContent) {
                // Content longer than 100 characters is refused with a toast; exactly 100 is still
                // posted.
                if (commentContent.length() > 100) {
                    showToast(R.string.comment_length_limit);
                } else {
                    postComment(commentContent);
                }
            }
        });

        initKeyboardHeightObserver();
    }

    @Override
    public void prepareContentData() {
        // The dispatcher is fetched here, and postComment dereferences it when a post succeeds.
        watcher = TeamEventDispatcher.getInstance();
        // Comments start at page 0 with 10 per page and are requested separately from the detail
        // below, so either response can arrive first.
        getCommentData(0, pageSize, id, 3);
        getData(id);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView mBarLeftImage = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextTitle.setText("详情");
        ImageView imageBar = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        imageBar.setVisibility(View.VISIBLE);
        imageBar.setImageResource(R.mipmap.share);
        imageBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareBoard stays null until setShareInfo runs after a successful detail
                // response, so taps before that do nothing.
                if (shareBoard != null) {
                    shareBoard.show();
                }
            }
        });

        mBarLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initHeader() {
        // Inflated against the content view as parent but not attached, so its layout params
        // resolve while the list adds it as a header later.
        header = LayoutInflater.from(this).inflate(R.layout.short_report_header, (ViewGroup) findViewById(android.R.id.content), false);
        mTextTitle = (TextView) header.findViewById(R.id.text_title);
        mTextContent = (TextView) header.findViewById(R.id.text_content);
        mTextLoading = (TextView) header.findViewById(R.id.text_loading);
        mTextComment = (TextView) header.findViewById(R.id.text_comment);
        photoContents = (PhotoContents) header.findViewById(R.id.photocontents);
        mLayout = (RelativeLayout) header.findViewById(R.id.content);

        mTextComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relationType == 3 || relationType == 2) {
                    mCommentBox.toggleCommentBox("11", false);
                } else {
                    showToast("加入团队即可评论");
                }
            }
        });
    }

    private ShareBoard shareBoard;

    private void initRecyclerView() {
        // Kept in a field because alignCommentBoxToView reads its first visible position.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshing(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Only load-more is active: pull-to-refresh is off and the listener's onRefresh is empty.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);

        mAdapter = new TeamNewsCommentAdapter(this);
        xRecyclerView.setAdapter(mAdapter);

        // The comment adapter also acts as the visibility provider, so it decides which rows get a
        // divider.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).
                sizeResId(R.dimen.line_height).color(ContextCompat.getColor(this, R.color.color_f0)).
                visibilityProvider(mAdapter).
                margin((int) getResources().getDimension(R.dimen.margin_20)).build();
        xRecyclerView.addItemDecoration(itemDecoration);
        xRecyclerView.addHeaderView(header);
    }


    /**
     * Copies the report's id, link, title, logo and content into share data and replaces
     * shareBoard with a new board holding it.
     */
    private void setShareInfo(Res137030.VolunteerReportInfoNew vrin) {
        VolunteerTaskForwardInfo v = new VolunteerTaskForwardInfo();
        v.id = vrin.id;
        v.taskForwardUrl = vrin.forwardUrl;
        v.contentType = 1;
        v.taskForwardTitle = vrin.title;
        v.taskForwardLogo = vrin.logoImage;
        v.taskForwardSummary = vrin.content;
        v.forwardType = 5;
        shareBoard = new ShareBoard(this);
        shareBoard.setData(v);
    }

    private void setData(Res137030.VolunteerReportInfoNew vrin) {
        relationType = vrin.ralationType;
        mTextTitle.setText(vrin.title);
        mTextContent.setText(vrin.content);
        pics = vrin.contentImageList;
        // With images, the container is shown and the grid gets an adapter and a tap handler; with
        // a null or empty list, the whole container is hidden.
        if (ListUtils.isNotEmpty(pics)) {
            mLayout.setVisibility(View.VISIBLE);
            BannerImageAdapter adapter = new BannerImageAdapter(this, pics);
            photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView imageView, int position) {
                    PhotoInfo info = new PhotoInfo();
                    info.urls = pics;
                    info.position = position;
                    // The browser receives the URLs, the tapped position and the on-screen bounds
                    // of the grid's images.
                    info.localRects = photoContents.getContentViewsDrawableRects();
                    PhotoBrowseActivity.startPhotoBrowseActivity(ShortReportActivity.this, info);
                }
            });
            photoContents.setAdapter(adapter);
        } else {
            mLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void getData(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HttpRequester.from(this).get("https://api.example/app-fund/volunteer/report/getVolunteerReportDetail", Res137030.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleDetailResponse((Res137030) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            public void handleDetailResponse(Res137030 response) {
                // Only code "0" counts as success: the detail fills the header and builds the
                // share board, while any other code shows the server message.
                if ("0".equals(response.code)) {
                    setData(response.data);
                    setShareInfo(response.data);
                } else {
                    showToast(response.message);
                }
            }
        });
    }


    @SuppressWarnings("unchecked")
    private void getCommentData(final int page, final int pageSize, long id, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("subject", String.valueOf(type));

        HttpRequester.from(this).get("https://api.example/app-fund/volunteer/team/board/getCommentList", Res137027.class, params, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCommentListResponse((Res137027) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also turns off further loading.
                        showToast("获取评论失败，请稍后重试");
                        mTextLoading.setVisibility(View.GONE);
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.setNoMore(true);
                    }

                    public void handleCommentListResponse(Res137027 response) {
                        // Both outcomes end the load-more spinner and hide the header's loading
                        // text.
                        xRecyclerView.loadMoreComplete();
                        mTextLoading.setVisibility(View.GONE);
                        if ("0".equals(response.code)) {
                            ShortReportActivity.this.page = page;
                            List<Res137027.TeamCommentInfo> comments = response.data;
                            if (ListUtils.isNotEmpty(comments)) {
                                // Sorting uses TeamCommentInfo's own ordering and applies within
                                // each page, not across pages already shown.
                                Collections.sort(comments);
                                // Page 0 replaces the list, and later pages are appended.
                                if (page == 0) {
                                    mAdapter.setItems(comments);
                                } else {
                                    mAdapter.addItems(comments);
                                }
                                // A short page ends paging. With pageSize 10, a page of 4 comments
                                // is added and no more loads are offered, while a full page of 10
                                // leaves load-more on.
                                if (comments.size() < pageSize) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else {
                                xRecyclerView.setNoMore(true);
                            }
                        } else {
                            showToast(response.message);
                            // A non-zero code shows the server message and stops paging.
                            xRecyclerView.setNoMore(true);
                        }
                    }
                }
        );
    }

    /**
     * Pages after the first always request 10 comments, which matches pageSize's initial value.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The page counter moves on only when the next page arrives.
            getCommentData(page + 1, 10, id, 3);
        }
    };

    LinearLayoutManager layoutManager;

    private void initKeyboardHeightObserver() {
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
            // Holds the child aligned when the keyboard showed, so the hide event can scroll back
            // relative to it; it stays null when no child was aligned.
            View alignedView;

            @Override
            public void onKeyboardVisibilityChanged(int keyboardHeight, boolean visible) {
                if (visible) {
                    alignedView = alignCommentBoxToView(Gravity.CENTER_VERTICAL);
                } else {
                    // Hiding the keyboard also closes the comment box.
                    mCommentBox.dismissCommentBox(false);
                    alignCommentBoxToViewWhenDismiss(Gravity.CENTER_VERTICAL, alignedView);
                }
            }
        });
    }

    private View alignCommentBoxToView(int alignStrategy) {
        View targetView = null;
        int visibleIndex = layoutManager.findFirstVisibleItemPosition();
        int dataPos = mCommentBox.getDataPos();
        // Maps the box's data position to a child index. For example, data position 5, first
        // visible position 3 and one header give child 3.
        int targetIndex = dataPos - visibleIndex + xRecyclerView.getHeaderCount();
        View childView = xRecyclerView.getChildAt(targetIndex);
        // Only CENTER_VERTICAL is handled, and only when that child is laid out; otherwise nothing
        // scrolls and null is returned, so the dismiss step skips its scroll.
        if (childView != null && alignStrategy == Gravity.CENTER_VERTICAL) {
            //center the comment box
            int off = calcuateMomentsViewOffset(childView);
            xRecyclerView.smoothScrollBy(0, off);
            targetView = childView;
        }
        return targetView;
    }

    /**
     * Cached window location of the comment box; index 1 holds its top y.
     */
    int[] commentBoxViewLocation;

    private int getCommentBoxViewTopInWindow() {
        if (commentBoxViewLocation == null) {
            commentBoxViewLocation = new int[2];
        }
        if (mCommentBox == null) {
            // Without a comment box the top counts as 0, so the offset becomes the child's bottom
            // alone.
            return 0;
        }
        // Once a non-zero top has been read it is reused, so later calls do not re-measure the box
        // even if it moves.
        if (commentBoxViewLocation[1] != 0) {
            return commentBoxViewLocation[1];
        }
        mCommentBox.getLocationInWindow(commentBoxViewLocation);
        return commentBoxViewLocation[1];
    }

    int[] momentsViewLocation;

    private int calcuateMomentsViewOffset(View baseView) {
        if (momentsViewLocation == null) {
            momentsViewLocation = new int[2];
        }
        if (baseView == null) {
            return 0;
        }
        baseView.getLocationInWindow(momentsViewLocation);
        // Gives the distance from the child's bottom to the box's top in window coordinates. For
        // example, child top 600, height 200 and box top 500 give 300, and scrolling by 300 puts
        // the child's bottom at the box's top.
        return momentsViewLocation[1] + baseView.getHeight() - getCommentBoxViewTopInWindow();
    }

    /**
     * Scrolls back after the keyboard hides by the space below the target view minus the box
     * height. CENTER_VERTICAL uses the view's bottom within its parent, while other gravities use
     * its visible bottom on screen.
     */
    private void alignCommentBoxToViewWhenDismiss(int gravity, View targetView) {
        if (targetView != null) {
            //根据评论框弹出的状态将view滚动同样的距离
            int screenHeight = getWindow().getDecorView().getHeight();
            int alignOffset = 0;
            if (gravity == Gravity.CENTER_VERTICAL) {
                //centerview
                alignOffset = screenHeight - targetView.getBottom() - mCommentBox.getHeight();
            } else {
                //defaultview
                Rect targetRect = new Rect();
                targetView.getGlobalVisibleRect(targetRect);
                alignOffset = screenHeight - targetRect.bottom - mCommentBox.getHeight();
            }
            xRecyclerView.smoothScrollBy(0, -alignOffset);
        }
    }

    /**
     * 发表评论
     */
    private void postComment(final String comment) {
        // The helper takes the current dialog and returns the one now shown, so both callbacks
        // dismiss the same field.
        mLoadingDialog = DialogUtils.showLoadingDialog(ShortReportActivity.this, mLoadingDialog);
        Req137023 req = new Req137023();
        req.content = comment;
        req.id = id;
        req.subject = 3;
        HttpRequester.from(this).post("https://api.example/app-fund/volunteer/team/board/addCommentRecord", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handlePostResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("提交失败");
            }

            public void handlePostResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    // TeamCommentInfo is an inner class, so a spare Res137027 instance is needed
                    // to create it.
                    Res137027 res = new Res137027();
                    Res137027.TeamCommentInfo info = res.new TeamCommentInfo();
                    // On success the new comment is built from the stored user profile and the
                    // current time and added to the list without reloading it.
                    info.content = comment;
                    info.fromUserId = AppConfig.getUserId(ShortReportActivity.this);
                    info.commentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_MINUTE_FORMAT);
                    info.fromUserName = AppConfig.getUserFullName(ShortReportActivity.this);
                    info.photoImage = AppConfig.getUserAvatar(ShortReportActivity.this);
                    mAdapter.addComment(info);
                    showToast("提交成功");
                    // Only screens launched with a CardMessageInfo notify the dispatcher; a launch
                    // by bare id has no card to pass.
                    if(ShortReportActivity.this.info != null){
                        watcher.commentCard(ShortReportActivity.this.info);
                    }
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any share board still open when the screen resumes.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
    }

    /**
     * Launch with a card: the id, type and favorStatus come from it, and a successful comment is
     * reported to the dispatcher.
     */
    public static void startShortReportActivity(Activity context, Res137026.CardMessageInfo info, boolean show) {
        Intent intent = new Intent(context, ShortReportActivity.class);
        intent.putExtra("show", show);
        intent.putExtra("CardMessageInfo", info);
        // With CLEAR_TOP, any activities above an existing instance of this screen in the task are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Launch by id alone; favorStatus and subject keep their defaults and no card is available for
     * the dispatcher.
     */
    public static void startShortReportActivity(Activity context, long id, boolean show) {
        Intent intent = new Intent(context, ShortReportActivity.class);
        intent.putExtra("show", show);
        intent.putExtra("project_id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
