/*
 * Binds the activity's required fragment_container view into its container field and clears it
 * again on unbind. The binding keeps its target until unbind runs, and a second unbind call
 * throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ReviewResultActivity_ViewBinding<T extends ReviewResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.container = null;

    this.target = null;
  }
}
