/*
 * Looks up the five views of a leader-rank row by id and assigns them to a
 * LeaderRankAdapter.ViewHolder, then clears them on unbind. A missing or wrongly typed view makes
 * the constructor throw, and the description string names the field. unbind nulls each field and
 * the target, and it throws IllegalStateException if called again.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LeaderRankAdapter$ViewHolder_ViewBinding<T extends LeaderRankAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LeaderRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextname = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextname'", TextView.class);
    target.mTextEnergy = Utils.findRequiredViewAsType(source, R.id.text_energy, "field 'mTextEnergy'", TextView.class);
    target.mTextIndex = Utils.findRequiredViewAsType(source, R.id.text_leader_index, "field 'mTextIndex'", TextView.class);
    target.mTextService = Utils.findRequiredViewAsType(source, R.id.text_service_time, "field 'mTextService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextname = null;
    target.mTextEnergy = null;
    target.mTextIndex = null;
    target.mTextService = null;

    this.target = null;
  }
}
