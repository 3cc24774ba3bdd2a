/*
 * Connects the three TextView fields of ReviveCardMsgAdapter.MsgViewHolder to views inside an
 * inflated row, and later detaches them. The constructor looks up each view id inside the source
 * view, casts it and stores it on the holder. unbind clears those fields and drops the holder.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ReviveCardMsgAdapter$MsgViewHolder_ViewBinding<T extends ReviveCardMsgAdapter.MsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReviveCardMsgAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTitle, "field 'tvSysMsgTitle'", TextView.class);
    target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tvSysMsgContent, "field 'tvSysMsgContent'", TextView.class);
    target.tvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTime, "field 'tvSysMsgTime'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second unbind on the same binding fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSysMsgTitle = null;
    target.tvSysMsgContent = null;
    target.tvSysMsgTime = null;

    this.target = null;
  }
}
