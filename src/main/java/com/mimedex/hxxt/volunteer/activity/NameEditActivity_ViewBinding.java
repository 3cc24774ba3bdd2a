/*
 * Binds NameEditActivity's name field to its view by resource id. unbind clears the field and the
 * target, so it may succeed only once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class NameEditActivity_ViewBinding<T extends NameEditActivity> implements Unbinder {
  protected T target;
  
  @UiThread
  public NameEditActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, after the first one cleared the target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.mEditName = null;
    this.target = null;
  }
}
