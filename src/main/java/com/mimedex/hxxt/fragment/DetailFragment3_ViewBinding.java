/*
 * Binds the RecyclerView that DetailFragment3 needs on top of the bindings its base binding class
 * sets up, and clears that field again on unbind.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class DetailFragment3_ViewBinding<T extends DetailFragment3> extends BaseDetailFragment_ViewBinding<T> {
  @UiThread
  public DetailFragment3_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before super.unbind() runs, so the field can still be nulled
    // afterwards even if the base unbind clears this.target.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
