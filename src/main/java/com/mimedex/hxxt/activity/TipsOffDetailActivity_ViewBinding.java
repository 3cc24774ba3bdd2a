/*
 * Assigns TipsOffDetailActivity's image and text-field views from the layout by id and adds no
 * click bindings. unbind sets both fields and the target to null, and throws IllegalStateException
 * if the bindings were already cleared.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TipsOffDetailActivity_ViewBinding<T extends TipsOffDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TipsOffDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing
    // either view fails at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mEditContent = null;

    this.target = null;
  }
}
