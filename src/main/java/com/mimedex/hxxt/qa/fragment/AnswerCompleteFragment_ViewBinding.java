/*
 * Wires AnswerCompleteFragment to its layout: twelve fields are looked up by id and cast to their
 * declared types, and clicks on btn_go_video are routed to target.onClick. unbind nulls every
 * field, removes the listener and refuses to run a second time. A missing or wrongly typed view
 * makes binding throw with the named field in the message.
 */
package com.mimedex.hxxt.qa.fragment;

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

public class AnswerCompleteFragment_ViewBinding<T extends AnswerCompleteFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the go button.
   */
  private View viewGoVideo;

  @UiThread
  public AnswerCompleteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextName1 = Utils.findRequiredViewAsType(source, R.id.text_name1, "field 'mTextName1'", TextView.class);
    target.mTextName2 = Utils.findRequiredViewAsType(source, R.id.text_name2, "field 'mTextName2'", TextView.class);
    target.mTextName3 = Utils.findRequiredViewAsType(source, R.id.text_name3, "field 'mTextName3'", TextView.class);
    target.mTextBonus1 = Utils.findRequiredViewAsType(source, R.id.text_bonus1, "field 'mTextBonus1'", TextView.class);
    target.mTextBonus2 = Utils.findRequiredViewAsType(source, R.id.text_bonus2, "field 'mTextBonus2'", TextView.class);
    target.mTextBonus3 = Utils.findRequiredViewAsType(source, R.id.text_bonus3, "field 'mTextBonus3'", TextView.class);
    target.draweeView1 = Utils.findRequiredViewAsType(source, R.id.draweeView1, "field 'draweeView1'", SimpleDraweeView.class);
    target.draweeView2 = Utils.findRequiredViewAsType(source, R.id.draweeView2, "field 'draweeView2'", SimpleDraweeView.class);
    target.draweeView3 = Utils.findRequiredViewAsType(source, R.id.draweeView3, "field 'draweeView3'", SimpleDraweeView.class);
    // The view is fetched once and serves both as the mBtnGo field, after a checked cast to
    // Button, and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_go_video, "field 'mBtnGo' and method 'onClick'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go_video, "field 'mBtnGo'", Button.class);
    viewGoVideo = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be cleared only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNum = null;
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

    // Removing the listener drops the reference it holds to the fragment through target.
    viewGoVideo.setOnClickListener(null);
    viewGoVideo = null;

    this.target = null;
  }
}
