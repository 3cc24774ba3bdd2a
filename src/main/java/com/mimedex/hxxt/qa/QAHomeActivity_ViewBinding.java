/*
 * ButterKnife view binding for QAHomeActivity: the constructor finds each bound view by id in the
 * source view and stores it, cast to the field's type, in the activity's fields, and unbind sets
 * those fields back to null. It must be built after the activity's layout exists, since every
 * lookup here is required.
 */
package com.mimedex.hxxt.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.HexagonView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class QAHomeActivity_ViewBinding<T extends QAHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QAHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'indicator'", PagerIndicator.class);
    target.hv1 = Utils.findRequiredViewAsType(source, R.id.hv1, "field 'hv1'", HexagonView.class);
    target.hv2 = Utils.findRequiredViewAsType(source, R.id.hv2, "field 'hv2'", HexagonView.class);
    target.hv3 = Utils.findRequiredViewAsType(source, R.id.hv3, "field 'hv3'", HexagonView.class);
    target.hv4 = Utils.findRequiredViewAsType(source, R.id.hv4, "field 'hv4'", HexagonView.class);
    target.hv5 = Utils.findRequiredViewAsType(source, R.id.hv5, "field 'hv5'", HexagonView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sliderLayout = null;
    target.indicator = null;
    target.hv1 = null;
    target.hv2 = null;
    target.hv3 = null;
    target.hv4 = null;
    target.hv5 = null;
    target.mTextMoney = null;
    target.mTextCardNum = null;

    this.target = null;
  }
}
