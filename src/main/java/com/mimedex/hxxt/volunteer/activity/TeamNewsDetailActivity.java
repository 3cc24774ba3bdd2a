/*
 * Shows one team board post with its comments. The post arrives as a serialized extra and becomes
 * a list header built from its author, text, photos and vote counts. The comments are loaded page
 * by page into the same list. A separate detail request supplies the user's relation to the team,
 * which decides whether commenting is allowed. Votes and new comments are posted to the server,
 * updated on screen at once, and reported to the shared team event dispatcher. A keyboard listener
 * scrolls the list so the commented item lines up with the comment box while the keyboard is open,
 * then scrolls it back when the keyboard closes.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.req.Req137022;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.res.Res137025;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137027;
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
import com.mimedex.hxxt.widget.ExpandTextView;
import com.mimedex.hxxt.widget.IconTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.github.com.widget.PhotoContents;

public class TeamNewsDetailActivity extends ToolBarActivity {
  /**
   * Id of the post taken from the intent extra; every request here sends it.
   */
  private long id;

  private TeamNewsCommentAdapter mAdapter;
  /**
   * Relation of the user to the team from the detail response. It stays 0 until that response
   * succeeds, and commenting is allowed only for values 2 and 3.
   */
  private int ralationType;

  @BindView(R.id.comment_box)
  CommentBox mCommentBox;
  IconTextView commentView;
  IconTextView supportView;
  IconTextView oppositionView;
  private BannerImageAdapter adapter;
  private List<String> pics;
  LinearLayoutManager layoutManager;
  TextView mTextFavCount;

  private View header;
  @BindView(R.id.xRecyclerView)
  XRecyclerView xRecyclerView;
  /**
   * Last comment page that loaded successfully. It starts at 0 because the first request asks for
   * page 0.
   */
  private int page = 0;
  private int pageSize = 10;

  private Res137026.CardMessageInfo info;
  private int favorStatus;
  /**
   * Post type copied from the extra and sent as "subject" with comment and vote requests.
   */
  private int subject;

  /**
   * Shared dispatcher told about votes and comments made here. It is set in prepareContentData and
   * read by the click handlers and postComment.
   */
  private TeamEventDispatcher watcher;

  private boolean showKeyBoard = false;

  /**
   * Pull-to-refresh is disabled in initRecyclerView, so only load-more has work to do.
   */
  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
      // The page moves on only when the next page arrives. For example, after the first page (0)
      // the next load asks for page 1 with pageSize 10.
      getCommentData(page + 1, pageSize, id,subject);
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_team_news_detail;
  }

  @Override
  public void prepareContentView() {
    // All setup below depends on this extra. When it is missing, no header, list or comment box
    // listener is set up.
    info = (Res137026.CardMessageInfo) getIntent().getSerializableExtra("CardMessageInfo");
    if(info!=null){
      id = info.id;
      subject = info.type;
      favorStatus = info.favorStatus;
      initHeader();
      initRecyclerView();

      // Callers pass true to open the comment box as soon as the screen shows.
      showKeyBoard = getIntent().getBooleanExtra("show",false);
      if(showKeyBoard){
        mCommentBox.toggleCommentBox("11",false);
      }

      mCommentBox.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {
        @Override
        public void onCommentSend(View v, String toUserId, String atUserName, String content) {
          // Comments longer than 100 characters are rejected with a toast before any request is
          // made.
          if (content.length() > 100) {
            showToast(R.string.comment_length_limit);
            return;
          }
          postComment(content);
        }
      });
      initKeyboardHeightObserver();
    }
  }

  @Override
  public void prepareContentData() {
    // Comments start at page 0. The detail request runs in parallel and only fills ralationType.
    watcher = TeamEventDispatcher.getInstance();
    getCommentData(0, pageSize, id,subject);
    getData(id);
  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    // The toolbar gets the shared back-button layout, and its back button finishes this activity.
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView title = (TextView)toolbar.findViewById(R.id.text_title);
    title.setText(R.string.team_new_detail);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * 监听软键盘状态
   */
  private void initKeyboardHeightObserver() {
    SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
      // Keeps the item aligned when the keyboard opened so the same item can be scrolled back when
      // it closes. A null value means nothing was aligned and nothing is undone.
      View alignedView;

      @Override
      public void onKeyboardVisibilityChanged(int keyboardHeight, boolean visible) {
        if (visible) {
          alignedView = alignCommentBoxToView(16);
        } else {
          mCommentBox.dismissCommentBox(false);
          alignCommentBoxToViewWhenDismiss(16, alignedView);
        }
      }
    });
  }

  /**
   * Reused buffer for window coordinates of the list item, allocated on first use.
   */
  int[] momentsViewLocation;

  /**
   * 滚动列表，使评论框对齐到对应条目，返回对齐的条目View
   */
  private View alignCommentBoxToView(int status) {
    // Finds the visible child that matches the comment box's data position. For example, data
    // position 5, first visible position 3 and 1 header give child index 3. If that child is not
    // on screen, nothing scrolls and null is returned.
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    int CommentBoxPos = mCommentBox.getDataPos();
    View target = null;
    int commentBoxOffset = CommentBoxPos - firstVisibleItemPosition + xRecyclerView.getHeaderCount();
    View child = xRecyclerView.getChildAt(commentBoxOffset);
    if (child != null && status == 16) {
      int scrollTopOffset = calcuateMomentsViewOffset(child);
      xRecyclerView.smoothScrollBy(0, scrollTopOffset);
      target = child;
    }
    return target;
  }

  /**
   * Caches the comment box's window position. Once the y value is nonzero it is reused and not
   * measured again.
   */
  int[] commentBoxViewLocation;

  /**
   * 计算列表item底部相对评论框顶部的偏移
   */
  private int calcuateMomentsViewOffset(View listItem) {
    if (momentsViewLocation == null) {
      momentsViewLocation = new int[2];
    }
    int listItemTop;
    int itemId;
    int distanceFromTop;
    if (null == listItem) {
      listItemTop = 0;
    } else {
      listItem.getLocationInWindow(momentsViewLocation);
      itemId = listItem.getHeight();
      listItemTop = momentsViewLocation[1];
      listItemTop += itemId;
      listItemTop -= getCommentBoxViewTopInWindow();
    }
    distanceFromTop = listItemTop;
    return distanceFromTop;
  }

  /**
   * Returns 0 when there is no comment box. Otherwise it measures once and then returns the cached
   * y.
   */
  private int getCommentBoxViewTopInWindow() {
    if (commentBoxViewLocation == null) {
      commentBoxViewLocation = new int[2];
    }
    int commentBoxPosss;
    if (null == mCommentBox) {
      commentBoxPosss = 0;
    } else {
      if (commentBoxViewLocation[1] != 0) {
        commentBoxPosss = commentBoxViewLocation[1];
      } else {
        mCommentBox.getLocationInWindow(commentBoxViewLocation);
        commentBoxPosss = commentBoxViewLocation[1];
      }
    }
    return commentBoxPosss;
  }

  /**
   * 评论框隐藏时，根据条目View的位置回滚列表
   * view          对齐过的条目View
   */
  private void alignCommentBoxToViewWhenDismiss(int status, View view) {
    if (view == null) {
      return;
    }
    // Uses the window height as the screen height. With status 16 the item's bottom inside its
    // parent is used; otherwise its visible bottom on screen. For example, height 1920, bottom
    // 1500 and a 120-pixel box give 300, and the list scrolls back by −300.
    int screenHeight = this.getWindow().getDecorView().getHeight();
    int scrollHeight;
    if (status == 16) {
      int bottom = view.getBottom();
      scrollHeight = screenHeight - bottom - mCommentBox.getHeight();
    } else {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      scrollHeight = screenHeight - rect.bottom - mCommentBox.getHeight();
    }
    xRecyclerView.smoothScrollBy(0, -scrollHeight);
  }

  private void initHeader() {
    // Inflated against the content view only so its layout params resolve. It is not attached
    // here, because initRecyclerView adds it as the list header, so this must run first.
    header = LayoutInflater.from(this).inflate(R.layout.team_news_item, (ViewGroup) findViewById(android.R.id.content), false);
    initTopView(header);
    initCenterView(header);
    initBottomView(header);
  }


  private void initTopView(View header) {
    SimpleDraweeView headerView = (SimpleDraweeView) header.findViewById(R.id.draweeView);
    TextView userName = (TextView) header.findViewById(R.id.text_news_name);
    TextView pubInfo = (TextView) header.findViewById(R.id.text_news_info);
    final TextView operation = (TextView) header.findViewById(R.id.text_news_operation);
    operation.setVisibility(View.GONE);
    headerView.setImageURI(info.ownerphotoImage);
    userName.setText(info.ownerName);
    // Time and type name are separated by two spaces.
    pubInfo.setText(info.createTime + "  " + getTypeName(info.type));
  }

  public String getTypeName(int type) {
    String[] typeNames = getResources().getStringArray(R.array.type_names);
    // Only types 0 to 3 index the array, so other values never read past its end.
    if (type >= 0 && type <= 3) {
      return typeNames[type];
    }
    return "";
  }

  private void initCenterView(View header) {
    ExpandTextView expandTextView = (ExpandTextView) header.findViewById(R.id.expand_text);
    expandTextView.setText(info.content);
    final PhotoContents photoContents = (PhotoContents) header.findViewById(R.id.photocontents);
    pics = info.contentImageList;
    // Photo views and the full-screen viewer are set up only when the post has images.
    if (ListUtils.isNotEmpty(pics)) {
      adapter = new BannerImageAdapter(this, pics);
      photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
        @Override
        public void onItemClick(ImageView view, int position) {
          PhotoInfo photoInfo = new PhotoInfo();
          photoInfo.urls = pics;
          photoInfo.position = position;
          // Passes the on-screen bounds of each thumbnail along with the URLs and the tapped index
          // to the photo browser.
          photoInfo.localRects = photoContents.getContentViewsDrawableRects();
          PhotoBrowseActivity.startPhotoBrowseActivity(TeamNewsDetailActivity.this, photoInfo);
        }
      });
      photoContents.setAdapter(adapter);
    }
  }


  private void initBottomView(View header) {
    mTextFavCount = (TextView) header.findViewById(R.id.text_fav);
    commentView = (IconTextView) header.findViewById(R.id.it_comment);
    supportView = (IconTextView) header.findViewById(R.id.it_support);
    oppositionView = (IconTextView) header.findViewById(R.id.it_opposition);
    commentView.setText(String.valueOf(info.commentCount));
    // The format string takes the favour count first and then the oppose count.
    mTextFavCount.setText(String.format(getString(R.string.team_fav_opp_count_format), info.favorCount, info.opposeCount));

    commentView.setOnItemClickListener(new IconTextView.OnItemClickListener() {
      @Override
      public void onItemClick() {
        // The comment box opens only for relation types 2 or 3. Every other value, including the
        // default 0 before the detail loads, shows a join-team toast.
        if (ralationType == 3 || ralationType == 2) {
          mCommentBox.toggleCommentBox("11", false);
        } else {
          showToast("加入团队即可评论");
        }
      }
    });

    // Voting listeners are attached only while the user has not voted (status 0). Statuses 1 and 2
    // show the chosen icon and disable both buttons.
    if (favorStatus == 0) {
      supportView.setOnItemClickListener(new IconTextView.OnItemClickListener() {
        @Override
        public void onItemClick() {
          // The local counts and the dispatcher are updated before the request is sent, and both
          // buttons are disabled so only one vote can be cast from this screen.
          info.favorStatus = 1;
          info.favorCount += 1;
          watcher.supportCard(info);
          support(info, 1);
          supportView.setEnabled(false);
          supportView.setIcon(R.mipmap.icon_support_h);
          mTextFavCount.setText(String.format(getString(R.string.team_fav_opp_count_format), info.favorCount, info.opposeCount));
          oppositionView.setEnabled(false);
        }
      });
      oppositionView.setOnItemClickListener(new IconTextView.OnItemClickListener() {
        @Override
        public void onItemClick() {
          // Opposing mirrors support but records status 2 and raises the oppose count.
          info.favorStatus = 2;
          info.opposeCount += 1;
          watcher.opposeCard(info);
          support(info, 2);
          oppositionView.setEnabled(false);
          oppositionView.setIcon(R.mipmap.icon_oppose_h);
          mTextFavCount.setText(String.format(getString(R.string.team_fav_opp_count_format), info.favorCount, info.opposeCount));
          supportView.setEnabled(false);
        }
      });
    } else if (favorStatus == 1) {
      supportView.setIcon(R.mipmap.icon_support_h);
      supportView.setEnabled(false);
      oppositionView.setEnabled(false);
    } else if (favorStatus == 2) {
      oppositionView.setIcon(R.mipmap.icon_oppose_h);
      supportView.setEnabled(false);
      oppositionView.setEnabled(false);
    }
  }


  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(layoutManager);
    // Only load-more is used, and its listener drives the page requests.
    xRecyclerView.setRefreshing(false);
    xRecyclerView.setLoadingMoreEnabled(true);
    xRecyclerView.setPullRefreshEnabled(false);
    xRecyclerView.setLoadingListener(loadingListener);
    xRecyclerView.setRefreshProgressStyle(22);
    xRecyclerView.setLoadingMoreProgressStyle(7);
    mAdapter = new TeamNewsCommentAdapter(this);
    xRecyclerView.setAdapter(mAdapter);
    // Dividers use the adapter as their visibility provider, so the adapter decides which rows get
    // one.
    xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.line_height)
        .color(ContextCompat.getColor(this, R.color.color_f0))
        .visibilityProvider(mAdapter)
        .margin((int) getResources().getDimension(R.dimen.margin_20)).build());
    // The post header sits above the comments, which is why header offsets enter the alignment
    // arithmetic.
    xRecyclerView.addHeaderView(header);
  }

  /**
   * Sends a vote: favoriteType 1 supports and 2 opposes the post identified by id and type.
   */
  public void support(final Res137026.CardMessageInfo info, int favoriteType) {
    Req137022 req = new Req137022();
    req.id = info.id;
    req.subject = info.type;
    req.favoriteType = favoriteType;

    String url = "https://app.example/app-fund/volunteer/team/board/addFavoriteRecord";
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener() {
      @Override
      public void onResponse(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        handleBaseResponse(baseResponse);
      }

      public void handleBaseResponse(BaseResponse res) {

      }

      @Override
      public void onErrorResponse(VolleyError error) {

      }
    });
  }


  private void getData(long id) {
    // The loading dialog is dismissed on success and on error. Only a "0" code stores
    // ralationType.
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    Map<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(id));
    String url = "https://app.example/app-fund/volunteer/team/board/getTopicDetail";
    HttpRequester.getInstance(this).get(url, Res137025.class, map, new ResponseListener() {
      @Override
      public void onResponse(Object response) {
        Res137025 res = (Res137025) response;
        handleTopicDetail(res);
      }

      public void handleTopicDetail(Res137025 res) {
        DialogUtils.dismissDialog(mLoadingDialog);
        if (res.code.equals("0")) {
          ralationType = res.data.ralationType;
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(mLoadingDialog);
      }
    });
  }


  /**
   * Requests one page of comments. Page and pageSize are final so the callback can use them when
   * the response arrives.
   */
  private void getCommentData(final int page, final int pageSize, long id,int subject) {
    Map<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(id));
    map.put("page", String.valueOf(page));
    map.put("pageSize", String.valueOf(pageSize));
    map.put("subject", String.valueOf(subject));
    String url = "https://app.example/app-fund/volunteer/team/board/getCommentList";
    HttpRequester.getInstance(this).get(url, Res137027.class, map, new ResponseListener() {
      @Override
      public void onResponse(Object response) {
        Res137027 res = (Res137027) response;
        handleCommentList(res);
      }

      public void handleCommentList(Res137027 res) {
        // Ends the load-more spinner before the result is checked, so it never stays visible.
        xRecyclerView.loadMoreComplete();
        if ("0".equals(res.code)) {
          // The page counter moves forward only on a "0" code, so a failed page is requested again
          // by the next load-more.
          TeamNewsDetailActivity.this.page = page;
          List<Res137027.TeamCommentInfo> data = res.data;
          if (ListUtils.isNotEmpty(data)) {
            // Each page is sorted by the comment type's natural order before display. Page 0
            // replaces the list and later pages append.
            Collections.sort(data);
            if (page == 0) {
              mAdapter.setItems(data);
            } else {
              mAdapter.addItems(data);
            }
            // A short page ends paging. For example, 7 results with pageSize 10 sets no-more, and
            // an empty page or an error does the same.
            if (data.size() < pageSize) {
              xRecyclerView.setNoMore(true);
            }
          }else{
            xRecyclerView.setNoMore(true);
          }
        } else {
          showToast(res.message);
          xRecyclerView.setNoMore(true);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        showToast("获取评论失败，请稍后重试");
        xRecyclerView.loadMoreComplete();
        xRecyclerView.setNoMore(true);
      }
    });
  }


  private void postComment(final String content) {
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    Req137023 req = new Req137023();
    req.content = content;
    req.id = id;
    req.subject = subject;
    req.toUserId = info.ownerId;

    String url = "https://app.example/app-fund/volunteer/team/board/addCommentRecord";
    HttpRequester.getInstance(this).post(url, req, BaseResponse.class, new ResponseListener() {
      @Override
      public void onResponse(Object response) {
        BaseResponse res = (BaseResponse) response;
        handleBaseResponse(res);
      }

      public void handleBaseResponse(BaseResponse res) {
        DialogUtils.dismissDialog(mLoadingDialog);
        if ("0".equals(res.code)) {
          // On success the new comment is built locally from the stored user profile and the
          // current time instead of reloading the list.
          Res137027.TeamCommentInfo info = new Res137027().new TeamCommentInfo();
          info.content = content;
          info.fromUserId = AppConfig.getUserId(TeamNewsDetailActivity.this);
          info.commentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_MINUTE_FORMAT);
          info.fromUserName = AppConfig.getUserFullName(TeamNewsDetailActivity.this);
          info.photoImage = AppConfig.getUserAvatar(TeamNewsDetailActivity.this);
          mAdapter.addComment(info);
          // The outer class name is needed because the local variable above hides the post field;
          // the dispatcher gets the post, not the comment.
          watcher.commentCard(TeamNewsDetailActivity.this.info);
          commentView.plusOne();
          showToast("提交成功");
        } else {
          showToast(res.message);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(mLoadingDialog);
        showToast("提交失败");
      }
    });
  }

  /**
   * The extra keys must match those read in prepareContentView. CLEAR_TOP reuses an existing
   * instance in the task and closes any activities above it.
   */
  public static void start2TeamDetailActivity(Activity context, Res137026.CardMessageInfo info,boolean showKeyBoard) {
    context.startActivity(new Intent(context, TeamNewsDetailActivity.class)
        .putExtra("CardMessageInfo", info)
        .putExtra("show",showKeyBoard)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

}
