/*
 * Binds PersonActivity's four clickable rows, the avatar view and the three value labels. The
 * constructor looks up each id in the given root and assigns the matching field, and unbind sets
 * them all back to null. The activity's prepareContentView registers click listeners on the rows,
 * so binding has to happen first.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or belongs to another view type.
    target.mRelativeHead = Utils.findRequiredViewAsType(source, R.id.relativehead, "field 'mRelativeHead'", RelativeLayout.class);
    target.mRelativeName = Utils.findRequiredViewAsType(source, R.id.relativeName, "field 'mRelativeName'", RelativeLayout.class);
    target.mRelativeSex = Utils.findRequiredViewAsType(source, R.id.relativeSex, "field 'mRelativeSex'", RelativeLayout.class);
    target.mRelativeBirthday = Utils.findRequiredViewAsType(source, R.id.relativeBirth, "field 'mRelativeBirthday'", RelativeLayout.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mAvator'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.showname, "field 'mTextName'", TextView.class);
    target.mTextSex = Utils.findRequiredViewAsType(source, R.id.showsex, "field 'mTextSex'", TextView.class);
    target.mTextBirth = Utils.findRequiredViewAsType(source, R.id.showbirthday, "field 'mTextBirth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeHead = null;
    target.mRelativeName = null;
    target.mRelativeSex = null;
    target.mRelativeBirthday = null;
    target.mAvator = null;
    target.mTextName = null;
    target.mTextSex = null;
    target.mTextBirth = null;

    this.target = null;
  }
}
