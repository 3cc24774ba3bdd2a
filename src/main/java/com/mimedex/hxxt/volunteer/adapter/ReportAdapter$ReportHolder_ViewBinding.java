/*
 * Wires the eight views of a ReportAdapter.ReportHolder item to the holder's fields and releases
 * them again. The constructor finds each view by id in the source view and casts it to the field's
 * type. unbind nulls every field and then the stored target, so a second unbind throws
 * IllegalStateException.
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

public class ReportAdapter$ReportHolder_ViewBinding<T extends ReportAdapter.ReportHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportAdapter$ReportHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        // mLayoutActive is the tappable area; ReportHolder.bind gives it the listener that opens
        // the report.
        target.mLayoutActive = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'mLayoutActive'", ClickAllLayout.class);
        // Two image views are bound here. draweeView comes from draweeView_title and shows the
        // report logo, while header comes from draweeView and shows the owner photo.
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
        target.mTextOperation = null;

        this.target = null;
    }
}
