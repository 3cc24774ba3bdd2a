/*
 * Holds a text view and a link view stacked vertically. setText and a tap on the link both set the
 * relayout flag and ask for a layout. The next onMeasure then measures the full text, counts its
 * lines, and decides whether to cut it to COLLAPSED_LINES and show the link. Between those events
 * measuring is plain, so the decision is made once per change. The link text always says what the
 * next tap will do.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * Text that folds to its first lines when it is long, with a "全文" link to unfold it and "收起"
 * to fold it again. Short text shows whole with no link. A tap on the text itself goes to the
 * {@link OnContentClickListener}.
 */
public class ExpandTextView extends LinearLayout {

    /**
     * The line count above which the link appears and the text is cut while folded. Text of
     * exactly 5 lines shows whole.
     */
    private static final int COLLAPSED_LINES = 5;

    private TextView mTextContent;
    private TextView mTextToggle;
    /**
     * Always reset to true by setText, so new text starts folded.
     */
    private boolean collapsed = true;
    /**
     * Set when the text or the folding changes, so the next measure works out again whether the
     * link is needed.
     */
    private boolean relayout;
    private OnContentClickListener onContentClickListener;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTextContent = new TextView(context);
        mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextContent.setTextColor(Color.parseColor("#3e3a39"));
        mTextContent.setLineSpacing(0, 1.2f);
        mTextContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onClick();
                }
            }
        });
        addView(mTextContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTextToggle = new TextView(context);
        mTextToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextToggle.setTextColor(Color.parseColor("#4a90e2"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mTextToggle.setPadding(0, padding, padding, padding);
        mTextToggle.setText(R.string.expand_text_expand);
        mTextToggle.setVisibility(GONE);
        mTextToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the state alone does nothing visible until onMeasure runs, which is why
                // relayout is set and a layout is requested.
                collapsed = !collapsed;
                mTextToggle.setText(collapsed ? R.string.expand_text_expand : R.string.expand_text_collapse);
                relayout = true;
                requestLayout();
            }
        });
        addView(mTextToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows {@code text}, folded again if it is long.
     */
    public void setText(CharSequence text) {
        collapsed = true;
        mTextToggle.setText(R.string.expand_text_expand);
        // Set before the text changes, so the layout pass that follows recounts the lines of the
        // new text.
        relayout = true;
        mTextContent.setText(text);
        requestLayout();
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the view is GONE the flag stays set, so the decision waits for the first measure
        // after it becomes visible.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measures the whole text first to count its lines.
        mTextToggle.setVisibility(GONE);
        // The line limit and the link are cleared first, so the line count read below comes from
        // the whole text at the current width, not from a previous cut.
        mTextContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTextContent.getLineCount() <= COLLAPSED_LINES) {
            // Returning here keeps the link GONE and the text whole, with the measurement already
            // taken.
            return;
        }
        if (collapsed) {
            // When unfolded, maxLines stays at Integer.MAX_VALUE from above and the text shows
            // whole.
            mTextContent.setMaxLines(COLLAPSED_LINES);
        }
        mTextToggle.setVisibility(VISIBLE);
        // A second measure is needed because the line limit and the link's visibility changed
        // after the first one. Without it the height would leave out the link and count all the
        // lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnContentClickListener {
        void onClick();
    }
}
