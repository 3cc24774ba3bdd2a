/*
 * Butter Knife binding for SubmitDocProve_AgainActivity. The constructor fills mTextAgainProve and
 * image00 from the source view and routes debounced taps on image00 to onAddImageClick. unbind
 * clears both fields and that listener. image00 is looked up once and then cast, because it is
 * both a field and a click source.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SubmitDocProve_AgainActivity_ViewBinding<T extends SubmitDocProve_AgainActivity> implements Unbinder {
  protected T target;

  private View image00View;

  @UiThread
  public SubmitDocProve_AgainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextAgainProve = Utils.findRequiredViewAsType(source, R.id.again_prove, "field 'mTextAgainProve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image00, "field 'image00' and method 'onAddImageClick'");
    target.image00 = Utils.castView(view, R.id.image00, "field 'image00'", ImageView.class);
    image00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextAgainProve = null;
    target.image00 = null;

    image00View.setOnClickListener(null);
    image00View = null;

    this.target = null;
  }
}
