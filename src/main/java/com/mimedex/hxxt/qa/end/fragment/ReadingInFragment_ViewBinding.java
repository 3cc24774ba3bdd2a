/*
 * Wires ReadingInFragment to its inflated layout: each of the six @BindView fields is looked up by
 * id and cast to its declared type. Clicks on the invite button are forwarded to target.onClick.
 * unbind clears all of these references and the listener, and it may run only once.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ReadingInFragment_ViewBinding<T extends ReadingInFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the invite button.
   */
  private View viewInvite;

  @UiThread
  public ReadingInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'mTextBonus'", TextView.class);
    target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'mBg'", ImageView.class);
    target.btnJieBang = Utils.findRequiredViewAsType(source, R.id.btn_jiebang, "field 'btnJieBang'", Button.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    viewInvite = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextRate = null;
    target.mTextBonus = null;
    target.mTextCardNum = null;
    target.mBg = null;
    target.btnJieBang = null;
    target.mTextTips = null;

    viewInvite.setOnClickListener(null);
    viewInvite = null;

    this.target = null;
  }
}
