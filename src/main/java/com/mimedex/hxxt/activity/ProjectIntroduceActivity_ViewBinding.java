/*
 * Connects ProjectIntroduceActivity's view fields to views found under a source view, and sends
 * back-button taps to onBackPress through a debouncing listener. The constructor does every lookup
 * at once. unbind() clears each field and the listener and may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProjectIntroduceActivity_ViewBinding<T extends ProjectIntroduceActivity> implements Unbinder {
  protected T target;

  private View barBackView;

  @UiThread
  public ProjectIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.bar_right_text, "field 'right'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_image, "field 'draweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onBackPress'");
    barBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // onBackPress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.title = null;
    target.right = null;
    target.draweeView = null;

    // The listener is removed before the view reference is dropped, so the view no longer points
    // back at the target.
    barBackView.setOnClickListener(null);
    barBackView = null;

    this.target = null;
  }
}
