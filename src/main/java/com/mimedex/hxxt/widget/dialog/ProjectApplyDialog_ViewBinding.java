/*
 * Binds the edit field and counter text of ProjectApplyDialog, and routes debounced clicks on
 * positiveButton to onButton. The button has no field on the dialog, so only the click wiring is
 * kept here. unbind reverses everything once and throws on a second call.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ProjectApplyDialog_ViewBinding<T extends ProjectApplyDialog> implements Unbinder {
    protected T target;

    private View positiveButtonView;

    @UiThread
    public ProjectApplyDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if project_apply_text is missing or is not an EditText.
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.project_apply_text, "field 'mEditContent'", EditText.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTextNum'", TextView.class);
        View view;
        // Looked up only for its click; it is not cast or stored on the target.
        view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onButton'");
        positiveButtonView = view;
        // Debouncing drops a fast repeat tap, so onButton and its callback run once for a quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.mEditContent = null;
        target.mTextNum = null;

        // Detaching the listener removes the captured target reference from the button.
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;

        this.target = null;
    }
}
