/*
 * A dialog offering reply and delete actions on a comment. After the base class binds the two text
 * views, initView attaches plain click listeners that forward to a single ItemClickListener.
 * Neither tap dismisses the dialog, so the listener must close it if needed, and either entry can
 * be hidden through the visibility setters.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;

public class CommentDialog extends BaseDialog {
    @BindView(R.id.text_reply)
    TextView mTextReply;
    @BindView(R.id.text_delete)
    TextView mTextDelete;

    private ItemClickListener onItemClickListener;

    public CommentDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    private void initView() {

        // The listener field is read at tap time, so a listener set after construction still
        // receives clicks; with none set, taps do nothing.
        mTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onDeleteClick();
            }
        });

        mTextReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onReplyClick();
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setReplyVisibility(int v) {
        mTextReply.setVisibility(v);
    }

    public void setDeleteVisibility(int v) {
        mTextDelete.setVisibility(v);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    /**
     * One object handles both actions and must implement both methods.
     */
    public interface ItemClickListener {
        void onReplyClick();

        void onDeleteClick();
    }
}
