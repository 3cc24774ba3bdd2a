/*
 * Binds the single image view with id ivShow to an ItemViewHolder's draweeView and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeHorAdapter$ItemViewHolder_ViewBinding<T extends HomeHorAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHorAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The holder field name and the layout id differ here: draweeView is filled from ivShow.
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;

    this.target = null;
  }
}
