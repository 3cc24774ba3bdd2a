/*
 * Butter Knife binding for AskingActivity. Constructing it assigns the seven annotated view fields
 * from the inflated layout, and unbind sets them back to null.
 */
package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.NoScrollViewPager;

public class AskingActivity_ViewBinding<T extends AskingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AskingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.frameLayoutAll = Utils.findRequiredViewAsType(source, R.id.fragment_container_all, "field 'frameLayoutAll'", FrameLayout.class);
    target.mTextBarRight = Utils.findRequiredViewAsType(source, R.id.bar_right_text, "field 'mTextBarRight'", TextView.class);
    target.mTextPersonNum = Utils.findRequiredViewAsType(source, R.id.text_person_num, "field 'mTextPersonNum'", TextView.class);
    target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mLayoutCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first call, a second unbind fails fast here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.frameLayout = null;
    target.frameLayoutAll = null;
    target.mTextBarRight = null;
    target.mTextPersonNum = null;
    target.mTextCardNum = null;
    target.mLayoutCard = null;

    this.target = null;
  }
}
