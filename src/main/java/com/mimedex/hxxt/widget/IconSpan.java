/*
 * Sizes and draws an ImageSpan's drawable from the paint's font metrics instead of the drawable's
 * own size. iconBounds turns the font's ascent-to-descent height into a rectangle with the icon's
 * proportions. getSize reports that rectangle's width to the text layout and keeps the line's
 * metrics those of the text. draw places the same rectangle around the text's vertical centre.
 * Both methods call getDrawable and iconBounds afresh, so for the same paint the measured width
 * and the drawn width always agree.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a small badge icon (recommended, volunteer team...) in place of one character of a text.
 * The icon is scaled to the height of the text and centred on the line, so it lines up with the
 * name beside it whatever the font size.
 */
public class IconSpan extends ImageSpan {

    /**
     * @param resourceId        the icon drawable
     * @param verticalAlignment {@link #ALIGN_BOTTOM} or {@link #ALIGN_BASELINE}, as for ImageSpan
     */
    public IconSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * The icon's bounds for a text drawn with {@code paint}: as high as the font, width in
     * proportion.
     */
    private Rect iconBounds(Drawable icon, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative above the baseline, so descent minus ascent is the full glyph height;
        // for example, ascent -28 and descent 8 give 36 px.
        int height = fm.descent - fm.ascent;
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();
        // The width keeps the drawable's proportions, so a 48×24 icon at height 36 gets round(36 *
        // 48 / 24) = 72. A drawable with no intrinsic size reports -1 and is drawn square instead.
        int width = intrinsicWidth > 0 && intrinsicHeight > 0
                ? Math.round((float) height * intrinsicWidth / intrinsicHeight) : height;
        return new Rect(0, 0, width, height);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable icon = getDrawable();
        Rect bounds = iconBounds(icon, paint);
        // fm is null when the caller only wants the width. Copying the text's own metrics into it
        // stops the icon from making the line taller or shorter.
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        // The bounds start at 0, so right is the width the span takes in the text.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable icon = getDrawable();
        Rect bounds = iconBounds(icon, paint);
        icon.setBounds(bounds);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text on this line, measured from the baseline y.
        int textCenter = y + (fm.descent + fm.ascent) / 2;
        // save and restore undo the translate, so whatever is drawn next starts from the canvas's
        // own origin.
        canvas.save();
        // With ascent -28 and descent 8, textCenter is y - 10. The icon's top then goes half its
        // 36 px height above that, at y - 28, so it covers the same rows as the glyphs.
        canvas.translate(x, textCenter - bounds.height() / 2f);
        icon.draw(canvas);
        canvas.restore();
    }
}
