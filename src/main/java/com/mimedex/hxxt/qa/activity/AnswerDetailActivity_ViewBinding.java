/*
 * Connects AnswerDetailActivity to its layout. The constructor finds the indicator, pager and
 * comment button in the given view and routes the button's clicks to the activity's onClick, and
 * unbind undoes all of this. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeated taps.
 */
package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerDetailActivity_ViewBinding<T extends AnswerDetailActivity> implements Unbinder {
  protected T target;

  private View view2131230857;

  @UiThread
  public AnswerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    // The button view is kept in a field so unbind can detach its listener later. If the view is
    // missing, the lookup fails, and the quoted field and method names appear in the error.
    view2131230857 = Utils.findRequiredView(source, R.id.btn_comment, "field 'mbtnCommit' and method 'onClick'");
    target.mbtnCommit = Utils.castView(view2131230857, R.id.btn_comment, "field 'mbtnCommit'", Button.class);
    view2131230857.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.mbtnCommit = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
