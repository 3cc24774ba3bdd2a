/*
 * Connects StartingFragment to its inflated layout. The constructor looks up seven required views
 * by id, stores them in the fragment's fields, and sends clicks on the rank and rule texts to the
 * fragment's onClick. unbind reverses this by clearing those fields and listeners, and it can run
 * only once per binding.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.HelpCard;

public class StartingFragment_ViewBinding<T extends StartingFragment> implements Unbinder {
  protected T target;

  private View textRankView;

  private View textRuleView;

  @UiThread
  public StartingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so the layout must contain all seven views.
    target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
    target.mTextCounter = Utils.findRequiredViewAsType(source, R.id.text_counter, "field 'mTextCounter'", TextView.class);
    target.mTextCard = Utils.findRequiredViewAsType(source, R.id.text_get_card, "field 'mTextCard'", TextView.class);
    target.mTextCode = Utils.findRequiredViewAsType(source, R.id.text_invite_code, "field 'mTextCode'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.textBonus, "field 'mTextBonus'", TextView.class);
    target.helpCard = Utils.findRequiredViewAsType(source, R.id.help_card, "field 'helpCard'", HelpCard.class);
    view = Utils.findRequiredView(source, R.id.text_rank, "method 'onClick'");
    textRankView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after a click has
    // run, so a quick double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rule, "method 'onClick'");
    textRuleView = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextCardNum = null;
    target.mTextCounter = null;
    target.mTextCard = null;
    target.mTextCode = null;
    target.mTextType = null;
    target.mTextBonus = null;
    target.helpCard = null;

    // Clearing the listeners means the views no longer reference the fragment.
    textRankView.setOnClickListener(null);
    textRankView = null;
    textRuleView.setOnClickListener(null);
    textRuleView = null;

    this.target = null;
  }
}
