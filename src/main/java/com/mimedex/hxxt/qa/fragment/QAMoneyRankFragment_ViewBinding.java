/*
 * Binds the six annotated view fields of a QAMoneyRankFragment to views found in an inflated
 * layout, and clears them again. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the same fields and then the stored target, so a binding can be
 * cleared only once.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAMoneyRankFragment_ViewBinding<T extends QAMoneyRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QAMoneyRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view has another type; the
    // quoted field name appears in that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mTextName = null;
    target.mTextNum = null;
    target.mTextMoney = null;
    target.draweeView = null;
    target.tvIntroduce = null;

    // Dropping the reference stops this binding from keeping the fragment alive and marks the
    // binding as spent.
    this.target = null;
  }
}
