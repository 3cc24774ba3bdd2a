/*
 * Inflates a fixed item layout into itself and keeps the three TextViews it finds.
 * setCommentReplyInfo then copies the reply's name, time and content into them.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.TeamCommentInfo;

/**
 * One reply row under a comment: the replier's name, the time and the text.
 */
public class CommentReplyWidget extends LinearLayout {

    private TextView mTextName;
    private TextView mTextDate;
    private TextView mTextContent;

    public CommentReplyWidget(Context context) {
        super(context);
        init(context);
    }

    public CommentReplyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentReplyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated views become direct children of this
        // LinearLayout. That is why findViewById on this view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.comment_widget_item, this, true);
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextDate = (TextView) findViewById(R.id.text_date);
        mTextContent = (TextView) findViewById(R.id.text_content);
    }

    /**
     * Shows the reply; a null reply leaves the row as it is.
     */
    public void setCommentReplyInfo(TeamCommentInfo.TeamReplyCommentInfo info) {
        if (info == null) {
            return;
        }
        // The name shown is the reply's toUserName field.
        mTextName.setText(info.toUserName);
        mTextDate.setText(info.commentTime);
        mTextContent.setText(info.content);
    }
}
