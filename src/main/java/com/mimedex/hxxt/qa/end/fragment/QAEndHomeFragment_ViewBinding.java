/*
 * Binds the toolbar of a QAEndHomeFragment layout into the fragment's toolbar field and clears it
 * again in unbind, which throws if it is called a second time.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAEndHomeFragment_ViewBinding<T extends QAEndHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QAEndHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view or it is not a support Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
