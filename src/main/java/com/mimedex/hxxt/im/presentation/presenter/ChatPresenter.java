package com.mimedex.hxxt.im.presentation.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.chat.EMMessage;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.im.utils.ImInitializer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 登录后一直收聊天消息: 别人发来的群消息广播给团队页面 (红点), 未读条数变了就更新新消息通知.
 */
public class ChatPresenter implements TIMMessageListener {

    /** 团队页面收的本地广播, 附带消息 {@link #EXTRA_MESSAGE}. */
    public static final String ACTION_RED_TIP = "com.mimedex.hxxt.redtip";
    public static final String EXTRA_MESSAGE = "team_news_message";

    private static ChatPresenter instance;

    private ChatPresenter() {
    }

    public static synchronized ChatPresenter getInstance() {
        if (instance == null) {
            instance = new ChatPresenter();
        }
        return instance;
    }

    /** 登录聊天服务器后调用: 开始收消息, 按现有未读条数显示通知. */
    public static void init() {
        ChatPresenter presenter = getInstance();
        TIMManager.getInstance().addMessageListener(presenter);
        presenter.refresh();
    }

    /** 退出时调用: 不再收消息, 撤下通知. */
    public void stop() {
        TIMManager.getInstance().removeMessageListener(this);
        ImInitializer.getInstance().cancelNotification();
    }

    /** 按全部聊天会话的未读条数重新显示 (或撤下) 新消息通知. */
    public void refresh() {
        long unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() != TIMConversationType.System) {
                unread += conversation.getUnreadMessageNum();
            }
        }
        ImInitializer.getInstance().showUnread(unread);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        boolean fromOthers = false;
        for (TIMMessage message : messages) {
            if (message.isSelf()) {
                continue;
            }
            fromOthers = true;
            TIMConversation conversation = message.getConversation();
            if (conversation != null && conversation.getType() == TIMConversationType.Group
                    && AppApplication.getInstance() != null) {
                Intent intent = new Intent(ACTION_RED_TIP);
                intent.putExtra(EXTRA_MESSAGE, new EMMessage(message));
                LocalBroadcastManager.getInstance(AppApplication.getInstance()).sendBroadcast(intent);
            }
        }
        if (fromOthers) {
            refresh();
        }
        return false;
    }
}
