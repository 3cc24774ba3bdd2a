/*
 * Binds the single CheckBox of a PGActiveDialogAdapter.PGTopicHolder by id and type. unbind clears
 * it and the stored target; a second unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PGActiveDialogAdapter$PGTopicHolder_ViewBinding<T extends PGActiveDialogAdapter.PGTopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PGActiveDialogAdapter$PGTopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if cb_dialog_tag is missing from source or is not a CheckBox.
    target.mTag = Utils.findRequiredViewAsType(source, R.id.cb_dialog_tag, "field 'mTag'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTag = null;

    this.target = null;
  }
}
