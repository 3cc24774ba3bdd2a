/*
 * Binds the result screen's three labels and background image to a QAEndEndFragment and sends
 * debounced clicks on the invite button to its onClick. The constructor fills the fields and
 * attaches the listener. unbind clears them, may run once, and throws on a second call.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAEndEndFragment_ViewBinding<T extends QAEndEndFragment> implements Unbinder {
    protected T target;

    /**
     * The invite button has no field of its own in the fragment, so this reference is the only way
     * unbind can reach it to detach the listener.
     */
    private View viewBtnInvite;

    @UiThread
    public QAEndEndFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
        target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'mTextBonus'", TextView.class);
        target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'mBg'", ImageView.class);
        // Looked up only to attach the listener; a layout without btn_invite makes this throw.
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
        viewBtnInvite = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextRate = null;
        target.mTextBonus = null;
        target.mTextCardNum = null;
        target.mBg = null;

        // Removing the listener releases the fragment that it captured as target.
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;

        this.target = null;
    }
}
