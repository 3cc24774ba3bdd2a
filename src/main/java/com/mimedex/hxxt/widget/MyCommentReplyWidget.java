/*
 * Shows one reply to a comment as three text fields inside a LinearLayout that inflates its own
 * child layout. Every constructor runs init, which must inflate before binding because binding
 * looks the TextViews up among the inflated children. setCommentReplyInfo then copies a reply
 * record's recipient name, content and time into those fields.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res139013;

public class MyCommentReplyWidget extends LinearLayout {

    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.text_content)
    TextView mTextContent;

    public MyCommentReplyWidget(Context context) {
        super(context);
        init(context);
    }

    /**
     * This constructor and the next also call init(), so the layout is inflated and the TextViews
     * are bound.
     */
    public MyCommentReplyWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCommentReplyWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this widget rather than
        // being returned for the caller to add.
        LayoutInflater.from(context).inflate(R.layout.comment_widget_item, this, true);
        ButterKnife.bind(this, this);
    }

    public void setCommentReplyInfo(Res139013.IVolunteerMyCommentInfo.TeamReplyCommentInfo replyCommentInfo) {
        // A null record leaves whatever text was set before in place.
        if (replyCommentInfo != null) {
            mTextName.setText(replyCommentInfo.toUserName);
            mTextContent.setText(replyCommentInfo.content);
            mTextDate.setText(replyCommentInfo.commentTime);
        }
    }
}
