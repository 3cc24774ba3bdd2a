/*
 * Binds the five row views of a QAMoneyRankAdapter NormalViewHolder to its fields under
 * ButterKnife's Unbinder contract. The constructor finds each view in source by resource ID and
 * stores it on the holder. unbind clears those fields and drops the holder, so it can run once per
 * binding.
 */
package com.mimedex.hxxt.qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAMoneyRankAdapter$NormalViewHolder_ViewBinding<T extends QAMoneyRankAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QAMoneyRankAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the ID is absent from source or the view is of another class,
    // naming the field in the message.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mImageRank = Utils.findRequiredViewAsType(source, R.id.image_rank, "field 'mImageRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextName = null;
    target.mTextNum = null;
    target.mTextMoney = null;
    target.draweeView = null;
    target.mImageRank = null;

    this.target = null;
  }
}
