/*
 * Butter Knife binding for the answer-record row holder. The constructor looks up the index,
 * question, standard answer, user's answer, correctness flag and card tag views in the row's root.
 * Each view is assigned, with a type check, to the holder field of the same name, and a required
 * lookup fails if an id is missing. unbind nulls all six fields and then the target, so it can run
 * only once.
 */
package com.mimedex.hxxt.qa.end.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QARecordAdapter$ViewHolder_ViewBinding<T extends QARecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QARecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextIndex = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'mTextIndex'", TextView.class);
    target.mTextQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'mTextQuestion'", TextView.class);
    target.mTextStAnswer = Utils.findRequiredViewAsType(source, R.id.text_st_answer, "field 'mTextStAnswer'", TextView.class);
    target.mTextYourAnswer = Utils.findRequiredViewAsType(source, R.id.text_your_answer, "field 'mTextYourAnswer'", TextView.class);
    target.mTextFlag = Utils.findRequiredViewAsType(source, R.id.text_flag, "field 'mTextFlag'", TextView.class);
    target.mImageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'mImageTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextIndex = null;
    target.mTextQuestion = null;
    target.mTextStAnswer = null;
    target.mTextYourAnswer = null;
    target.mTextFlag = null;
    // The image field is cleared last among the views, after which the target itself is released.
    target.mImageTag = null;

    this.target = null;
  }
}
