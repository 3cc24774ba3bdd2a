/*
 * Binds UpdateIllnessActivity's note editor, length label, image grid and submit button from a
 * source view into the target's fields, and sets them back to null in unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class UpdateIllnessActivity_ViewBinding<T extends UpdateIllnessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpdateIllnessActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditText'",
                EditText.class);
        target.mTextLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'mTextLength'",
                TextView.class);
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.gv_case, "field 'myGridView'",
                MyGridView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mEditText = null;
        target.mTextLength = null;
        target.myGridView = null;
        target.mBtnSubmit = null;

        // After this, the binder no longer refers to the activity, and any later unbind call fails
        // the check above.
        this.target = null;
    }
}
