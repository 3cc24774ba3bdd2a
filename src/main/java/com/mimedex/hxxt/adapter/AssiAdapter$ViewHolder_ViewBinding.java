/*
 * Binds a project card's views to an AssiAdapter.ViewHolder: the introduction, offline and online
 * buttons, the image view and the project-name text. Each is looked up by id in the row and stored
 * in the holder's fields, and unbind releases all five and the holder.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AssiAdapter$ViewHolder_ViewBinding<T extends AssiAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AssiAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.btnIntro = Utils.findRequiredViewAsType(source, R.id.btn_intro, "field 'btnIntro'", Button.class);
        target.btnOffLine = Utils.findRequiredViewAsType(source, R.id.btn_off_line, "field 'btnOffLine'", Button.class);
        target.btnOnLine = Utils.findRequiredViewAsType(source, R.id.btn_on_line, "field 'btnOnLine'", Button.class);
        // The image field is filled from the view with id tvSysMsgIcon, so the layout must keep
        // that id for draweeView.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.tvSysMsgIcon, "field 'draweeView'", SimpleDraweeView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnIntro = null;
        target.btnOffLine = null;
        target.btnOnLine = null;
        target.draweeView = null;
        target.tvProjectName = null;

        this.target = null;
    }
}
