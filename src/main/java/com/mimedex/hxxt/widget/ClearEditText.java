/*
 * Keeps a clear icon in the right compound-drawable slot only while the field is focused and not
 * empty. Both onTextChanged and onFocusChanged recompute this, and setClearIconVisible swaps the
 * slot only when it changes. onTouchEvent treats a release over the icon strip as a clear. Every
 * TextWatcher callback is forwarded to the optional listener after the icon update.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and
 * holds text; a tap on it empties the field. Text changes are also passed to an optional
 * {@link TextChangeListener}.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private TextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable given in the layout is used as the icon; otherwise the platform's
        // clear icon.
        clearDrawable = getCompoundDrawables()[2];
        // setCompoundDrawables draws a drawable at its own bounds, so both branches make sure the
        // bounds are not empty; otherwise the icon would take no space and not show.
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    getResources().getDisplayMetrics());
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Starts hidden even when the layout supplied a right drawable, since the field begins
        // empty and unfocused.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the new text length, so typing the first character shows the icon and
                // deleting the last one hides it.
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked; down and move events go to the normal handling. The icon
        // must be showing, so taps there while it is hidden behave as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area is the strip between the icon's left edge and the right padding.
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            // The zone reaches from the compound-drawable padding left of the icon to the view's
            // right edge. Example: width 300, right padding 10, icon 54 wide and padding 6 accept
            // taps at x 230 to 300.
            if (event.getX() >= left - getCompoundDrawablePadding() && event.getX() <= getWidth()) {
                // Emptying the text fires onTextChanged, which hides the icon; returning true
                // keeps the release from reaching the default handling that places the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = visible ? clearDrawable : null;
        // Compares by reference and keeps the other three slots as they are.
        if (drawables[2] != wanted) {
            setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
        }
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * Sets the hint and the text size (in sp) used while the field is empty.
     */
    public void setHint(CharSequence hint, int textSizeSp) {
        setHint(hint);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /**
     * Receives this field's text changes, in the order of {@link TextWatcher}.
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
