/*
 * Connects an ActiveAdapter.ActiveHolder's view fields to the views in its row and later releases
 * them, through ButterKnife's Unbinder interface. The constructor finds each field's view by
 * resource id inside the source view. unbind nulls the same eight fields and then drops the holder
 * reference, so it can succeed only once for each binding object.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 活动动态
 */

public class ActiveAdapter$ActiveHolder_ViewBinding<T extends ActiveAdapter.ActiveHolder> implements Unbinder {
    /**
     * The bound holder. It becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    @UiThread
    public ActiveAdapter$ActiveHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Every lookup here is required. ButterKnife's findRequiredViewAsType fails when the id is
        // absent from source or the view is not of the given class, and the quoted field name
        // appears in that error.
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
            target.mLayoutActive = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'mLayoutActive'", ClickAllLayout.class);
            target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView_title, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'mTextContent'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextinfos = Utils.findRequiredViewAsType(source, R.id.text_news_info, "field 'mTextinfos'", TextView.class);
        target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_news_operation, "field 'mTextOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLayoutBottom = null;
        target.mLayoutActive = null;
        target.draweeView = null;
        target.mTextContent = null;
        target.header = null;
        target.mTextName = null;
        target.mTextinfos = null;
        target.mTextOperation= null;
        // Clearing the target last makes any later unbind call fail the null check above.
        this.target = null;
    }
}
