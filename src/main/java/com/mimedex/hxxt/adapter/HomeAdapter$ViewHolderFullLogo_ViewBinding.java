/*
 * Fills the view fields of a ViewHolderFullLogo from its row view and clears them again. The
 * constructor finds each of the seven views by id under source and assigns it to the matching
 * holder field. unbind nulls those same fields and then the stored target, so it can succeed only
 * once per binding.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$ViewHolderFullLogo_ViewBinding<T extends HomeAdapter.ViewHolderFullLogo> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$ViewHolderFullLogo_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view is of another class, this lookup throws, and the quoted
    // field text appears in the message.
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'mImageType'", ImageView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mImageClose'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageType = null;
    target.mTextType = null;
    target.mTextDate = null;
    target.draweeView = null;
    target.mTextView = null;
    target.mImageClose = null;
    target.mTextTitle = null;

    this.target = null;
  }
}
