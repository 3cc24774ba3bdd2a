/*
 * Binds the web view, title and button of a WebDialog by id and type, and unbind clears those
 * three fields. No click listener is set here, since WebDialog attaches its own to the button.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class WebDialog_ViewBinding<T extends WebDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WebDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.textView = null;
    target.button = null;

    this.target = null;
  }
}
