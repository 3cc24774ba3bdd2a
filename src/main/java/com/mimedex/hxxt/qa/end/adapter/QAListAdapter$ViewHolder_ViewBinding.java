/*
 * Butter Knife binding for the exam list's row holder. The constructor looks up the cover image,
 * title, time, bonus and status views, plus a bottom view, in the row's root. Each view is
 * assigned to its matching holder field, and a required lookup fails if its id is missing from the
 * layout. unbind nulls all six fields and then the target, so one binding can be cleared only
 * once.
 */
package com.mimedex.hxxt.qa.end.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAListAdapter$ViewHolder_ViewBinding<T extends QAListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QAListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'mTextBonus'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    // findRequiredView is used here instead of findRequiredViewAsType, since no cast is needed for a View field.
    target.view = Utils.findRequiredView(source, R.id.view_bottom, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextBonus = null;
    target.mTextStatus = null;
    // The plain View field is cleared along with the typed fields, so no view reference stays on
    // the holder after unbinding.
    target.view = null;

    this.target = null;
  }
}
