/*
 * Binds the contribution screen's views into the fields of a PGContributeActivity and wires its
 * confirm button, then releases them on unbind. The constructor looks each view up by id in
 * source, and Utils throws rather than leave a field null when an id is missing or the view has
 * the wrong type. After unbind, the activity's view fields are null.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGContributeActivity_ViewBinding<T extends PGContributeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View confirmView;

  @UiThread
  public PGContributeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditApplyCash = Utils.findRequiredViewAsType(source, R.id.etApplyCash, "field 'mEditApplyCash'", EditText.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.custom_indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator_pg, "field 'custom_indicator'", PagerIndicator.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider_pg, "field 'slider'", SliderLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onButtonClick'");
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PGContributeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditApplyCash = null;
    target.mTextMoney = null;
    target.mSimpleDraweeView = null;
    target.custom_indicator = null;
    target.slider = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
