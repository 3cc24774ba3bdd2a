/*
 * Wires the three slots of a QAMoneyRankAdapter TopViewHolder to the holder's fields. Each slot
 * has an avatar SimpleDraweeView, a name TextView and an amount TextView. The constructor resolves
 * all nine views from the source view by resource ID. unbind nulls them again and clears target,
 * after which the binding is spent and any further unbind throws.
 */
package com.mimedex.hxxt.qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAMoneyRankAdapter$TopViewHolder_ViewBinding<T extends QAMoneyRankAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QAMoneyRankAdapter$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are filled slot by slot, first, then second, then third. An ID missing from the
    // inflated layout, or bound to a view of another class, makes the lookup throw, so the holder
    // is never half built.
    target.draweeView1 = Utils.findRequiredViewAsType(source, R.id.draweeView1, "field 'draweeView1'", SimpleDraweeView.class);
    target.mTextTop1 = Utils.findRequiredViewAsType(source, R.id.text_top1, "field 'mTextTop1'", TextView.class);
    target.mTextMoney1 = Utils.findRequiredViewAsType(source, R.id.text_money1, "field 'mTextMoney1'", TextView.class);
    target.draweeView2 = Utils.findRequiredViewAsType(source, R.id.draweeView2, "field 'draweeView2'", SimpleDraweeView.class);
    target.mTextTop2 = Utils.findRequiredViewAsType(source, R.id.text_top2, "field 'mTextTop2'", TextView.class);
    target.mTextMoney2 = Utils.findRequiredViewAsType(source, R.id.text_money2, "field 'mTextMoney2'", TextView.class);
    target.draweeView3 = Utils.findRequiredViewAsType(source, R.id.draweeView3, "field 'draweeView3'", SimpleDraweeView.class);
    target.mTextTop3 = Utils.findRequiredViewAsType(source, R.id.text_top3, "field 'mTextTop3'", TextView.class);
    target.mTextMoney3 = Utils.findRequiredViewAsType(source, R.id.text_money3, "field 'mTextMoney3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView1 = null;
    target.mTextTop1 = null;
    target.mTextMoney1 = null;
    target.draweeView2 = null;
    target.mTextTop2 = null;
    target.mTextMoney2 = null;
    target.draweeView3 = null;
    target.mTextTop3 = null;
    target.mTextMoney3 = null;

    // Clearing target is what the null check above relies on to detect a repeated unbind.
    this.target = null;
  }
}
