/*
 * Connects the close view (id im_close) of a LoadingDialog to its closeDialog method and
 * disconnects it again. The constructor installs a click listener and keeps a reference to the
 * view. unbind removes that listener, drops both references and throws if called twice.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public LoadingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_close, "method 'closeDialog'");
    // Kept so that unbind can remove the listener it installed.
    closeView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a burst of taps calls
    // closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
