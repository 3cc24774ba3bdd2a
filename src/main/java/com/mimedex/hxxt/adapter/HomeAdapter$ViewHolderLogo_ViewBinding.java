/*
 * Does the same binding work for a ViewHolderLogo, whose row has nine views: the seven of the
 * full-logo row, a summary text, and the RelativeLayout that takes row clicks. The constructor
 * assigns each field from a required lookup under source. unbind nulls all nine fields and then
 * target, after which a second call throws.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$ViewHolderLogo_ViewBinding<T extends HomeAdapter.ViewHolderLogo> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$ViewHolderLogo_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'mImageType'", ImageView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mImageClose'", ImageView.class);
    target.mTextSummary = Utils.findRequiredViewAsType(source, R.id.text_summary, "field 'mTextSummary'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // The field is typed RelativeLayout, so the view with the relative_layout id must be that
    // class or a subclass for this lookup to pass.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageType = null;
    target.mTextType = null;
    target.mTextDate = null;
    target.draweeView = null;
    target.mTextView = null;
    target.mImageClose = null;
    target.mTextSummary = null;
    target.mTextTitle = null;
    target.mLayout = null;

    // Dropping target is what marks this binding as already cleared.
    this.target = null;
  }
}
