/*
 * Wires ItemCategoryView's three @BindView fields to views in a source tree and clears them again.
 * The constructor looks up each id and assigns the view into the target. unbind nulls those fields
 * and drops the target, after which a second unbind throws.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ItemCategoryView_ViewBinding<T extends ItemCategoryView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemCategoryView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking any of these three views fails here.
    target.imageViewTop = Utils.findRequiredViewAsType(source, R.id.imageViewTop, "field 'imageViewTop'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewTop = null;
    target.tvTitle = null;
    target.tvNum = null;

    this.target = null;
  }
}
