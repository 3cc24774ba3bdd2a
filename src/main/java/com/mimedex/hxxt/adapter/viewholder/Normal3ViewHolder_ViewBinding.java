/*
 * Sets and clears the six view fields of a Normal3ViewHolder. The constructor assigns each field
 * from a lookup under the source view. unbind resets the fields to null and forgets the holder,
 * after which it cannot be called again.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentListView;

public class Normal3ViewHolder_ViewBinding<T extends Normal3ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Normal3ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, naming the field in the
        // message.
        target.mImageHead = Utils.findRequiredViewAsType(source, R.id.love_state_image, "field 'mImageHead'", ImageView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.love_state_name, "field 'mTextName'", TextView.class);
        target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTextMoney'", TextView.class);
        target.mCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentList'", CommentListView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.love_state_content, "field 'mTextContent'", TextView.class);
        target.mReply = Utils.findRequiredViewAsType(source, R.id.love_state_reply, "field 'mReply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first unbind, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageHead = null;
        target.mTextName = null;
        target.mTextMoney = null;
        target.mCommentList = null;
        target.mTextContent = null;
        target.mReply=null;
        // Clearing target last lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
