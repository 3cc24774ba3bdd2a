/*
 * Binds the views of one BaseActiveAdapter row holder. The constructor looks up each required view
 * in the row's root view by id and stores it in the matching holder field. unbind clears those
 * fields and drops the holder. It must follow construction and may run only once per binding.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseActiveAdapter$ViewHolder_ViewBinding<T extends BaseActiveAdapter.ViewHolder>
  implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread public BaseActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view has another type, so every id here must exist in team_news_active_item.
    target.mLayoutBottom =
      Utils.findRequiredViewAsType(source,R.id.layout_bottom,"field 'mLayoutBottom'",
        LinearLayout.class);
    target.mLayoutActive =
      Utils.findRequiredViewAsType(source,R.id.layout_active,"field 'mLayoutActive'",
        ClickAllLayout.class);
    target.draweeView =
      Utils.findRequiredViewAsType(source,R.id.draweeView_title,"field 'draweeView'",
        SimpleDraweeView.class);
    target.mTextContent =
      Utils.findRequiredViewAsType(source,R.id.text_news_content,"field 'mTextContent'",
        TextView.class);
    target.header =
      Utils.findRequiredViewAsType(source,R.id.draweeView,"field 'header'",
        SimpleDraweeView.class);
    target.mTextName =
      Utils.findRequiredViewAsType(source,R.id.text_news_name,"field 'mTextName'",
        TextView.class);
    target.mTextInfos =
      Utils.findRequiredViewAsType(source,R.id.text_news_info,"field 'mTextInfos'",
        TextView.class);
    target.mTextOperation =
      Utils.findRequiredViewAsType(source,R.id.text_news_operation,"field 'mTextOperation'",
        TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind finds the holder already gone and throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutBottom = null;
    target.mLayoutActive = null;
    target.draweeView = null;
    target.mTextContent = null;
    target.header = null;
    target.mTextName = null;
    target.mTextInfos = null;
    target.mTextOperation = null;

    this.target = null;
  }
}
