/*
 * Base for the layout-driven dialogs: it applies the shared style and a 0.7 dim behind the window,
 * sets the subclass layout and binds the annotated views, so subclasses can use bound fields as
 * soon as super() returns.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;

import com.mimedex.hxxt.R;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    protected Window window;

    public BaseDialog(Context context) {
        super(context, R.style.cardDialog);
        mContext = context;
        window = getWindow();
        window.setDimAmount(0.7f);
        // getLayoutId runs before the subclass constructor body, so it must not read subclass
        // fields; bound fields must have no initializers, or those initializers would overwrite
        // the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();
}
