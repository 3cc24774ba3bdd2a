/*
 * Wires the views of one active-list row into a PGActiveAdapter.PGActiveHolder and later releases
 * them. The constructor finds each view under source by its id, checks its type and stores it in
 * the matching holder field. unbind sets those fields, and then the stored target, back to null.
 * Construction must come first, and unbind works only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGActiveAdapter$PGActiveHolder_ViewBinding<T extends PGActiveAdapter.PGActiveHolder> implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public PGActiveAdapter$PGActiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is of another class. A layout change therefore fails here rather than as a null in
    // bindHolder.
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.sdv_pg_item_header, "field 'teamLogo'", SimpleDraweeView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_title, "field 'teamName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_time, "field 'time'", TextView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.iv_pg_item_header_recommend, "field 'recommend'", ImageView.class);
    target.itemLogo = Utils.findRequiredViewAsType(source, R.id.iv_pg_item_logo, "field 'itemLogo'", SimpleDraweeView.class);
    target.logoUp = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_logo_up, "field 'logoUp'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_content, "field 'content'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_tag2, "field 'tag2'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'collect'", TextView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'fav'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teamLogo = null;
    target.teamName = null;
    target.time = null;
    target.recommend = null;
    target.itemLogo = null;
    target.logoUp = null;
    target.content = null;
    target.tag1 = null;
    target.tag2 = null;
    target.collect = null;
    target.fav = null;
    target.comment = null;

    this.target = null;
  }
}
