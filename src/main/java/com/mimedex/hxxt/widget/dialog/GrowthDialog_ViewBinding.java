/*
 * Binds nine views of the growth dialog's layout onto the dialog's fields, and later clears them.
 * The constructor looks up each id under the given source view and casts it to the named class.
 * unbind nulls the same fields and drops the target reference. Calls must go constructor first,
 * then at most one unbind, because a second unbind finds target null and throws.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class GrowthDialog_ViewBinding<T extends GrowthDialog> implements Unbinder {
    /**
     * Holds the dialog between binding and unbinding; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public GrowthDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the named class, so the
        // layout must hold all nine ids; the quoted text names the field in that error.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mButton'", Button.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_task_content, "field 'mTextContent'", TextView.class);
        target.mTextReward = Utils.findRequiredViewAsType(source, R.id.text_task_reward, "field 'mTextReward'", TextView.class);
        target.mTextGo = Utils.findRequiredViewAsType(source, R.id.text_task_go, "field 'mTextGo'", TextView.class);
        // text_reward and text_task_reward are distinct ids, bound to mTextReward_ and mTextReward
        // respectively.
        target.mTextReward_ = Utils.findRequiredViewAsType(source, R.id.text_reward, "field 'mTextReward_'", TextView.class);
        target.mTextTask = Utils.findRequiredViewAsType(source, R.id.text_task, "field 'mTextTask'", TextView.class);
        target.mTextInvite = Utils.findRequiredViewAsType(source, R.id.text_task_invite, "field 'mTextInvite'", TextView.class);
        target.mTextInviteContent = Utils.findRequiredViewAsType(source, R.id.text_task_invite_content, "field 'mTextInviteContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        // Nulling every bound field lets the views be collected even while the dialog object lives
        // on.
        target.mButton = null;
        target.mTextTitle = null;
        target.mTextContent = null;
        target.mTextReward = null;
        target.mTextGo = null;
        target.mTextReward_ = null;
        target.mTextTask = null;
        target.mTextInvite = null;
        target.mTextInviteContent = null;

        this.target = null;
    }
}
