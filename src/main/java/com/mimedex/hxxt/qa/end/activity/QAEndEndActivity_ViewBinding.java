/*
 * Butter Knife binding for QAEndEndActivity. The constructor looks up the fragment container in
 * the source view and assigns it to frameLayout. unbind clears both that field and the target.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAEndEndActivity_ViewBinding<T extends QAEndEndActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QAEndEndActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;

    this.target = null;
  }
}
