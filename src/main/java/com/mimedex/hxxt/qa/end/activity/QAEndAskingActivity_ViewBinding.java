/*
 * Binds QAEndAskingActivity's six annotated fields to views in the source view, failing at once
 * with the field name if an id is missing or has the wrong type. No click listeners are set here.
 * unbind nulls the same fields and throws if called a second time.
 */
package com.mimedex.hxxt.qa.end.activity;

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

public class QAEndAskingActivity_ViewBinding<T extends QAEndAskingActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public QAEndAskingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.mTextPersonNum = Utils.findRequiredViewAsType(source, R.id.text_person_num, "field 'mTextPersonNum'", TextView.class);
    target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mLayoutCard'", RelativeLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.viewPager = null;
    target.mTextPersonNum = null;
    target.mTextCardNum = null;
    target.mLayoutCard = null;
    target.mTextTitle = null;

    this.target = null;
  }
}
