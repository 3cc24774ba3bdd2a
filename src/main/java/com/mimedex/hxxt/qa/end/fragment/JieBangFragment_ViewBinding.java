/*
 * Binds JieBangFragment's annotated fields to views under a root view and routes record-button
 * clicks to the fragment's onClick. It keeps the target and the button so unbind can null every
 * field and detach the listener. unbind may run only once.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JieBangFragment_ViewBinding<T extends JieBangFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this same view.
   */
  private View btnGoView;

  /**
   * Each lookup throws if its id is missing from source or has the wrong type, so the layout must
   * hold every id below.
   */
  @UiThread public JieBangFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextName1 = Utils.findRequiredViewAsType(source, R.id.text_name1, "field 'mTextName1'", TextView.class);
    target.mTextName2 = Utils.findRequiredViewAsType(source, R.id.text_name2, "field 'mTextName2'", TextView.class);
    target.mTextName3 = Utils.findRequiredViewAsType(source, R.id.text_name3, "field 'mTextName3'", TextView.class);
    target.mTextBonus1 = Utils.findRequiredViewAsType(source, R.id.text_bonus1, "field 'mTextBonus1'", TextView.class);
    target.mTextBonus2 = Utils.findRequiredViewAsType(source, R.id.text_bonus2, "field 'mTextBonus2'", TextView.class);
    target.mTextBonus3 = Utils.findRequiredViewAsType(source, R.id.text_bonus3, "field 'mTextBonus3'", TextView.class);
    target.draweeView1 =
        Utils.findRequiredViewAsType(source, R.id.draweeView1, "field 'draweeView1'", SimpleDraweeView.class);
    target.draweeView2 =
        Utils.findRequiredViewAsType(source, R.id.draweeView2, "field 'draweeView2'", SimpleDraweeView.class);
    target.draweeView3 =
        Utils.findRequiredViewAsType(source, R.id.draweeView3, "field 'draweeView3'", SimpleDraweeView.class);
    View view;
    // Looked up once and then cast, because one view serves both the mBtnGo field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'mBtnGo' and method 'onClick'");
    target.mBtnGo = Utils.castView(view, R.id.btn_record, "field 'mBtnGo'", Button.class);
    btnGoView = view;
    // The debouncing listener drops a tap that follows right after another, so the record screen
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNum = null;
    target.mTextTitle = null;
    target.mTextName1 = null;
    target.mTextName2 = null;
    target.mTextName3 = null;
    target.mTextBonus1 = null;
    target.mTextBonus2 = null;
    target.mTextBonus3 = null;
    target.draweeView1 = null;
    target.draweeView2 = null;
    target.draweeView3 = null;
    target.mBtnGo = null;
    target.mTextTip = null;

    // The listener captures the fragment, so detaching it keeps the view from holding the
    // fragment.
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    this.target = null;
  }
}
