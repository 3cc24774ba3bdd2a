/*
 * Butter Knife binding for SubmitDocProveActivity. The constructor looks up views in the given
 * source and writes them into the activity's fields. It also attaches debouncing click listeners
 * that forward taps to the activity's handlers, and unbind undoes all of it. The views that
 * receive taps are kept in private fields so that unbind can still detach their listeners after
 * the activity's own references are gone.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubmitDocProveActivity_ViewBinding<T extends SubmitDocProveActivity> implements Unbinder {
  protected T target;

  private View addImageView;

  private View submitLaterView;

  private View submitButton;

  @UiThread
  public SubmitDocProveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image00 = Utils.findRequiredViewAsType(source, R.id.image00, "field 'image00'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_doctor_prove_add, "method 'onAddImageClick'");
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
    // The submit-later view is both the mTextSubmitLater field and a click source, so it is looked
    // up once and then cast to TextView. A view of another type fails the cast, and the error
    // names the field.
    view = Utils.findRequiredView(source, R.id.tv_submit_later, "field 'mTextSubmitLater' and method 'onSubmitLaterClick'");
    target.mTextSubmitLater = Utils.castView(view, R.id.tv_submit_later, "field 'mTextSubmitLater'", TextView.class);
    submitLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitLaterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onButtonClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image00 = null;
    target.mTextSubmitLater = null;

    addImageView.setOnClickListener(null);
    addImageView = null;
    submitLaterView.setOnClickListener(null);
    submitLaterView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
