/*
 * A four-character version of the underline input: typed text is hidden, and one underline slot
 * per position plus a filled dot per entered character are drawn instead. The constructor makes
 * the text transparent, drops the background and cursor, and caps input length at lineCount.
 * onTextChanged records the length and invalidates the view, and onDraw reads that length to lay
 * out lines and dots. A listener, if one is held, is also handed the text and its length.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DensityUtils;

public class PasswordUnderLineEditText4 extends AppCompatEditText {
    private Paint mLinePaint;
    private TextPaint mChangedTextPaint;
    @ColorInt
    private int lineColor = getResources().getColor(R.color.black);
    private int changedTextColor = getResources().getColor(R.color.black);
    private int changedTextSize;
    /**
     * Drives both the input length filter and the division of the width into equal slots.
     */
    private int lineCount = 4;
    private int lineMargin;
    private String changedText;
    private boolean isHideLineOnChanged;
    private int textLength;
    private int linePaddingBottom;
    private int lineHeight; // 线的粗细

    public PasswordUnderLineEditText4(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText4(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 默认样式
        changedTextSize = DensityUtils.sp2px(context, 18);
        lineMargin = DensityUtils.dip2px(context, 6);
        linePaddingBottom = DensityUtils.dip2px(context, 0);
        lineHeight = DensityUtils.dip2px(context, 2);
        changedText = "•";
        isHideLineOnChanged = true;

        setGravity(Gravity.CENTER_VERTICAL);// 将EditText设置垂直居中
        // With the text colour transparent the actual characters never show; only the dots from
        // onDraw reveal input.
        setTextColor(getResources().getColor(android.R.color.transparent));
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(lineCount)});

        // 画笔的配置
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(lineHeight);// 设置线宽度

        mChangedTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mChangedTextPaint.setColor(changedTextColor);
        mChangedTextPaint.setTextSize(changedTextSize);

        // 画笔为圆点模式配置
        mChangedTextPaint.setStrokeJoin(Paint.Join.ROUND);
        mChangedTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mChangedTextPaint.setStrokeWidth(6);// 设置圆点画笔的线宽
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        canvas.save();

        // Lines and dots sit on the same baseline, (changedTextSize + height) / 2 -
        // changedTextSize / 4, using integer division. A width of 400 gives w = 100; with
        // changedTextSize 54 and height 150 the baseline is 102 - 13 = 89.
        int w = width / lineCount;// 每部分线占得宽度
        int bottom = height - linePaddingBottom;

        for (int i = 0; i < lineCount; i++) {
            if (textLength == 0) {// 未输入任何字符即为0
                canvas.drawLine(i * w + lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, (i + 1) * w - lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, mLinePaint);// 起点x与终点x不同,y值相同
            } else if (textLength > 0) {
                int textNum;
                // When isHideLineOnChanged is true, lines start textLength slots further right, so
                // filled slots lose their underline and lines shifted past slot 3 land outside the
                // view's width. Three characters with w = 100 draw lines for slots 3 through 6.
                if (isHideLineOnChanged) {
                    textNum = textLength;
                } else {
                    textNum = 0;
                }
                int start = i + textNum;
                canvas.drawLine(start * w + lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, (start + 1) * w - lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, mLinePaint);// 起点x与终点x不同,y值相同
            }
        }

        for (int i = 0; i < textLength; i++) {
            // A dot's centre is the midpoint of its slot's line ends, i * w + w / 2, drawn with a
            // fixed 14-pixel radius.
            canvas.drawCircle(((i * w + lineMargin) + ((i + 1) * w - lineMargin)) / 2, (changedTextSize + height) / 2 - changedTextSize / 4,
                    14, mChangedTextPaint);// 圆心x值,圆心y值,圆点半径
        }
        canvas.restore();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Called after every edit, including deletions, so the drawing tracks the current length.
        textLength = text.length();
        invalidate();

        if (mTextIndexChangeListener != null) {
            mTextIndexChangeListener.onIndexChanged(text, textLength);
        }
    }

    private TextIndexChangeListener mTextIndexChangeListener;

    public interface TextIndexChangeListener {
        void onIndexChanged(CharSequence mText, int length);
    }

}
