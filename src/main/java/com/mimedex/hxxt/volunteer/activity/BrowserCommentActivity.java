/*
 * Shows a volunteer project's detail page: a header WebView loads the project's detail URL, with a
 * paged comment list below it, and a bottom bar holds the sign-up button and a comment box.
 * prepareContentData fetches the project. On success, showData sets the sign-up button state, the
 * toolbar action and the share board, then requests the first comment page; onLoadMore asks for
 * later pages. Sign-up, team-join and comment requests go through HttpRequester, and the UI
 * changes only when the response code is "0". While the soft keyboard is shown, the list scrolls
 * so the item at the comment box's data position sits just above the box.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.PersonActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req137019;
import com.mimedex.hxxt.bean.req.Req137023;
import com.mimedex.hxxt.bean.req.Req137052;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137027;
import com.mimedex.hxxt.bean.res.Res138004;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.manager.SoftKeyboardWatcher;
import com.mimedex.hxxt.volunteer.adapter.TeamNewsCommentAdapter;
import com.mimedex.hxxt.widget.CommentBox;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndLongDialog;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserCommentActivity extends ToolBarActivity implements XRecyclerView.LoadingListener {

	@BindView(R.id.xRecyclerView)
	XRecyclerView xRecyclerView;

	@BindView(R.id.btn_sign)
	Button mBtn_sign;
	@BindView(R.id.text_count)
	TextView mTextCount;

	@BindView(R.id.comment_box)
	CommentBox mCommentBox;
	@BindView(R.id.bottomLayout)
	LinearLayout mLayoutBottom;

	/**
	 * Header view holding the WebView, loading text and comment prompt; initHeader inflates it and
	 * initRecyclerView adds it to the list.
	 */
	View header;
	View commentHeader;
	ProgressWebView webView;
	TeamNewsCommentAdapter mAdapter;
	private TextView mTextLoading;
	TextView mTextComment;

	private LinearLayoutManager layoutManager;
	private TeamEventDispatcher watcher;

	private ShareBoard shareBoard;

	/**
	 * Project detail from the last successful fetch; null until then, which is why onSignUpClick
	 * and onSignPersonClick check it first.
	 */
	private Res138004.ProjectDetailInfo data;
	private long id;
	private long teamId;
	/**
	 * Zero-based comment page index; the int default 0 makes the first request replace the list
	 * rather than append to it.
	 */
	private int page;

	private static final int PAGESIZE = 20;
	private int relationType;
	private ImageView mImageRight;
	/**
	 * Starts at -1 so the profile-completion branch in onSignUpClick, which checks for 0, cannot
	 * fire before the project has loaded.
	 */
	private int isComplete = -1;

	private int type;
	private boolean showKeyBoard = false;

	/**
	 * Puts the project id under "project_id" and the keyboard flag under "show";
	 * prepareContentData and prepareContentView read those exact keys.
	 */
	public static void startBrowserCommentActivity(Activity context, long id, boolean show) {
		Intent mIntent = new Intent(context, BrowserCommentActivity.class);
		mIntent.putExtra("show", show);
		mIntent.putExtra("project_id", id);
		context.startActivity(mIntent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_test1;
	}

	@Override
	public void prepareContentView() {
		initHeader();
		initRecyclerView();

		// When the caller asked for the keyboard, the comment box opens at once.
		showKeyBoard = getIntent().getBooleanExtra("show", false);
		if (showKeyBoard) {
			mCommentBox.toggleCommentBox("11", false);
		}

		mCommentBox.setOnCommentSendClickListener(new CommentBox.OnCommentSendClickListener() {

			@Override
			public void onCommentSendClick(View commentTextView, String authorName, String authorInfo, String text) {
				// Texts longer than 100 characters are refused with a toast and never reach
				// postComment.
				if (text.length() > 100) {
					showToast(R.string.comment_length_limit);
				}
				else {
					postComment(text);
				}
			}
		});

		initKeyboardHeightObserver();

		// The bottom bar is hidden for type 3; prepareContentData sets type to 1.
		if (type == 3) {
			mLayoutBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty listener; the WebView gets it but nothing happens when a page finishes loading.
	 */
	ProgressWebView.WebLoadFinishListener loadFinishListener = new ProgressWebView.WebLoadFinishListener() {

		@Override
		public void onLoadFinish() {

		}

	};

	private void initHeader() {
		// Inflated with the content view as parent for layout params but not attached (false); the
		// list attaches the header itself.
		header = LayoutInflater.from(this).inflate(R.layout.webview_test, (ViewGroup) findViewById(android.R.id.content), false);
		webView = (ProgressWebView) header.findViewById(R.id.browser_webview);
		webView.setWebViewClient(new STWebViewClient());
		webView.setWebLoadFinishListener(loadFinishListener);

		commentHeader = LayoutInflater.from(this).inflate(R.layout.comment_item, (ViewGroup) findViewById(android.R.id.content), false);
		mTextLoading = (TextView) header.findViewById(R.id.text_loading);
		mTextComment = (TextView) header.findViewById(R.id.text_comment);
		// The comment prompt opens the box only for ralationType 2 or 3. That value is copied
		// after the project loads, so before then it is 0 and only the toast appears.
		mTextComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (relationType == 3 || relationType == 2) {
					mCommentBox.toggleCommentBox("11", false);
				}
				else {
					showToast("加入团队即可评论");
				}
			}
		});
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);

		// Back first steps back through the WebView's history and only closes the activity once
		// there is none left.
		getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
		ImageView mBackButton = (ImageView) toolbar.findViewById(R.id.bar_back);
		TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
		mTextTitle.setText("活动详情");
		mImageRight = (ImageView) toolbar.findViewById(R.id.bar_right_image);

		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				}
				else {
					finish();
				}
			}
		});

	}

	@Override
	public void prepareContentData() {
		watcher = TeamEventDispatcher.getInstance();
		// A missing extra leaves the id at -1, which is still sent as the projectId.
		id = getIntent().getLongExtra("project_id", -1);
		type = 1;
		getActiveInfo(id);
	}

	/**
	 * Popup item 0 opens the share board (when one exists) and item 1 opens the team's news screen
	 * for teamId.
	 */
	private void showMenus(ImageView view) {
		List<String> menus = Arrays.asList(getResources().getStringArray(R.array.active_menu));
		final MenuPopwindow pw = new MenuPopwindow(this, menus);
		pw.setOnItemClick(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				pw.dismiss();
				if (position == 0) {
					if (shareBoard != null) {
						shareBoard.show();
					}
				}
				else if (position == 1) {
					TeamNewsActivity.startTeamNewsActivity(BrowserCommentActivity.this, teamId, "");
				}
			}
		});

		pw.showPopupWindow(view);
	}

	/**
	 * Pull-to-refresh is off and load-more is on, so comment paging only moves forward through
	 * onLoadMore.
	 */
	private void initRecyclerView() {
		// 设置recyclerview的属性
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		xRecyclerView.setLayoutManager(layoutManager);
		xRecyclerView.setRefreshing(false);
		xRecyclerView.setLoadingMoreEnabled(true);
		xRecyclerView.setPullRefreshEnabled(false);
		xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
		xRecyclerView.setRefreshProgressStyle(22);// 刷新显示的样式
		xRecyclerView.setLoadingMoreProgressStyle(7);// 加载更多显示的样式

		mAdapter = new TeamNewsCommentAdapter(this);
		xRecyclerView.setAdapter(mAdapter);
		// The adapter serves as the visibility provider, so it decides which rows get the divider.
		HorizontalDividerItemDecoration mDecoration = new HorizontalDividerItemDecoration.Builder(this)
				.sizeResId(R.dimen.line_height)
				.color(ContextCompat.getColor(this, R.color.color_d9d9d9))
				.visibilityProvider(mAdapter).margin((int) getResources().getDimension(R.dimen.margin_20))
				.build();
		xRecyclerView.addItemDecoration(mDecoration);
		xRecyclerView.addHeaderView(header);
		xRecyclerView.setLoadingListener(this);
	}

	/**
	 * Shows a loading dialog, then fetches project details by projectId; every callback path
	 * dismisses the dialog.
	 */
	private void getActiveInfo(long id) {
		mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
		Map<String, String> param = new HashMap<>();
		param.put("projectId", String.valueOf(id));
		HttpRequester.with(this).get("https://api.example/app-fund/volunteer/project/getProjectDetailInfo", Res138004.class, param, new ResponseListener() {
			@Override
			public void onResponse(Object object) {
				handleProjectDetail((Res138004) object);
			}

			private void handleProjectDetail(Res138004 response) {
				DialogUtils.dismiss(mLoadingDialog);
				// On code "0" the detail is stored and rendered, ralationType is copied for the
				// comment prompt, and the header WebView loads the detail URL.
				if ("0".equals(response.code)) {
					data = response.data;
					showData(data);
					relationType = data.ralationType;
					webView.loadUrl(data.detail);
				}
				else {
					showToast(response.message);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				DialogUtils.dismiss(mLoadingDialog);
				showToast(R.string.get_data_fail);
			}

		});
	}

	/**
	 * Does nothing for a null detail. Otherwise it picks the sign-up button text and enabled state
	 * from status, registration and head count, picks the toolbar icon by ralationType, then
	 * builds the share board and loads the first comment page.
	 */
	private void showData(Res138004.ProjectDetailInfo data) {
		if (data != null) {
			teamId = data.teamId;
			isComplete = data.isComplete;
			String attend = data.count + "";
			mTextCount.setText(attend);

			// For any status other than 20, sign-up is disabled.
			if (data.projectStatus != 20) {
				mBtn_sign.setText(getString(R.string.sign_up));
				mBtn_sign.setEnabled(false);
			}
			else {
				// When a registration exists, the button shows success and is disabled. When count
				// equals needPerson (for example 30 of 30), it shows full. Otherwise the button
				// keeps its layout defaults.
				if (data.projectUserRegStatus > 0) {
					mBtn_sign.setEnabled(false);
					mBtn_sign.setText("报名成功");
				}
				else {
					if (data.count == data.needPerson) {
						mBtn_sign.setText(R.string.sign_up_full);
						mBtn_sign.setEnabled(false);
					}
				}
			}

			// ralationType 0 or 1 gets the more-menu icon, and a pending team application
			// (isTeamApplication 1) overrides the button with the under-review label. Any other
			// value gets a share icon.
			if (data.ralationType == 0 || data.ralationType == 1) {
				mImageRight.setImageResource(R.mipmap.toolbar_more_gray);
				mImageRight.setVisibility(View.VISIBLE);
				mImageRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showMenus(mImageRight);
					}
				});
				if (data.isTeamApplication == 1) {
					mBtn_sign.setText("审核中");
					mBtn_sign.setEnabled(false);
				}

			}
			else {
				mImageRight.setImageResource(R.mipmap.share);
				mImageRight.setVisibility(View.VISIBLE);
				mImageRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (shareBoard != null) {
							shareBoard.show();
						}
					}
				});
			}

			setShareInfo(data);
			// Comments are requested with the project id and subject 1; postComment sends the same
			// subject.
			getCommentData(data.id, 1);

		}
	}

	/**
	 * Copies the project's forward fields into a new ShareBoard, replacing any earlier one, so the
	 * share actions work only after the detail has loaded.
	 */
	private void setShareInfo(Res138004.ProjectDetailInfo data) {
		VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
		info.id = data.id;
		info.taskForwardUrl = data.forwardUrl;
		info.contentType = 1;
		info.taskForwardTitle = data.forwardTitle;
		info.taskForwardLogo = data.forwardLogo;
		info.taskForwardSummary = data.forwardInfo;
		info.forwardType = 0;
		shareBoard = new ShareBoard(this);
		shareBoard.setData(info);

	}

	/**
	 * Despite its name, the type parameter is sent as "subject". The page number comes from the
	 * page field, so callers set page before calling.
	 */
	private void getCommentData(long id, int type) {
		Map<String, String> param = new HashMap<>();
		param.put("id", String.valueOf(id));
		param.put("page", String.valueOf(page));
		param.put("pageSize", String.valueOf(PAGESIZE));
		param.put("subject", String.valueOf(type));
		HttpRequester.with(this).get("https://api.example/app-fund/volunteer/team/board/getCommentList", Res137027.class, param, new ResponseListener() {
			@Override
			public void onResponse(Object object) {
				handleCommentList((Res137027) object);
			}

			// Every response ends the load-more spinner and hides the loading text, whether or not
			// the code is "0".
			private void handleCommentList(Res137027 response) {
				xRecyclerView.loadMoreComplete();
				mTextLoading.setVisibility(View.GONE);
				if ("0".equals(response.code)) {
					List<Res137027.TeamCommentInfo> data = response.data;
					if (ListUtils.isNotEmpty(data)) {
						// The page is sorted by the element type's natural ordering before it is
						// shown.
						Collections.sort(data);
						// Page 0 replaces the adapter's items; later pages are appended.
						if (page == 0) {
							mAdapter.setItems(data);
						}
						else {
							mAdapter.addItems(data);
						}
						// A short page means the end of the list: 15 items under a PAGESIZE of 20
						// stops further load-more calls.
						if (data.size() < PAGESIZE) {
							xRecyclerView.setNoMore(true);
						}
					}
					else {
						xRecyclerView.setNoMore(true);
					}
				}
				else {
					showToast(response.message);
					// A server error code also stops paging, so the user cannot retry by
					// scrolling.
					xRecyclerView.setNoMore(true);
				}
			}

			// A network failure likewise ends paging after a toast.
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("获取评论失败，请稍后重试");
				mTextLoading.setVisibility(View.GONE);
				xRecyclerView.loadMoreComplete();
				xRecyclerView.setNoMore(true);
			}
		});
	}

	/**
	 * Two-stage dialog. The negative button signs up with an empty name and ID. The first positive
	 * click turns the button into the confirm label and adds the name and ID fields; later clicks
	 * validate them.
	 */
	private void insurance() {
		final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(this);
		final View editLayout = LayoutInflater.from(this).inflate(R.layout.edit_layout, null);
		final EditText idEdit = (EditText) editLayout.findViewById(R.id.edit_id);
		final EditText nameEdit = (EditText) editLayout.findViewById(R.id.edit_name);
		dialog.setNegativeText("直接报名");
		dialog.setPositiveText("填写信息");
		dialog.setTitle(R.string.active_insurance_title);
		dialog.setData(R.string.active_insurance_tips);
		dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {

			@Override
			public void onPositiveClick(View positiveButton) {
				// The stage is tracked only by the positive button's text; once it equals the
				// confirm label, clicks validate instead of adding the fields again.
				if (!dialog.getPositiveText().equals("确定")) {
					dialog.setPositiveText("确定");
					dialog.addView(editLayout);
				}
				else {
					String name = nameEdit.getText().toString().trim();
					String id = idEdit.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						showToast("请输入姓名");
					}
					else if (TextUtils.isEmpty(id)) {
						showToast("请输入身份证");
					}
					else if (!ListUtils.isIdCard(id)) {
						showToast("身份证号有误，请检查后重新输入");
					}
					else {
						// post sign up
						String status = getString(R.string.sign_up_status_success);
						// Runs only when the name is non-empty and the ID passes
						// ListUtils.isIdCard; the dialog closes only on this path.
						postSignUp(name, id, status);
						dialog.dismiss();
					}
				}
			}
		});
		dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {

			@Override
			public void onNegativeClick(View negativeButton) {
				dialog.dismiss();
				String status = getString(R.string.sign_up_status_success);
				postSignUp("", "", status);
			}
		});
		dialog.show();
	}

	/**
	 * Login comes first; without it the user goes to LoginActivity. Clicks before the project
	 * loads are ignored.
	 */
	public void onSignUpClick(View view) {
		if (!AppConfig.isLogin(this)) {
			showToast(R.string.login_first);
			Intent mIntent = new Intent(this, LoginActivity.class);
			startActivity(mIntent);
			return;
		}
		if (data == null) {
			return;
		}
		// 区分好报名，和加入团队
		if (data != null && (data.ralationType == 0 || data.ralationType == 1)) {
			// This branch covers ralationType 0 or 1 and joins the team. After confirming,
			// projects with needInsurance 1 go to InsuranceActivity; the rest send a join request
			// whose success label is the under-review text.
			final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(this);
			dialog.setTitle(R.string.active_insurance_title);
			dialog.setData(R.string.sign_up_tips);
			dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {

				@Override
				public void onPositiveClick(View positiveButton) {
					dialog.dismiss();
					if (data.needInsurance == 1) {
						InsuranceActivity.startInsuranceActivity(BrowserCommentActivity.this, teamId, id, data.name, data.needInsurance);
					}
					else {
						String status = "审核中";
						postInTeam("", "", status);
					}

				}
			});
			dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {

				@Override
				public void onNegativeClick(View negativeButton) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		else {
			// When the profile is incomplete, PersonActivity opens with request code 100.
			// onActivityResult then marks the button under review on any RESULT_OK.
			if (isComplete == 0) {
				showToast(R.string.complete_info);
				Intent mIntent = new Intent(this, PersonActivity.class);
				mIntent.putExtra("status", 1);
				startActivityForResult(mIntent, 100);
			}
			else if (data.needInsurance == 1) {
				insurance();
			}
			else {
				String status = getString(R.string.sign_up_status_success);
				postSignUp("", "", status);
			}
		}

	}

	public void onSignPersonClick(View v) {
		if (data != null) {
			Intent mIntent = new Intent(this, ActiveSignUpsActivity.class);
			mIntent.putExtra("id", data.id);
			startActivity(mIntent);
		}
	}

	/**
	 * Applies to the project id. On success, the button shows the given status and is disabled,
	 * and the count shown is data.count plus one. The stored count does not change, so the
	 * displayed number does not climb on repeated calls.
	 */
	private void postSignUp(String realName, String idCard, final String status) {
		mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
		Req137052 body = new Req137052();
		body.id = id;
		body.realName = realName;
		body.idCard = idCard;
		HttpRequester.with(this).post("https://api.example/app-fund/volunteer/team/project/apply", body, BaseResponse.class, new ResponseListener() {
			@Override
			public void onResponse(Object object) {
				handleSignUp((BaseResponse) object);
			}

			private void handleSignUp(BaseResponse response) {
				DialogUtils.dismiss(mLoadingDialog);
				if ("0".equals(response.code)) {
					mBtn_sign.setText(status);
					mBtn_sign.setEnabled(false);
					mTextCount.setText(String.valueOf(data.count + 1));
				}
				else {
					showToast(R.string.sign_up_fail_tips);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				DialogUtils.dismiss(mLoadingDialog);
				showToast(R.string.sign_up_fail_tips);
			}
		});
	}

	/**
	 * Join request for teamId that carries the project id and a remark naming the project. A
	 * server rejection shows its message in a dialog instead of a toast.
	 */
	private void postInTeam(String realName, String idCard, final String status) {
		mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
		Req137019 body = new Req137019();
		body.id = teamId;
		body.projectId = id;
		body.realName = realName;
		body.idCard = idCard;
		body.remark = "我要参加 " + data.name + " 活动";
		// Uses HttpRequester.getInstance() rather than with(this), unlike the other requests here.
		HttpRequester.getInstance().post("https://api.example/app-fund/volunteer/team/applyJoinTeam", body, BaseResponse.class, new ResponseListener() {
			@Override
			public void onResponse(Object object) {
				handlePostInTeam((BaseResponse) object);
			}

			private void handlePostInTeam(BaseResponse response) {
				DialogUtils.dismiss(mLoadingDialog);
				if ("0".equals(response.code)) {
					mBtn_sign.setText(status);
					mBtn_sign.setEnabled(false);
				}
				else {
					DialogUtils.showMessage(BrowserCommentActivity.this, response.message);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast(R.string.get_data_fail);
				DialogUtils.dismiss(mLoadingDialog);
			}
		});
	}

	/**
	 * 初始化键盘高度监听器
	 */
	private void initKeyboardHeightObserver() {
		SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardVisibilityListener() {
			// Item view aligned when the keyboard appeared, kept so the hide event can scroll back
			// relative to the same view.
			View alignedView;

			@Override
			public void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible) {
				// On show, the list scrolls the target item above the box and hides the bottom bar
				// for type 1. On hide, it closes the box, restores the bar and scrolls back.
				if (isVisible) {
					alignedView = alignCommentBoxToView(16);
					if (type == 1)
						mLayoutBottom.setVisibility(View.GONE);
				}
				else {
					mCommentBox.dismissCommentBox(false);
					if (type == 1)
						mLayoutBottom.setVisibility(View.VISIBLE);

					alignCommentBoxToViewWhenDismiss(16, alignedView);
				}
			}
		});
	}

	/**
	 * 根据计算的值调整显示
	 *
	 * @param alignMode 指定适配模式，16 时按Item底部对齐
	 * @return 已对齐的Item视图，未对齐时为null
	 */
	private View alignCommentBoxToView(int alignMode) {
		// 获取第一个显示的Item的位置
		int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

		// 计算点击的Item位置处于显示区域的位置
		int positionOfList = mCommentBox.getDataPos() - firstVisiblePosition + xRecyclerView.getHeaderCount();

		// Converts the adapter data position into a child index among visible children; for
		// example, data position 5 with first visible 3 and header count 2 gives child 4. A child
		// off screen returns null, so no scroll happens.
		View alignedView = xRecyclerView.getChildAt(positionOfList);

		// 获取Item布局的底部
		if (alignedView != null && alignMode == 16) {
			// Scrolling by the item's bottom minus the box's top lines them up: item top 800,
			// height 200 and box top 900 give a 100-pixel downward scroll.
			int offset = calcuateMomentsViewOffset(alignedView);

			// 滚动listview并移动评论框至合适的位置
			xRecyclerView.smoothScrollBy(0, offset);
			return alignedView;
		}

		return null;
	}

	/**
	 * Reused location buffer, allocated on first use.
	 */
	private int[] momentsViewLocation;

	/**
	 * 计算Item视图底部与评论框距离的偏移量
	 * 
	 * @param momentsView 被点击的Item视图
	 * @return 偏移量
	 */
	private int calcuateMomentsViewOffset(View momentsView) {
		// 设置动态Item的坐标数组
		if (momentsViewLocation == null) {
			momentsViewLocation = new int[2];
		}

		int offset;
		// A null view gives zero offset, so no scroll.
		if (momentsView == null) {
			offset = 0;
		}
		else {
			// 获取Item视图距离窗体的top坐标
			momentsView.getLocationInWindow(momentsViewLocation);
			// 计算Item视图的底部坐标与评论框顶部的偏移量
			offset = momentsViewLocation[1] + momentsView.getHeight() - getCommentBoxViewTopInWindow();
		}

		return offset;
	}

	/**
	 * Cached window location of the comment box; after the first non-zero y is read, it is reused
	 * and never measured again.
	 */
	private int[] commentBoxViewLocation;

	/**
	 * 获取评论框的顶部位置，即listview偏移的距离
	 *
	 * @return 评论框顶部位置
	 */
	private int getCommentBoxViewTopInWindow() {
		if (commentBoxViewLocation == null) {
			commentBoxViewLocation = new int[2];
		}

		int top;
		if (mCommentBox == null) {
			top = 0;
		}
		else if (commentBoxViewLocation[1] != 0) {
			top = commentBoxViewLocation[1];
		}
		else {
			mCommentBox.getLocationInWindow(commentBoxViewLocation);

			top = commentBoxViewLocation[1];
		}

		return top;
	}

	/**
	 * 在软键盘消失的时候调整listview的滚动位置
	 *
	 * @param alignMode 指定适配模式，16 时按Item底部对齐
	 * @param alignToView 被参考的视图
	 */
	private void alignCommentBoxToViewWhenDismiss(int alignMode, View alignToView) {
		// Nothing was aligned on show, so there is nothing to undo.
		if (alignToView == null) {
			return;
		}

		// 底部偏移量需要动态计算的话，应该在视图恢复到初始位置以后动态计算
		int offset;
		// 底部对齐时按Item的底部计算偏移量
		if (alignMode == 16) {
			// The bottom gap is the window height minus the item's bottom minus the box height;
			// window 1920, item bottom 1500 and box 120 give 300, and the list then scrolls by
			// -300.
			int listViewBottom = getWindow().getDecorView().getHeight();
			int itemViewBottom = alignToView.getBottom();
			offset = listViewBottom - itemViewBottom - mCommentBox.getHeight();
		}
		// 其它模式按Item可见区域的底部计算偏移量
		else {
			// Other modes measure from the bottom of the item's visible rectangle instead of its
			// layout bottom.
			Rect rect = new Rect();
			alignToView.getGlobalVisibleRect(rect);
			int listViewBottom = getWindow().getDecorView().getHeight();
			int itemViewVisibleBottom = rect.bottom;
			offset = listViewBottom - itemViewVisibleBottom - mCommentBox.getHeight();
		}

		// 滚动listview
		xRecyclerView.smoothScrollBy(0, -offset);
	}

	/**
	 * On success, no reload is made: a local entry with the current user's id, name, avatar and
	 * the current time formatted to minutes is added to the adapter. The dispatcher is then told a
	 * comment was made, with a null card.
	 */
	private void postComment(final String con) {
		mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
		Req137023 body = new Req137023();
		body.content = con;
		body.id = id;
		body.subject = 1;
		HttpRequester.with(this).post("https://api.example/app-fund/volunteer/team/board/addCommentRecord", body, BaseResponse.class, new ResponseListener() {

			@Override
			public void onResponse(Object object) {
				handleComment((BaseResponse) object);
			}

			private void handleComment(BaseResponse response) {
				DialogUtils.dismiss(mLoadingDialog);
				if ("0".equals(response.code)) {
					// TeamCommentInfo is an inner class, so it needs an enclosing Res137027
					// instance to construct it.
					Res137027.TeamCommentInfo data = new Res137027().new TeamCommentInfo();
					data.content = con;
					data.fromUserId = AppConfig.getUserId(BrowserCommentActivity.this);
					data.commentTime = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_MINUTE_FORMAT);
					data.fromUserName = AppConfig.getUserFullName(BrowserCommentActivity.this);
					data.photoImage = AppConfig.getUserAvatar(BrowserCommentActivity.this);
					mAdapter.addComment(data);
					showToast("提交成功");
					watcher.commentCard((Res137026.CardMessageInfo) null);
				}
				else {
					showToast(response.message);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				DialogUtils.dismiss(mLoadingDialog);
				showToast("提交失败");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any share board still open when the user comes back to this screen.
		if (shareBoard != null) {
			shareBoard.dismissShareBoard();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any child activity returning RESULT_OK marks sign-up
		// as under review.
		if (resultCode == Activity.RESULT_OK) {
			mBtn_sign.setText("审核中");
			mBtn_sign.setEnabled(false);
		}
	}

	/**
	 * Keeps every link inside the header WebView by loading it there and returning true.
	 */
	class STWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		/**
		 * On an SSL certificate error, the load is cancelled instead of continued.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书错误时中止加载
			handler.cancel();
		}

		/**
		 * After a load error the history is cleared, so the toolbar back button finds no page to
		 * return to and closes the screen.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			view.clearHistory();

		}

	}

	@Override
	public void onRefresh() {
		// Pull refresh is disabled in initRecyclerView. If it runs anyway, it resets to page 0 so
		// the response replaces the list; it relies on data having loaded.
		page = 0;
		getCommentData(data.id, 1);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request, so the first load-more asks for page 1 and its
		// items are appended.
		page++;
		getCommentData(data.id, 1);
	}
}
