/*
 * Connects a SearchTeamActivity's view fields and click handlers to the views of an inflated
 * layout, and later removes that link. The constructor looks up each required view by id and
 * stores it on the target or in a private field. Taps on the address and search views go to the
 * target's onButtonClick through a debouncing listener. unbind clears the same fields and
 * listeners, and it may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SearchTeamActivity_ViewBinding<T extends SearchTeamActivity> implements Unbinder {
  protected T target;

  private View tvAddressView;

  private View tvSearchView;

  @UiThread
  public SearchTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onButtonClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Kept here so unbind can still remove this view's click listener after target.tvAddress has
    // been set to null.
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onButtonClick'");
    // The search view has no field on the target, so this reference is the only way unbind can
    // detach its listener.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvAddress = null;
    target.etKeyWord = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
