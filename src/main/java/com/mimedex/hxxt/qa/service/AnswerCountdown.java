/*
 * Keeps a local copy of the server clock and tells the listener which quiz phase to show. start()
 * sets the clock from a server time, and each tick of the Handler adds one second to it. Each tick
 * compares the clock with the four times of the current message held by QAMessageWrapper. Before
 * countStartTime it reports the time left. After beginTime it reports the answer start once, then
 * the answer end once endTime has passed. Between those two times it reports the countdown end
 * once. Ticking continues until reset() removes the pending message.
 */
package com.mimedex.hxxt.qa.service;

import android.os.Handler;
import android.os.Message;

import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.inter.StartShowEnterListener;
import com.mimedex.hxxt.util.LogUtils;

public class AnswerCountdown {
    private static final int MSG_TICK = 10;
    /**
     * Created lazily by getInstance() and cleared by reset(), so the next getInstance() after a
     * reset builds a fresh object with cleared flags.
     */
    private static AnswerCountdown instance;

    /**
     * Set to null after showAnswerEnd, after which ticks only log a warning.
     */
    StartShowEnterListener listener;
    private long startTime;

    private long elapsedMillis; //当前服务器时间（毫秒），每秒递增
    /**
     * One-shot guards, so showCountEnd and showAnswerStart each fire at most once per instance.
     */
    boolean countEndShown = false;
    boolean answerStarted = false;
    boolean answerEnded = false;

    public static AnswerCountdown getInstance() {
        if (instance == null) {
            instance = new AnswerCountdown();
        }
        return instance;
    }

    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The clock advances and the next tick is queued before any checks, so ticking goes on
            // even when the listener or the message is missing.
            elapsedMillis += 1000;
            tickHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            if (listener != null){
                if (QAMessageWrapper.getInstance().getMessage() == null) {
                    LogUtils.warn("AnswerMessage null!!!!!!");
                }else {
                    // Each value is the milliseconds left until that server time, and a negative
                    // value means it has passed; countEndTimer and answerEndTimer are only logged
                    // or compared.
                    long countTimer = QAMessageWrapper.getInstance().getMessage().countStartTime.getTime() - elapsedMillis;
                    long countEndTimer = QAMessageWrapper.getInstance().getMessage().countDownBeginTime.getTime() - elapsedMillis;
                    long answerTimer = QAMessageWrapper.getInstance().getMessage().beginTime.getTime() - elapsedMillis;
                    long answerEndTimer = QAMessageWrapper.getInstance().getMessage().endTime.getTime() - elapsedMillis;
                    // 点击进入时, 考场还没开始
                    if (countTimer >= 0){
                        // Because >= 0 is tested first, a tick that lands exactly on
                        // countStartTime still counts: 0 ms left gives showCount(0).
                        listener.showCount(countTimer);
                    } else if (countTimer <= 0){
                        // 点击进入时, 答题提示未开始, 倒计时结束 ,答题提示开始, 答题结束
                        if (answerTimer <= 0){
                            // Here beginTime has passed; if endTime has also passed, the answer is
                            // over.
                            if (answerEndTimer <= 0){
                                listener.showAnswerEnd();
                                LogUtils.info("showAnswerEnd = " + answerEndTimer);
                                listener = null;
                            } else {
                                if (!answerStarted){
                                    answerStarted = true;
                                    listener.showAnswerStart();
                                    LogUtils.info("showAnswerStart = " + answerTimer);
                                } else {
                                    LogUtils.warn("showAnswerStart = ====================");
                                }
                            }
                        }else {
                            // Reached when countStartTime has passed but beginTime has not.
                            if (!countEndShown) {
                                // 点击时, 倒计时结束提示未开始
                                countEndShown = true;
                                listener.showCountEnd();
                                LogUtils.info("countEnd = " + countEndTimer);
                            } else {
                                LogUtils.warn("countEndcountEndcountEnd = ====================");
                            }
                        }
                    }
                }
            }else {
                LogUtils.warn("listener null");
            }
        }
    };



    /**
     * Removing any pending tick first keeps repeated start() calls from running two tick chains,
     * which would add two seconds per second; the first increment comes one second later.
     */
    public void start(long time) {
        this.elapsedMillis = time;
        tickHandler.removeMessages(MSG_TICK);
        tickHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    /**
     * Stops ticking and drops the singleton so later callers get a new instance.
     */
    public void reset() {
        tickHandler.removeMessages(MSG_TICK);
        instance = null;
        countEndShown = false;
        answerStarted = false;
        answerEnded = false;
    }

    public void setListener(StartShowEnterListener listener) {
        this.listener = listener;
    }
}
