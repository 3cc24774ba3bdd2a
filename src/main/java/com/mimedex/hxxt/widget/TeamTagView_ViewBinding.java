/*
 * Connects a TeamTagView to its inflated children: the constructor looks up each id in source and
 * stores the view in the matching field of target, and unbind later clears those fields and the
 * target reference.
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

public class TeamTagView_ViewBinding<T extends TeamTagView> implements Unbinder {
  protected T target;

  @UiThread
  public TeamTagView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is not a TextView.
    target.mTextTag0 = Utils.findRequiredViewAsType(source, R.id.text_tag0, "field 'mTextTag0'", TextView.class);
    target.mTextTag1 = Utils.findRequiredViewAsType(source, R.id.text_tag1, "field 'mTextTag1'", TextView.class);
    target.mTextTag2 = Utils.findRequiredViewAsType(source, R.id.text_tag2, "field 'mTextTag2'", TextView.class);
    target.mTextTag3 = Utils.findRequiredViewAsType(source, R.id.text_tag3, "field 'mTextTag3'", TextView.class);
    target.view0 = Utils.findRequiredView(source, R.id.view_tag0, "field 'view0'");
    target.view1 = Utils.findRequiredView(source, R.id.view_tag1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_tag2, "field 'view2'");
    target.mImageLabel = Utils.findRequiredViewAsType(source, R.id.image_label, "field 'mImageLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTag0 = null;
    target.mTextTag1 = null;
    target.mTextTag2 = null;
    target.mTextTag3 = null;
    target.view0 = null;
    target.view1 = null;
    target.view2 = null;
    target.mImageLabel = null;

    this.target = null;
  }
}
