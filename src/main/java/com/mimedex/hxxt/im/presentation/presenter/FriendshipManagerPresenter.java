package com.mimedex.hxxt.im.presentation.presenter;

import android.app.Activity;

import com.mimedex.hxxt.im.model.MessageConverter;
import com.mimedex.hxxt.im.presentation.view.FriendshipMessageListener;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 待回复的单聊: 最后一条消息是对方发来的单聊, 算一条等当前用户回复的请求 (对方账号, 那条消息的文字和时间).
 */
public class FriendshipManagerPresenter {

    private final FriendshipMessageListener listener;

    public FriendshipManagerPresenter(FriendshipMessageListener listener) {
        this.listener = listener;
    }

    /** 读全部单聊的最后一条消息, 有待回复的就把最新的一条和条数交给页面. */
    public void loadData() {
        List<TIMConversation> c2c = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.C2C) {
                c2c.add(conversation);
            }
        }
        if (c2c.isEmpty()) {
            return;
        }
        final List<TIMFriendFutureItem> pending = new ArrayList<>();
        final int[] remaining = {c2c.size()};
        for (final TIMConversation conversation : c2c) {
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.log("imchat", "读取单聊消息失败. code: " + code + " desc: " + desc);
                    done();
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty() && !messages.get(0).isSelf()) {
                        TIMMessage last = messages.get(0);
                        pending.add(new TIMFriendFutureItem(conversation.getPeer(),
                                MessageConverter.convert(last).getSummary(), last.timestamp()));
                    }
                    done();
                }

                private void done() {
                    remaining[0]--;
                    if (remaining[0] == 0) {
                        report(pending);
                    }
                }
            });
        }
    }

    private void report(List<TIMFriendFutureItem> pending) {
        if (pending.isEmpty()) {
            return;
        }
        if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
            return;
        }
        TIMFriendFutureItem newest = pending.get(0);
        for (TIMFriendFutureItem item : pending) {
            if (item.getAddTime() > newest.getAddTime()) {
                newest = item;
            }
        }
        listener.onGetFriendshipLastMessage(newest, pending.size());
    }
}
