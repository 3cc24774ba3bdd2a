/*
 * Keeps the user's "new message notification" setting and shows or clears one status-bar
 * notification that reports the unread chat count. applySettings loads the flag from preferences,
 * and showUnread checks that flag on every call. resume, called when the messages page returns,
 * clears the notification. If the chat SDK has no logged-in user but an account is saved, resume
 * logs in again. On success it re-reads the settings and calls ChatPresenter.init().
 */
package com.mimedex.hxxt.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.MessageNewActivity;
import com.mimedex.hxxt.im.model.ImUserInfo;
import com.mimedex.hxxt.im.presentation.business.LoginTencentTask;
import com.mimedex.hxxt.im.presentation.presenter.ChatPresenter;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 聊天的设置和新消息通知: 设置里"新消息通知"开着时, 有未读聊天消息就在通知栏显示条数.
 */
public class ImInitializer {

    private static final String CHANNEL_ID = "im_messages";
    /**
     * One fixed id, so every showUnread replaces the previous notification in place instead of
     * stacking new ones.
     */
    private static final int NOTIFICATION_ID = 1001;

    private static ImInitializer instance;

    /**
     * Stays true until applySettings reads the preference, which also defaults to true when unset.
     */
    private boolean notificationEnabled = true;

    private ImInitializer() {
    }

    public static synchronized ImInitializer getInstance() {
        if (instance == null) {
            instance = new ImInitializer();
        }
        return instance;
    }

    /** 登录聊天服务器后调用: 读入设置. */
    public static void init() {
        getInstance().applySettings();
    }

    /** 重新读"新消息通知"设置; 关掉时撤下已显示的通知. */
    public void applySettings() {
        Context context = AppApplication.getInstance();
        if (context == null) {
            return;
        }
        notificationEnabled = PreferenceHelper.init(context)
                .getBooleanOrDefault(AppConfig.TRANS_NOTIFICATION_OPEN_KEY, true);
        if (!notificationEnabled) {
            cancelNotification();
        }
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    /**
     * 回到消息页面时调用: 撤下新消息通知 (用户正在看消息); 聊天会话已断开而保存着账号时重新登录.
     */
    public void resume() {
        cancelNotification();
        final ImUserInfo user = ImUserInfo.getInstance();
        // Skips the login when the SDK already reports a login user, or when no user id is saved
        // to log in with.
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser()) || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        LoginTencentTask.getInstance().login(user.getUserId(), user.getPassword(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log("imchat", "重新登录聊天服务器失败. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                // After a successful re-login the settings are read again, the same as after the
                // first login.
                init();
                ChatPresenter.init();
            }
        });
    }

    /** 显示 count 条未读消息的通知; 通知关着或没有未读时撤下通知. */
    public void showUnread(long count) {
        Context context = AppApplication.getInstance();
        if (context == null) {
            return;
        }
        // A count of 0 or less, or the setting switched off, removes any notification already
        // shown. For example, showUnread(0) clears it, while showUnread(3) shows "你有3条未读消息".
        if (!notificationEnabled || count <= 0) {
            cancelNotification();
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later drop notifications that have no channel; creating the channel
            // again with the same id on later calls is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MessageNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE only exists from API 23, so it is added only there.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Same request code and FLAG_UPDATE_CURRENT, so the one PendingIntent is reused and
        // updated rather than a new one being made for each count.
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_hxxt)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("你有" + count + "条未读消息")
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** 撤下新消息通知. */
    public void cancelNotification() {
        Context context = AppApplication.getInstance();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
