/*
 * An input box for up to six characters that hides the typed text and instead draws one underline
 * slot per position, plus a filled dot for each character entered. The constructor makes the text
 * transparent, removes the background and cursor, and limits input length to lineCount.
 * onTextChanged stores the current length and invalidates the view, and onDraw uses that length to
 * place lines and dots. A listener, when present, also receives the text and its length.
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

public class PasswordUnderLineEditText extends AppCompatEditText {
    private Paint mLinePaint;
    private TextPaint mChangedTextPaint;
    @ColorInt
    private int lineColor = getResources().getColor(R.color.black);
    private int changedTextColor = getResources().getColor(R.color.black);
    private int changedTextSize;
    /**
     * Used both for the length filter set in the constructor and for dividing the width into
     * slots.
     */
    private int lineCount = 6;
    private int lineMargin;
    private String changedText;
    private boolean isHideLineOnChanged;
    private int textLength;
    private int linePaddingBottom;
    private int lineHeight; // 线的粗细

    public PasswordUnderLineEditText(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 默认样式
        changedTextSize = DensityUtils.sp2px(context, 18);
        lineMargin = DensityUtils.dip2px(context, 6);
        linePaddingBottom = DensityUtils.dip2px(context, 0);
        lineHeight = DensityUtils.dip2px(context, 2);
        changedText = "•";
        isHideLineOnChanged = true;

        setGravity(Gravity.CENTER_VERTICAL);// 将EditText设置垂直居中
        // A transparent text colour keeps the real characters invisible, so only the dots drawn in
        // onDraw show input.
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

        // Lines and dots share one baseline, y = (changedTextSize + height) / 2 - changedTextSize
        // / 4, in integer pixels. For example, width 600 gives w = 100, and with changedTextSize
        // 54 and height 150 the baseline is 102 - 13 = 89.
        int w = width / lineCount;// 每部分线占得宽度
        int bottom = height - linePaddingBottom;

        for (int i = 0; i < lineCount; i++) {
            if (textLength == 0) {// 未输入任何字符即为0
                canvas.drawLine(i * w + lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, (i + 1) * w - lineMargin, (changedTextSize + height) / 2 - changedTextSize / 4, mLinePaint);// 起点x与终点x不同,y值相同
            } else if (textLength > 0) {
                int textNum;
                // With isHideLineOnChanged, the line loop is shifted right by textLength slots, so
                // slots that hold a dot get no underline, and shifted lines past the last slot
                // fall beyond the view's width. With three characters and w = 100, lines are drawn
                // for slots 3 to 8.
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
            // Each dot is centred between its slot's line ends, which reduces to i * w + w / 2,
            // with a fixed radius of 14 pixels.
            canvas.drawCircle(((i * w + lineMargin) + ((i + 1) * w - lineMargin)) / 2, (changedTextSize + height) / 2 - changedTextSize / 4,
                    14, mChangedTextPaint);// 圆心x值,圆心y值,圆点半径
        }
        canvas.restore();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Runs on every edit, deletions included, so the drawing always follows the current
        // length.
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
