/*
 * A start-only service (onBind returns null) that sets the shared AnswerCountdown from a
 * "serverTime" long extra each time it is started, and resets it when destroyed.
 */
package com.mimedex.hxxt.qa.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.mimedex.hxxt.util.LogUtils;

public class TimerService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.info("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.info("onStartCommand");
        if (intent != null) {
            long time = intent.getLongExtra("serverTime", -1);
            LogUtils.info("serverTime = " + time);
            // -1 is the default when the extra is absent, so such a start leaves the countdown
            // untouched; a valid time restarts ticking from that value.
            if (time != -1) {
                AnswerCountdown.getInstance().start(time);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks and discards the singleton together with the service.
        AnswerCountdown.getInstance().reset();
    }
}
