/*
 * Connects BirthDayActivity's mEditBirth field to the etBirth view of a given view tree and
 * releases it again. The constructor throws if that view is missing or is not a TextView.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BirthDayActivity_ViewBinding<T extends BirthDayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BirthDayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditBirth = Utils.findRequiredViewAsType(source, R.id.etBirth, "field 'mEditBirth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears both the field and the target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditBirth = null;

    this.target = null;
  }
}
