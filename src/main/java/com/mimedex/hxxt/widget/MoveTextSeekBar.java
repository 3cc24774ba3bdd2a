/*
 * Shows a disabled progress bar with start and end labels and a floating text label that slides
 * along with the thumb. The two-argument constructor inflates seekbar_layout and sizes the
 * floating label to the screen width. It computes how many pixels the label moves per progress
 * unit and reads the label texts and visibility from XML. setProgress animates the thumb and the
 * label's hours value up from zero, while the change listener moves the label on every progress
 * change. setFull jumps the thumb to the end. Only the two-argument constructor builds these
 * parts, so the public methods need a view created from XML.
 */
package com.mimedex.hxxt.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.LogUtils;

import java.text.DecimalFormat;

public class MoveTextSeekBar extends LinearLayout {

    private SeekBar seekbar = null;
    private String startTimeStr = "19:30:33", endTimeStr = "21:23:21";
    private int totalSeconds = 0;// 间隔总的秒数
    private int screenWidth;
    /**
     * Pixels the floating label moves per progress unit, computed in the constructor.
     */
    private float moveStep = 0;
    private float factor = 0.4f;
    private TextView text,start,end;
    private ViewGroup.LayoutParams layoutParams;
    private TextMoveLayout textMoveLayout;

    public MoveTextSeekBar(Context context) {
        super(context);
    }

    public MoveTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.seekbar_layout, this);
        // The context is cast to Activity to read the display width, so inflating this view with
        // any other context throws ClassCastException.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Widths below 1000, and those between 1000 and 1200, get 0.4. Exactly 1000, and 1200 or
        // more, fall to the last branch and get 0.48.
        if(screenWidth < 1000){
            factor = 0.4f;
        }else if(screenWidth > 1000 && screenWidth < 1200){
            factor = 0.4f;
        }else{
            factor = 0.48f;
        }
        text = new TextView(context);
        text.setBackgroundColor(0);
        text.setTextColor(context.getResources().getColor(R.color.color_4a90e2));
        text.setTextSize(14);
        // The label is as wide as the screen and 50 px tall. The layout call below places it
        // between y 20 and 80 before any progress arrives.
        layoutParams = new ViewGroup.LayoutParams(screenWidth, 50);
        textMoveLayout = (TextMoveLayout)findViewById(R.id.moveLayout);
        textMoveLayout.addView(text, layoutParams);
        text.layout(0, 20, screenWidth, 80);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        start = (TextView)findViewById(R.id.start);
        end = (TextView)findViewById(R.id.end);
        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());
        // With a 1080 px screen, a max of 100 and a factor of 0.4, each progress unit moves the
        // label 4.32 px.
        moveStep = ((float) screenWidth / (float) seekbar.getMax()) * factor;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textSeekBar);
        // Styleable position 1 is the start label, 0 the end label and 2 the floating label's
        // visibility, which goes straight to setVisibility as 0, 4 or 8.
        CharSequence stext = typedArray.getText(1);
        CharSequence etext = typedArray.getText(0);
        int showdire = typedArray.getInt(2, 0);
        start.setText(stext);
        end.setText(etext);
        text.setVisibility(showdire);
        // Disabled so the user cannot drag; progress changes come only from setProgress and
        // setFull.
        seekbar.setEnabled(false);
        typedArray.recycle();
    }

    public MoveTextSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(String hours,int max){
        // The second argument becomes the bar's progress after taking it modulo 120, so 90 stays
        // 90 and 150 becomes 30.
        int finalSeconds = max % 120;
        seekbar.setThumb(getContext().getResources().getDrawable(R.drawable.seekbar_thumb));
        // Sets the final progress at once. The animator below then replays it from 0, and each
        // step moves the label through the change listener.
        seekbar.setProgress( finalSeconds);

        text.setText(hours + "小时");
        ValueAnimator anim1 = ValueAnimator.ofInt(0, finalSeconds);
        anim1.setDuration(800);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                seekbar.setProgress(currentValue);
            }
        });
        anim1.start();
        // hours must parse as a float, or parseFloat throws NumberFormatException. The label
        // counts up from 0 with one decimal, ending at "2.5小时" for "2.5".
        ValueAnimator anim2 = ValueAnimator.ofFloat(0f, Float.parseFloat(hours));
        anim2.setDuration(800);
        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                float result = currentValue;
                DecimalFormat format = new DecimalFormat("0.0");
                String value = format.format(result);
                text.setText(value + "小时");
            }
        });
        anim2.start();
    }

    public void setFull(){
        // Hides the floating label and pushes the thumb to the bar's maximum without animation.
        text.setVisibility(INVISIBLE);
        seekbar.setThumb(getContext().getResources().getDrawable(R.drawable.seekbar_thumb));
        seekbar.setProgress(seekbar.getMax());
    }

    private class OnSeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            LogUtils.log("progress * moveStep = " + progress * moveStep + "  screenWidth" + screenWidth);
            // Moves only the left edge. With the 4.32 px step, progress 50 puts the label at x
            // 216.
            text.layout((int) (progress * moveStep), 20, screenWidth, 80);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
