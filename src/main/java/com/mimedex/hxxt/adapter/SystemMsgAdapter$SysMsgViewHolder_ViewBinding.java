/*
 * Binds the five row views of SystemMsgAdapter.SysMsgViewHolder: time, icon, title, content and a
 * right-hand image. The constructor finds each id inside the row and casts it to the field's type,
 * failing if any view is missing or of another type. unbind sets all five fields back to null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SystemMsgAdapter$SysMsgViewHolder_ViewBinding<T extends SystemMsgAdapter.SysMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMsgAdapter$SysMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTime, "field 'tvSysMsgTime'", TextView.class);
    target.tvSysMsgIcon = Utils.findRequiredViewAsType(source, R.id.tvSysMsgIcon, "field 'tvSysMsgIcon'", SimpleDraweeView.class);
    target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTitle, "field 'tvSysMsgTitle'", TextView.class);
    target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tvSysMsgContent, "field 'tvSysMsgContent'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSysMsgTime = null;
    target.tvSysMsgIcon = null;
    target.tvSysMsgTitle = null;
    target.tvSysMsgContent = null;
    target.imageRight = null;

    this.target = null;
  }
}
