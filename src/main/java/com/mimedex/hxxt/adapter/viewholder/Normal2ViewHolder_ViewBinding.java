/*
 * Fills and clears the view fields of a Normal2ViewHolder. The constructor finds each id under the
 * source view and assigns it to the matching holder field. unbind nulls the same six fields and
 * drops the holder, so a second unbind fails.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentListView;
import com.mimedex.hxxt.widget.MyGridView;

public class Normal2ViewHolder_ViewBinding<T extends Normal2ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Normal2ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name only labels that error.
        target.mTextYear = Utils.findRequiredViewAsType(source, R.id.detail_year, "field 'mTextYear'", TextView.class);
        target.mTextMonth = Utils.findRequiredViewAsType(source, R.id.detail_month, "field 'mTextMonth'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mTextContent'", TextView.class);
        target.mCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentList'", CommentListView.class);
        target.gridView=Utils.findRequiredViewAsType(source,R.id.gridView,"field 'gridView'",MyGridView.class);
        target.tvAnswer=Utils.findRequiredViewAsType(source,R.id.tvAnswer,"field 'tvAnswer'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached on a second unbind, because the last step below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextYear = null;
        target.mTextMonth = null;
        target.mTextContent = null;
        target.mCommentList = null;
        target.gridView=null;
        target.tvAnswer=null;
        this.target = null;
    }
}
