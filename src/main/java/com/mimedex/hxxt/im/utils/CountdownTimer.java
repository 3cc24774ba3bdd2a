/*
 * Keeps one shared builder and a map of running Android CountDownTimers keyed by tag. A chain such
 * as getInstance().create("sms").setDuration(60000).setTickListener(t).start() fills the builder
 * fields, and start() turns them into a timer stored under its tag. The builder is then cleared
 * for the next chain. Because the builder is shared, a chain must reach start() before another
 * chain begins. The map is how cancel, stop and cancelAll find a timer, and a timer removes its
 * own entry when it finishes.
 */
package com.mimedex.hxxt.im.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 共用的倒计时: 每个倒计时有一个标签, 同一标签再开始时先取消旧的. 用法是从 getInstance() 开始一条链,
 * 设标签 (不设为无标签), 时长, 间隔和回调, 最后 start(). 回调在主线程, start() 也要在主线程调用.
 */
public class CountdownTimer {

    /**
     * Null tags are stored under this key as well, so setTag(null), cancel(null) and stop() all
     * share one slot.
     */
    private static final String NO_TAG = "";
    private static final long DEFAULT_INTERVAL = 1000;

    /**
     * Created lazily under the class lock; every caller shares this instance, and with it the
     * builder fields below.
     */
    private static CountdownTimer instance;

    /** 正在走的倒计时, 按标签. */
    private final Map<String, CountDownTimer> timers = new HashMap<>();

    /** 正在设置的倒计时, start() 后清空. */
    private String tag = NO_TAG;
    private long duration;
    private long interval = DEFAULT_INTERVAL;
    private CountdownTickListener tickListener;
    private CountdownFinishListener finishListener;

    private CountdownTimer() {
    }

    public static synchronized CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    /** 开始设置一个标签为 tag 的新倒计时. */
    public CountdownTimer create(String tag) {
        // Clears leftovers from a chain that never reached start(), so an old duration or listener
        // cannot leak into this one.
        reset();
        return setTag(tag);
    }

    /**
     * Same as create.
     */
    public CountdownTimer init(String tag) {
        return create(tag);
    }

    public CountdownTimer setTag(String tag) {
        this.tag = tag == null ? NO_TAG : tag;
        return this;
    }

    /** 总时长, 毫秒. */
    public CountdownTimer setDuration(long millis) {
        this.duration = millis;
        return this;
    }

    /**
     * Same as setDuration.
     */
    public CountdownTimer setMillisInFuture(long millis) {
        return setDuration(millis);
    }

    /** 两次 onTick 之间的毫秒数. */
    public CountdownTimer setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /**
     * Same as setInterval.
     */
    public CountdownTimer setCountdownInterval(long millis) {
        return setInterval(millis);
    }

    public CountdownTimer setTickListener(CountdownTickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountdownTimer setFinishListener(CountdownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    /**
     * 按设置开始倒计时: 随即 onTick 一次, 之后每个间隔一次, 到时 onFinish. 时长不大于 0 时直接 onFinish.
     */
    public void start() {
        // Captured into finals so the anonymous timer keeps its own settings after reset() below
        // clears the shared builder.
        final String key = tag;
        final CountdownTickListener tick = tickListener;
        final CountdownFinishListener finish = finishListener;
        // Starting a tag that is already running cancels and replaces the old timer; it never runs
        // two under one key.
        cancel(key);
        CountDownTimer timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tick != null) {
                    tick.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Removes the entry only if it is still this timer, so a finished timer cannot
                // drop a newer timer started under the same tag.
                if (timers.get(key) == this) {
                    timers.remove(key);
                }
                if (finish != null) {
                    finish.onFinish();
                }
            }
        };
        timers.put(key, timer);
        // Runs before timer.start(), so the builder is already clean if a zero-length timer fires
        // onFinish at once and that callback begins a new chain.
        reset();
        timer.start();
    }

    /** 取消无标签的倒计时. */
    public void stop() {
        cancel(NO_TAG);
    }

    /** 取消标签为 tag 的倒计时; 之后它不再回调. */
    public void cancel(String tag) {
        CountDownTimer timer = timers.remove(tag == null ? NO_TAG : tag);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancelAll() {
        // Iterates over a copy of the values, so the map can be cleared afterwards without
        // touching a collection being walked.
        for (CountDownTimer timer : new ArrayList<>(timers.values())) {
            timer.cancel();
        }
        timers.clear();
    }

    private void reset() {
        tag = NO_TAG;
        duration = 0;
        interval = DEFAULT_INTERVAL;
        tickListener = null;
        finishListener = null;
    }

    public interface CountdownTickListener {
        /** millisUntilFinished: 还剩的毫秒数. */
        void onTick(long millisUntilFinished);
    }

    public interface CountdownFinishListener {
        void onFinish();
    }
}
