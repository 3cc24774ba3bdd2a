/*
 * Binds PublicFootprintDetailActivity's web view, tip, count and bottom-bar fields to the inflated
 * layout, and sends taps on the llNext view to onButtonClick. llNext is kept in viewNext so unbind
 * can detach its listener; unbind then nulls every bound field and the target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ProgressWebView;

public class PublicFootprintDetailActivity_ViewBinding<T extends PublicFootprintDetailActivity> implements Unbinder {
  protected T target;

  private View viewNext;

  @UiThread
  public PublicFootprintDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.tvDetailShowTip = Utils.findRequiredViewAsType(source, R.id.tvDetailShowTip, "field 'tvDetailShowTip'", TextView.class);
    target.tvDetailShowNum = Utils.findRequiredViewAsType(source, R.id.tvDetailShowNum, "field 'tvDetailShowNum'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // llNext has no field in the activity; it is looked up only to attach the click handler, and
    // binding fails if it is missing.
    view = Utils.findRequiredView(source, R.id.llNext, "method 'onButtonClick'");
    viewNext = view;
    // Debounced, so taps in quick succession reach onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tvDetailShowTip = null;
    target.tvDetailShowNum = null;
    target.llBottom = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
