/*
 * Lists team comments in a RecyclerView, with each row showing the author, the time, the text and
 * a nested list of reply widgets. Rows come from the base adapter's mList; addComment and
 * insertComment change that list and refresh every row. Reply widgets are taken from a static pool
 * created with size 15, and the reply container is resized to match the reply list on each bind.
 * Clicks are reported through three optional listener interfaces that the host sets, and each
 * report is skipped while its listener is unset.
 */
package com.mimedex.hxxt.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.TeamCommentInfo;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.CommentReplyWidget;
import com.mimedex.hxxt.widget.dialog.CommentDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter {

	/**
	 * Static, so every adapter instance shares the pool. get() may return null, and bindReplies
	 * then builds a new widget.
	 */
	private static final razerdp.github.com.widget.util.SimpleObjectPool<CommentReplyWidget> widgetPool = new razerdp.github.com.widget.util.SimpleObjectPool<>(15);
	private OnReplyClickListener replyClickListener;
	private OnItemLongClickListener itemLongClickListener;
	private OnReplyLongClickListener replyLongClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public void addComment(TeamCommentInfo commentInfo) {
		mList.add(commentInfo);
		// notifyDataSetChanged rebinds every row, so the positions captured in row listeners are
		// refreshed as well.
		notifyDataSetChanged();
	}

	public void insertComment(int pos, TeamCommentInfo commentInfo) {
		// pos must be within 0..size, or List.add throws IndexOutOfBoundsException.
		mList.add(pos, commentInfo);
		notifyDataSetChanged();
	}

	public CommentListAdapter(Context context) {
		super(context);
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.comment_list_item, parent, false));
	}

	public void bindItemViewHolder(ViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {
		return position == 0;
	}

	public void setReplyClickListener(OnReplyClickListener replyClickListener) {
		this.replyClickListener = replyClickListener;
	}

	public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void setReplyLongClickListener(OnReplyLongClickListener replyLongClickListener) {
		this.replyLongClickListener = replyLongClickListener;
	}

	public class ViewHolder extends BaseViewHolder {

		@BindView(R.id.draweeView)
		SimpleDraweeView draweeView;

		@BindView(R.id.text_reply)
		TextView mTextReply;

		@BindView(R.id.text_name)
		TextView mTextName;

		@BindView(R.id.text_date)
		TextView mTextDate;

		@BindView(R.id.text_content)
		TextView mTextContent;

		@BindView(R.id.layout_reply)
		LinearLayout mLayoutReply;


		public ViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Reads the comment at position from mList and rebinds all views. The reply container is
		 * emptied first, so bindReplies starts from zero children and builds one widget per reply.
		 */
		public void bind(final int position) {
			final TeamCommentInfo info = (TeamCommentInfo) mList.get(position);

			draweeView.setImageURI(info.photoImage);
			mTextName.setText(info.fromUserName);
			mTextDate.setText(info.commentTime);

			mTextContent.setText(info.content);
			mLayoutReply.removeAllViews();
			boolean needShow = bindReplies(info);
			mLayoutReply.setVisibility(needShow ? View.VISIBLE : View.GONE);

			// position and info are captured at bind time, so the listeners report the row as it
			// was when it was last bound.
			mTextReply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (replyClickListener != null) {
						replyClickListener.onReplyClick(v, position, info, mLayoutReply);
					}
				}
			});
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (itemLongClickListener != null) {
						itemLongClickListener.onItemLongClick(v, position, info, mLayoutReply);
					}
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});

		}

		// Adds or removes reply widgets (taken from the pool when available) to match the reply list
		private boolean bindReplies(final TeamCommentInfo teamCommentInfo) {
			List<TeamCommentInfo.TeamReplyCommentInfo> replies = teamCommentInfo.replyList;
			if (ListUtils.isNotEmpty(replies)) {
				int children = mLayoutReply.getChildCount();
				int childSize = replies.size();
				if (children < replies.size()) {
					childSize = replies.size() - children;
					for (int i = 0; i < childSize; i++) {
						// Each added widget gets a long-click handler for reply replyPos. The
						// dialog only opens when that reply's isDelete is 1, and its reply option
						// is hidden, so only delete remains.
						final TeamCommentInfo.TeamReplyCommentInfo replyInfo = replies.get(i);
						CommentReplyWidget widget = widgetPool.get();
						if (widget == null) {
							widget = new CommentReplyWidget(context);
						}
						final int replyPos = i;
						widget.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(final View v) {
								final CommentDialog cd = new CommentDialog(context);
								cd.setOnItemClickListener(new CommentDialog.ItemClickListener() {
									@Override
									public void onReplyClick() {
									}

									@Override
									public void onDeleteClick() {
										if (replyLongClickListener != null) {
											// Hands the host the exact long-pressed widget, along
											// with the container it sits in.
											replyLongClickListener.onReplyLongClick(teamCommentInfo, replyPos, mLayoutReply, (CommentReplyWidget) v);
										}
										cd.dismiss();
									}
								});
								cd.setReplyVisibility(View.GONE);
								if (replyInfo.isDelete == 1) {
									cd.show();
								}
								return false;
							}
						});
						mLayoutReply.addView(widget);
					}
				} else if (children > replies.size()) {
					childSize = children - replies.size();
					mLayoutReply.removeViews(replies.size(), childSize);
				}

				// Pushes reply data into the first replies.size() children; the null check skips
				// any index that has no child.
				for (int i = 0; i < replies.size(); i++) {
					CommentReplyWidget widget = (CommentReplyWidget) mLayoutReply.getChildAt(i);
					if (widget != null) {
						widget.setCommentReplyInfo(replies.get(i));
					}
				}
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Reports a tap on a row's reply button, together with that row's reply container.
	 */
	public interface OnReplyClickListener {
		void onReplyClick(View v, int position, TeamCommentInfo info, LinearLayout layoutReply);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View v, int position, TeamCommentInfo info, LinearLayout layoutReply);
	}

	/**
	 * index is the reply's position within info.replyList.
	 */
	public interface OnReplyLongClickListener {
		void onReplyLongClick(TeamCommentInfo info, int index, LinearLayout layoutReply, CommentReplyWidget llReply);
	}
}
