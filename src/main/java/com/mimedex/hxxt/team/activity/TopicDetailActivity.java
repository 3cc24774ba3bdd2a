/*
 * Shows one team topic: getData reads the topic id from the launching Intent, fetches the detail
 * from the server, and setHeaderData fills the header that initHeaderView built. setHeaderData
 * also caches the response in info. That cached info is shared state for the collect toggle, share
 * board, menu choice and team id, and each of these returns early or gives a fallback value while
 * it is still null. The comment entries go to the inherited mAdapter, and the comment count shown
 * in two views is raised locally through addCommentNum. Callers open the screen with
 * startTopicDetailActivity so that the id extra is set.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res137025;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.widget.IconTextView;
import com.mimedex.hxxt.widget.MultiImageView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailActivity extends BaseTSDetailActivity {

	private SimpleDraweeView draweeView;
	private TextView mTextName;
	private TextView mTextDate;
	private TextView mTextContent;
	private IconTextView mCollect;
	private IconTextView mFav;
	private IconTextView mComment;
	private MultiImageView multiImageView;
	private RelativeLayout mLayoutHeader;
	/**
	 * Topic detail from the last response that carried data; it stays null until then.
	 */
	private Res137025.VolunteerTopicInfoNew info;
	private RelativeLayout mLayoutComment;
	private TextView mTextComment;
	private LinearLayout mLayoutContent;

	/**
	 * Topic id taken from the Intent extra, or -1 when the extra is absent. It is sent as the
	 * request parameter and reused for collect, support and the comment list.
	 */
	private long id;


	/**
	 * Inflates the header without a parent and wires the collect, like and comment controls. The
	 * click handlers read info at click time, so they only act on real data once setHeaderData has
	 * run.
	 */
	@Override
	public View initHeaderView() {
		View header = inflater.inflate(R.layout.topic_header, null);
		mLayoutHeader = (RelativeLayout) header.findViewById(R.id.layout_header);
		draweeView = (SimpleDraweeView) header.findViewById(R.id.draweeView);
		mTextName = (TextView) header.findViewById(R.id.text_name);
		mTextDate = (TextView) header.findViewById(R.id.text_date);
		mTextContent = (TextView) header.findViewById(R.id.text_content);
		mTextComment = (TextView) header.findViewById(R.id.tv_comment_num);
		mLayoutContent = (LinearLayout) header.findViewById(R.id.layout_content);
		mCollect = (IconTextView) header.findViewById(R.id.it_collect);
		mFav = (IconTextView) header.findViewById(R.id.it_fav);
		mComment = (IconTextView) header.findViewById(R.id.it_comment);
		multiImageView = (MultiImageView) header.findViewById(R.id.multiImage);
		mLayoutComment = (RelativeLayout) header.findViewById(R.id.rl_comment_list);
		mCollect.setOnItemClickListener(new IconTextView.OnItemClickListener() {
			@Override
			public void onItemClick() {
				if (info == null) {
					return;
				}
				// Toggles collection optimistically: the icon and counter change before the
				// request is sent, and info.isCollection is flipped so the next tap takes the
				// other branch. The last argument to collect is 0 when collecting and 1 when
				// cancelling.
				if (info.isCollection == 0) {
					mCollect.setIcon(ContextCompat.getDrawable(TopicDetailActivity.this, R.mipmap.collection_sel));
					mCollect.plusOne();
					collect(getId(), 2, 0);
					info.isCollection = 1;
				} else {
					mCollect.setIcon(ContextCompat.getDrawable(TopicDetailActivity.this, R.mipmap.collection_nor));
					mCollect.minusOne();
					collect(getId(), 2, 1);
					info.isCollection = 0;
				}
			}
		});
		mFav.setOnItemClickListener(new IconTextView.OnItemClickListener() {
			@Override
			public void onItemClick() {
				// Liking is one-way here: the button is disabled after the tap and there is no
				// branch that undoes it. setHeaderData disables it in the same way when
				// favorStatus is 1.
				mFav.setIcon(ContextCompat.getDrawable(TopicDetailActivity.this, R.mipmap.fabulous_sel));
				mFav.setEnabled(false);
				mFav.plusOne();
				support(getId(), 2, 1);
			}
		});
		mLayoutComment.setOnClickListener(onClickListener);
		mComment.setOnClickListener(onClickListener);
		return header;
	}

	/**
	 * Shared by two views. The comment icon toggles the comment box with id "0", and the
	 * comment-count row opens CommentListActivity with type 2 and this topic id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.it_comment:
				mCommentBox.toggleCommentBox("0", null, false);
				break;
			case R.id.rl_comment_list:
				CommentListActivity.startCommentListActivity(TopicDetailActivity.this, 2, id);
				break;
			}
		}
	};

	@Override
	public void getData() {
		// -1 is the default when the extra is missing; in that case no request is sent and the
		// header is never filled.
		id = getIntent().getLongExtra("id", -1);
		if (id != -1) {
			mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
			Map<String, String> params = new HashMap<>();
			params.put("id", String.valueOf(id));
			HttpRequester.getInstance(this).request("https://server.example/app-fund/volunteer/team/board/getTopicDetail", Res137025.class, params,
				new ResponseListener<Res137025>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast(R.string.get_data_fail);
						DialogUtils.dismissDialog(mLoadingDialog);
					}

					@Override
					public void onResponse(Res137025 response) {
						DialogUtils.dismissDialog(mLoadingDialog);
						// A code of "0" means success, and any other code shows the server's
						// message. The loading dialog is dismissed before either path.
						if (response.code.equals("0")) {
							setHeaderData(response.data);
							// The comment list is only read when data is present, as setHeaderData
							// also skips null.
							if (response.data != null)
								mAdapter.setData(response.data.commentList);
						} else {
							showToast(response.message);
						}
					}
				});
		}


	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getTeamId() {
		// Returns -1 until the detail has loaded.
		return info == null ? -1 : info.teamId;
	}

	@Override
	public int getType() {
		// The same value 2 is passed to collect, support and CommentListActivity from this screen.
		return 2;
	}

	@Override
	public ShareBoard setShareInfo(ShareBoard shareBoard) {
		if (info == null) {
			return null;
		}
		VolunteerTaskForwardInfo shareInfo = new VolunteerTaskForwardInfo();
		shareInfo.taskForwardUrl = info.forwardUrl;
		shareInfo.contentType = 1;
		shareInfo.taskForwardTitle = "分享" + info.teamName + "的话题";
		shareInfo.taskForwardLogo = info.teamLogoImage;
		shareInfo.taskForwardSummary = info.content;
		shareInfo.forwardType = 6;
		shareBoard = new ShareBoard(this, false);
		shareBoard.setData(shareInfo);
		return shareBoard;
	}

	@Override
	public void postComment(String commentId) {

	}

	@Override
	public String[] menu() {
		// Returns no menu until the detail has loaded. When canDelete is 1 the topic_menu_delete
		// array is used; otherwise topic_menu is used.
		if (info == null) {
			return null;
		}
		return info.canDelete == 1 ? getResources().getStringArray(R.array.topic_menu_delete) : getResources().getStringArray(
			R.array.topic_menu);
	}

	@Override
	public void addCommentNum() {
		info.commentCount = info.commentCount + 1;
		mComment.plusOne();
		mTextComment.setText(String.valueOf(info.commentCount));
	}

	/**
	 * Fills the header from the response and stores it as info; a null response leaves earlier
	 * state untouched. This method only ever switches the like and collect icons to their selected
	 * images, so the unselected look comes from the layout.
	 */
	private void setHeaderData(final Res137025.VolunteerTopicInfoNew data) {
		if (data != null) {
			this.info = data;
			draweeView.setImageURI(data.teamLogoImage);
			mTextName.setText(data.teamName);
			mTextDate.setText(data.publishTime);
			mLayoutContent.setVisibility(View.VISIBLE);
			mTextContent.setText(data.content);
			multiImageView.setImageUrls(this, data.contentImageList);
			mFav.setText(String.valueOf(data.favorCount));
			mCollect.setText(String.valueOf(data.collectionCount));
			mComment.setText(String.valueOf(data.commentCount));
			mTextComment.setText(String.valueOf(data.commentCount));
			if (data.favorStatus == 1) {
				mFav.setIcon(ContextCompat.getDrawable(this, R.mipmap.fabulous_sel));
				mFav.setEnabled(false);
			}
			if (data.isCollection == 1) {
				mCollect.setIcon(ContextCompat.getDrawable(this, R.mipmap.collection_sel));
			}

			// Tapping the team header opens that team's news screen. The final data parameter
			// keeps this response's teamId for the listener.
			mLayoutHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TeamNewsActivity.startTeamNewsActivity(TopicDetailActivity.this, data.teamId);
				}
			});


		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dismisses any share board still showing when the activity comes back to the foreground.
		if (shareBoard != null)
			shareBoard.dismissShareBoard();
	}

	/**
	 * Sets the "id" extra that getData reads.
	 */
	public static void startTopicDetailActivity(Activity context, long id) {
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
