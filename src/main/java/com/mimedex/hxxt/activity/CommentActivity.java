/*
 * Shows the user's own comments as a paged pull-to-refresh list and lets the user open the item a
 * comment belongs to, reply through the bottom comment box, or remove a comment from the list.
 * Paging state lives in page. getData139013 replaces the adapter's items for page 0 and appends
 * them for later pages, then switches between the list and the empty view. A row click stores the
 * reply target (activeId, dataType, toUserId, replyPositon), which postComment later sends, and a
 * successful send reloads page 0. A soft-keyboard watcher scrolls the replied row to sit just
 * above the comment box while the keyboard is up, then scrolls it back when the keyboard hides.
 */
package com.mimedex.hxxt.activity;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.adapter.CommentAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.res.Res139013;
import com.mimedex.hxxt.manager.SoftKeyboardWatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.team.activity.TopicDetailActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.CommentBox;
import com.mimedex.hxxt.widget.dialog.CommentDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心-我的评论
 */

public class CommentActivity extends ToolBarActivity {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.my_comment_box)
    CommentBox mCommentBox;  //底部的留言的编辑框
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    /**
     * Shown instead of xRecyclerView by EmptyViewUtils.toggleEmptyView whenever the adapter holds
     * no items.
     */
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    private CommentAdapter mAdapter;
    /**
     * Sent to the server as the page size, and also the threshold that ends load-more: a page
     * shorter than this marks the list as having no more data.
     */
    private static final int pageSize = 10;
    /**
     * Zero-based. onLoadMore increments it before requesting, and a failed load-more rolls it back
     * so the same page is requested again.
     */
    private int page = 0;  //当前页
    private long activeId;  //回复评论的时候传的一个值
    private long toUserId;  //评论的人id
    private int dataType; //评论的是哪一类id 1志愿 2话题 3金点子
    /**
     * Adapter position of the last clicked row; after each non-empty load, that row is redrawn
     * through notifyItemChanged.
     */
    private int replyPositon; //评论的位置
    /**
     * Refresh resets to page 0, which makes getData139013 replace the whole list; load-more
     * requests the next page, which is appended.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getData139013(page);
        }

        @Override
        public void onLoadMore() {
            page++;
            getData139013(page);
        }
    };
    /**
     * Kept as a field because alignCommentBoxToView reads findFirstVisibleItemPosition from the
     * same manager that initXRecycler installs on the list.
     */
    private LinearLayoutManager llReplyManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void prepareContentView() {
        // The manager must exist before initXRecycler, which installs it on the list.
        llReplyManager = new LinearLayoutManager(this);
        initXRecycler();
        initListener();
    }

    @Override
    public void prepareContentData() {
    }

    //获取我得评论分页
    private void getData139013(final int pageIndex) {
        // pageIndex is captured so that the callbacks decide between replacing and appending the
        // list, independent of later changes to page.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        HttpRequester.getInstance(this).requestWithParams("https://api.example/app-fund/volunteer/team/user/getAllCommentList", Res139013.class, map, new ResponseListener<Res139013>() {
            @Override
            public void onResponse(Res139013 res) {
                // Both the refresh and load-more indicators are ended on every response, because
                // this one method serves both gestures.
                DialogUtils.dismissDialog(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A null result leaves the list and the empty view untouched.
                if (res != null) {
                    if (res.getCode().equals("0")) {
                        // For example, 7 items on page 0 replace the list and, being fewer than
                        // 10, turn off load-more; 10 items on page 2 are appended and load-more
                        // stays on.
                        if (pageIndex == 0) {
                            mAdapter.setItems(res.data);
                        } else {
                            mAdapter.appendItems(res.data);
                        }
                        if (ListUtils.isNotEmpty(res.data)) {//有数据 就放数据
                            if (res.data.size() < pageSize) {
                                xRecyclerView.setNoMore(true);
                            }
                            mAdapter.notifyItemChanged(replyPositon);
                        } else {  //没数据
                            // An empty first page only leads to the empty view; an empty later
                            // page also stops load-more.
                            if (pageIndex != 0) {
                                xRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                    // Runs after both success and server error codes, so the empty view reflects
                    // whatever the adapter holds now.
                    EmptyViewUtils.toggleEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无评论");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Rolls back a failed load-more: if page went to 3 and the request fails, page
                // returns to 2, so the next load-more asks for 3 again. The page == pageIndex
                // check skips this when a refresh has already reset page, and page 0 is never
                // rolled back.
                if (pageIndex != 0 && page == pageIndex) {
                    page = pageIndex - 1;
                }
                EmptyViewUtils.toggleEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无评论");
            }
        });

    }

    private void initXRecycler() {
        llReplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(llReplyManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        // Puts the list into its refreshing state as soon as the screen is set up.
        xRecyclerView.setRefreshing(true);

        mAdapter = new CommentAdapter(this);
        // The adapter is also the divider visibility provider, so it decides which rows get a
        // divider; this is why it is created before this line.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.margin_10).color(ContextCompat.getColor(this, R.color.color_f0)).visibilityProvider(mAdapter).build());
        xRecyclerView.setAdapter(mAdapter);
        //列表的点击事件
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res139013.IVolunteerMyCommentInfo>() {
            @Override
            public void onItemClick(View view, int position, Res139013.IVolunteerMyCommentInfo data) {
                // Routes by the comment's source type to the matching detail screen; types other
                // than 1, 2 and 3 do nothing.
                if (1 == data.type) {//志愿活动
                    NativeActiveActivity.startNativeActiveActivity(CommentActivity.this, data.dataId, false);
                } else if (2 == data.type) {//话题
                    TopicDetailActivity.startTopicDetailActivity(CommentActivity.this, data.dataId);
                } else if (3 == data.type) {//金点子
                    ShortCutDetailActivity.startShortCutDetailActivity(CommentActivity.this, data.dataId);
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Res139013.IVolunteerMyCommentInfo data) {
                // Records the reply target that postComment sends and opens the bottom box with
                // this comment's id; the values stay until another row is clicked.
                activeId = data.dataId;
                dataType = data.type;
                toUserId = data.fromUserId;
                replyPositon = position;
                mCommentBox.toggleCommentBox(String.valueOf(data.id), null, false);
            }
        });

        mAdapter.setOnItemLongClickListener(new CommentAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, final Res139013.IVolunteerMyCommentInfo data) {
                // Builds a dialog that offers only delete, with reply hidden.
                final CommentDialog mCommentDialog = new CommentDialog(CommentActivity.this);
                mCommentDialog.setDeleteVisibility(View.VISIBLE);
                mCommentDialog.setReplyVisibility(View.GONE);
                mCommentDialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
                    @Override
                    public void onReplyClick() {
                    }

                    @Override
                    public void onDeleteClick() {
                        //删除评论+local
                        mAdapter.getItems().remove(data);
                        // List.remove(Object) drops the first element equal to data from the
                        // adapter's list, and the full refresh re-binds every position. No request
                        // is sent from here.
                        mAdapter.notifyDataSetChanged();
                        mCommentDialog.dismiss();
                    }
                });
                mCommentDialog.show();
            }
        });
    }

    //点击事件
    private void initListener() {
        //加载失败点击
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a loading dialog, forces the list visible in place of the empty view and
                // refetches the first page; the response callbacks dismiss the dialog.
                mLoadingDialog = DialogUtils.showLoadingDialog(CommentActivity.this, mLoadingDialog);
                EmptyViewUtils.toggleEmptyView(true, xRecyclerView, recycler_empty, mTextEmpty, "暂无评论");
                getData139013(0);
            }
        });

        //所有的评论回复
        mCommentBox.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {
            @Override
            public void onCommentSendClick(View v, String momentId, String commentId, String content) {
                //获取Comment内容
                if (content.length() > 100) {
                    // Content longer than 100 characters is rejected with a toast; exactly 100 is
                    // still sent.
                    showToast(R.string.comment_length_limit);
                } else {
                    postComment(content);
                }
            }
        });

        // Installs the keyboard watcher that aligns the replied row with the comment box.
        initKeyboardHeightObserver();
    }

    //最底部的回复栏的提交
    private void postComment(final String content) {
        // Sends the reply with the target recorded by the last row click: id is the source item's
        // id, subject its type (1 volunteer, 2 topic, 3 idea) and toUserId the comment's author.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Req137023 req = new Req137023();
        req.id = activeId;
        req.subject = dataType;
        req.content = content;
        req.toUserId = toUserId;
        // commentId is set only when the box holds a moment id, which is parsed as a long; the row
        // click passes String.valueOf(data.id), so in that case it is numeric.
        if (mCommentBox.getMomentid() != null) {
            req.commentId = Long.parseLong(mCommentBox.getMomentid());
        }
        HttpRequester.getInstance(this).requestWithBody("https://api.example/app-fund/volunteer/team/board/addCommentRecord", req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    // On success the list is reloaded from page 0, replacing all items so that the
                    // new reply is included.
                    page = 0;
                    getData139013(page);
                    showToast("提交成功");
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast("提交失败");
            }
        });
    }

    private void initKeyboardHeightObserver() {
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
            // Belongs to this listener and carries the row aligned when the keyboard appeared into
            // the hide branch; it stays null when that row was not on screen.
            View alignedView;

            @Override
            public void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible) {
                if (isVisible) { //软键盘可见
                    alignedView = alignCommentBoxToView(Gravity.CENTER_VERTICAL);
                } else {//软键盘不可见
                    // On hide, the box is closed first, and then the same row is scrolled back
                    // relative to the window bottom.
                    mCommentBox.dismissCommentBox(false);
                    alignCommentBoxToViewWhenDismiss(Gravity.CENTER_VERTICAL, alignedView);
                }
            }
        });
    }

    private View alignCommentBoxToView(int gravity) {
        View view = null;
        int first = llReplyManager.findFirstVisibleItemPosition();
        int position = mCommentBox.getDataPos();
        // Converts the box's data position to a child index: visible children start at the first
        // visible position, and header views shift them. For example, position 5 with first
        // visible 3 and one header gives child 3.
        int index = position - first + xRecyclerView.getHeaderCount();//找到回复条目的索引
        View momentsView = xRecyclerView.getChildAt(index);
        // If that row is not laid out on screen, nothing scrolls and null is returned; only
        // CENTER_VERTICAL causes a scroll.
        if (momentsView != null) {
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                    // A positive offset means the row's bottom lies below the box top, so
                    // scrolling by it moves the row up to rest on the box.
                    int offset = calcuateMomentsViewOffset(momentsView);
                    xRecyclerView.smoothScrollBy(0, offset);
                    view = momentsView;
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * 计算View距离底部评论框顶部的位置,值大于0意味需要向上滚动,值小于0意味需要向下滚动
     *
     * @param momentsView View
     * @return Distance
     */
    private int calcuateMomentsViewOffset(View momentsView) {
        // The location array is allocated once and reused on later calls.
        int[] viewLocation = momentsViewLocation;
        if (viewLocation == null) {
            viewLocation = momentsViewLocation = new int[2];
        }
        int result = 0;
        if (momentsView == null) {//找不到这条回复就都为0
            return result;
        }
        momentsView.getLocationInWindow(viewLocation);
        // For example, a row top at 900 with height 200 gives a bottom of 1100; with the box top
        // at 1000, the offset is 100 and the list scrolls up by 100.
        int listviewBottom = viewLocation[1] + momentsView.getHeight();
        int commentBoxTop = getCommentBoxViewTopInWindow();
        int offset = listviewBottom - commentBoxTop;
        result = offset;
        return result;
    }

    /**
     * Reused [x, y] buffers for getLocationInWindow; commentBoxViewLocation also serves as the
     * cache of the box's position.
     */
    int[] momentsViewLocation;
    int[] commentBoxViewLocation;

    /**
     * 获取CommentBox在窗口中的Y坐标
     *
     * @return commentBox Y
     */
    private int getCommentBoxViewTopInWindow() {
        int result = 0;
        if (commentBoxViewLocation == null) {
            commentBoxViewLocation = new int[2];
        }
        if (mCommentBox == null) {
            return result;
        }
        // The first nonzero Y is kept and returned by every later call, so the box's window top is
        // measured once; a zero Y is measured again on each call.
        if (commentBoxViewLocation[1] != 0) {
            result = commentBoxViewLocation[1];
        } else {
            mCommentBox.getLocationInWindow(commentBoxViewLocation);
            result = commentBoxViewLocation[1];
        }
        return result;
    }

    /**
     * 评论框消失以后对齐View(该View一般由软键盘出现前的alignCommentBoxToView方法返回)
     *
     * @param gravity Gravity
     * @param aligned 上次对齐的View
     */
    private void alignCommentBoxToViewWhenDismiss(int gravity, View aligned) {
        if (aligned != null) {
            // The decor view's height stands for the window bottom once the keyboard is gone.
            int containerHeight = getWindow().getDecorView().getHeight();
            int offset;
            if (gravity == Gravity.CENTER_VERTICAL) {
                // getBottom is relative to the row's parent. For example, a window of 1920, a row
                // bottom of 1500 and a box height of 120 give an offset of 300, so scrolling by
                // -300 moves the content down.
                offset = containerHeight - aligned.getBottom() - mCommentBox.getHeight();

            } else {
                Rect visibleRect = new Rect();
                aligned.getGlobalVisibleRect(visibleRect);
                offset = containerHeight - visibleRect.bottom - mCommentBox.getHeight();
            }
            xRecyclerView.smoothScrollBy(0, -offset);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        // Inflates the shared back-button toolbar into the given toolbar, sets the title and
        // finishes the activity on back.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("我的评论");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
