/*
 * Builds an input field and a send button in code and starts hidden. toggleCommentBox switches
 * between two states. showCommentBox records the target id and optional comment, picks the hint
 * and comment type and raises the keyboard. dismissCommentBox hides the keyboard and the bar. The
 * send button passes the trimmed text, the recorded id and the reply recipient to the listener.
 * The bar stays open and keeps its text after a send, so closing it is the caller's job. dataPos
 * and commentWidget are only stored for the caller.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.TeamCommentInfo;

/**
 * The comment input bar at the bottom of a screen: an input field and a send button. It stays
 * hidden until {@link #toggleCommentBox} opens it for a target (the item itself, or one comment
 * to reply to), and hands the text to its {@link OnCommentSendClickListener}.
 */
public class CommentBox extends LinearLayout {

    /**
     * A comment on the item itself.
     */
    public static final int TYPE_CREATE = 16;
    /**
     * A reply to one comment.
     */
    public static final int TYPE_REPLY = 17;

    private EditText mInputContent;
    private TextView mSendButton;

    /**
     * Records whether the box is open, as this class last set it. toggleCommentBox trusts this
     * flag rather than the view's visibility, so calling setVisibility from outside leaves it out
     * of step.
     */
    private boolean isShowing;
    private String momentid;
    private TeamCommentInfo commentInfo;
    /**
     * TYPE_CREATE until the box is first opened for a reply.
     */
    private int commentType = TYPE_CREATE;
    private int dataPos;
    private CommentReplyWidget commentWidget;
    private OnCommentSendClickListener onCommentSendClickListener;

    public CommentBox(Context context) {
        super(context);
        init(context);
    }

    public CommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        mInputContent = new EditText(context);
        mInputContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mInputContent.setMaxLines(4);
        mInputContent.setHint(R.string.comment_box_hint);
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(Color.parseColor("#f0f0f0"));
        inputBackground.setCornerRadius(dp(4));
        mInputContent.setBackgroundDrawable(inputBackground);
        mInputContent.setPadding(dp(8), dp(6), dp(8), dp(6));
        // Width 0 with weight 1 lets the input take all the space the send button leaves.
        addView(mInputContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSendButton = new TextView(context);
        mSendButton.setText(R.string.comment_box_send);
        mSendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSendButton.setTextColor(Color.parseColor("#e60012"));
        mSendButton.setGravity(Gravity.CENTER);
        mSendButton.setPadding(dp(12), dp(6), dp(4), dp(6));
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mInputContent.getText().toString().trim();
                // Whitespace-only input sends nothing, and so does a tap with no listener set;
                // nothing is cleared or closed here either way.
                if (TextUtils.isEmpty(content) || onCommentSendClickListener == null) {
                    return;
                }
                onCommentSendClickListener.onCommentSendClick(v, momentid, getToUserId(), content);
            }
        });
        addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The user a reply goes to, or "0" for a comment on the item itself.
     */
    private String getToUserId() {
        // Depends only on whether a comment was given when the box was last opened.
        return commentInfo == null ? "0" : String.valueOf(commentInfo.fromUserId);
    }

    /**
     * Opens the box for a comment on the item, or closes it when it is open.
     */
    public void toggleCommentBox(String momentid, boolean clearText) {
        toggleCommentBox(momentid, null, clearText);
    }

    /**
     * Opens the box for {@code momentid} (a reply to {@code commentInfo}, or a comment on the item
     * when it is null) and raises the keyboard; when the box is already open it closes it instead.
     *
     * @param clearText whether closing also clears the typed text
     */
    public void toggleCommentBox(String momentid, TeamCommentInfo commentInfo, boolean clearText) {
        if (isShowing) {
            dismissCommentBox(clearText);
        } else {
            showCommentBox(momentid, commentInfo);
        }
    }

    private void showCommentBox(String momentid, TeamCommentInfo commentInfo) {
        // A draft typed for another target is not carried over.
        boolean sameTarget = TextUtils.equals(momentid, this.momentid) && commentInfo == this.commentInfo;
        if (!sameTarget) {
            mInputContent.setText("");
        }
        this.momentid = momentid;
        this.commentInfo = commentInfo;
        if (commentInfo == null) {
            commentType = TYPE_CREATE;
            mInputContent.setHint(R.string.comment_box_hint);
        } else {
            commentType = TYPE_REPLY;
            // A missing author name gives an empty name in the reply hint rather than "null".
            mInputContent.setHint(getResources().getString(R.string.comment_box_reply_hint,
                    commentInfo.fromUserName == null ? "" : commentInfo.fromUserName));
        }
        setVisibility(VISIBLE);
        isShowing = true;
        // Focus is requested before showSoftInput, because the keyboard serves the focused field;
        // a null InputMethodManager only skips the keyboard.
        mInputContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInputContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard and the box.
     *
     * @param clearText whether the typed text is cleared too
     */
    public void dismissCommentBox(boolean clearText) {
        if (clearText) {
            mInputContent.setText("");
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is told to hide before focus is cleared and the bar goes GONE.
            imm.hideSoftInputFromWindow(mInputContent.getWindowToken(), 0);
        }
        mInputContent.clearFocus();
        setVisibility(GONE);
        isShowing = false;
    }

    /**
     * The id the box was last opened for.
     */
    public String getMomentid() {
        return momentid;
    }

    /**
     * {@link #TYPE_CREATE} or {@link #TYPE_REPLY}, by how the box was last opened.
     */
    public int getCommentType() {
        return commentType;
    }

    public int getDataPos() {
        return dataPos;
    }

    /**
     * The list position of the item being commented on, kept for the caller's scrolling.
     */
    public void setDataPos(int dataPos) {
        // Stored only: nothing in this class reads it, and closing the box does not reset it.
        this.dataPos = dataPos;
    }

    public CommentReplyWidget getCommentWidget() {
        return commentWidget;
    }

    /**
     * The reply row being answered, kept for the caller's scrolling.
     */
    public void setCommentWidget(CommentReplyWidget commentWidget) {
        // Stored only: nothing in this class reads it, and closing the box does not reset it.
        this.commentWidget = commentWidget;
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        this.onCommentSendClickListener = listener;
    }

    /**
     * Hears the send button. {@code commentId} is the id the box was opened for, {@code toUserId}
     * the author of the comment replied to ("0" for none). Override one of the two names: the
     * first passes on to the second.
     */
    public interface OnCommentSendClickListener {
        /**
         * The box calls only this name and passes the recorded momentid as commentId. Overriding
         * this method replaces the hand-off, so an onCommentSend override is then never called.
         */
        default void onCommentSendClick(View v, String commentId, String toUserId, String content) {
            onCommentSend(v, commentId, toUserId, content);
        }

        /**
         * Does nothing unless overridden, so a listener that overrides neither method ignores
         * sends.
         */
        default void onCommentSend(View v, String commentId, String toUserId, String content) {
        }
    }
}
