/*
 * Connects the OnLineApplyActivity layout to its fields: the constructor looks up each required
 * view by id, checks its type, and stores it on the target, and the photo view also gets a click
 * listener that calls uploadRecipe. unbind reverses this by clearing the fields and the listener,
 * and a second call throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnLineApplyActivity_ViewBinding<T extends OnLineApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View recipeView;

  @UiThread
  public OnLineApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_recipe, "field 'imageRecipe' and method 'uploadRecipe'");
    target.imageRecipe = Utils.castView(view, R.id.image_recipe, "field 'imageRecipe'", SimpleDraweeView.class);
    recipeView = view;
    // The debouncing listener forwards taps to uploadRecipe, which switches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.uploadRecipe(clickedView);
      }
    });
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mTextTel'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'mTextAddress'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.mTextCity = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTextCity'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // Calling unbind twice fails here because target was set to null by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.imageRecipe = null;
    target.mTextName = null;
    target.mTextTel = null;
    target.mTextAddress = null;
    target.cbAgree = null;
    target.mTextCity = null;
    target.mListView = null;

    recipeView.setOnClickListener(null);
    recipeView = null;

    this.target = null;
  }
}
