/*
 * A two-button tip dialog that inflates its own layout in the constructor, keeps handles to a
 * title, a content text and left and right buttons, and lets callers fill text and attach click
 * handlers afterwards. The right button is the positive action and the left the negative one, and
 * attaching a negative handler also makes the left button visible. The string-resource overloads
 * resolve through the stored context and then take the same path as the string versions.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimedex.hxxt.R;

public class AppTipDialog extends Dialog {
    private TextView mTextTitle, mTextContent;
    private Button mButtonLeft, mButtonRight;

    private View.OnClickListener onNegativeClickListener;
    private View.OnClickListener onPositiveClickListener;
    /**
     * Context passed to the constructor, used only to resolve string resource ids in the int
     * overloads.
     */
    private Context mContext;

    public AppTipDialog(Context context) {
        super(context, R.style.cardDialog);
        this.mContext = context;
        setCustomDialog();
    }

    public void setCustomDialog() {
        // Inflated with a null parent, so the root's layout attributes are not applied against a
        // parent; the views are looked up before the whole view is handed to the dialog.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_tip, null);
        mButtonLeft = (Button) mView.findViewById(R.id.button_left);
        mButtonRight = (Button) mView.findViewById(R.id.button_right);

        mTextTitle = (TextView) mView.findViewById(R.id.title);
        mTextContent = (TextView) mView.findViewById(R.id.text_content);
        super.setContentView(mView);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current text untouched; otherwise whitespace is trimmed
        // from both ends, so "  Hi " shows as "Hi".
        if (!TextUtils.isEmpty(title))
            mTextTitle.setText(title.trim());
    }

    @Override
    public void setTitle(int title) {
        setTitle(mContext.getString(title));
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content))
            mTextContent.setText(content.trim());
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mButtonRight.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        // Only the negative setters make the left button visible, so a dialog with no negative
        // handler keeps the visibility its layout gives it.
        mButtonLeft.setVisibility(View.VISIBLE);
        mButtonLeft.setOnClickListener(listener);
    }

    public void setPositiveListener(int content, View.OnClickListener listener) {
        mButtonRight.setText(mContext.getString(content));
        mButtonRight.setOnClickListener(listener);
    }

    public Button getPositiveButton() {
        return mButtonRight;
    }

    public void setNegativeListener(int content, View.OnClickListener listener) {
        mButtonLeft.setText(mContext.getString(content));
        mButtonLeft.setVisibility(View.VISIBLE);
        mButtonLeft.setOnClickListener(listener);
    }

    public void setPositiveData(String content){
        mButtonRight.setText(content);
    }
}
