/*
 * Connects the views of the answering layout to the fields of a QAEndAskingFragment, sends clicks
 * on its four answer buttons to that fragment's single onClick, and undoes all of this in unbind.
 * The constructor looks up each required view by id under the source view and assigns it to the
 * target. The four answer buttons are also kept in private fields so that unbind can detach their
 * listeners later. unbind may run once per instance: it clears the target's fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAEndAskingFragment_ViewBinding<T extends QAEndAskingFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared, which
   * unbind checks first.
   */
  protected T target;

  /**
   * The same view object is also stored in target.mBtn1, but this copy stays with the binding so
   * unbind can remove its click listener.
   */
  private View viewAnswer1;

  private View viewAnswer2;

  private View viewAnswer3;

  private View viewAnswer4;

  @UiThread
  public QAEndAskingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text only names the field in that error.
    target.mLayoutLast = Utils.findRequiredViewAsType(source, R.id.layout_last, "field 'mLayoutLast'", LinearLayout.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mTextQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'mTextQuestion'", TextView.class);
    target.mTextCounter = Utils.findRequiredViewAsType(source, R.id.text_counter, "field 'mTextCounter'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    // Buttons are first fetched as plain Views because the same view fills a field and receives a
    // listener, and castView then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.button_answer1, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = Utils.castView(view, R.id.button_answer1, "field 'mBtn1'", Button.class);
    viewAnswer1 = view;
    // All four buttons forward to the same target.onClick, so the fragment has to tell the answers
    // apart by the clicked view's id; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_answer2, "field 'mBtn2' and method 'onClick'");
    target.mBtn2 = Utils.castView(view, R.id.button_answer2, "field 'mBtn2'", Button.class);
    viewAnswer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_answer3, "field 'mBtn3' and method 'onClick'");
    target.mBtn3 = Utils.castView(view, R.id.button_answer3, "field 'mBtn3'", Button.class);
    viewAnswer3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_answer4, "field 'mBtn4' and method 'onClick'");
    target.mBtn4 = Utils.castView(view, R.id.button_answer4, "field 'mBtn4'", Button.class);
    viewAnswer4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which the target is gone and the answer views are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLast = null;
    target.mLayoutNormal = null;
    target.mTextQuestion = null;
    target.mTextCounter = null;
    target.mTextTime = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener holds
    // through the captured target.
    viewAnswer1.setOnClickListener(null);
    viewAnswer1 = null;
    viewAnswer2.setOnClickListener(null);
    viewAnswer2 = null;
    viewAnswer3.setOnClickListener(null);
    viewAnswer3 = null;
    viewAnswer4.setOnClickListener(null);
    viewAnswer4 = null;

    // Clearing this last makes any later unbind fail on the check above.
    this.target = null;
  }
}
