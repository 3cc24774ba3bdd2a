/*
 * Single-button dialog with a title and a message that is made scrollable when it is too long to
 * fit. BaseDialog supplies the layout from getLayoutId, and the three views are bound into the
 * annotated fields. Setters fill those views. A button click closes the dialog and then reports to
 * an optional callback.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;

public class OneButtonAndLongDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.positiveButton)
    TextView button;

    private Context context;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;


    public OneButtonAndLongDialog(Context context) {
        super(context);
        this.context = context;
        // Touching message here relies on the fields being bound once super(context) returns; the
        // scrolling movement method lets the TextView scroll its text within its own height.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_button_long;
    }

    @OnClick(R.id.positiveButton)
    public void onButton(View v) {
        // Dismisses first, then notifies; with no listener set, a click only closes the dialog.
        DialogUtils.dismiss(OneButtonAndLongDialog.this);
        if (onPositiveClickListener != null) {
            onPositiveClickListener.onPositiveClick(v);
        }
    }

    public  void setButtonText(String buttonText){
        button.setText(buttonText);
    }

    public void setButtonText(int buttonText){
        // Resolves the string resource through the stored context and reuses the String overload.
        setButtonText(context.getString(buttonText));
    }

    @Override
    public void setTitle(int res) {
        // Overrides Dialog.setTitle to write into the layout's own title view instead of the
        // window title.
        title.setText(res);
    }
    public void setMessage(int message){
        // Forces the message visible, so this works even if the layout starts it hidden.
        this.message.setVisibility(View.VISIBLE);
        this.message.setText(message);
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

}
