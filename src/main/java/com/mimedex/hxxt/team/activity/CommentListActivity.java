/*
 * Shows a paged list of comments on one item, chosen by the "type" and "id" intent extras, and
 * lets the user reply to comments and delete comments and replies. The adapter's click callbacks
 * store the chosen comment in info and its reply container in mLayoutReply. A later send from the
 * comment box relies on both to add the new reply on screen without reloading. After each
 * successful change, up to the first five comments are posted on EventBus. While the keyboard is
 * up, the list scrolls so the row at the comment box's data position sits above the box, and it
 * scrolls back when the keyboard hides.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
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
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.req.Req138006;
import com.mimedex.hxxt.bean.res.Res_137027;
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
import com.mimedex.hxxt.widget.CommentBox;
import com.mimedex.hxxt.widget.CommentReplyWidget;
import com.mimedex.hxxt.widget.dialog.CommentDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends ToolBarActivity {
  @BindView(R.id.xRecyclerView)
  XRecyclerView xRecyclerView;

  @BindView(R.id.recycler_empty)
  LinearLayout recycler_empty;

  @BindView(R.id.tv_msg)
  TextView mTextEmpty;

  @BindView(R.id.comment_box)
  CommentBox mCommentBox;

  private LinearLayoutManager layoutManager;

  private CommentListAdapter mAdapter;

  /**
   * The top-level comment chosen last for a reply or delete. postComment adds the new reply to its
   * replyList, so a reply or long-click must set it before a send.
   */
  private TeamCommentInfo info;

  private TeamCommentInfo.TeamReplyCommentInfo replyCommentInfo;

  /**
   * Reply container under the chosen comment. postComment inserts a new widget into it, and
   * postDeleteSonComment removes one from it.
   */
  LinearLayout mLayoutReply;

  /**
   * Pages are zero-based. A page shorter than pageSize marks the end of the list.
   */
  private final int pageSize = 20;
  private int page = 0;

  /**
   * type and id come from the intent and are -1 when missing. type is sent as "subject" in every
   * request, and postComment refuses to send while either is -1.
   */
  private int type;

  private long id;

  @Override
  public int getLayoutId() {
    return R.layout.activity_comment_list;
  }

  @Override
  public void prepareContentView() {
    type = getIntent().getIntExtra("type", -1);
    id = getIntent().getLongExtra("id", -1L);
    // initXRecyclerView creates layoutManager, which alignCommentBoxToView later needs to find the
    // first visible row.
    initXRecyclerView();
    initKeyboardHeightObserver();
  }

  @Override
  public void prepareContentData() {

  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    // Zero insets let the inflated back-and-title layout start at the toolbar's edge.
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView textView = (TextView) toolbar.findViewById(R.id.text_title);
    textView.setText(R.string.comment_list_title);
    backView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }


  /**
   * Sets up the vertical list, its refresh and load-more callbacks and the divider. It also wires
   * the adapter's reply, long-click and reply-delete callbacks and the comment box's send action.
   */
  private void initXRecyclerView() {
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(layoutManager);
    xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    xRecyclerView.setRefreshProgressStyle(22);
    xRecyclerView.setLoadingMoreProgressStyle(7);
    xRecyclerView.setLoadingListener(loadingListener);
    xRecyclerView.setStatusTextColor(R.color.color_898989);
    xRecyclerView.setPullRefreshEnabled(true);
    xRecyclerView.setLoadingMoreEnabled(true);

    mAdapter = new CommentListAdapter(this);
    // The adapter is the visibility provider, so it decides for each row whether a divider is
    // drawn.
    HorizontalDividerItemDecoration awesomeItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
            .visibilityProvider(mAdapter)
            .sizeResId(R.dimen.line_height)
            .color(getResources().getColor(R.color.color_d3d3d4))
            .marginResId(R.dimen.left_right_margin)
            .build();
    xRecyclerView.addItemDecoration(awesomeItemDecoration);
    xRecyclerView.setAdapter(mAdapter);
    xRecyclerView.setRefreshing(true);

    // A tap on reply stores the comment and its container and opens the box keyed by the comment
    // id. Unlike the long-click path, it does not set the box's data position or widget.
    mAdapter.setReplyClickListener(new CommentListAdapter.OnReplyClickListener() {
      @Override
      public void onReplyClick(View view, int position, TeamCommentInfo info, LinearLayout replyLayout) {
        CommentListActivity.this.info = info;
        mCommentBox.toggleCommentBox(String.valueOf(info.id), info, false);
        mLayoutReply = replyLayout;
        replyLayout.setVisibility(View.VISIBLE);
      }
    });

    mAdapter.setItemLongClickListener(new CommentListAdapter.OnItemLongClickListener() {
      @Override
      public void onItemLongClick(View view, final int position, final TeamCommentInfo comment,
                                  final LinearLayout replyLayout) {
        // The dialog offers reply and delete. The delete item is visible only when
        // comment.isDelete is 1.
        final CommentDialog dialog = new CommentDialog(CommentListActivity.this);
        dialog.setOnItemClickListener(new CommentDialog.ItemClickListener() {
          @Override
          public void onReplyClick() {    // 回复评论
            info = comment;
            mLayoutReply = replyLayout;
            CommentReplyWidget widget =
                    (CommentReplyWidget) replyLayout.getChildAt(0);
            // The adapter position given to the box here is what alignCommentBoxToView uses to
            // find the row to scroll to.
            mCommentBox.setDataPos(position);
            mCommentBox.setCommentWidget(widget);
            mCommentBox.toggleCommentBox(String.valueOf(comment.id), comment, false);
            replyLayout.setVisibility(View.VISIBLE);
            dialog.dismiss();
          }

          @Override
          public void onDeleteClick() {   // 点击删除
            info = comment;
            postDeleteParentComment(comment.id, position);
            dialog.dismiss();
          }
        });
        // 判断是否删除
        dialog.setDeleteVisibility(comment.isDelete == 1 ? View.VISIBLE : View.GONE);
        dialog.show();
      }
    });

    // A long press on a reply deletes it at once, with no dialog. position indexes the parent's
    // replyList.
    mAdapter.setReplyLongClickListener(new CommentListAdapter.OnReplyLongClickListener() {
      @Override
      public void onReplyLongClick(TeamCommentInfo info, int position, LinearLayout replyLayout,
                                   CommentReplyWidget widget) {
        mLayoutReply = replyLayout;
        TeamCommentInfo.TeamReplyCommentInfo commentInfo = info.replyList.get(position);
        postDeleteSonComment(info, commentInfo.id, position, widget);
      }
    });

    mCommentBox.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {
      @Override
      public void onCommentSendClick(View view, String id, String toUserId, String content) {
        // The box is dismissed right after the request is sent, without waiting for the response.
        postComment(id, toUserId, content);
        mCommentBox.dismissCommentBox(true);
      }
    });
  }

  /**
   * Chooses the delete endpoint from t. The values 3, 0 and 2 have their own URLs, and any other
   * value, for example 1, uses the default. The comment is posted on EventBus before the result
   * code is checked. On code "0", TeamEventDispatcher is told about the type and the activity
   * closes.
   */
  private void postDelete(final int t, final TeamCommentInfo comment, final int position) {
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    String url = "";
    switch (t) {
      case 3://志愿汇报
        url = "https://api.example/app-fund/volunteer/report/delteReport";
        break;
      case 0://公告
        url = "https://api.example/app-fund/volunteer/report/delteNotification";
        break;
      case 2://话题
        url = "https://api.example/app-fund/volunteer/team/board/delteTopic";
        break;
      default:// 分队项目
        url = "https://api.example/app-fund/volunteer/team/project/delteTeamProject";
        break;
    }
    Req137024 req = new Req137024();
    req.id = comment.id;
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
      @Override
      public void onResponse(BaseResponse response) {
        EventBus.getDefault().post(comment);
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        // Putting the literal first means a null code takes the failure branch instead of
        // throwing.
        if ("0".equals(response.code)) {
          TeamEventDispatcher.getInstance().deleteEvent(t);
          finish();
          LogUtils.info("delete success");
        } else {
          LogUtils.error("delete fail");
          showToast(response.message);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        showToast("删除失败，请稍后重试");
        LogUtils.error("delete fail");
      }
    });
  }

  // 删除父评论内容
  private void postDeleteParentComment(long commentId, final int position) {
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    String url = "https://api.example/app-fund/volunteer/team/deleteComment";
    Req138006 req = new Req138006();
    // subject carries the list's type, so the delete goes to the same kind of item the list was
    // loaded for.
    req.subject = getType();
    req.commentId = commentId;
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
      @Override
      public void onResponse(BaseResponse response) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        if (response.code.equals("0")) {
          // The row is removed by the adapter position captured at the long click, and the whole
          // list is then redrawn.
          mAdapter.getList().remove(position);
          mAdapter.notifyDataSetChanged();
          // 通知列表数据更新
          EventBus.getDefault().post(getDate4Return());
        } else {
          showToast(response.message);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        showToast(R.string.delete_fail);
      }
    });
  }

  // 删除子评论内容
  private void postDeleteSonComment(TeamCommentInfo info, long commentId, final int position,
                                    final CommentReplyWidget widget) {
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    String url = "https://api.example/app-fund/volunteer/team/deleteComment";
    Req138006 req = new Req138006();
    req.subject = getType();
    req.commentId = commentId;
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
      @Override
      public void onResponse(BaseResponse response) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        if (response.code.equals("0")) {
          // The screen can only be updated with both the container and the widget. Without either,
          // a failure toast is shown and replyList stays unchanged.
          if (mLayoutReply == null || widget == null) {
            showToast("删除失败，请稍后重试");
            return;
          }
          mLayoutReply.removeView(widget);
          // Only this local list changes. The removed widget and this index both come from the
          // same long press.
          info.replyList.remove(position);
          // 通知列表数据更新
          EventBus.getDefault().post(getDate4Return());
        } else {
          showToast(response.message);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        showToast(R.string.delete_fail);
      }
    });
  }


  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
    @Override
    public void onRefresh() {
      // A refresh always restarts from page 0, and getData then replaces the adapter's data.
      page = 0;
      getData(id, page, type);
    }

    @Override
    public void onLoadMore() {
      // Pre-increment stores the new number in the field before the call. After a refresh at page
      // 0, the first load-more requests page 1.
      getData(id, ++page, type);
    }
  };

  /**
   * The final parameter keeps the requested page for the callback, which chooses between replacing
   * and appending even if the field has changed since.
   */
  private void getData(long id, final int page, int type) {
    String url = "https://api.example/app-fund/volunteer/team/board/getCommentList";
    Map<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(id));
    map.put("page", String.valueOf(page));
    map.put("pageSize", String.valueOf(pageSize));
    map.put("subject", String.valueOf(type));
    HttpRequester.getInstance(this).get(url, Res_137027.class, map, new ResponseListener<Res_137027>() {
      @Override
      public void onResponse(Res_137027 res) {

        // Both indicators are stopped whichever kind of load ran.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if (res.code.equals("0")) {
          if (page == 0) {
            mAdapter.setData(res.data);
          } else {
            mAdapter.appendData(res.data);
          }
          // A full page of 20 leaves load-more on. A page of 13, an empty page or a null page sets
          // no-more. When the last full page is exactly 20 items, the next, empty page is the one
          // that ends the list.
          if (!ListUtils.isNotEmpty(res.data) || res.data.size() < pageSize) {
            xRecyclerView.setNoMore(true);
          }
        } else {
          showToast(res.message);
        }

        // This runs on both success and failure codes, so the empty view always matches what the
        // adapter holds.
        showEmpty();
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        showToast(R.string.get_data_fail);
        showEmpty();
      }
    });
  }

  /**
   * Shows the empty message in place of the list when the adapter's list has no entries.
   */
  private void showEmpty() {
    if (ListUtils.isNotEmpty(mAdapter.getList())) {
      recycler_empty.setVisibility(View.GONE);
      xRecyclerView.setVisibility(View.VISIBLE);
    } else {
      mTextEmpty.setText("数据为空");
      recycler_empty.setVisibility(View.VISIBLE);
      xRecyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * commentId and toUserId arrive as strings from the comment box and go through Long.parseLong,
   * which throws NumberFormatException for text that is not a number.
   */
  private void postComment(String commentId, final String toUserId, final String content) {
    if (id == -1 || type == -1) {
      showToast("提交失败，请稍后重试");
      return;
    }
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    String url = "https://api.example/app-fund/volunteer/team/board/addCommentRecord";
    Req137023 req = new Req137023();
    req.content = content;
    req.id = id;
    req.subject = type;
    req.commentId = Long.parseLong(commentId);
    req.toUserId = Long.parseLong(toUserId);
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
      @Override
      public void onResponse(BaseResponse response) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        if ("0".equals(response.code)) {
          showToast("提交成功");
          // On success the reply is built on the device instead of reloading. It uses the current
          // user's avatar and name and the current time at minute precision, and isDelete is 1,
          // the value that shows the delete item for comments.
          TeamCommentInfo.TeamReplyCommentInfo info = new TeamCommentInfo.TeamReplyCommentInfo();
          info.photoImage = AppConfig.getUserAvatar(CommentListActivity.this);
          info.content = content;
          info.commentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_MINUTE_FORMAT);
          info.toUserName = AppConfig.getUserFullName(CommentListActivity.this);
          info.isDelete = 1;

          CommentReplyWidget widget = new CommentReplyWidget(CommentListActivity.this);
          widget.setCommentReplyInfo(info);
          // Index 0 puts the new reply first in the container.
          mLayoutReply.addView(widget, 0);

          // A null or empty replyList is replaced with a new list before the reply is added.
          if (!ListUtils.isNotEmpty(CommentListActivity.this.info.replyList)) {
            CommentListActivity.this.info.replyList = new ArrayList<>();
          }
          CommentListActivity.this.info.replyList.add(info);

          // 通知列表数据更新
          EventBus.getDefault().post(getDate4Return());
        } else {
          showToast(response.message);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        showToast("提交失败");
      }
    });
  }

  /**
   * Reused location buffers. The comment box's y position is cached here once it reads as
   * non-zero.
   */
  int[] momentsViewLocation;
  int[] commentBoxViewLocation;


  private void initKeyboardHeightObserver() {
    // When the keyboard shows, the chosen row is scrolled above the box and remembered. When it
    // hides, the box closes and the list scrolls back using that row.
    SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
      // Kept between callbacks so the hide event can undo the scroll from the show event. It is
      // null when no row was found.
      View alignedView;

      @Override
      public void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible) {
        if (isVisible) {
          alignedView = alignCommentBoxToView(Gravity.CENTER_VERTICAL);
        } else {
          mCommentBox.dismissCommentBox(false);
          alignCommentBoxToViewWhenDismiss(Gravity.CENTER_VERTICAL, alignedView);
        }
      }
    });
  }

  private View alignCommentBoxToView(int gravity) {
    View alignedView = null;
    int itemHeight;
    int first = layoutManager.findFirstVisibleItemPosition();
    // Turns the data position into a child index. With data position 5, first visible 3 and one
    // header, the child is 5 - 3 + 1 = 3. An index outside the visible children gives null, so
    // nothing scrolls and null is returned.
    int itemPostion = mCommentBox.getDataPos() - first + xRecyclerView.getHeaderCount();
    View view = xRecyclerView.getChildAt(itemPostion);
    if (view != null) {
      if (gravity == Gravity.CENTER_VERTICAL) {
        itemHeight = calcuateMomentsViewOffset(view);
        xRecyclerView.smoothScrollBy(0, itemHeight);
        alignedView = view;
      }
    }
    return alignedView;
  }

  /**
   * The offset is the row's top in the window plus its height minus the box's top, which is how
   * far the row's bottom lies below the box. Example: top 900, height 200 and box top 1000 give
   * 100, so scrolling by 100 brings the row's bottom to the box's top.
   */
  private int calcuateMomentsViewOffset(View view) {
    int offset;
    if (momentsViewLocation == null) {
      momentsViewLocation = new int[2];
    }
    if (view == null) {
      offset = 0;
    } else {
      view.getLocationInWindow(momentsViewLocation);
      offset = momentsViewLocation[1] + view.getHeight() - getCommentBoxViewTopInWindow();
    }
    return offset;
  }

  /**
   * The box's top is measured once and then cached. A cached 0 counts as not yet measured, so a
   * box really at y 0 is measured every time. The method returns 0 when the box is null.
   */
  private int getCommentBoxViewTopInWindow() {
    int y = 0;

    if (commentBoxViewLocation == null) {
      commentBoxViewLocation = new int[2];
    }

    if (mCommentBox == null) {
      return y;
    } else if (commentBoxViewLocation[1] != 0) {
      y = commentBoxViewLocation[1];
    } else {
      mCommentBox.getLocationInWindow(commentBoxViewLocation);
      y = commentBoxViewLocation[1];
    }

    return y;
  }

  /**
   * Scrolls by minus the room left under the row. Example: decor height 1920, row bottom 1500 and
   * box height 120 give top 300, so the list scrolls by -300. The center branch uses the row's
   * bottom within its parent, and the other branch uses its visible rectangle on screen.
   */
  private void alignCommentBoxToViewWhenDismiss(int gravity, View alignedView) {
    if (alignedView != null) {
      int top;
      int decorViewHeight;
      decorViewHeight = getWindow().getDecorView().getHeight();
      if (gravity == Gravity.CENTER_VERTICAL) {
        top = (decorViewHeight - alignedView.getBottom() - mCommentBox.getHeight());
      } else {
        Rect rect = new Rect();
        alignedView.getGlobalVisibleRect(rect);

        top = (decorViewHeight - rect.bottom - mCommentBox.getHeight());
      }
      xRecyclerView.smoothScrollBy(0, -top);
    }
  }

  /**
   * The "type" and "id" keys must match the ones prepareContentView reads back.
   */
  public static void startCommentListActivity(Activity activity, int type, long id) {
    Intent intent = new Intent(activity, CommentListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("id", id);
    activity.startActivity(intent);
  }

  public int getType() {
    return type;
  }

  // 返回list数据刷新内容
  private List<TeamCommentInfo> getDate4Return() {
    List<TeamCommentInfo> infos = mAdapter.getList();
    if (ListUtils.isNotEmpty(infos) && infos.size() > 5) {
      infos = infos.subList(0, 5);
    }
    return infos;
  }
}
