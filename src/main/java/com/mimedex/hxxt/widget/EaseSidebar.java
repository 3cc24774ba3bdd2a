/*
 * Draws 27 index letters in equal-height cells down the view. Each touch or slide works out the
 * letter under the finger with letterAt. scrollToLetter then searches the attached RecyclerView
 * adapter's sections for that letter and scrolls to the position the adapter gives for it. The
 * background is tinted while a finger is down. setRecyclerView must be called before touches can
 * scroll anything.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

/**
 * The A to Z (and #) index strip beside a list. Touching or sliding over a letter scrolls the
 * RecyclerView to the first row of that letter, taken from its adapter's {@link SectionIndexer};
 * a letter the adapter has no section for leaves the list where it is.
 */
public class EaseSidebar extends View {

    /**
     * Fixed order: the cell height is the view height divided by this length, and letterAt maps y
     * back into this array.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public EaseSidebar(Context context) {
        super(context);
        init();
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EaseSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#898989"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540 px view gives 20 px cells, with "A" in 0 to 20, "B" in 20 to 40, and
        // so on.
        float cellHeight = (float) getHeight() / LETTERS.length;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The font ascent is negative, so this offset places the baseline so the glyph is centred
        // vertically in its cell rather than hanging from its top.
        float baselineOffset = (cellHeight - fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], centerX, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what makes the MOVE and UP events of the same gesture
                // reach this view.
                setBackgroundColor(Color.parseColor("#33000000"));
                scrollToLetter(letterAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToLetter(letterAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                // UP only clears the tint and reports a click; the last DOWN or MOVE has already
                // scrolled.
                performClick();
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private String letterAt(float y) {
        // Before layout the height is 0, and dividing by it would give no usable index, so "A" is
        // returned.
        if (getHeight() == 0) {
            return LETTERS[0];
        }
        // With 20 px cells, y = 45 gives index 2, "C". A slide past the bottom gives an index of
        // 27 or more and is clamped to 26, "#". A y above the top is clamped to 0.
        int index = (int) (y / ((float) getHeight() / LETTERS.length));
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        return LETTERS[index];
    }

    private void scrollToLetter(String letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.length; i++) {
            // Sections are matched by their toString text, and the first match wins.
            if (sections[i] != null && letter.equals(sections[i].toString())) {
                int position = indexer.getPositionForSection(i);
                // A negative position means no row for that section, so nothing scrolls.
                if (position < 0) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
                } else {
                    // Only LinearLayoutManager gets the offset call, which puts the row at the
                    // top. Other managers just bring the row into view.
                    recyclerView.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
