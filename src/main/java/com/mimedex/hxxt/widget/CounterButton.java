/*
 * Runs a CountDownTimer that disables the button and rewrites its label with the seconds left each
 * tick. When the count ends or is stopped, the button goes back to the enabled idle label. A click
 * starts the count only when the registered listener returns START_TIMER. Callers can also call
 * startTimer or stopTimerCount directly.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.mimedex.hxxt.R;

/**
 * Button for requesting an SMS code. While idle it shows R.string.get_code; once the countdown
 * runs it is disabled and shows the seconds left, and it returns to the idle label when the count
 * ends or is stopped.
 */
public class CounterButton extends Button {

    /**
     * Defaults of 60 s counted in 1 s ticks, used until setTimeCount replaces them.
     */
    private long totalMillis = 60000;
    private long intervalMillis = 1000;
    private CountDownTimer timer;
    private OnTimerCountClickListener timerCountClickListener;

    public CounterButton(Context context) {
        super(context);
        init();
    }

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CounterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText(R.string.get_code);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or a listener that returns null or any other action, a click
                // does nothing. The caller can still call startTimer later, for example once a
                // request succeeds.
                if (timerCountClickListener != null
                        && timerCountClickListener.onClick(v) == ClickAction.START_TIMER) {
                    startTimer();
                }
            }
        });
    }

    /**
     * @param millisInFuture    length of the countdown in ms
     * @param countDownInterval tick length in ms
     */
    public void setTimeCount(long millisInFuture, long countDownInterval) {
        // Only read in startTimer, so the new length takes effect on the next start. A countdown
        // already running keeps its old length.
        this.totalMillis = millisInFuture;
        this.intervalMillis = countDownInterval;
    }

    public void setOnTimerCountClickListener(OnTimerCountClickListener listener) {
        this.timerCountClickListener = listener;
    }

    /**
     * Starts (or restarts) the countdown and disables the button until it ends.
     */
    public void startTimer() {
        // Cancelling any running timer first keeps two timers from writing the label at once when
        // startTimer is called again.
        cancelTimer();
        setEnabled(false);
        showSecondsLeft(totalMillis);
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSecondsLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing the field before reset means a later cancelTimer will not cancel a
                // timer that has already finished.
                timer = null;
                reset();
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown and shows the idle label again.
     */
    public void stopTimerCount() {
        cancelTimer();
        reset();
    }

    private void showSecondsLeft(long millisLeft) {
        // Rounded up, so a 60000 ms count shows 60 first and 1 last.
        long seconds = (millisLeft + 999) / 1000;
        // For example, a tick at 58500 ms left gives (58500 + 999) / 1000 = 59. The number is
        // filled into the counter_button_seconds_left format string.
        setText(getResources().getString(R.string.counter_button_seconds_left, seconds));
    }

    private void reset() {
        setText(R.string.get_code);
        setEnabled(true);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window, so no tick or finish callback updates a
        // detached button.
        stopTimerCount();
        super.onDetachedFromWindow();
    }

    public interface OnTimerCountClickListener {
        /**
         * @return {@link ClickAction#START_TIMER} to start the countdown now, or null to leave it
         * to the caller
         */
        ClickAction onClick(View v);
    }
}
