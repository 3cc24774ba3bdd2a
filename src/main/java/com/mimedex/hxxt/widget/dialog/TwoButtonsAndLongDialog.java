/*
 * Shows a titled dialog with a scrollable message, an optional custom view area and two buttons
 * whose taps are forwarded to caller-supplied callbacks. Texts can be given as strings or as
 * resource ids; the id forms resolve through the stored context and delegate to the string forms.
 * The buttons never dismiss the dialog themselves, so a callback must do that if needed.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class TwoButtonsAndLongDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView mTextTitle;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.negativeButton)
    TextView mBtnNegative;

    @BindView(R.id.view_container)
    LinearLayout mLayout;
    @BindView(R.id.positiveButton)
    TextView mBtnPositive;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;
    private DialogCallbacks.NegativeClickCallback onNegativeClickListener;

    /**
     * Kept to resolve string resource ids in the int overloads.
     */
    private Context context;


    public TwoButtonsAndLongDialog(Context context) {
        super(context);
        this.context = context;
        // Lets a message longer than the view scroll inside it; this relies on message being bound
        // by the time super(context) returns.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button_long;
    }


    /**
     * A button with no callback set does nothing when tapped.
     */
    @OnClick({R.id.positiveButton, R.id.negativeButton})
    public void onButton(View view) {
        switch (view.getId()) {
            case R.id.positiveButton:
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(view);
                }
                break;
            case R.id.negativeButton:
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick(view);
                }
                break;
            default:
                break;
        }
    }

    // set event listeners.
    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback callback) {
        this.onPositiveClickListener = callback;
    }

    public void setOnNegativeClickListener(DialogCallbacks.NegativeClickCallback callback) {
        this.onNegativeClickListener = callback;
    }

    public void setPositiveText(String text) {
        mBtnPositive.setText(text);
    }

    public void setPositiveText(int id) {
        setPositiveText(context.getString(id));
    }

    public void setNegativeText(String text) {
        mBtnNegative.setText(text);
    }

    public void setNegativeText(int Id) {
        setNegativeText(context.getString(Id));
    }

    /**
     * Returns the button label with surrounding whitespace removed.
     */
    public String getPositiveText() {
        return mBtnPositive.getText().toString().trim();
    }

    public void setData(String message1) {
        // Visibility is forced on at every call, whatever state it had before.
        message.setVisibility(View.VISIBLE);
        message.setText(message1);
    }

    public void setData(int id) {
        setData(context.getString(id));
    }


    public void setTitle(String title) {
        mTextTitle.setText(title);
    }

    /**
     * Overrides Dialog.setTitle(int) so that resource-id titles go to the custom title view rather
     * than the window title.
     */
    @Override
    public void setTitle(int id) {
        setTitle(context.getString(id));
    }

    public void setButtonText(String positive, String negative) {
        mBtnPositive.setText(positive);
        mBtnNegative.setText(negative);
    }

    /**
     * Reveals the container and replaces any earlier custom view, so it holds at most one.
     */
    public void addView(View view) {
        mLayout.setVisibility(View.VISIBLE);
        mLayout.removeAllViews();
        mLayout.addView(view);
    }
}
